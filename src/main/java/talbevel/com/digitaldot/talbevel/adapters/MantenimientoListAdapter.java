/*
 * Adapter for the maintenance list. Each row from item_mantenimiento shows the date, subject and
 * time of a Mantenimiento, with the subject colour and arrow image chosen by its estado code.
 * clear and addAll change the caller's list directly, and the list view must be notified
 * afterwards.
 */
package talbevel.com.digitaldot.talbevel.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import talbevel.com.digitaldot.talbevel.R;
import talbevel.com.digitaldot.talbevel.modal.Mantenimiento;

//Esta clase es el adaptador personalizado para el listado de mantenimientos.

public class MantenimientoListAdapter extends BaseAdapter {

    protected Activity activity;
    protected ArrayList<Mantenimiento> items;

    /**
     * Construimos nuestro adaptador.
     */
    public MantenimientoListAdapter(Activity activity, ArrayList<Mantenimiento> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public void clear() {
        items.clear();
    }

    /**
     * Appends in order and keeps duplicates, without notifying the list view.
     */
    public void addAll(ArrayList<Mantenimiento> lista) {
        for (int i = 0; i < lista.size(); i++) {
            items.add(lista.get(i));
        }
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View vi = convertView;


        LayoutInflater inf = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call, so the default case, which sets no text colour,
        // starts from the layout's own colour rather than one left by another row.
        vi = inf.inflate(R.layout.item_mantenimiento, null);

        try {
            /*
             * Con esto obtenemos los componentes de la plantilla para luego
             * modificarlos.
             */
            Mantenimiento mantenimiento = items.get(position);
            // A null estado only fails at the switch, after the date, subject and time have been
            // set. The catch then returns the row with no colour or arrow change.
            String estado=mantenimiento.getEstado();

            TextView motivo = vi.findViewById(R.id.TV_motivo);
            TextView fecha = vi.findViewById(R.id.TV_fecha);
            TextView hora = vi.findViewById(R.id.TV_hora);
            ImageView imagen_motivo = vi.findViewById(R.id.imagen_flecha);

            // Obtenemos los datos para cada plantilla.
            fecha.setText(mantenimiento.getFecha());
            motivo.setText(mantenimiento.getAsunto());
            hora.setText(mantenimiento.getHora());

            // "1" gives grey text with the blue arrow, "2" orange text and arrow, and "3" green
            // text and arrow. Any other code gets the blue arrow and keeps the template's text
            // colour.
            switch (estado) {
                case "1": //gris
                    imagen_motivo.setImageResource(R.drawable.flecha_azul_listado);
                    motivo.setTextColor(motivo.getContext().getResources().getColor(R.color.grisOver));
                    break;

                case "2": //naranja
                    imagen_motivo.setImageResource(R.drawable.flecha_naranja_listado);
                    motivo.setTextColor(motivo.getContext().getResources().getColor(R.color.naranjaOver));
                    break;

                case "3": //verde
                    motivo.setTextColor(motivo.getContext().getResources().getColor(R.color.verde_ok));
                    imagen_motivo.setImageResource(R.drawable.flecha_verde_listado);
                    break;

                default:
                    imagen_motivo.setImageResource(R.drawable.flecha_azul_listado);
                    break;
            }

        } catch (Exception e) {

        }
        return vi;
    }

}
