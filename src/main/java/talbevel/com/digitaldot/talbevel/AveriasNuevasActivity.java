/*
 * Collects a typed fault description for the pool named in the launching intent and sends it to
 * the server on a background task, along with the saved user, password and device MAC. The click
 * handler checks the text, disables the send button and starts ExecuteNuevaAveria. When the task
 * finishes it either opens SatisfaccionActivity with the success message and closes this screen,
 * or shows a warning picked from the server reply and enables the button again. The "id_piscina"
 * and "nombre" extras are read again after the send and passed on, so the intent must carry them.
 */
package talbevel.com.digitaldot.talbevel;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import talbevel.com.digitaldot.talbevel.network.Connection;
import talbevel.com.digitaldot.talbevel.servicio.GoogleAnalyticsApplication;
import talbevel.com.digitaldot.talbevel.utilidades.CustomsDialogs;
import talbevel.com.digitaldot.talbevel.utilidades.MensajesDialogs;
import talbevel.com.digitaldot.talbevel.utilidades.Utilidades;
import talbevel.com.digitaldot.talbevel.utilidades.Utilidades2;

/**
 * Formulario para comunicar una averia nueva de la piscina de los extras "id_piscina" y
 * "nombre"; envia el motivo al servidor.
 */
public class AveriasNuevasActivity extends AppCompatActivity {

    private TextView TV_nombre;
    private EditText ET_motivo;
    /**
     * Enabled again after every reply except success, and on success the screen finishes, so the
     * button never stays disabled on a visible form.
     */
    private Button enviar;
    private Tracker mTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_averias_nuevas);
        // The tracker comes from the application object, so every screen shares one instance; it
        // is only used in onResume.
        mTracker = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();

        TV_nombre = findViewById(R.id.TV_nombre);
        ET_motivo = findViewById(R.id.ET_motivo);
        enviar = findViewById(R.id.enviar);

        // getExtras() must not be null here; launching this screen without extras fails at this
        // line.
        TV_nombre.setText(getIntent().getExtras().getString("nombre"));

        enviar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sin motivo no se envia nada.
                if (ET_motivo.getText().toString().trim().equalsIgnoreCase("")) {
                    // Only a warning is shown and the button is left enabled, so the user can type
                    // a reason and press again.
                    CustomsDialogs.openWarningDialog(AveriasNuevasActivity.this, MensajesDialogs.AVERIA_MOTIVO[Utilidades2.idioma]);
                } else {
                    // Desactivado hasta la respuesta, para no enviar la averia dos veces.
                    enviar.setEnabled(false);
                    // The trimmed text is what gets sent, so "  fuga  " reaches the server as
                    // "fuga".
                    new ExecuteNuevaAveria(ET_motivo.getText().toString().trim()).execute();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, before the screen-view hit, so returning to this form repeats both
        // steps.
        Utilidades.loadMenu(this);
        // The screen name is set on the shared tracker first so the hit sent on the next line
        // carries it.
        mTracker.setScreenName("Nueva Avería Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    // ####################################################### execute nueva averia #######################################################
    private class ExecuteNuevaAveria extends AsyncTask {

        /**
         * Captured when the button is pressed, so later edits to the field do not change what this
         * task sends.
         */
        private String descripcion;
        /**
         * Starts empty; doInBackground replaces it with the server reply, and onPostExecute
         * branches on that value.
         */
        private String resultado = "";
        private ProgressDialog barProgressDialog;

        public ExecuteNuevaAveria(String descripcion) {
            this.descripcion = descripcion;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Built in onPreExecute on the UI thread, so the spinner is visible before the network
            // call starts and is closed in onPostExecute.
            barProgressDialog = new ProgressDialog(AveriasNuevasActivity.this);
            barProgressDialog.setTitle(MensajesDialogs.BARPRO[Utilidades2.idioma]);
            barProgressDialog.setMessage(MensajesDialogs.BARPRO_ESTABLECIENDO[Utilidades2.idioma]);
            barProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            barProgressDialog.show();
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            // Missing keys fall back to empty strings, which are still sent to the server
            // unchanged.
            SharedPreferences prefs = getApplicationContext().getSharedPreferences("PreferenciasCodigo", Context.MODE_PRIVATE);
            String usuario_conexion = prefs.getString("usuario", "");
            String password_conexion = prefs.getString("password", "");
            String id_piscina = getIntent().getExtras().getString("id_piscina");
            String mac = Utilidades.getMac(AveriasNuevasActivity.this);

            // A blocking network call, which is why it runs in doInBackground and not on the UI
            // thread.
            resultado = Connection.nuevaAveria(id_piscina, usuario_conexion, password_conexion, descripcion, mac);

            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            if (barProgressDialog != null) {
                barProgressDialog.dismiss();
            }

            // Success is a substring match, so a reply with extra text around "averia creada"
            // still counts; the error codes below need an exact match instead.
            if (resultado.contains("averia creada")) {

                String id_piscina = getIntent().getExtras().getString("id_piscina");
                String nombre = getIntent().getExtras().getString("nombre");

                // RESULT_CANCELED: AveriasActivity recarga su listado.
                setResult(RESULT_CANCELED, new Intent());

                // Satisfaccion 4 vuelve a AveriasActivity con la piscina.
                Utilidades2.satisfaccion = 4;

                // SatisfaccionActivity gets the localized success text plus the pool id and name
                // that it needs for the next screen.
                Intent myIntent = new Intent(AveriasNuevasActivity.this, SatisfaccionActivity.class);
                myIntent.putExtra("mensaje", MensajesDialogs.AVERIA_EXITO[Utilidades2.idioma]);
                myIntent.putExtra("id_piscina", id_piscina);
                myIntent.putExtra("nombre", nombre);
                startActivity(myIntent);

                // Called after startActivity so this form leaves the back stack and Back from the
                // next screen does not return to it.
                finish();
            } else if (resultado.equalsIgnoreCase("0")) {
                // The exact replies "0", "1" and "2" each choose their own localized warning, and
                // each branch enables the button again so the user can retry.
                CustomsDialogs.openWarningDialog(AveriasNuevasActivity.this, MensajesDialogs.AVERIA_ERROR_0[Utilidades2.idioma]);
                enviar.setEnabled(true);
            } else if (resultado.equalsIgnoreCase("1")) {
                CustomsDialogs.openWarningDialog(AveriasNuevasActivity.this, MensajesDialogs.AVERIA_ERROR_1[Utilidades2.idioma]);
                enviar.setEnabled(true);
            } else if (resultado.equalsIgnoreCase("2")) {
                CustomsDialogs.openWarningDialog(AveriasNuevasActivity.this, MensajesDialogs.AVERIA_ERROR_2[Utilidades2.idioma]);
                enviar.setEnabled(true);
            } else {
                // Any other reply is added to the end of the general message, so the raw server
                // text is shown to the user.
                CustomsDialogs.openWarningDialog(AveriasNuevasActivity.this, MensajesDialogs.AVERIA_REGISTER_GENERAL[Utilidades2.idioma] + resultado);
                enviar.setEnabled(true);
            }
        }
    }
}
