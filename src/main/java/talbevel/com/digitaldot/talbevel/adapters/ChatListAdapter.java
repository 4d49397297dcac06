/*
 * Adapter for the chat list. Each row is inflated from item_chat and shows one message followed by
 * its time, styled by who wrote it. A message whose author id equals the id of Utilidades.cliente
 * sits on the right on a white-grey bubble. A message from the author "Servidor" is centred on its
 * own bubble, and any other author's message sits on the left on a white bubble.
 */
package talbevel.com.digitaldot.talbevel.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import talbevel.com.digitaldot.talbevel.R;
import talbevel.com.digitaldot.talbevel.modal.Chat;
import talbevel.com.digitaldot.talbevel.utilidades.Utilidades;
import talbevel.com.digitaldot.talbevel.utilidades.Utilidades2;

// Esta clase es el adaptador personalizado para el chat entre el cliente y el servidor

public class ChatListAdapter extends BaseAdapter {

    protected Activity activity;
    protected ArrayList<Chat> items;


    public ChatListAdapter(Activity activity, ArrayList<Chat> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public boolean isEnabled(int position) {
        // The static flag is read on every call, so changing it changes whether rows accept clicks
        // without rebuilding the adapter. It applies to every position alike.
        return Utilidades2.refresca;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public void clear() {
        items.clear();
    }

    public void addAll(ArrayList<Chat> lista) {
        // Appends in order and keeps duplicates, but does not notify the list view; the caller
        // must call notifyDataSetChanged afterwards.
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

        final Chat item = items.get(position);

        View vi = convertView;

        LayoutInflater inf = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call and convertView is ignored, so the bubble background
        // and layout params set below never leak in from a recycled row.
        vi = inf.inflate(R.layout.item_chat, null);

        try {
            // Con esto obtenemos los componentes de la plantilla para luego
            // modificarlos.

            Log.d("condicion", "id_autos: " + item.getId_autor() + " - id_mensaje: " + item.getId() + " - mensaje: " + item.getMensaje());
            Log.d("enviorespuestaadaptador", "id_mensaje: " + item.getId() + "; id_autor: " + item.getId_autor() + "; id_cliente: " + Utilidades.cliente.getId() + " " + item.getMensaje());

            String id_autor = item.getId_autor();
            // Utilidades.cliente must be set before the list draws. If it is null the call throws,
            // the catch prints the exception, and the row is returned unstyled and empty.
            String id_cliente = Utilidades.cliente.getId();

            TextView mensaje = vi.findViewById(R.id.TV_texto);

            LinearLayout.LayoutParams paramsTexto = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.FILL_PARENT);
            LinearLayout.LayoutParams paramsVisto = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.FILL_PARENT);

            LinearLayout.LayoutParams paramsTextoServidor = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.FILL_PARENT);

            SpannableStringBuilder builder = new SpannableStringBuilder();

            String text = item.getHora();
            SpannableString SpanString = new SpannableString(text);

            // The whole time string is coloured grey; each branch below then shrinks part of it.
            SpanString.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.ap_gray)), 0, text.length(), 0);


            if (id_autor.equals(id_cliente)) {

                // Shrinks the first five characters to 80%, so hora must be at least five
                // characters long; with "10:45" the whole time shrinks. A shorter hora makes
                // setSpan throw, which the catch prints.
                SpanString.setSpan(new RelativeSizeSpan(0.8f), 0, 5, 0); // las 5 primeras letras mas pequeñas
                mensaje.setBackgroundResource(R.drawable.layout_border_blanco_gris);
                paramsTexto.weight = 1.0f;
                paramsTexto.gravity = Gravity.RIGHT;
                paramsTexto.rightMargin = 20;
                mensaje.setLayoutParams(paramsTexto);

                paramsVisto.weight = 1.0f;
                paramsVisto.gravity = Gravity.RIGHT;
                paramsVisto.rightMargin = 20;
                paramsVisto.topMargin = 3;

            } else {
                if (!id_autor.equals(id_cliente)) {
                    if (id_autor.equals("Servidor")) {

                        // Server messages shrink sixteen characters, so their hora must be at
                        // least that long. Otherwise setSpan throws before the background and
                        // params are set, and the row keeps the template's look with no text.
                        SpanString.setSpan(new RelativeSizeSpan(0.8f), 0, 16, 0);
                        mensaje.setBackgroundResource(R.drawable.layout_border_facebook);
                        paramsTextoServidor.weight = 1.0f;
                        paramsTextoServidor.gravity = Gravity.CENTER_HORIZONTAL;
                        paramsTextoServidor.leftMargin = 20;
                        mensaje.setLayoutParams(paramsTextoServidor);

                    } else {
                        SpanString.setSpan(new RelativeSizeSpan(0.8f), 0, 5, 0);
                        mensaje.setBackgroundResource(R.drawable.layout_border_blanco);
                        paramsTexto.weight = 1.0f;
                        paramsTexto.gravity = Gravity.LEFT;
                        paramsTexto.leftMargin = 20;
                        mensaje.setLayoutParams(paramsTexto);

                        paramsVisto.weight = 1.0f;
                        paramsVisto.gravity = Gravity.LEFT;
                        paramsVisto.leftMargin = 20;
                        paramsVisto.topMargin = 3;

                    }
                }
            }

            // The text is the message, a space, then the styled time. For example "Hola" and
            // "10:45" give "Hola 10:45", with only the time grey and smaller.
            builder.append(item.getMensaje() + " ");
            builder.append(SpanString);

            mensaje.setText(builder, TextView.BufferType.SPANNABLE);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return vi;
    }

}
