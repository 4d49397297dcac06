/*
 * Displays one breakdown for the user role and keeps its message list in step with the shared
 * TalbevelList.arrayMensaje. onCreate starts two background tasks. ExecuteMensajes calls
 * Connection.obtenerMensajesPB with the stored credentials and the device MAC; on result "0" it
 * copies the shared list into mensajesitems and attaches a new adapter. ExecuteImagen loads the
 * picture. onResume rebuilds mensajesitems through refrescaLista when the shared list's size has
 * moved. Both the message rows and the new-message button start activities with request code 1,
 * and a cancelled result from either starts a new fetch.
 */
package talbevel.com.digitaldot.talbevel;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

import talbevel.com.digitaldot.talbevel.adapters.MensajeAveriasListAdapter;
import talbevel.com.digitaldot.talbevel.modal.Mensaje;
import talbevel.com.digitaldot.talbevel.network.Connection;
import talbevel.com.digitaldot.talbevel.servicio.GoogleAnalyticsApplication;
import talbevel.com.digitaldot.talbevel.utilidades.CustomsDialogs;
import talbevel.com.digitaldot.talbevel.utilidades.MensajesDialogs;
import talbevel.com.digitaldot.talbevel.utilidades.TalbevelList;
import talbevel.com.digitaldot.talbevel.utilidades.Utilidades;
import talbevel.com.digitaldot.talbevel.utilidades.Utilidades2;

/**
 * Shows one breakdown: its title, its HTML description, its image and its message thread, started
 * from extras "id_averia", "descripcion_averia" and "ruta_imagen". The list shows copies of
 * TalbevelList.arrayMensaje, not the shared list itself.
 */
public class AveriasDescripcionActivity extends AppCompatActivity {

    private TextView TV_nombre;
    private TextView TV_descripcion;
    private ImageView TV_imagen;
    private MensajeAveriasListAdapter adaptadorMensajes;
    /**
     * Backing list handed to MensajeAveriasListAdapter on each successful fetch. rellenaLista and
     * refrescaLista clear and refill this same object, so the adapter sees their changes once
     * notified.
     */
    private ArrayList mensajesitems = new ArrayList();
    private ListView listado_mensajes;
    /**
     * Size of TalbevelList.arrayMensaje at the last copy; onResume compares against it to decide
     * whether to rebuild the list.
     */
    private int tamaño_lista = 0;
    /**
     * Becomes true as soon as one message has been copied, so it stays false while the shared list
     * has been empty at every copy. onResume uses it to tell a first fill from a later size check.
     */
    private boolean relleLista = false;
    private Button nuevo_mensaje;
    private Tracker mTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_averias_descripcion);
        // The extras are read without null checks, so the launching intent must carry them. The
        // fetch can start before the views are looked up because its results are touched only in
        // onPostExecute, which runs on the UI thread after onCreate returns.
        String idAveria = getIntent().getExtras().getString("id_averia");
        new ExecuteMensajes(idAveria).execute();
        GoogleAnalyticsApplication application = (GoogleAnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();
        TV_nombre =  findViewById(R.id.TV_nombre);
        nuevo_mensaje = findViewById(R.id.nuevo_mensaje);
        TV_descripcion = findViewById(R.id.TV_descripcion);
        TV_imagen = findViewById(R.id.TV_imagen);
        String ruta_imagen = getIntent().getExtras().getString("ruta_imagen");
        new ExecuteImagen(ruta_imagen, AveriasDescripcionActivity.this, TV_imagen).execute();
        String descripcion_averia = getIntent().getExtras().getString("descripcion_averia");
        // The title is the localized prefix chosen by Utilidades2.idioma followed directly by the
        // raw id; no separator is added here.
        String titulo = MensajesDialogs.TITULO_AVERIA[Utilidades2.idioma] + idAveria;
        TV_nombre.setText(titulo);
        // The description extra is parsed as HTML, so its tags render as formatting rather than as
        // text.
        TV_descripcion.setText(Html.fromHtml(descripcion_averia));
        listado_mensajes =  findViewById(R.id.listado_mensajes);
        listado_mensajes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String idAveria = getIntent().getExtras().getString("id_averia");
                TextView TV_fecha = view.findViewById(R.id.TV_fecha_mensaje);
                // Text and id come from the shared list at the clicked position rather than from
                // mensajesitems, so they line up only while the shared list keeps the order of the
                // last copy. Date and author are read back from the row's own TextViews.
                String mensaje = TalbevelList.arrayMensaje.get(position).getDescripcion();
                String idMensaje = TalbevelList.arrayMensaje.get(position).getId();
                TextView TV_autor = view.findViewById(R.id.TV_autor_mensaje);
                Intent i = new Intent(AveriasDescripcionActivity.this, AveriasDescripcion_2Activity.class);
                i.putExtra("id_averia", idAveria);
                i.putExtra("fecha_mensaje", TV_fecha.getText().toString());
                i.putExtra("mensaje", mensaje);
                i.putExtra("id_mensaje", idMensaje);
                i.putExtra("autor_mensaje", TV_autor.getText().toString());
                // Request code 1 is shared with the new-message button, so onActivityResult
                // handles both returns the same way.
                startActivityForResult(i, 1);
            }
        });
        nuevo_mensaje.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String idAveria = getIntent().getExtras().getString("id_averia");
                Intent i = new Intent(AveriasDescripcionActivity.this, NuevoMensaje.class);
                i.putExtra("id", idAveria);
                i.putExtra("titulo", MensajesDialogs.TITULO_AVERIA[Utilidades2.idioma]);
                startActivityForResult(i, 1);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        Utilidades.loadMenu(AveriasDescripcionActivity.this);
        // Once a copy has included messages, the list is rebuilt only when the shared size differs
        // from the recorded one and the recorded size is nonzero; for example, recorded 3 and now
        // 4 rebuilds and records 4. Otherwise the list is always rebuilt. Before the first
        // successful fetch adaptadorMensajes is null, so the notify in refrescaLista throws into
        // its empty catch after mensajesitems has been refilled.
        if(relleLista) {
            if(TalbevelList.arrayMensaje.size()!=tamaño_lista && tamaño_lista!=0) {
                tamaño_lista = TalbevelList.arrayMensaje.size();
                refrescaLista();
            }
        } else {
            tamaño_lista = TalbevelList.arrayMensaje.size();
            refrescaLista();
        }

        String name = "Descripción Avería (Usuario) Screen";
        mTracker.setScreenName(name);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
    
    /**
     * Called from the fetch's success path and from a cancelled result. It copies each shared
     * Mensaje field by field into fresh objects, so later edits to the shared items do not reach
     * the displayed copies. It then records the shared size for onResume's comparison.
     */
    private void rellenaLista() {
        mensajesitems.clear();
        try {
            for (Mensaje mensaje : TalbevelList.arrayMensaje) {
                relleLista = true;
                Mensaje itemMensaje = new Mensaje();
                itemMensaje.setId(mensaje.getId());
                itemMensaje.setFecha(mensaje.getFecha());
                itemMensaje.setDescripcion(mensaje.getDescripcion());
                itemMensaje.setEstado(mensaje.getEstado());
                itemMensaje.setAutor(mensaje.getAutor());
                mensajesitems.add(itemMensaje);
            }
            tamaño_lista = TalbevelList.arrayMensaje.size();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same copy as rellenaLista followed by a notify, but it leaves tamaño_lista to the caller and
     * swallows any exception without logging.
     */
    public void refrescaLista() {
        try {
            mensajesitems.clear();
            for (Mensaje mensaje : TalbevelList.arrayMensaje) {
                relleLista = true;
                Mensaje itemMensaje = new Mensaje();
                itemMensaje.setId(mensaje.getId());
                itemMensaje.setFecha(mensaje.getFecha());
                itemMensaje.setDescripcion(mensaje.getDescripcion());
                itemMensaje.setEstado(mensaje.getEstado());
                itemMensaje.setAutor(mensaje.getAutor());
                mensajesitems.add(itemMensaje);
            }
            adaptadorMensajes.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    /**
     * Fetches the message thread for one breakdown, showing a spinner from onPreExecute until
     * onPostExecute, and maps the returned string code either to the list or to a warning.
     */
    private class ExecuteMensajes extends AsyncTask {

        private ProgressDialog barProgressDialog;
        private String id_averia;
        private String resultado="";

        public ExecuteMensajes(String id_averia) {
            this.id_averia = id_averia;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            barProgressDialog = new ProgressDialog(AveriasDescripcionActivity.this);
            barProgressDialog.setTitle(MensajesDialogs.BARPRO[Utilidades2.idioma]);
            barProgressDialog.setMessage(MensajesDialogs.BARPRO_LOAD_SMS[Utilidades2.idioma]);
            barProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            barProgressDialog.show();
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            // Credentials fall back to empty strings when absent from PreferenciasCodigo and are
            // sent together with the device MAC.
            SharedPreferences prefs = getApplicationContext().getSharedPreferences("PreferenciasCodigo", MODE_PRIVATE);
            String user =prefs.getString("usuario", "");
            String pswd =prefs.getString("password", "");
            String mac = Utilidades.getMac(AveriasDescripcionActivity.this);
            resultado = Connection.obtenerMensajesPB(id_averia, user, pswd, mac);
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            if (barProgressDialog != null) {
                barProgressDialog.dismiss();
            }
            // Code "0" fills and shows the list, creating a fresh adapter each time over the same
            // mensajesitems. "1" and "2" show their own warnings, and "3" shows nothing. Any other
            // text is appended to a general warning; for example, a result of "9" shows the
            // general message followed by 9.
            if(resultado.equalsIgnoreCase("0")){
                rellenaLista();
                adaptadorMensajes = new MensajeAveriasListAdapter(AveriasDescripcionActivity.this, mensajesitems);
                listado_mensajes.setAdapter(adaptadorMensajes);
            } else if(resultado.equalsIgnoreCase("1")){
                CustomsDialogs.openWarningDialog(AveriasDescripcionActivity.this, MensajesDialogs.SMS_LOAD_1[Utilidades2.idioma]);
            } else if(resultado.equalsIgnoreCase("2")){
                CustomsDialogs.openWarningDialog(AveriasDescripcionActivity.this, MensajesDialogs.ERROR_CONEXION[Utilidades2.idioma]);
            } else if(resultado.equalsIgnoreCase("3")){
            } else {
                CustomsDialogs.openWarningDialog(AveriasDescripcionActivity.this, MensajesDialogs.SMS_LOAD_GENERAL[Utilidades2.idioma] + resultado);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode==1) {
            // An OK result only logs; nothing is refetched in that case.
            if(resultCode==RESULT_OK) {
                Log.d("respuesta1", "respuesta 1");
            }
            // A cancelled result triggers a refetch; the rellenaLista and notify right after run
            // at once on the old shared data, before the fetch finishes. There is no adapter to
            // notify while no fetch has succeeded.
            if(resultCode==RESULT_CANCELED) {
                Log.d("respuesta2", "respuesta 2");
                String idAveria = getIntent().getExtras().getString("id_averia");
                new ExecuteMensajes(idAveria).execute();
                rellenaLista();
                if (adaptadorMensajes != null) {
                    adaptadorMensajes.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Downloads the breakdown image off the UI thread. A null bitmap leaves whatever TV_imagen
     * already shows.
     */
    class ExecuteImagen extends AsyncTask {

        private Context context;
        private String ruta;
        private Bitmap bmp;
        private ImageView imagen;

        public ExecuteImagen(String ruta, Context context, ImageView imagen) {
            this.context = context;
            this.ruta = ruta;
            this.imagen = imagen;
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            bmp = Utilidades.DownloadImageFromPath(ruta, context);
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            if (bmp != null){
                imagen.setImageBitmap(bmp);
            }
        }
    }
    
}
