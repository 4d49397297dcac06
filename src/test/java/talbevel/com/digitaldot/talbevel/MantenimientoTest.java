/*
 * Walks the maintenance screens for both roles: the pools list, a pool's open jobs, job detail,
 * history, the new-visit form and state changes. Each test reaches the screens from the menu
 * through the mantenimiento or piscinas helpers and calls cargado after every screen that loads
 * data. It then asserts both on the rendered rows and on the jobs stored under "mantenimientos",
 * which trabajo finds by id. When a child screen returns, devolver hands its result back to the
 * maintenance screen, and the rows are read after the next cargado. Some tests overwrite the
 * stored password in the "PreferenciasCodigo" preferences so the server refuses a request, then
 * restore it so the same screen succeeds.
 */
package talbevel.com.digitaldot.talbevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import talbevel.com.digitaldot.talbevel.utilidades.MensajesDialogs;
import talbevel.com.digitaldot.talbevel.utilidades.Utilidades2;
import webservice.ApiServer;

/** Jobs 16-20: a pool's maintenance jobs, their history, new visits and state changes. */
public class MantenimientoTest extends PruebaApp {

    /** The screens' AsyncTasks run one by one where the app starts them: their loads refill the shared lists that the screens read. */
    @Before
    public void enSerie() {
        // Runnable::run executes each task's background part inline on the thread that called
        // execute, so a load has filled its lists before the next assertion runs.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * This is the open-jobs list of the first pool as filasDeLista renders it: one row per line,
     * each ending in a newline. Other tests append to it or check the end of a list against it.
     */
    private static final String ABIERTOS = "Revision del filtro 2024-06-20 10:15\nAnalisis del agua 2024-06-10 11:00\n";

    /** The maintenance screen of "Piscina Jardin", reached from the menu as the client or the technician. */
    private static MantenimientoActivity mantenimiento(boolean tecnico) {
        // Row 0 of the pools list is the pool named "Piscina Jardin". cargado after opening waits
        // for its job list to be filled.
        Activity piscinas = piscinas(tecnico);
        tocarFila(piscinas.findViewById(R.id.listado_piscina), 0);
        MantenimientoActivity mant = abrir(siguiente(piscinas));
        cargado();
        return mant;
    }

    /** The menu's pools-with-maintenance screen, loaded, as the client or the technician. */
    private static Activity piscinas(boolean tecnico) {
        // The two roles reach their pools from different buttons: the technician from R.id.averias
        // and the client from R.id.mi_piscina.
        MenuActivity menu = abrir(tecnico ? entrar("carlos@example.com", "tecnico123") : entrar("laura@example.com", "cliente123"));
        pulsar(menu, tecnico ? R.id.averias : R.id.mi_piscina);
        Activity piscinas = abrir(siguiente(menu));
        cargado();
        return piscinas;
    }

    /**
     * Does a linear scan by string id and returns null when no job matches. nuevaVisita relies on
     * that null to show that job "7" was not created.
     */
    private static JSONObject trabajo(String id) {
        JSONArray l = ApiServer.datos().optJSONArray("mantenimientos");
        for (int i = 0; i < l.length(); i++) if (l.optJSONObject(i).optString("id").equals(id)) return l.optJSONObject(i);
        return null;
    }

    /** The image a detail screen downloaded from the stand-in (8x8 png). */
    private static void imagenDescargada(Activity detalle) {
        ImageView iv = detalle.findViewById(R.id.TV_imagen);
        // The download finishes asynchronously, so this polls until a bitmap is set. The width
        // check of 8 ties the image to the one the server returns.
        esperar(() -> iv.getDrawable() instanceof BitmapDrawable);
        assertEquals(8, ((BitmapDrawable) iv.getDrawable()).getBitmap().getWidth());
    }

    /** Job 16: a pool's open jobs and one job's detail with its image, for the client and for the technician. */
    @Test
    public void mantenimientosYDetalle() {
        MantenimientoActivity mant = mantenimiento(false);
        assertEquals("Piscina Jardin", ((android.widget.TextView) mant.findViewById(R.id.TV_nombre)).getText().toString());
        ListView l = mant.findViewById(R.id.listado_mantenimiento);
        assertEquals(ABIERTOS, filasDeLista(l));
        // Row 1 is the water-analysis job. Its detail shows the date without the time, and its
        // description holds the readings.
        tocarFila(l, 1);
        Mantenimiento_2Activity detalle = abrir(siguiente(mant));
        String t = textos(detalle.getWindow().getDecorView());
        assertTrue(t, t.contains("Analisis del agua 2024-06-10\n") && t.contains("PH: 7.4 y Cloro: 1.2"));
        imagenDescargada(detalle);

        MantenimientoActivity tec = mantenimiento(true);
        l = tec.findViewById(R.id.listado_mantenimiento);
        assertEquals(ABIERTOS, filasDeLista(l));
        tocarFila(l, 1);
        Intent i = siguiente(tec);
        // The technician's tap passes the job's estado as a string extra and leads to the
        // technician variant of the detail screen.
        assertEquals("2", i.getStringExtra("estado"));
        Mantenimiento_2TecnicoActivity detalleTec = abrir(i);
        assertTrue(textos(detalleTec.getWindow().getDecorView()).contains("Analisis del agua 2024-06-10\n"));
        imagenDescargada(detalleTec);
    }

    /** Job 17: the history lists the finished jobs; a technician's tap reopens one, which then shows as open. */
    @Test
    public void historialYCambioDeEstado() {
        MantenimientoActivity mant = mantenimiento(true);
        pulsar(mant, R.id.RL_historial);
        Intent pedido = siguiente(mant);
        MantenimientoHistorialActivity hist = abrir(pedido);
        cargado();
        ListView l = hist.findViewById(R.id.listado_historial);
        // Only the finished job appears in the history.
        assertEquals("Limpieza de fondo 2024-05-02 09:30\n", filasDeLista(l));

        tocarFila(l, 0);
        // Choice 1 sets the job to state 2, as the stored state of job "1" then shows.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertTrue(dialogo().contains(MensajesDialogs.ESTADO_EXITO[Utilidades2.idioma]));
        assertEquals("2", trabajo("1").optString("estado"));
        // Once the job is reopened it leaves the history, so the list was refreshed after the
        // update.
        assertEquals("", filasDeLista(l));

        hist.finish();
        // Returning the history's result lets the maintenance screen reload. The reopened job then
        // follows the jobs that were already open.
        devolver(hist, mant, pedido);
        cargado();
        assertEquals(ABIERTOS + "Limpieza de fondo 2024-05-02 09:30\n", filasDeLista(mant.findViewById(R.id.listado_mantenimiento)));
    }

    /** Job 18: a technician's new visit: no type is refused; type, pH and chlorine are stored and listed. */
    @Test
    public void nuevaVisita() {
        MantenimientoActivity mant = mantenimiento(true);
        pulsar(mant, R.id.IV_nuevoMantenimiento);
        MantenimientoNuevoActivity nuevo = abrir(siguiente(mant));
        // Sending without choosing a type shows MANTENIMIENTO_VACIO and stores nothing.
        pulsar(nuevo, R.id.enviar);
        assertTrue(dialogo().contains(MensajesDialogs.MANTENIMIENTO_VACIO[Utilidades2.idioma]));
        assertNull(trabajo("7"));

        // Tapping TV_mantenimiento chooses the "Mantenimiento" type, which is stored as asunto.
        // The description is built as "PH: <ph> y Cloro: <cloro>", for example "PH: 7.2 y Cloro:
        // 1.5".
        pulsar(nuevo, R.id.TV_mantenimiento);
        escribir(nuevo.getWindow().getDecorView(), R.id.ph, "7.2");
        escribir(nuevo.getWindow().getDecorView(), R.id.cloro, "1.5");
        pulsar(nuevo, R.id.enviar);
        SatisfaccionActivity ok = abrir(siguiente(nuevo));
        JSONObject m = trabajo("7");
        assertEquals("1|1|Mantenimiento|PH: 7.2 y Cloro: 1.5", String.join("|", m.optString("id_piscina"),
                m.optString("estado"), m.optString("asunto"), m.optString("descripcion")));
        assertTrue(textos(ok.getWindow().getDecorView()).contains(MensajesDialogs.SATISFACCION_MANTENIMIENTO_EXITO[Utilidades2.idioma]));
        JSONObject aviso = ApiServer.datos().optJSONArray("notificaciones").optJSONObject(1); // after the seed's news
        // The notification names the new job 7 and is addressed to user 1.
        assertEquals("mantenimiento creado|1|7", aviso.optString("tipo") + "|" + aviso.optString("para") + "|" + aviso.optString("id_objeto"));

        pulsar(ok, R.id.salir);
        // Leaving the satisfaction screen reopens the same pool's jobs. The new job heads the list
        // with its stored fecha, and the earlier open jobs follow unchanged.
        MantenimientoActivity otra = abrir(siguiente(ok));
        cargado();
        assertEquals("Piscina Jardin", ((android.widget.TextView) otra.findViewById(R.id.TV_nombre)).getText().toString());
        String filas = filasDeLista(otra.findViewById(R.id.listado_mantenimiento));
        assertTrue(filas, filas.startsWith("Mantenimiento " + m.optString("fecha")) && filas.endsWith(ABIERTOS));
    }

    /** Job 19: a technician moves a job to in progress, then to finished (the client is notified). */
    @Test
    public void tecnicoCambiaEstado() {
        MantenimientoActivity mant = mantenimiento(true);
        // Row 0 is job "3". R.id.proceso moves it to state 2, and R.id.finalizada moves it to
        // state 3.
        tocarFila(mant.findViewById(R.id.listado_mantenimiento), 0);
        Mantenimiento_2TecnicoActivity detalle = abrir(siguiente(mant));
        pulsar(detalle, R.id.proceso);
        assertTrue(dialogo().contains(MensajesDialogs.ESTADO_EXITO[Utilidades2.idioma]));
        assertEquals("2", trabajo("3").optString("estado"));
        pulsar(detalle, R.id.finalizada);
        // Finishing completes asynchronously, so this waits both for the stored state "3" and for
        // the proceso button to report enabled before reading the notification.
        esperar(() -> trabajo("3").optString("estado").equals("3") && detalle.findViewById(R.id.proceso).isEnabled());
        JSONObject aviso = ApiServer.datos().optJSONArray("notificaciones").optJSONObject(1); // after the seed's news
        // The job is marked finished only once: the notification names job 3 and user 1.
        assertEquals("mantenimiento finalizado|1|3", String.join("|", aviso.optString("tipo"), aviso.optString("para"), aviso.optString("id_objeto")));
    }

    /** Job 20: the technician's pools with maintenance; a tap opens that pool's jobs. */
    @Test
    public void piscinasDelTecnico() {
        MenuActivity menu = abrir(entrar("carlos@example.com", "tecnico123"));
        pulsar(menu, R.id.averias);
        MantenimientoTecnicoActivity piscinas = abrir(siguiente(menu));
        cargado();
        // The latest dialog is a ProgressDialog, shown as part of loading this screen.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        ListView l = piscinas.findViewById(R.id.listado_piscina);
        assertEquals("Piscina Jardin\nPiscina Terraza\n", filasDeLista(l));
        tocarFila(l, 1);
        Intent i = siguiente(piscinas);
        // The tapped pool's id and name travel as string extras. Row 1 gives id "2".
        assertEquals("2|Piscina Terraza", i.getStringExtra("id_piscina") + "|" + i.getStringExtra("nombre"));
        MantenimientoActivity mant = abrir(i);
        cargado();
        assertEquals("Puesta en marcha 2024-06-21 16:45\n", filasDeLista(mant.findViewById(R.id.listado_mantenimiento)));
    }
    /** The first load refused (stored credentials no longer accepted): Back from the history keeps the screen; once accepted again, the next resume lists the jobs. */
    @Test
    public void primeraCargaRechazada() {
        Activity piscinas = piscinas(false);
        // A wrong stored password makes the next load's request fail on the server side.
        piscinas.getSharedPreferences("PreferenciasCodigo", 0).edit().putString("password", "otra").commit();
        tocarFila(piscinas.findViewById(R.id.listado_piscina), 0);
        // The controller is built directly and kept so the test can later pause and resume the
        // same activity.
        ActivityController<MantenimientoActivity> c = Robolectric.buildActivity(MantenimientoActivity.class, siguiente(piscinas)).setup();
        MantenimientoActivity mant = c.get();
        cargado();
        pulsar(mant, R.id.RL_historial);
        Intent pedido = siguiente(mant);
        MantenimientoHistorialActivity hist = abrir(pedido);
        cargado();
        hist.finish();
        devolver(hist, mant, pedido);
        cargado();
        // After the return from the history, the refused load reports error type 1 in a dialog,
        // and the screen stays open.
        assertTrue(dialogo().contains("Error de tipo:(1) al cargar mantenimientos"));

        mant.getSharedPreferences("PreferenciasCodigo", 0).edit().putString("password", "cliente123").commit();
        // pause().resume() runs the resume path again. With the password restored, the reload
        // lists the open jobs.
        c.pause().resume();
        cargado();
        assertEquals(ABIERTOS, filasDeLista(mant.findViewById(R.id.listado_mantenimiento)));
    }

    /** A refused visit keeps the form; sent again with the readings cleared, it carries no reading. */
    @Test
    public void nuevaVisitaSinLecturasTrasUnFallo() {
        MantenimientoActivity mant = mantenimiento(true);
        pulsar(mant, R.id.IV_nuevoMantenimiento);
        MantenimientoNuevoActivity nuevo = abrir(siguiente(mant));
        View form = nuevo.getWindow().getDecorView();
        pulsar(nuevo, R.id.TV_repaso);
        escribir(form, R.id.ph, "7.2");
        escribir(form, R.id.cloro, "1.5");
        // The failing send shows MANTENIMIENTO_ERROR_GENERAL. The form keeps the type chosen
        // through TV_repaso.
        nuevo.getSharedPreferences("PreferenciasCodigo", 0).edit().putString("password", "otra").commit();
        pulsar(nuevo, R.id.enviar);
        assertTrue(dialogo().contains(MensajesDialogs.MANTENIMIENTO_ERROR_GENERAL[Utilidades2.idioma]));
        assertNull(trabajo("7"));

        nuevo.getSharedPreferences("PreferenciasCodigo", 0).edit().putString("password", "tecnico123").commit();
        // After the readings are cleared, the resend stores asunto "Repaso" with an empty
        // description, so no reading text is kept from the failed attempt.
        escribir(form, R.id.ph, "");
        escribir(form, R.id.cloro, "");
        pulsar(nuevo, R.id.enviar);
        esperar(() -> trabajo("7") != null);
        assertEquals("Repaso|", trabajo("7").optString("asunto") + "|" + trabajo("7").optString("descripcion"));
    }

    /** History rules: a client's tap changes nothing; the technician's choices map Cancel to nothing, "Pending" to state 1. */
    @Test
    public void historialSoloElTecnicoEligeEstado() {
        MantenimientoActivity mant = mantenimiento(false);
        pulsar(mant, R.id.RL_historial);
        MantenimientoHistorialActivity hist = abrir(siguiente(mant));
        cargado();
        tocarFila(hist.findViewById(R.id.listado_historial), 0);
        // A client's tap leaves a ProgressDialog as the latest dialog, not the state chooser.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);

        mant = mantenimiento(true);
        pulsar(mant, R.id.RL_historial);
        hist = abrir(siguiente(mant));
        cargado();
        ListView l = hist.findViewById(R.id.listado_historial);
        tocarFila(l, 0);
        // Choice 0 leaves the job at state "3". Choice 2 stores "1" and removes the job from the
        // history.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("3", trabajo("1").optString("estado"));
        tocarFila(l, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertTrue(dialogo().contains(MensajesDialogs.ESTADO_EXITO[Utilidades2.idioma]));
        assertEquals("1", trabajo("1").optString("estado"));
        assertEquals("", filasDeLista(l));
    }
}
