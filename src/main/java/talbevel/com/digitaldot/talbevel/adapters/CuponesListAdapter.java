/*
 * Adapter for the coupon list. Each row from item_cupones shows name, state, value, code and date
 * on a background picked by the coupon's colour name. Rows are recycled through a ViewHolder kept
 * in the view's tag, so the id lookups run only when a row is first inflated, and every field is
 * rewritten on each bind. A null element fills every field with the "unknown" string instead.
 */
package talbevel.com.digitaldot.talbevel.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import talbevel.com.digitaldot.talbevel.R;
import talbevel.com.digitaldot.talbevel.modal.Cupones;

//Adaptador para la visualización de los cupones de talbevel.

public class CuponesListAdapter extends  BaseAdapter{

    protected Activity activity;
    protected ArrayList<Cupones> items;
    /**
     * Looked up once in the constructor and reused for every new row.
     */
    private LayoutInflater mLayoutInflater;

    public CuponesListAdapter(Activity activity, ArrayList<Cupones> items) {
        this.activity = activity;
        this.items = items;
        mLayoutInflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public void clear() {
        items.clear();
    }

    /**
     * Appends each element in order, duplicates included; callers must then call
     * notifyDataSetChanged for the list to redraw.
     */
    public void addAll(ArrayList<Cupones> lista) {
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

        if (convertView == null) {
            mViewHolder = new ViewHolder();
            // Passing parent with false gives the row the parent's layout parameters without
            // attaching it, since the list view adds the row itself.
            convertView = mLayoutInflater.inflate(R.layout.item_cupones, parent, false);

            // Con esto obtenemos los componentes de la plantilla para luego
            // modificarlos.
            mViewHolder.Hnombre = convertView.findViewById(R.id.TV_nombre);
            mViewHolder.Hestado = convertView.findViewById(R.id.TV_estado);
            mViewHolder.Hvalor = convertView.findViewById(R.id.TV_valor);
            mViewHolder.Hcodigo = convertView.findViewById(R.id.TV_codigo);
            mViewHolder.Hfecha = convertView.findViewById(R.id.TV_fecha);
            mViewHolder.Hlayout = convertView.findViewById(R.id.LY_content);

            convertView.setTag(mViewHolder);

        } else {
            // A recycled row already carries its ViewHolder in the tag, so no findViewById call is
            // repeated.
            mViewHolder = (ViewHolder)convertView.getTag();
        }

        // Obtenemos los datos para cada plantilla.
        Cupones item = items.get(position);
        if (item!=null){

            // Editamos el texto correspondiente a cada plantilla.
            mViewHolder.Hnombre.setText(item.getNombre());
            mViewHolder.Hestado.setText(item.getEstado());
            mViewHolder.Hvalor.setText(item.getValor());

            mViewHolder.Hcodigo.setText(item.getCodigo());
            mViewHolder.Hfecha.setText(item.getFecha());

            // Editamos el fondo segun el color del cupon.

            String color=item.getColor();

            // Every branch, default included, sets a background, because otherwise a recycled row
            // would still show the previous coupon's colour. Matching is exact and case-sensitive,
            // so "Rojo" or "azul" falls to the white-grey border. A null colour makes the switch
            // throw, and nothing here catches it.
            switch (color) {
                case "rojo":
                    mViewHolder.Hlayout.setBackgroundResource(R.drawable.layout_rojo);
                    break;

                case "naranja":
                    mViewHolder.Hlayout.setBackgroundResource(R.drawable.layout_naranja);
                    break;

                case "verde":
                    mViewHolder.Hlayout.setBackgroundResource(R.drawable.layout_verde);
                    break;

                default:
                    mViewHolder.Hlayout.setBackgroundResource(R.drawable.layout_border_blanco_gris);
                    break;
            }
        }else{
            // En caso de que sea nulo pondremos "desconocido".
            mViewHolder.Hnombre.setText(R.string.str_desconocido);
            mViewHolder.Hestado.setText(R.string.str_desconocido);
            mViewHolder.Hvalor.setText(R.string.str_desconocido);
            mViewHolder.Hcodigo.setText(R.string.str_desconocido);
            mViewHolder.Hfecha.setText(R.string.str_desconocido);
            // The background is reset here too, so a recycled coloured row does not keep its
            // colour for the unknown entry.
            mViewHolder.Hlayout.setBackgroundResource(R.drawable.layout_border_blanco_gris);
        }
        return convertView;
    }

    private class ViewHolder {
        /**
         * These fields are filled once when the row is inflated and then reused for every later
         * bind of that row.
         */
        protected TextView Hnombre;
        protected TextView Hestado;
        protected TextView Hvalor;
        protected TextView Hcodigo;
        protected TextView Hfecha;
        protected LinearLayout Hlayout;

    }

}
