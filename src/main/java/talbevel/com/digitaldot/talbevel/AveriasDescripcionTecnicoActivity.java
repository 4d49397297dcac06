/*
 * Displays one breakdown for the technician role and lets the technician set its status. onCreate
 * fills the title and HTML description, loads the image through ExecuteImagen, attaches an empty
 * adapter, and highlights one of three status panels from the "estado" extra. Every onResume,
 * including the first, runs ExecuteMensajes, which fetches the thread with stored credentials and
 * the device MAC. On code "0" it replaces the adapter's contents with TalbevelList.arrayMensaje.
 * The proceso and finalizada buttons highlight their panel, disable both buttons and run
 * ExecuteEstado, whose onPostExecute re-enables them.
 */
package talbevel.com.digitaldot.talbevel;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class AveriasDescripcionTecnicoActivity extends AppCompatActivity {

    private TextView TV_nombre;
    private Button nuevo_mensaje;
    private ListView listado_mensajes;
    /**
     * Status buttons: both are disabled while an ExecuteEstado call runs and are re-enabled in
     * every branch of its onPostExecute.
     */
    private Button proceso;
    private Button finalizada;
    private MensajeAveriasListAdapter adaptadorMensajes;
    private TextView TV_descripcion;
    /**
     * Three panels whose blue background marks status 1, 2 and 3; the nuevo_mensaje button also
     * paints the first one.
     */
    private LinearLayout seleccionado1;
    private LinearLayout seleccionado2;
    private LinearLayout seleccionado3;
    private ImageView TV_imagen;
    private Tracker mTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_averias_descripcion_tecnico);
        GoogleAnalyticsApplication application = (GoogleAnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();
        // Extras are read without null checks. estado in particular must be present, since a
        // switch on a null String throws NullPointerException.
        String idAveria = getIntent().getExtras().getString("id_averia");
        String estado = getIntent().getExtras().getString("estado");
        TV_nombre =  findViewById(R.id.TV_nombre);
        seleccionado1 =  findViewById(R.id.seleccionado1);
        seleccionado2 =  findViewById(R.id.seleccionado2);
        seleccionado3 = findViewById(R.id.seleccionado3);
        nuevo_mensaje = findViewById(R.id.nuevo_mensaje);
        proceso = findViewById(R.id.proceso);
        finalizada = findViewById(R.id.finalizada);
        TV_descripcion = findViewById(R.id.TV_descripcion);
        TV_imagen = findViewById(R.id.TV_imagen);
        String ruta_imagen = getIntent().getExtras().getString("ruta_imagen");
        Log.d("procesoo", ruta_imagen);
        // The image download starts right away, while the message fetch is left to onResume, which
        // runs after onCreate.
        new ExecuteImagen(ruta_imagen, AveriasDescripcionTecnicoActivity.this, TV_imagen).execute();
        String descripcion_averia = getIntent().getExtras().getString("descripcion_averia");
        String titulo = MensajesDialogs.TITULO_AVERIA[Utilidades2.idioma] + idAveria;
        TV_nombre.setText(titulo);
        TV_descripcion.setText(Html.fromHtml(descripcion_averia));
        listado_mensajes =  findViewById(R.id.listado_mensajes);

        // The adapter holds its own list: the fetch refills the shared TalbevelList.arrayMensaje
        // off the UI thread, and it is copied in on the UI thread once the fetch succeeds.
        adaptadorMensajes = new MensajeAveriasListAdapter(AveriasDescripcionTecnicoActivity.this, new ArrayList<Mensaje>());
        listado_mensajes.setAdapter(adaptadorMensajes);
        listado_mensajes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String idAveria = getIntent().getExtras().getString("id_averia");
                TextView TV_fecha = view.findViewById(R.id.TV_fecha_mensaje);
                // Text and id come from the adapter at the clicked position, so they match the row
                // shown even if the shared list has been refilled since. Date and author are read
                // from the row's views.
                String mensaje = ((Mensaje) adaptadorMensajes.getItem(position)).getDescripcion();
                String idMensaje = ((Mensaje) adaptadorMensajes.getItem(position)).getId();
                TextView TV_autor = view.findViewById(R.id.TV_autor_mensaje);
                Intent i = new Intent(AveriasDescripcionTecnicoActivity.this, AveriasDescripcion_2Activity.class);
                i.putExtra("id_averia", idAveria);
                i.putExtra("fecha_mensaje", TV_fecha.getText().toString());
                i.putExtra("mensaje", mensaje);
                i.putExtra("id_mensaje", idMensaje);
                i.putExtra("autor_mensaje", TV_autor.getText().toString());
                // Started without a result: returning here goes through onResume, which fetches
                // the thread again.
                startActivity(i);
            }
        });

        nuevo_mensaje.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the first panel and clears the other two before opening NuevoMensaje. This
                // highlight is only visual; no status is sent.
                seleccionado1.setBackgroundResource(R.color.azul_face);
                seleccionado2.setBackgroundColor(Color.TRANSPARENT);
                seleccionado3.setBackgroundColor(Color.TRANSPARENT);
                String idAveria = getIntent().getExtras().getString("id_averia");
                Intent i = new Intent(AveriasDescripcionTecnicoActivity.this, NuevoMensaje.class);
                i.putExtra("id", idAveria);
                i.putExtra("titulo", MensajesDialogs.TITULO_AVERIA[Utilidades2.idioma]);
                startActivity(i);
            }
        });

        // Maps the incoming status to the panels: "1" clears all three, "2" marks the second and
        // "3" marks the third. Any other value, for example "0" or "", marks all three.
        switch (estado) {
            case "1":
                seleccionado1.setBackgroundColor(Color.TRANSPARENT);
                seleccionado2.setBackgroundColor(Color.TRANSPARENT);
                seleccionado3.setBackgroundColor(Color.TRANSPARENT);
                break;
            case "2":
                seleccionado1.setBackgroundColor(Color.TRANSPARENT);
                seleccionado2.setBackgroundResource(R.color.azul_face);
                seleccionado3.setBackgroundColor(Color.TRANSPARENT);
                break;
            case "3":
                seleccionado1.setBackgroundColor(Color.TRANSPARENT);
                seleccionado2.setBackgroundColor(Color.TRANSPARENT);
                seleccionado3.setBackgroundResource(R.color.azul_face);
                break;
            default:
                seleccionado1.setBackgroundResource(R.color.azul_face);
                seleccionado2.setBackgroundResource(R.color.azul_face);
                seleccionado3.setBackgroundResource(R.color.azul_face);
                break;
        }

        proceso.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seleccionado1.setBackgroundColor(Color.TRANSPARENT);
                seleccionado2.setBackgroundResource(R.color.azul_face);
                seleccionado3.setBackgroundColor(Color.TRANSPARENT);
                // Both buttons stay disabled until the server answers, so no second status request
                // can start from this screen meanwhile. The panel highlight changes before the
                // call and is not reset by its result.
                proceso.setEnabled(false);
                finalizada.setEnabled(false);
                // Status codes sent are "2" for proceso here and "3" for finalizada below.
                new ExecuteEstado("2").execute();
            }
        });

        finalizada.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seleccionado1.setBackgroundColor(Color.TRANSPARENT);
                seleccionado2.setBackgroundColor(Color.TRANSPARENT);
                seleccionado3.setBackgroundResource(R.color.azul_face);
                proceso.setEnabled(false);
                finalizada.setEnabled(false);
                new ExecuteEstado("3").execute();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        Utilidades.loadMenu(AveriasDescripcionTecnicoActivity.this);
        String idAveria = getIntent().getExtras().getString("id_averia");
        // Refetches on every resume and shows the spinner each time, so returning from
        // NuevoMensaje or the message detail reloads the thread.
        new ExecuteMensajes(idAveria).execute();
        String name = "Descripción Avería (Técnico) Screen";
        mTracker.setScreenName(name);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Fetches the thread for one breakdown and reports the outcome. It never creates an adapter;
     * it only refills the one built in onCreate.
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
            barProgressDialog = new ProgressDialog(AveriasDescripcionTecnicoActivity.this);
            barProgressDialog.setTitle(MensajesDialogs.BARPRO[Utilidades2.idioma]);
            barProgressDialog.setMessage(MensajesDialogs.BARPRO_LOAD_SMS[Utilidades2.idioma]);
            barProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            barProgressDialog.show();
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            // Credentials default to empty strings when they are not stored in PreferenciasCodigo.
            SharedPreferences prefs = getApplicationContext().getSharedPreferences("PreferenciasCodigo", MODE_PRIVATE);
            String user =prefs.getString("usuario", "");
            String pswd =prefs.getString("password", "");
            String mac = Utilidades.getMac(AveriasDescripcionTecnicoActivity.this);
            resultado = Connection.obtenerMensajesPB(id_averia, user, pswd, mac);
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            if (barProgressDialog != null) {
                barProgressDialog.dismiss();
            }
            // Success copies the shared list the fetch filled into the adapter's own list.
            if(resultado.equalsIgnoreCase("0")){
                adaptadorMensajes.clear();
                adaptadorMensajes.addAll(TalbevelList.arrayMensaje);
                adaptadorMensajes.notifyDataSetChanged();
            } else if(resultado.equalsIgnoreCase("1")){
                CustomsDialogs.openWarningDialog(AveriasDescripcionTecnicoActivity.this, MensajesDialogs.SMS_LOAD_1[Utilidades2.idioma]);
            } else if(resultado.equalsIgnoreCase("2")){
                CustomsDialogs.openWarningDialog(AveriasDescripcionTecnicoActivity.this, MensajesDialogs.ERROR_CONEXION[Utilidades2.idioma]);
            } else if(resultado.equalsIgnoreCase("3")){
            } else {
                CustomsDialogs.openWarningDialog(AveriasDescripcionTecnicoActivity.this, MensajesDialogs.SMS_LOAD_GENERAL[Utilidades2.idioma] + resultado);
            }
        }
    }

    /**
     * Sends a new status for the breakdown whose id comes from the intent extras, with no progress
     * dialog. The click handlers have already disabled both status buttons before it runs.
     */
    private class ExecuteEstado extends AsyncTask {

        private String estado;
        private String resultado="";

        public ExecuteEstado(String estado) {
            this.estado = estado;
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            SharedPreferences prefs = getApplicationContext().getSharedPreferences("PreferenciasCodigo", MODE_PRIVATE);
            String user =prefs.getString("usuario", "");
            String pswd =prefs.getString("password", "");
            String idAveria = getIntent().getExtras().getString("id_averia");
            String mac = Utilidades.getMac(AveriasDescripcionTecnicoActivity.this);
            // The response is matched as text in onPostExecute, not parsed.
            resultado = Connection.updateEstado(user, pswd, idAveria, estado, mac);
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            // The success phrase is tested with contains before the exact codes, so a response
            // holding "estado actualizado" anywhere counts as success. "0" warns of a connection
            // error and "1" shows its update warning. Any other text re-enables the buttons
            // without a message.
            if(resultado.contains("estado actualizado")){
                CustomsDialogs.openWarningDialog(AveriasDescripcionTecnicoActivity.this, MensajesDialogs.ESTADO_EXITO[Utilidades2.idioma]);
                proceso.setEnabled(true);
                finalizada.setEnabled(true);
            } else if(resultado.equalsIgnoreCase("0")){
                CustomsDialogs.openWarningDialog(AveriasDescripcionTecnicoActivity.this, MensajesDialogs.ERROR_CONEXION[Utilidades2.idioma]);
                proceso.setEnabled(true);
                finalizada.setEnabled(true);
            } else if(resultado.equalsIgnoreCase("1")){
                CustomsDialogs.openWarningDialog(AveriasDescripcionTecnicoActivity.this, MensajesDialogs.ESTADO_UPDATE_1[Utilidades2.idioma]);
                proceso.setEnabled(true);
                finalizada.setEnabled(true);
            } else {
                proceso.setEnabled(true);
                finalizada.setEnabled(true);
            }
        }
    }

    /**
     * Downloads the image off the UI thread, logging "1" before the download and "2" after it. A
     * null bitmap leaves TV_imagen untouched.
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
            Log.d("procesoo", "1");
            bmp = Utilidades.DownloadImageFromPath(ruta, context);
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            Log.d("procesoo", "2");
            if (bmp != null){
                imagen.setImageBitmap(bmp);
            }
        }
    }
}
