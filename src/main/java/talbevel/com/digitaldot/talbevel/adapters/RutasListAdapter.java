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
import talbevel.com.digitaldot.talbevel.modal.Rutas;

// Esta clase es el adaptador personalizado para el listado de rutas

public class RutasListAdapter extends BaseAdapter {

    protected Activity activity;
    protected ArrayList<Rutas> items;

    /**
     * La lista se guarda por referencia (MiRutaActivity pasa su propia lista).
     */
    public RutasListAdapter(Activity activity, ArrayList<Rutas> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        // No copy is made: count and rows come straight from the caller's list.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, not a route id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inf = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call; convertView is not reused.
        View vi = inf.inflate(R.layout.item_rutas, parent, false);

        // Con esto obtenemos los componentes de la plantilla; MiRutaActivity une sus textos
        // como titulo del mapa.
        TextView nombre = vi.findViewById(R.id.TV_nombre);
        TextView direccion = vi.findViewById(R.id.TV_direccion);

        Rutas ruta = items.get(position);
        nombre.setText(ruta.getNombre());
        // The second line shows the pool location, not the route name.
        direccion.setText(ruta.getLocalizacion_piscina());

        return vi;
    }

}
