package talbevel.com.digitaldot.talbevel;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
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
 * Muestra un mensaje del hilo de una averia (extras "id_averia", "fecha_mensaje", "mensaje",
 * "id_mensaje", "autor_mensaje") y lo marca como leido en el servidor. Al volver con Back el
 * resultado es RESULT_CANCELED, y AveriasDescripcionActivity recarga el hilo.
 */
public class AveriasDescripcion_2Activity extends AppCompatActivity {

    private TextView TV_nombre, TV_fecha, TV_autor, TV_mensaje;
    private Tracker mTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Locked to portrait before super.onCreate, so the activity is never built in landscape
        // first.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_averias_descripcion_2);
        mTracker = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();

        // The extras are required: without them getExtras() returns null and onCreate fails here.
        String id_averia = getIntent().getExtras().getString("id_averia");

        //Comprobamos si el usuario viene desde una notificacion
        try {
            // "num_noti" is only present when the screen is opened from a notification. Any
            // exception, including a non-numeric id_averia in parseInt, is caught so the message
            // still shows.
            if (getIntent().getExtras().getString("num_noti") != null) {
                NotificationManager notificationManager = (NotificationManager) getApplicationContext()
                        .getSystemService(Context.NOTIFICATION_SERVICE);
                // Notificacion publica los mensajes de averia con el id de la averia + 100.
                notificationManager.cancel(Integer.parseInt(id_averia) + 100);
                //modificamos la variable 'main' a 1, para volver al menu con Back
                Utilidades2.main = 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        TV_nombre = findViewById(R.id.TV_nombre);
        TV_fecha = findViewById(R.id.TV_fecha);
        TV_autor = findViewById(R.id.TV_autor);
        TV_mensaje = findViewById(R.id.TV_mensaje);

        // The localized title for the language index Utilidades2.idioma, followed by the fault id.
        TV_nombre.setText(MensajesDialogs.TITULO_AVERIA[Utilidades2.idioma] + id_averia);
        TV_fecha.setText(getIntent().getExtras().getString("fecha_mensaje"));
        TV_autor.setText(getIntent().getExtras().getString("autor_mensaje"));
        TV_mensaje.setText(getIntent().getExtras().getString("mensaje"));

        // The message is marked as read every time onCreate runs, not only the first time.
        new ExecuteLeido(getIntent().getExtras().getString("id_mensaje")).execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Utilidades.loadMenu(this);
        // A screen view is sent on every resume, not once per creation.
        mTracker.setScreenName("Mensaje Avería Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Abierta desde una notificacion, Back vuelve al menu principal.
        if (keyCode == KeyEvent.KEYCODE_BACK && Utilidades2.main == 1) {
            Utilidades2.main = 0;
            startActivity(new Intent(AveriasDescripcion_2Activity.this, MenuActivity.class));
            finish();
        }
        // The event still goes to super, so the default Back handling runs after MenuActivity is
        // started.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Marca el mensaje como leido con las credenciales guardadas y la MAC del dispositivo.
     */
    private class ExecuteLeido extends AsyncTask {

        private String id_mensaje;
        /**
         * Written on the background thread and read in onPostExecute on the main thread.
         */
        private String resultado = "";

        public ExecuteLeido(String id_mensaje) {
            this.id_mensaje = id_mensaje;
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            // Without a saved login, both credentials are sent as empty strings.
            SharedPreferences prefs = getApplicationContext().getSharedPreferences("PreferenciasCodigo", Context.MODE_PRIVATE);
            String usuario = prefs.getString("usuario", "");
            String password = prefs.getString("password", "");
            String mac = Utilidades.getMac(AveriasDescripcion_2Activity.this);
            resultado = Connection.MensajeLeido(id_mensaje, usuario, password, mac);
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            // Logs the raw server reply before it is checked.
            Log.d("mensajeleido", resultado);
            // "1" es un error de conexion; el mensaje se sigue mostrando.
            if (resultado.equalsIgnoreCase("1")) {
                CustomsDialogs.openWarningDialog(AveriasDescripcion_2Activity.this, MensajesDialogs.ERROR_CONEXION[Utilidades2.idioma]);
            }
        }
    }
}
