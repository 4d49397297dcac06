package talbevel.com.digitaldot.talbevel.servicio;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import talbevel.com.digitaldot.talbevel.R;
import talbevel.com.digitaldot.talbevel.network.Connection;
import talbevel.com.digitaldot.talbevel.utilidades.Notificacion;
import talbevel.com.digitaldot.talbevel.utilidades.TalbevelList;
import talbevel.com.digitaldot.talbevel.utilidades.Utilidades;

/**
 * Servicio en primer plano que MenuActivity arranca: cada pocos segundos pide al servidor las
 * notificaciones nuevas del usuario y las publica con Notificacion.showNotificaciones.
 */
public class MyService extends Service {

    /**
     * Contexto con el que se publican las notificaciones; MenuActivity lo asigna antes de
     * arrancar el servicio.
     */
    public static Context context;

    private static final int ID_NOTIFICACION_SERVICIO = 1;
    /**
     * 5000 ms between queries.
     */
    private static final long INTERVALO = 5000;

    /**
     * Bound to the main looper, so each AsyncTask is started from the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable consulta = new Runnable() {
        @Override
        public void run() {
            // execute() queues on AsyncTask's serial executor, so slow replies line up instead of
            // running in parallel.
            new ExecuteNotificaciones().execute();
            // The runnable reposts itself; the loop ends only with removeCallbacks in onDestroy.
            handler.postDelayed(this, INTERVALO);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Un solo bucle de consulta aunque MenuActivity vuelva a arrancar el servicio.
        handler.post(consulta);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // startForegroundService exige pasar a primer plano enseguida.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel with an id that already exists does not add a second channel.
            NotificationChannel mChannel = new NotificationChannel(Notificacion.CHANNEL_ID,
                    "Notificaciones de mensajes", NotificationManager.IMPORTANCE_DEFAULT);
            // Igual que el canal que crea Notificacion, que puede no haberse creado aun.
            mChannel.setDescription("Notificaciones de mensajes");
            mChannel.enableVibration(true);
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(mChannel);
        }
        // The foreground notification id must be non-zero; 1 is used.
        startForeground(ID_NOTIFICACION_SERVICIO, new NotificationCompat.Builder(this, Notificacion.CHANNEL_ID)
                .setContentTitle("Avisos")
                .setContentText("Comprobando notificaciones")
                .setSmallIcon(R.drawable.logo_noti)
                .build());
        // After a kill the system recreates the service, and onCreate starts the loop again.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Stops future queries; a task already running still delivers its result.
        handler.removeCallbacks(consulta);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Only started, never bound.
        return null;
    }

    /**
     * Pide las notificaciones con las credenciales guardadas; las nuevas pasan a
     * TalbevelList.arrayNotiNuevas y se publican en el hilo principal.
     */
    private class ExecuteNotificaciones extends AsyncTask {

        private String resultado = "";

        @Override
        protected Object doInBackground(Object[] objects) {
            // Without a saved login, empty credentials are sent on every query.
            SharedPreferences prefs = getApplicationContext().getSharedPreferences("PreferenciasCodigo", Context.MODE_PRIVATE);
            String usuario = prefs.getString("usuario", "");
            String password = prefs.getString("password", "");
            String mac = Utilidades.getMac(MyService.this);
            resultado = Connection.obtenerNotificaciones(usuario, password, mac);
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            // "0": hay notificaciones nuevas en arrayNoti.
            if (resultado.equalsIgnoreCase("0")) {
                // New entries are appended; this code only clears the list when publishing fails.
                TalbevelList.arrayNotiNuevas.addAll(TalbevelList.arrayNoti);
                try {
                    // Falls back to the service itself when MenuActivity has not set context.
                    Notificacion.showNotificaciones(context != null ? context : MyService.this);
                } catch (Exception e) {
                    // Un id no numerico corta el bucle antes de vaciar la lista.
                    e.printStackTrace();
                    TalbevelList.arrayNotiNuevas.clear();
                }
            }
        }
    }
}
