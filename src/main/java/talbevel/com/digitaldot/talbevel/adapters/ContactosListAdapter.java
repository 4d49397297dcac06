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
import talbevel.com.digitaldot.talbevel.modal.Contactos;

// Esta clase es el adaptador personalizado para el listado de contactos.

public class ContactosListAdapter extends BaseAdapter{

    protected Activity activity;
    protected ArrayList<Contactos> items;
    private LayoutInflater mLayoutInflater;


    public ContactosListAdapter(Activity activity, ArrayList<Contactos> items) {
        this.activity = activity;
        this.items = items;
        // The inflater is fetched once here and reused for every row.
        mLayoutInflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return items.size();
    }

    public void clear() {
        items.clear();
    }

    public void addAll(ArrayList<Contactos> lista) {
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

        ViewHolder mViewHolder;

        // Rows are recycled: the holder is built only for a new view and read back from the tag
        // afterwards. Every path must set Hnombre, or a recycled row keeps an old name.
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.item_contactos, parent, false);

            // Con esto obtenemos los componentes de la plantilla para luego
            // modificarlos.
            mViewHolder.Hnombre = convertView.findViewById(R.id.TV_nombre);

            convertView.setTag(mViewHolder);

        } else {
            mViewHolder = (ViewHolder)convertView.getTag();
        }

        // Obtenemos los datos para cada plantilla.
        Contactos item = items.get(position);
        // A null entry in the list shows the "desconocido" string instead of throwing.
        if (item!=null){

            // Editamos el texto correspondiente a cada plantilla.
            // Editamos el campo nombre.
            mViewHolder.Hnombre.setText(item.getNombre());

        }else{
            // En caso de que sea nulo pondremos "desconocido".
            mViewHolder.Hnombre.setText(R.string.str_desconocido);
        }
        return convertView;
    }

    private class ViewHolder {
        protected TextView Hnombre;
    }

}
