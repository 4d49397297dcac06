/*
 * Backs a list of Mensaje rows, showing for each its author, its description as a title, the first
 * ten characters of its date and a border set by its state. The Activity supplies both the
 * inflater and the SharedPreferences store, where the user's role is read and matched against
 * Utilidades.cliente's username to choose the author's colour. The item list is the caller's own
 * ArrayList, filled and emptied through clear and addAll.
 */
package talbevel.com.digitaldot.talbevel.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import talbevel.com.digitaldot.talbevel.R;
import talbevel.com.digitaldot.talbevel.modal.Mensaje;
import talbevel.com.digitaldot.talbevel.utilidades.Utilidades;

public class MensajeAveriasListAdapter extends BaseAdapter{
 
    protected Activity activity;
    /**
     * Held by reference with no copy, so clear and addAll change the caller's list as well, and
     * the reverse.
     */
    protected ArrayList<Mensaje> items;
 
     
    public MensajeAveriasListAdapter(Activity activity, ArrayList<Mensaje> items) {
        this.activity = activity;
        this.items = items;
    }
 
    @Override
    public int getCount() {
        return items.size();
    }
 
    /**
     * Neither clear nor addAll calls notifyDataSetChanged, so an attached list view redraws only
     * once the caller notifies it.
     */
    public void clear() {
        items.clear();
    }
 
    public void addAll(ArrayList<Mensaje> lista) {
        for(int i = 0; i < lista.size(); i++){
            items.add(lista.get(i));
        }
    }
 
    @Override
    public Object getItem(int arg0) {
        return items.get(arg0);
    }
 
    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so an id follows the row's place in the list, not
        // the message.
        return position;
    }
 
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
 
        // Every call inflates a new row, so the recycled convertView passed in is always replaced.
        convertView  = inflater.inflate(R.layout.item_mensajes_averias, null);
        // Any exception is swallowed, such as a null state reaching the switch or a date under ten
        // characters; the row comes back with only the fields set before the failure.
        try{
            TextView fecha = convertView.findViewById(R.id.TV_fecha_mensaje);
            TextView titulo = convertView.findViewById(R.id.TV_titulo_mensaje);
            TextView autor = convertView.findViewById(R.id.TV_autor_mensaje);
            RelativeLayout rl_mensaje = convertView.findViewById(R.id.RL_mensaje);

            Mensaje mense = items.get(position);

            autor.setText(mense.getAutor());
            String estado = mense.getEstado();

            // With no stored role the default is "", no branch below matches, and the author keeps
            // the layout's text colour.
            SharedPreferences prefs = activity.getApplicationContext().getSharedPreferences("RolUsuario", Context.MODE_PRIVATE);
            String rolUsuario = prefs.getString("rol", "");
            Log.d("autores", rolUsuario + " " + mense.getAutor() + " " + Utilidades.cliente.getUsername());
            // Technicians see their own name in naranjaOver and others' in azul_face; users get
            // the reverse, azul_face for their own and naranjaOver for others.
            if (rolUsuario.equals("tecnico") && mense.getAutor().equals(Utilidades.cliente.getUsername())) {
                autor.setTextColor(autor.getContext().getResources().getColor(R.color.naranjaOver));
            } else if (rolUsuario.equals("tecnico") && !mense.getAutor().equals(Utilidades.cliente.getUsername())) {
                autor.setTextColor(autor.getContext().getResources().getColor(R.color.azul_face));
            } else if (rolUsuario.equals("usuario") && mense.getAutor().equals(Utilidades.cliente.getUsername())) {
                autor.setTextColor(autor.getContext().getResources().getColor(R.color.azul_face));
            } else if (rolUsuario.equals("usuario") && !mense.getAutor().equals(Utilidades.cliente.getUsername())) {
                autor.setTextColor(autor.getContext().getResources().getColor(R.color.naranjaOver));
            }

            // State "0" gives a red border and "1" a green one; any other value leaves the
            // layout's own background.
            switch (estado) {
                case "0":
                    rl_mensaje.setBackgroundResource(R.drawable.layout_border_rojo);
                    break;
                case "1":
                    rl_mensaje.setBackgroundResource(R.drawable.layout_border_verde);
                    break;
            }

            // Shows only characters 0 to 9 of the date; a shorter string throws and the title
            // below is never set.
            fecha.setText(mense.getFecha().substring(0,10));

            titulo.setText(mense.getDescripcion());
        }catch(Exception e){}

        return convertView;
    }

}
