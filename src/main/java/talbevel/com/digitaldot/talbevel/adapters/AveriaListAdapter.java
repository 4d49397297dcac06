/*
 * Adapter for a list of breakdown records. Each row is inflated from item_averias and shows the
 * record id, a status icon and an arrow, all tinted by the estado code, plus an unread badge taken
 * from getIcono2. The adapter keeps a reference to the caller's list, so clear and addAll change
 * that same list. Callers must then call notifyDataSetChanged so the list redraws.
 */
package talbevel.com.digitaldot.talbevel.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import talbevel.com.digitaldot.talbevel.R;
import talbevel.com.digitaldot.talbevel.modal.Averia;

// Esta clase es el adaptador personalizado para el listado de averias

public class AveriaListAdapter extends BaseAdapter {

    protected Activity activity;
    /**
     * This is the list object the caller passed in, not a copy, so changes made from outside show
     * up on the next redraw.
     */
    protected ArrayList<Averia> items;

    public AveriaListAdapter(Activity activity, ArrayList<Averia> items) {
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
     * Appends each element in order and keeps duplicates; it does not notify the list view.
     */
    public void addAll(ArrayList<Averia> lista) {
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
        // The id is just the position, so a row's id changes whenever the list is cleared or
        // refilled.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View vi = convertView;

        LayoutInflater inf = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A fresh row is inflated on every call and convertView is not reused, so no colour or
        // text can carry over from another row. That is why case "1" can rely on the layout's
        // default text colour.
        vi = inf.inflate(R.layout.item_averias, null);

        try {
            // Con esto obtenemos los componentes de la plantilla para luego
            // modificarlos.
            TextView averia = vi.findViewById(R.id.TV_averia);
            TextView estado_averia = vi.findViewById(R.id.icono_mantenimiento);
            TextView mensajes_averia = vi.findViewById(R.id.icono_notificacion);
            ImageView imagen_averia = vi.findViewById(R.id.icono_flecha);

            // Obtenemos los datos para cada plantilla.
            Averia averias = items.get(position);

            // A null estado makes this switch throw, and the catch below returns the row as
            // inflated. Codes other than "1", "2" or "3" leave the id text unset.
            switch (averias.getEstado()) {
                case "1": // pendiente
                    averia.setText(averias.getId());
                    estado_averia.setBackgroundResource(R.mipmap.pendiente);
                    imagen_averia.setImageResource(R.drawable.flecha_azul_listado);
                    break;

                case "2": // naranja, encurso
                    averia.setText(averias.getId());
                    averia.setTextColor(averia.getContext().getResources().getColor(R.color.naranjaOver));
                    estado_averia.setBackgroundResource(R.mipmap.en_reparacion);
                    imagen_averia.setImageResource(R.drawable.flecha_naranja_listado);
                    break;

                case "3": // check
                    averia.setText(averias.getId());
                    averia.setTextColor(averia.getContext().getResources().getColor(R.color.verde_ok));
                    estado_averia.setBackgroundResource(R.mipmap.finalizada);
                    imagen_averia.setImageResource(R.drawable.flecha_verde_listado);
                    break;
            }

            // Any value other than "0" becomes the badge text; for example "3" puts 3 on the blue
            // circle. "0" hides the badge by clearing both text and background.
            String leido=averias.getIcono2();
            switch (leido) {
                case "0":
                    mensajes_averia.setBackgroundColor(Color.TRANSPARENT);
                    mensajes_averia.setText("");

                    break;

                default:
                    mensajes_averia.setBackgroundResource(R.mipmap.circulo_azul_cb);
                    mensajes_averia.setText(averias.getIcono2());
                    break;
            }

        } catch (Exception e) {

        }
        return vi;
    }

}
