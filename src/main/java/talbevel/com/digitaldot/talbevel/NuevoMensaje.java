/*
 * Composes and sends a message to the recipient whose "id" and "titulo" come in the starting
 * intent's extras, with the two joined as the heading. Pressing send with text disables the button
 * and starts a background task. The task posts the text with the stored user name, password and
 * device MAC. A reply containing "mensaje enviado" closes the screen with a result. Any other
 * reply shows a warning and enables the button again.
 */
package talbevel.com.digitaldot.talbevel;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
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

public class NuevoMensaje extends AppCompatActivity
{
    private Button enviar;

    private TextView TV_nombre;
    private EditText ET_mensaje;
    private Tracker mTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nuevo_mensaje);
        mTracker = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();

        TV_nombre = findViewById(R.id.TV_nombre);
        ET_mensaje = findViewById(R.id.ET_mensaje);
        enviar = findViewById(R.id.enviar);

        // Requires the starting intent to carry extras; the id is read again later by the
        // background task.
        String id = getIntent().getExtras().getString("id");
        String nombre = getIntent().getExtras().getString("titulo");

        // E.g. titulo "Pool" and id "12" give the heading "Pool 12".
        String nombre_completo = nombre + " " + id;
        TV_nombre.setText(nombre_completo);

        enviar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Only a completely empty field is rejected; text made only of spaces is still
                // sent.
                if (ET_mensaje.getText().toString().equalsIgnoreCase("") )
                {
                    CustomsDialogs.openWarningDialog(NuevoMensaje.this, MensajesDialogs.SMS_VACIA[Utilidades2.idioma]);
                }else{
                    // Disabling the button keeps repeated taps from sending the same message twice
                    // while the task runs; every branch of onPostExecute enables it again.
                    enviar.setEnabled(false);
                    new ExecuteNuevoMensaje(ET_mensaje.getText().toString()).execute();
                }
            }
        });

    }

    @Override
    protected void onResume()
    {
        super.onResume();
        Utilidades.loadMenu(this);
        // [START screen_view_hit]
        mTracker.setScreenName("Nuevo Mensaje Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        // [END screen_view_hit]
    }

    private class ExecuteNuevoMensaje extends AsyncTask
    {

        /**
         * The text is captured on the UI thread when the task is created, so the worker thread
         * never reads the EditText.
         */
        private String asunto;
        private String resultado = "";

        public ExecuteNuevoMensaje(String asunto) {
            this.asunto=asunto;
        }

        @Override
        protected Object doInBackground(Object... params) {

            String id = getIntent().getExtras().getString("id");

            SharedPreferences prefs2;
            prefs2 = getApplicationContext().getSharedPreferences("PreferenciasCodigo",
                    Context.MODE_PRIVATE);
            String usuario_string= prefs2.getString("usuario", "");
            String password_string= prefs2.getString("password", "");
            String mac_string = Utilidades.getMac(NuevoMensaje.this);
            Log.d("asunto1", asunto);
            resultado = Connection.nuevoMensaje(id,usuario_string,password_string,asunto, mac_string);

            return null;
        }

        @Override
        protected void onPostExecute (Object result)
        {
            super.onPostExecute(result);

            // The success text is checked first by substring, so any reply containing it counts as
            // sent. Here "0" is the connection error, unlike the route list screen where "0" means
            // success.
            if (resultado.contains("mensaje enviado"))
            {
                enviar.setEnabled(true);
                Intent data = new Intent();
                // RESULT_CANCELED with an empty intent tells the caller the message was sent.
                setResult(RESULT_CANCELED, data);
                finish();
            }else if(resultado.equalsIgnoreCase("0")) {
                CustomsDialogs.openWarningDialog( NuevoMensaje.this, MensajesDialogs.ERROR_CONEXION[Utilidades2.idioma]);
                enviar.setEnabled(true);
            }else if(resultado.equalsIgnoreCase("1")) {
                CustomsDialogs.openWarningDialog( NuevoMensaje.this, MensajesDialogs.SMS_ERROR_1[Utilidades2.idioma]);
                enviar.setEnabled(true);
            }else{
                CustomsDialogs.openWarningDialog( NuevoMensaje.this, MensajesDialogs.SMS_GENERAL[Utilidades2.idioma] + resultado);
                enviar.setEnabled(true);
            }
        }
    }
}
