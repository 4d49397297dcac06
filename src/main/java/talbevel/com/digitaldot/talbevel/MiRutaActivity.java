/*
 * Shows the signed-in user's route list and opens routes on the map screen. On each resume a
 * background task reads the stored user name, password and device MAC, asks Connection for the
 * routes and returns only a status string. When the status is "0" the shared
 * TalbevelList.arrayRutas is copied into this screen's own list and the adapter is refreshed. Any
 * other status shows a warning and leaves the list unchanged. Tapping a row, the "see routes"
 * layout or the PDF label each start another screen built from the loaded data.
 */
package talbevel.com.digitaldot.talbevel;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

import talbevel.com.digitaldot.talbevel.adapters.RutasListAdapter;
import talbevel.com.digitaldot.talbevel.modal.Rutas;
import talbevel.com.digitaldot.talbevel.network.Connection;
import talbevel.com.digitaldot.talbevel.servicio.GoogleAnalyticsApplication;
import talbevel.com.digitaldot.talbevel.utilidades.CustomsDialogs;
import talbevel.com.digitaldot.talbevel.utilidades.MensajesDialogs;
import talbevel.com.digitaldot.talbevel.utilidades.TalbevelList;
import talbevel.com.digitaldot.talbevel.utilidades.Utilidades;
import talbevel.com.digitaldot.talbevel.utilidades.Utilidades2;

/**
 * Lists the routes held in TalbevelList.arrayRutas, refreshed from the server each time the
 * screen resumes, and opens them on the route map screen.
 */
public class MiRutaActivity extends AppCompatActivity {

    private ListView listado_rutas;
    private RutasListAdapter adaptadorRutas;
    /**
     * Backs the adapter, which keeps this same instance, so reloads must clear and refill it in
     * place; assigning a new list would leave the adapter showing the old rows.
     */
    private ArrayList<Rutas> rutas = new ArrayList<>();
    private LinearLayout LY_verRutas;
    private TextView TV_pdf;
    private Tracker mTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mi_ruta);
        // The cast requires the application class to be GoogleAnalyticsApplication, otherwise
        // onCreate fails with a ClassCastException.
        mTracker = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();
        listado_rutas = findViewById(R.id.listado_rutas);
        LY_verRutas = findViewById(R.id.LY_verRutas);
        TV_pdf = findViewById(R.id.TV_pdf);



        // The adapter wraps this screen's own list, which takes a copy of the shared static list
        // (refilled off the UI thread) each time a load succeeds.
        adaptadorRutas = new RutasListAdapter(MiRutaActivity.this, rutas);
        listado_rutas.setAdapter(adaptadorRutas);

        listado_rutas.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {

                // Coordinates equal to the text "null" count as missing and show a warning instead
                // of opening the map; equals is called on the value, so it must not be a real
                // null.
                if(rutas.get(pos).getCoordenadas_piscina().equals("null")){
                    CustomsDialogs.openWarningDialog(MiRutaActivity.this,MensajesDialogs.RUTA_ERROR[Utilidades2.idioma]);
                }else{
                    // The label is taken from the tapped row's rendered views, so it matches what
                    // the adapter displayed, e.g. name "Pool A" and address "Main St 1" give "Pool
                    // A Main St 1".
                    TextView TV_nombre = view.findViewById(R.id.TV_nombre);
                    TextView TV_direccion = view.findViewById(R.id.TV_direccion);
                    String nombre_y_direccion = TV_nombre.getText().toString() + " " + TV_direccion.getText().toString();
                    String coordenadas = rutas.get(pos).getCoordenadas_piscina();
                    Intent intent = new Intent(MiRutaActivity.this, MapsRutaActivity.class);
                    intent.putExtra("nombre", nombre_y_direccion);
                    intent.putExtra("coordenada", coordenadas);
                    startActivity(intent);
                }
            }
        });


        LY_verRutas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Empty strings are sent for both extras rather than leaving them out, so the map
                // screen always finds the keys.
                Intent intent = new Intent(MiRutaActivity.this, MapsRutaActivity.class);
                intent.putExtra("nombre", "");
                intent.putExtra("coordenada", "");
                startActivity(intent);
            }
        });


        TV_pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first route's PDF link is used; with no routes loaded the link stays
                // empty and the "Sin pdf" toast is shown.
                String url = "";
                if (!rutas.isEmpty()) {
                    url = rutas.get(0).getPdf();
                }
                Log.d("urlss", "url: "+url);
                // Trimming first means a link made only of spaces also counts as absent.
                if(!url.trim().equalsIgnoreCase("")) {
                    Uri webpage = Uri.parse(url);
                    Intent myIntent = new Intent(Intent.ACTION_VIEW, webpage);
                    startActivity(myIntent);
                }else {
                    Toast toast1 = Toast.makeText(MiRutaActivity.this, "Sin pdf", Toast.LENGTH_SHORT);
                    toast1.show();
                }
            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();
        Utilidades.loadMenu(this);
        // A new task starts on every resume, so coming back from the map or the PDF viewer reloads
        // the list and shows the progress dialog again.
        new ExecuteRutas().execute();

        // [START screen_view_hit]
        mTracker.setScreenName("Mis Rutas Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        // [END screen_view_hit]
    }

    /**
     * onPreExecute and onPostExecute run on the UI thread and doInBackground on a worker, so the
     * status is passed between them through the resultado field.
     */
    private class ExecuteRutas extends AsyncTask
    {

        private ProgressDialog barProgressDialog;
        private String resultado = "";


        @Override
        protected void onPreExecute ()
        {
            super.onPreExecute();
            barProgressDialog = new ProgressDialog(MiRutaActivity.this);
            barProgressDialog.setTitle(MensajesDialogs.BARPRO[Utilidades2.idioma]);
            barProgressDialog.setMessage(MensajesDialogs.BARPRO_LOAD_RUTAS[Utilidades2.idioma]);
            barProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            barProgressDialog.show();
        }

        @Override
        protected Object doInBackground(Object... params) {

                SharedPreferences prefs2;
                // Missing "usuario" or "password" keys give empty strings, which are sent to the
                // server unchanged.
                prefs2 = getApplicationContext().getSharedPreferences("PreferenciasCodigo",
                        Context.MODE_PRIVATE);

                String usuario_string= prefs2.getString("usuario", "");
                String password_string= prefs2.getString("password", "");
                String mac_string = Utilidades.getMac(MiRutaActivity.this);
                // Connection is expected to fill TalbevelList.arrayRutas; only the status string
                // comes back here.
                resultado = Connection.obtenerListaRutas(usuario_string,password_string, mac_string);

            return null;
        }

        @Override
        protected void onPostExecute (Object result)
        {
            super.onPostExecute(result);

            // The dialog is dismissed before the status is checked, so it closes on success and on
            // every error alike.
            if (barProgressDialog != null)
                barProgressDialog.dismiss();

            // "0" means success; "1", "2" and "3" each open their own warning, "2" being the
            // connection error. Any other value is appended to the general message, e.g. "500"
            // shows the general route error followed by "500".
            if (resultado.equalsIgnoreCase("0"))
            {
                // Clearing and refilling only on success keeps the rows from the previous load
                // when a later load fails.
                rutas.clear();
                rutas.addAll(TalbevelList.arrayRutas);
                adaptadorRutas.notifyDataSetChanged();

            }else if(resultado.equalsIgnoreCase("1")) {
                CustomsDialogs.openWarningDialog(
                        MiRutaActivity.this, MensajesDialogs.RUTA_ERROR_1[Utilidades2.idioma]);
            }else if(resultado.equalsIgnoreCase("2")) {
                    CustomsDialogs.openWarningDialog(
                            MiRutaActivity.this, MensajesDialogs.ERROR_CONEXION[Utilidades2.idioma]);
            }else if(resultado.equalsIgnoreCase("3")) {
                CustomsDialogs.openWarningDialog(
                        MiRutaActivity.this, MensajesDialogs.RUTA_ERROR_3[Utilidades2.idioma]);
            }else{
                CustomsDialogs.openWarningDialog(
                        MiRutaActivity.this, MensajesDialogs.RUTA_ERROR_GENERAL[Utilidades2.idioma] + resultado);
            }
        }
    }
}
