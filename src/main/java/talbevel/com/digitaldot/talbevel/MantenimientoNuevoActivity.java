/*
 * Builds and sends a new maintenance record for the pool named in the intent extras. Five option
 * views act as a single choice that stores its label in tipo, and the pH and chlorine fields add
 * an optional reading. The send button checks that a type was picked, then runs
 * ExecuteNuevoMantenimiento. That task posts the record through Connection.nuevoMantenimiento with
 * the stored credentials, the device MAC and id_piscina. On success it sets the activity result,
 * opens SatisfaccionActivity with a localized message, the pool id and the name, and finishes. On
 * failure it shows a warning and re-enables the button.
 */
package talbevel.com.digitaldot.talbevel;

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

public class MantenimientoNuevoActivity extends AppCompatActivity {

    private TextView TV_mantenimiento,TV_repaso,TV_nombre,TV_suelo,TV_jardin,TV_piedra;
    private EditText ph,cloro;
    private Button enviar;

    /**
     * "sin tipo" marks that no type option has been tapped, and send refuses it. Each option
     * listener overwrites it with the text sent to the server.
     */
    private String tipo = "sin tipo";
    /**
     * Optional pH and chlorine text. It stays "" unless both fields are filled.
     */
    private String mensaje = "";

    private Tracker mTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mantenimiento_nuevo);

        // Obtain the shared Tracker instance.
        GoogleAnalyticsApplication application = (GoogleAnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();

        TV_mantenimiento = findViewById(R.id.TV_mantenimiento);
        TV_repaso = findViewById(R.id.TV_repaso);
        TV_nombre = findViewById(R.id.TV_nombre);
        TV_suelo = findViewById(R.id.TV_suelo);
        TV_jardin = findViewById(R.id.TV_jardin);
        TV_piedra = findViewById(R.id.TV_piedra);
        ph = findViewById(R.id.ph);
        cloro = findViewById(R.id.cloro);

        enviar = findViewById(R.id.enviar);

        // nombre is displayed here and passed on to SatisfaccionActivity after success. The
        // launching intent must carry extras.
        String nombre = getIntent().getExtras().getString("nombre");

        TV_nombre.setText(nombre);

        // Each of the five options sets its own background to the blue border, sets the other four
        // to white and stores its label in tipo. That label string is what nuevoMantenimiento
        // receives.
        TV_mantenimiento.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TV_mantenimiento.setBackgroundResource(R.drawable.layout_border_azul_face);
                TV_repaso.setBackgroundResource(R.color.ap_white);
                TV_suelo.setBackgroundResource(R.color.ap_white);
                TV_jardin.setBackgroundResource(R.color.ap_white);
                TV_piedra.setBackgroundResource(R.color.ap_white);

                tipo = "Mantenimiento";
            }
        });

        TV_repaso.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TV_repaso.setBackgroundResource(R.drawable.layout_border_azul_face);
                TV_mantenimiento.setBackgroundResource(R.color.ap_white);
                TV_suelo.setBackgroundResource(R.color.ap_white);
                TV_jardin.setBackgroundResource(R.color.ap_white);
                TV_piedra.setBackgroundResource(R.color.ap_white);

                tipo = "Repaso";
            }
        });

        // Only the tapped option is highlighted. Each listener resets the other options to white.
        TV_suelo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TV_suelo.setBackgroundResource(R.drawable.layout_border_azul_face);
                TV_repaso.setBackgroundResource(R.color.ap_white);
                TV_mantenimiento.setBackgroundResource(R.color.ap_white);
                TV_jardin.setBackgroundResource(R.color.ap_white);
                TV_piedra.setBackgroundResource(R.color.ap_white);

                tipo = "Limpieza suelos/comunes";
            }
        });

        TV_jardin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TV_jardin.setBackgroundResource(R.drawable.layout_border_azul_face);
                TV_mantenimiento.setBackgroundResource(R.color.ap_white);
                TV_piedra.setBackgroundResource(R.color.ap_white);
                TV_repaso.setBackgroundResource(R.color.ap_white);
                TV_suelo.setBackgroundResource(R.color.ap_white);

                tipo = "Mantenimiento jardín";
            }
        });

        TV_piedra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TV_piedra.setBackgroundResource(R.drawable.layout_border_azul_face);
                TV_mantenimiento.setBackgroundResource(R.color.ap_white);
                TV_repaso.setBackgroundResource(R.color.ap_white);
                TV_suelo.setBackgroundResource(R.color.ap_white);
                TV_jardin.setBackgroundResource(R.color.ap_white);

                tipo = "Piedra de coronación";
            }
        });

        enviar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The button is disabled at once, so repeated taps cannot start several requests.
                // Every path other than success turns it back on, and success finishes the
                // activity.
                enviar.setEnabled(false);

                // With no type chosen, the warning shows and nothing is sent.
                if(tipo.equals("sin tipo")) {
                    CustomsDialogs.openWarningDialog(MantenimientoNuevoActivity.this, MensajesDialogs.MANTENIMIENTO_VACIO[Utilidades2.idioma]);
                    enviar.setEnabled(true);
                }else{
                    // The reading is sent only when both fields are filled; mensaje is cleared first,
                    // so a later send with empty fields sends no earlier reading. With pH 7.2 and
                    // chlorine 1.5 the text is "PH: 7.2 y Cloro: 1.5".
                    mensaje = "";
                    if (!ph.getText().toString().trim().equalsIgnoreCase("") && !cloro.getText().toString().trim().equalsIgnoreCase(""))
                        mensaje = "PH: "+ph.getText().toString().trim() + " y Cloro: "+ cloro.getText().toString().trim();

                    // The task receives the current tipo and mensaje when it is constructed, so
                    // tapping other options while it runs does not change what is sent.
                    new ExecuteNuevoMantenimiento(tipo, mensaje).execute();
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        Utilidades.loadMenu(this);
        mTracker.setScreenName("Nuevo Mantenimiento (Técnico) Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    // ####################################################### execute nuevo mantenimiento #######################################################
    private class ExecuteNuevoMantenimiento extends AsyncTask {

        /**
         * These fields shadow the activity's tipo and mensaje fields and hold the values given to
         * the constructor.
         */
        private String resultado = "";
        private String tipo = "";
        private String mensaje = "";

        public ExecuteNuevoMantenimiento(String tipo, String mensaje){
            this.tipo = tipo;
            this.mensaje = mensaje;
        }

        @Override
        protected Object doInBackground(Object[] objects) {

            // Credentials come from "PreferenciasCodigo". Missing keys are sent as empty strings.
            SharedPreferences prefs = getApplicationContext().getSharedPreferences("PreferenciasCodigo", Context.MODE_PRIVATE);

            String usuario_conexion = prefs.getString("usuario", "");
            String password_conexion = prefs.getString("password", "");

            String id_piscina = getIntent().getExtras().getString("id_piscina");
            String mac = Utilidades.getMac(MantenimientoNuevoActivity.this);

            // The reply string decides which branch onPostExecute takes.
            resultado = Connection.nuevoMantenimiento(id_piscina,usuario_conexion,password_conexion,tipo,mac,mensaje);

            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);

            // Success is any reply containing "mantenimiento creado".
            if (resultado.contains("mantenimiento creado")) {

                String id_piscina = getIntent().getExtras().getString("id_piscina");
                String nombre = getIntent().getExtras().getString("nombre");

                Intent intent = new Intent();
                // RESULT_CANCELED tells the caller to reload.
                setResult(RESULT_CANCELED, intent);

                Intent myIntent = new Intent(MantenimientoNuevoActivity.this, SatisfaccionActivity.class);

                // A static value shared through Utilidades2, set to 3 before SatisfaccionActivity
                // starts.
                Utilidades2.satisfaccion = 3;

                myIntent.putExtra("mensaje", MensajesDialogs.SATISFACCION_MANTENIMIENTO_EXITO[Utilidades2.idioma]);
                myIntent.putExtra("id_piscina", id_piscina);
                myIntent.putExtra("nombre",nombre);

                // Calling finish after startActivity removes this form from the back stack, so
                // Back from the satisfaction screen does not reopen it.
                MantenimientoNuevoActivity.this.startActivity(myIntent);

                finish();
            }
            else if (resultado.equalsIgnoreCase("0")){
                // Reply "0" shows the connection error and "1" shows a second connection message.
                // Any other reply is appended to a general error text.
                CustomsDialogs.openWarningDialog(MantenimientoNuevoActivity.this, MensajesDialogs.ERROR_CONEXION[Utilidades2.idioma]);
                enviar.setEnabled(true);
            }
            else if (resultado.equalsIgnoreCase("1")){
                CustomsDialogs.openWarningDialog(MantenimientoNuevoActivity.this, MensajesDialogs.ERROR_CONEXION_1[Utilidades2.idioma]);
                enviar.setEnabled(true);
            }
            else {
                CustomsDialogs.openWarningDialog(MantenimientoNuevoActivity.this, MensajesDialogs.MANTENIMIENTO_ERROR_GENERAL[Utilidades2.idioma]+resultado);
                enviar.setEnabled(true);
            }
        }
    }

}
