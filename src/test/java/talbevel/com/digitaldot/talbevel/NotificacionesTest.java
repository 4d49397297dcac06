/*
 * Exercises the background notification poll as each role sees it. After login, servicio starts
 * MyService from the intent the menu queued. Events are then created on the server with the other
 * account through Connection calls, and sondear advances the main looper until a given
 * notification id is posted. Each notification's text, content-intent extras and target screen are
 * checked, and opening that screen must remove the notification. A final poll shows that items
 * already posted are not posted again.
 */
package talbevel.com.digitaldot.talbevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.time.Duration;

import talbevel.com.digitaldot.talbevel.network.Connection;
import talbevel.com.digitaldot.talbevel.servicio.MyService;
import talbevel.com.digitaldot.talbevel.utilidades.Notificacion;

public class NotificacionesTest extends PruebaApp {

    /** Job 35, client: the company's news, a new maintenance job, messages on two faults, a chat message and a finished job from the technician, each posted once; each tap opens its own item. */
    @Test
    public void avisosDelCliente() {
        MenuActivity menu = abrir(entrar("laura@example.com", "cliente123"));
        ShadowNotificationManager nm = servicio(menu);
        // All five events come from the technician account, so the client's poll has something to
        // report for each one.
        Connection.nuevoMantenimiento("1", "carlos@example.com", "tecnico123", "Cambio de arena", "", "Filtro nuevo");
        Connection.nuevoMensaje("5", "carlos@example.com", "tecnico123", "Llego a las diez", "");
        Connection.nuevoMensaje("6", "carlos@example.com", "tecnico123", "Foco cambiado", "");
        Connection.nuevoMensajeChat("1", "carlos@example.com", "tecnico123", "Hola Laura", "");
        Connection.updateEstado("carlos@example.com", "tecnico123", "2", "3", "");
        // The test waits for two ids. The other notifications checked below are then read without
        // waiting.
        sondear(nm, 203);
        sondear(nm, 402);

        Notification mant = nm.getNotification(407);
        assertEquals("Mensaje de mantenimiento creado. ID: 7", mant.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // bigContentView is a RemoteViews. Applying it into a FrameLayout inflates it so its texts
        // can be read.
        FrameLayout grande = new FrameLayout(menu);
        assertTrue(textos(mant.bigContentView.apply(menu, grande)).contains("Cambio de arena"));
        Intent i = tocar(mant, MantenimientoActivity.class);
        assertEquals("7", i.getStringExtra("id_mantenimiento"));
        assertEquals("1", i.getStringExtra("id_piscina"));
        assertEquals("Piscina Jardin", i.getStringExtra("nombre"));
        MantenimientoActivity mantenimientos = abrir(i);
        assertTrue(filas(mantenimientos.findViewById(R.id.listado_mantenimiento)).contains("Cambio de arena"));
        // Opening the job screen from the notification removes notification 407.
        assertNull(nm.getNotification(407));

        Notification msg = nm.getNotification(105);
        assertEquals("Mensaje de mensaje averia. ID: 5", msg.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        i = tocar(msg, AveriasDescripcion_2Activity.class);
        assertEquals("5", i.getStringExtra("id_averia"));
        assertEquals("Llego a las diez", i.getStringExtra("mensaje"));
        assertEquals("Carlos Garcia", i.getStringExtra("autor_mensaje"));
        assertTrue(textos(abrir(i).getWindow().getDecorView()).contains("Llego a las diez"));
        assertNull(nm.getNotification(105));
        // The second fault's notification carries its own fault id and message.
        i = tocar(nm.getNotification(106), AveriasDescripcion_2Activity.class);
        assertEquals("6|Foco cambiado", i.getStringExtra("id_averia") + "|" + i.getStringExtra("mensaje"));
        abrir(i);
        assertNull(nm.getNotification(106));

        i = tocar(nm.getNotification(301), FAQ_NOTICIASActivity.class);
        assertEquals("1", i.getStringExtra("id_noticia"));
        abrir(i);
        assertNull(nm.getNotification(301));

        Notification chat = nm.getNotification(203);
        assertEquals("Mensaje de chat. ID: 3", chat.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        i = tocar(chat, ChatActivity.class);
        assertEquals("3", i.getStringExtra("id_chat"));
        assertEquals("2", i.getStringExtra("id_contacto"));
        ChatActivity c = abrir(i);
        esperar(() -> filas(c.findViewById(R.id.listado_chat)).contains("Hola Laura"));
        // Back is delivered through onKeyDown. Notification 203 must be gone after that.
        c.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertNull(nm.getNotification(203));

        Notification fin = nm.getNotification(402);
        assertEquals("Mensaje de mantenimiento finalizado. ID: 2", fin.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        i = tocar(fin, MantenimientoHistorialActivity.class);
        assertEquals("2", i.getStringExtra("id_historial"));
        assertEquals("1", i.getStringExtra("id_piscina"));
        // The history opened from the notification lists the finished job.
        assertTrue(filas(((Activity) abrir(i)).findViewById(R.id.listado_historial)).contains("Analisis del agua"));
        assertNull(nm.getNotification(402));

        // the next poll posts only what is new
        Connection.nuevoMensajeChat("1", "carlos@example.com", "tecnico123", "Otra cosa", "");
        // The test waits for the new chat notification. The earlier ids stay absent, so the poll
        // reposted nothing it had already delivered.
        sondear(nm, 204);
        assertNull(nm.getNotification(407));
        assertNull(nm.getNotification(105));
        assertNull(nm.getNotification(203));
        assertNull(nm.getNotification(402));
        assertNull(nm.getNotification(301));
    }

    /** Job 35, technician: a fault the client reports is posted; its tap opens that pool's faults. */
    @Test
    public void averiaNuevaAlTecnico() {
        MenuActivity menu = abrir(entrar("carlos@example.com", "tecnico123"));
        ShadowNotificationManager nm = servicio(menu);
        // The client reports a fault on pool 1, and the technician's poll must pick it up.
        Connection.nuevaAveria("1", "laura@example.com", "cliente123", "Se sale el agua", "");
        sondear(nm, 107);
        Notification n = nm.getNotification(107);
        assertEquals("Mensaje de averia creada. ID: 7", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent i = tocar(n, AveriasActivity.class);
        assertEquals("1", i.getStringExtra("id_piscina"));
        assertEquals("Piscina Jardin", i.getStringExtra("nombre"));
        AveriasActivity averias = abrir(i);
        ListView lista = averias.findViewById(R.id.listado_averias);
        filas(lista);
        // The first row of the fault list shows the new fault's id, 7.
        assertEquals("7", ((TextView) lista.getAdapter().getView(0, null, lista).findViewById(R.id.TV_averia)).getText().toString());
        assertNull(nm.getNotification(107));
    }

    /** Job 35's poll: a refused poll after one that brought notifications brings none (not those again). */
    @Test
    public void sondeoRechazadoSinAvisosViejos() {
        // The first call, with valid credentials, returns "0". The call that follows with a wrong
        // password returns "1".
        assertEquals("0", Connection.obtenerNotificaciones("laura@example.com", "cliente123", ""));
        assertEquals("1", Connection.obtenerNotificaciones("laura@example.com", "otra", ""));
    }

    /** MyService as the host starts it from the intent MenuActivity gave startForegroundService. */
    private static ShadowNotificationManager servicio(Activity menu) {
        // The service intent is read from the application's started services. startCommand(0, 1)
        // runs onStartCommand, and the test confirms a foreground notification on
        // Notificacion.CHANNEL_ID.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MyService.class.getName(), i.getComponent().getClassName());
        MyService s = Robolectric.buildService(MyService.class, i).create().startCommand(0, 1).get();
        assertEquals(Notificacion.CHANNEL_ID, shadowOf(s).getLastForegroundNotification().getChannelId());
        // Idling runs work already posted to the main looper before any notification is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf((NotificationManager) menu.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** Lets the service's next poll run until the notification with that id is posted. */
    private static void sondear(ShadowNotificationManager nm, int id) {
        // Advancing the paused looper's clock by five seconds lets a scheduled poll become due.
        // esperar then waits for the poll's result to be posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        esperar(() -> nm.getNotification(id) != null);
    }

    /** The screen a notification's tap opens (the last intent of its task stack). */
    private static Intent tocar(Notification n, Class<?> pantalla) {
        // getSavedIntents returns the intents behind the PendingIntent. Every tap intent must also
        // carry num_noti "1".
        Intent[] pila = shadowOf(n.contentIntent).getSavedIntents();
        Intent i = pila[pila.length - 1];
        assertEquals(pantalla.getName(), i.getComponent().getClassName());
        assertEquals("1", i.getStringExtra("num_noti"));
        return i;
    }
}
