package talbevel.com.digitaldot.talbevel.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import talbevel.com.digitaldot.talbevel.R;
import talbevel.com.digitaldot.talbevel.modal.Piscina;

// Esta clase es el adaptador personalizado para el listado de piscinas

public class PiscinaListAdapter extends BaseAdapter {

    protected Activity activity;
    protected ArrayList<Piscina> items;
    // Copia que se muestra: Connection rellena la lista del llamador (TalbevelList) en segundo
    // plano, y el ListView no puede ver cambiar su contenido entre dos notificaciones.
    private ArrayList<Piscina> filas;

    /**
     * La lista se guarda por referencia: los cambios en la lista del llamador se ven tras
     * notifyDataSetChanged.
     */
    public PiscinaListAdapter(Activity activity, ArrayList<Piscina> items) {
        this.activity = activity;
        this.items = items;
        // Initial snapshot taken when the adapter is built.
        this.filas = new ArrayList<>(items);
    }

    @Override
    public void notifyDataSetChanged() {
        // The snapshot is refreshed before super, so observers read the new size and rows.
        filas = new ArrayList<>(items);
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return filas.size();
    }

    @Override
    public Object getItem(int position) {
        return filas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids are not stable across refreshes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inf = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call; convertView is not reused.
        View vi = inf.inflate(R.layout.item_piscina, parent, false);

        // Los llamadores leen TV_ubicacion como el nombre de la piscina ("nombre",
        // Utilidades2.nombre_piscina), por eso muestra getNombre().
        TextView nombre = vi.findViewById(R.id.TV_ubicacion);
        nombre.setText(filas.get(position).getNombre());

        return vi;
    }

}
