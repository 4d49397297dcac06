package talbevel.com.digitaldot.talbevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import talbevel.com.digitaldot.talbevel.modal.Mensaje;
import talbevel.com.digitaldot.talbevel.utilidades.MensajesDialogs;
import talbevel.com.digitaldot.talbevel.utilidades.Utilidades2;
import webservice.ApiServer;

/** Jobs 21-27: pools with faults, a pool's faults, new faults, a fault's detail and message thread, its state. */
public class AveriasTest extends PruebaApp {

    /** The screens' AsyncTasks run one by one where the app starts them: their loads refill the shared lists that the screens read. */
    @Before
    public void enSerie() {
        // Set before each test so it is in place before any screen starts a task. Each execute
        // then runs its work at once on the caller.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Rows are expected in list order, each ending in a newline; escribirMensaje appends its new
     * row to this.
     */
    private static final String HILO = "2024-06-11 Carlos Garcia Pasare el jueves a revisarlo\n"
            + "2024-06-11 Laura Martinez Gracias, estare en casa\n";

    /** The menu's pools-with-faults screen, loaded, as the client or the technician. */
    private static MiPiscinaAveriasActivity piscinas(boolean tecnico) {
        MenuActivity menu = abrir(tecnico ? entrar("carlos@example.com", "tecnico123") : entrar("laura@example.com", "cliente123"));
        pulsar(menu, tecnico ? R.id.ofertas : R.id.averias);
        MiPiscinaAveriasActivity piscinas = abrir(siguiente(menu));
        // The list is only read after cargado(), never straight after the screen opens.
        cargado();
        return piscinas;
    }

    /** The fault list of "Piscina Jardin", reached from the menu. */
    private static AveriasActivity averias(boolean tecnico) {
        MiPiscinaAveriasActivity piscinas = piscinas(tecnico);
        // Row 0 is "Piscina Jardin" for both roles, as piscinasConAverias asserts.
        tocarFila(piscinas.findViewById(R.id.listado_piscina), 0);
        AveriasActivity averias = abrir(siguiente(piscinas));
        cargado();
        return averias;
    }

    /** The detail of fault 5 (image, two messages), reached from the menu. */
    private static Activity detalle(boolean tecnico) {
        AveriasActivity averias = averias(tecnico);
        // Row 1 is fault 5, because the list runs newest first ("6" then "5").
        tocarFila(averias.findViewById(R.id.listado_averias), 1);
        Activity detalle = abrir(siguiente(averias));
        cargado();
        return detalle;
    }

    private static JSONObject fila(String tabla, String id) {
        JSONArray l = ApiServer.datos().optJSONArray(tabla);
        // Returns null when no row has that id, but the table itself must exist. optString
        // compares ids as text, so numeric and string ids both match.
        for (int i = 0; i < l.length(); i++) if (l.optJSONObject(i).optString("id").equals(id)) return l.optJSONObject(i);
        return null;
    }

    private static String titulo(Activity a) {
        return ((TextView) a.findViewById(R.id.TV_nombre)).getText().toString();
    }

    /** Job 21: a client sees all their pools; a technician only the pools of his routes that have faults. */
    @Test
    public void piscinasConAverias() {
        MiPiscinaAveriasActivity cliente = piscinas(false);
        // The load shows a ProgressDialog, and it must be the latest dialog created.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertEquals(MensajesDialogs.TITULO_PISCINAS[Utilidades2.idioma], titulo(cliente));
        assertEquals("Piscina Jardin\nPiscina Terraza\n", filasDeLista(cliente.findViewById(R.id.listado_piscina)));

        MiPiscinaAveriasActivity tecnico = piscinas(true);
        // The screen is the same class for both roles; only the title depends on the role.
        assertEquals(MensajesDialogs.TITULO_AVERIAS[Utilidades2.idioma], titulo(tecnico));
        ListView l = tecnico.findViewById(R.id.listado_piscina);
        assertEquals("Piscina Jardin\n", filasDeLista(l));
        tocarFila(l, 0);
        Intent i = siguiente(tecnico);
        assertEquals(AveriasActivity.class.getName(), i.getComponent().getClassName());
        // The fault list takes its title and its query from these two extras.
        assertEquals("1|Piscina Jardin", i.getStringExtra("id_piscina") + "|" + i.getStringExtra("nombre"));
    }

    /** Job 22: a pool's faults, newest first, with the count of messages the other side left unread. */
    @Test
    public void averiasDeUnaPiscina() {
        AveriasActivity cliente = averias(false);
        assertEquals("Piscina Jardin", titulo(cliente));
        // A row is the fault id, then two spaces and the unread count when it is not zero. Fault 5
        // has one unread message for the client and none for the technician.
        assertEquals("6\n5  1\n", filasDeLista(cliente.findViewById(R.id.listado_averias)));
        assertEquals("6\n5\n", filasDeLista(averias(true).findViewById(R.id.listado_averias)));
    }

    /** Job 23: report a fault: an empty reason is refused; a reason is stored, confirmed and listed. */
    @Test
    public void nuevaAveria() {
        AveriasActivity averias = averias(false);
        pulsar(averias, R.id.nueva_averia);
        AveriasNuevasActivity nueva = abrir(siguiente(averias));
        assertEquals("Piscina Jardin", titulo(nueva));
        pulsar(nueva, R.id.enviar);
        // With an empty reason only the hint appears; the stored row is checked only after a
        // reason is written.
        assertTrue(dialogo().contains(MensajesDialogs.AVERIA_MOTIVO[Utilidades2.idioma]));

        escribir(nueva.getWindow().getDecorView(), R.id.ET_motivo, "La depuradora hace ruido");
        pulsar(nueva, R.id.enviar);
        SatisfaccionActivity ok = abrir(siguiente(nueva));
        assertTrue(textos(ok.getWindow().getDecorView()).contains(MensajesDialogs.AVERIA_EXITO[Utilidades2.idioma]));
        // The new fault gets id 7, the next after the seed's 6. Its state "1" is the starting
        // state, moved later to "2" and "3".
        JSONObject a = fila("averias", "7");
        assertEquals("1|1|La depuradora hace ruido", a.optString("id_piscina") + "|" + a.optString("estado") + "|" + a.optString("descripcion"));
        // Index 1 holds only while the seed has exactly one notification. Adding seed
        // notifications shifts it.
        JSONObject aviso = ApiServer.datos().optJSONArray("notificaciones").optJSONObject(1); // after the seed's news
        // "2" is the technician's user id, the same one ChatTest sees as the author of his
        // messages.
        assertEquals("averia creada|2|7", aviso.optString("tipo") + "|" + aviso.optString("para") + "|" + aviso.optString("id_objeto"));

        pulsar(ok, R.id.salir);
        AveriasActivity otra = abrir(siguiente(ok));
        cargado();
        assertEquals("Piscina Jardin", titulo(otra));
        // Returning from the confirmation reloads the list, with the new fault at the head.
        assertEquals("7\n6\n5  1\n", filasDeLista(otra.findViewById(R.id.listado_averias)));
    }

    /** Job 24: a fault's detail with its downloaded image and its message thread, on the client's and the technician's screens. */
    @Test
    public void detalleDeAveria() {
        // The same fault opens a different activity class for each role; both are checked.
        for (boolean tecnico : new boolean[]{false, true}) {
            Activity detalle = detalle(tecnico);
            assertEquals(tecnico ? AveriasDescripcionTecnicoActivity.class : AveriasDescripcionActivity.class, detalle.getClass());
            // This title has no space before the id, while the new-message screen puts one in.
            assertEquals(MensajesDialogs.TITULO_AVERIA[Utilidades2.idioma] + "5", titulo(detalle));
            assertTrue(textos(detalle.getWindow().getDecorView()).contains("Pierde agua junto al skimmer"));
            assertEquals(HILO, filasDeLista(detalle.findViewById(R.id.listado_mensajes)));
            ImageView iv = detalle.findViewById(R.id.TV_imagen);
            // The image is downloaded in the background, so the test waits for it. The expected
            // width 8 is that of the image the test server serves.
            esperar(() -> iv.getDrawable() instanceof BitmapDrawable);
            assertEquals(8, ((BitmapDrawable) iv.getDrawable()).getBitmap().getWidth());
        }
    }

    /** Job 25: opening an unread message shows it and marks it read, on the server and in the thread. */
    @Test
    public void abrirMensaje() {
        Activity detalle = detalle(false);
        ListView l = detalle.findViewById(R.id.listado_mensajes);
        // Message state "0" is unread and "1" is read.
        assertEquals("0", ((Mensaje) l.getAdapter().getItem(0)).getEstado());
        tocarFila(l, 0);
        Intent pedido = siguiente(detalle);
        AveriasDescripcion_2Activity mensaje = abrir(pedido);
        String t = textos(mensaje.getWindow().getDecorView());
        assertTrue(t, t.contains("Pasare el jueves a revisarlo") && t.contains("Carlos Garcia") && t.contains("2024-06-11"));
        // The server is marked read in the background, so this waits instead of asserting at once.
        esperar(() -> fila("mensajes", "1").optString("leido").equals("1"));

        mensaje.onBackPressed();
        // Handing the result back makes the detail reload its thread into the same ListView, which
        // is why l is read again.
        devolver(mensaje, detalle, pedido);
        cargado();
        assertEquals("1", ((Mensaje) l.getAdapter().getItem(0)).getEstado());
    }

    /** Job 26: write a message on a fault: an empty one is refused; a text is stored and the thread shows it. */
    @Test
    public void escribirMensaje() {
        Activity detalle = detalle(false);
        pulsar(detalle, R.id.nuevo_mensaje);
        Intent pedido = siguiente(detalle);
        NuevoMensaje nuevo = abrir(pedido);
        assertEquals(MensajesDialogs.TITULO_AVERIA[Utilidades2.idioma] + " 5", titulo(nuevo));
        pulsar(nuevo, R.id.enviar);
        assertTrue(dialogo().contains(MensajesDialogs.SMS_VACIA[Utilidades2.idioma]));

        escribir(nuevo.getWindow().getDecorView(), R.id.ET_mensaje, "El ruido sigue por la noche");
        pulsar(nuevo, R.id.enviar);
        esperar(nuevo::isFinishing);
        // Id 3 follows the two seeded messages; author "1" is the client.
        JSONObject m = fila("mensajes", "3");
        assertEquals("5|1|El ruido sigue por la noche", m.optString("id_averia") + "|" + m.optString("autor") + "|" + m.optString("asunto"));

        devolver(nuevo, detalle, pedido);
        cargado();
        // The new row shows only the first ten characters of the stored fecha, its date part.
        assertEquals(HILO + m.optString("fecha").substring(0, 10) + " Laura Martinez El ruido sigue por la noche\n",
                filasDeLista(detalle.findViewById(R.id.listado_mensajes)));
    }

    /** Job 27: the technician moves a fault to in progress, then to finished. */
    @Test
    public void tecnicoCambiaEstadoDeAveria() {
        Activity detalle = detalle(true);
        pulsar(detalle, R.id.proceso);
        assertTrue(dialogo().contains(MensajesDialogs.ESTADO_EXITO[Utilidades2.idioma]));
        // The first change is stored before the dialog shows. The second is waited for, together
        // with the in-progress button becoming enabled again.
        assertEquals("2", fila("averias", "5").optString("estado"));
        pulsar(detalle, R.id.finalizada);
        esperar(() -> fila("averias", "5").optString("estado").equals("3") && detalle.findViewById(R.id.proceso).isEnabled());
    }
    /** Stored credentials that the server no longer accepts: a new fault is refused (the form stays to send again), the list reload shows its error. */
    @Test
    public void credencialesRechazadas() {
        AveriasActivity averias = averias(false);
        pulsar(averias, R.id.nueva_averia);
        Intent pedido = siguiente(averias);
        AveriasNuevasActivity nueva = abrir(pedido);
        escribir(nueva.getWindow().getDecorView(), R.id.ET_motivo, "La depuradora hace ruido");
        // commit() writes synchronously, so the very next request already sends the rejected
        // password.
        nueva.getSharedPreferences("PreferenciasCodigo", 0).edit().putString("password", "otra").commit();
        pulsar(nueva, R.id.enviar);
        cargado();
        assertEquals(MensajesDialogs.AVERIA_REGISTER_GENERAL[Utilidades2.idioma] + "\n", textos(ShadowDialog.getLatestDialog().findViewById(R.id.mensaje_dialog)));
        // A refusal keeps the form open with send enabled, so the same text can be sent again.
        assertTrue(nueva.findViewById(R.id.enviar).isEnabled() && !nueva.isFinishing());
        assertEquals(null, fila("averias", "7"));

        nueva.onBackPressed();
        devolver(nueva, averias, pedido);
        cargado();
        assertTrue(dialogo().contains(MensajesDialogs.AVERIA_LOAD_1[Utilidades2.idioma]));
    }

    /** A screen whose first load is refused (stored credentials no longer accepted) stays when a child screen is left with Back, and shows the error again. */
    @Test
    public void primeraCargaRechazadaYVolver() {
        MiPiscinaAveriasActivity piscinas = piscinas(false);
        // The password is changed after this screen's own load, so only the child's first load is
        // refused.
        piscinas.getSharedPreferences("PreferenciasCodigo", 0).edit().putString("password", "otra").commit();
        tocarFila(piscinas.findViewById(R.id.listado_piscina), 0);
        AveriasActivity lista = abrir(siguiente(piscinas));
        // Back from the child must leave the refused list in place and show its load error again.
        volverAtras(lista, R.id.nueva_averia);
        assertTrue(dialogo().contains(MensajesDialogs.AVERIA_LOAD_1[Utilidades2.idioma]));

        AveriasActivity averias = averias(false);
        averias.getSharedPreferences("PreferenciasCodigo", 0).edit().putString("password", "otra").commit();
        tocarFila(averias.findViewById(R.id.listado_averias), 1);
        AveriasDescripcionActivity detalle = abrir(siguiente(averias));
        volverAtras(detalle, R.id.nuevo_mensaje);
        assertTrue(dialogo().contains(MensajesDialogs.SMS_LOAD_1[Utilidades2.idioma]));
    }

    /** Opens the screen that a button starts for a result, leaves it with Back and hands its result back. */
    private static void volverAtras(Activity padre, int boton) {
        cargado();
        pulsar(padre, boton);
        Intent pedido = siguiente(padre);
        Activity hijo = abrir(pedido);
        hijo.onBackPressed();
        devolver(hijo, padre, pedido);
        cargado();
    }
}
