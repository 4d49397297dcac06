/*
 * Covers the client's pool screens: the list of pools, the new-pool form with its checks, and the
 * edit form with its checks. It also covers stored credentials that the server refuses. Each test
 * logs in, walks the screens through the intents they start, and waits with cargado until every
 * progress dialog is closed. It then reads what was stored from ApiServer.datos(), whose
 * "piscinas" array starts with two pools. Before each test, enSerie makes every AsyncTask run
 * inline, after the base class has reset the server.
 */
package talbevel.com.digitaldot.talbevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.json.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import talbevel.com.digitaldot.talbevel.utilidades.MensajesDialogs;
import talbevel.com.digitaldot.talbevel.utilidades.Utilidades2;
import webservice.ApiServer;

/** Jobs 13-15: the client's pools, adding one, editing one. */
public class PiscinasTest extends PruebaApp {

    /** The screens' AsyncTasks run one by one where the app starts them: their loads refill the shared lists that the screens read. */
    @Before
    public void enSerie() {
        // With Runnable::run as the executor, a task's background work runs in the thread that
        // executes it. Loads therefore cannot interleave while they refill the shared lists, and
        // their results still reach the screens when the main looper idles.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Job 13: the menu's pool button lists the server's pools; a tap opens that pool's maintenance. */
    @Test
    public void listaDePiscinasDelCliente() {
        MenuActivity menu = abrir(entrar("laura@example.com", "cliente123"));
        pulsar(menu, R.id.mi_piscina);
        MiPiscinaActivity lista = abrir(siguiente(menu));
        cargado();
        ListView l = lista.findViewById(R.id.listado_piscina);
        // filasDeLista gives one line per row. Each row's texts are trimmed and joined with
        // spaces, so a two-text row reads as one line.
        assertEquals("Piscina Jardin\nPiscina Terraza\n", filasDeLista(l));

        // Row 1 is the second seeded pool: its intent carries id "2" and that pool's name for the
        // maintenance screen.
        tocarFila(l, 1);
        Intent i = siguiente(lista);
        assertEquals(MantenimientoActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("2", i.getStringExtra("id_piscina"));
        assertEquals("Piscina Terraza", i.getStringExtra("nombre"));
        MantenimientoActivity mant = abrir(i);
        cargado();
        // The single maintenance row joins its name and its date into one line.
        assertEquals("Puesta en marcha 2024-06-21 16:45\n", filasDeLista(mant.findViewById(R.id.listado_mantenimiento)));
    }
    /** Job 14: the new-pool form refuses each missing field in turn; a saved pool is stored and listed. */
    @Test
    public void nuevaPiscina() {
        MenuActivity menu = abrir(entrar("laura@example.com", "cliente123"));
        pulsar(menu, R.id.mi_piscina);
        MiPiscinaActivity lista = abrir(siguiente(menu));
        cargado();
        pulsar(lista, R.id.IV_nuevaPiscina);
        // The request intent is kept so that devolver can hand the form's result back to this list
        // later.
        Intent pedido = siguiente(lista);
        MiPiscinaNuevaActivity nueva = abrir(pedido);
        // The decor view is the root under which escribir finds the form's fields by id.
        View form = nueva.getWindow().getDecorView();
        int n = Utilidades2.idioma;

        // Each save fills one more field and expects the next refusal. The fields are checked in
        // the order name, way, address, locality, then measures, and this test depends on that
        // order.
        pulsar(nueva, R.id.guardar);
        assertTrue(dialogo().contains(MensajesDialogs.NOMBRE_PISCINA_VACIO[n]));
        escribir(form, R.id.nombre_piscina, "Piscina Patio");
        pulsar(nueva, R.id.guardar);
        assertTrue(dialogo().contains(MensajesDialogs.VIA[n]));
        ((Spinner) nueva.findViewById(R.id.SP_opciones2)).setSelection(2);
        pulsar(nueva, R.id.guardar);
        assertTrue(dialogo().contains(MensajesDialogs.ADDRESS_POOL_VACIO[n]));
        escribir(form, R.id.ubicacion, "Calle Olmo 3");
        pulsar(nueva, R.id.guardar);
        assertTrue(dialogo().contains(MensajesDialogs.ADDRESS_POOL_LOCALITY[n]));
        escribir(form, R.id.ciudad2, "Sevilla");
        pulsar(nueva, R.id.guardar);
        assertTrue(dialogo().contains(MensajesDialogs.MEDIDAS_VACIA[n]));
        // Still two pools: none of the refused saves reached the server.
        assertEquals(2, ApiServer.datos().optJSONArray("piscinas").length());

        escribir(form, R.id.medidas, "6x3");
        // The stored record below expects these two taps to be saved as "Liner;" and "Sal;".
        pulsar(nueva, R.id.RbOpcion2);
        pulsar(nueva, R.id.RbOpcion6);
        pulsar(nueva, R.id.LYfecha);
        DatePickerDialog fecha = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based here, so updateDate(2024, 2, 5) is 5 March. It is stored as
        // "5/3/2024" (day, month + 1, year).
        fecha.updateDate(2024, 2, 5);
        fecha.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the date picker's listener, so the date is on the form before the save.
        shadowOf(Looper.getMainLooper()).idle();
        pulsar(nueva, R.id.guardar);
        // The save runs a request; the form finishes only after the server accepts it, with a
        // toast.
        esperar(nueva::isFinishing);
        assertEquals(MensajesDialogs.SATISFACCION_REGISTRO_POOL_COMPLETADO[n], ShadowToast.getTextOfLatestToast());
        // The new pool is appended after the two seeded pools, so it sits at index 2.
        JSONObject p = ApiServer.datos().optJSONArray("piscinas").optJSONObject(2);
        assertEquals("1", p.optString("propietario"));
        // Spinner selection 2 is stored as the way "Avenida".
        assertEquals("Piscina Patio|Avenida|Calle Olmo 3|Sevilla|6x3|Liner;|Sal;|5/3/2024",
                String.join("|", p.optString("nombre"), p.optString("via"), p.optString("ubicacion"), p.optString("ciudad_piscina"),
                        p.optString("medidas"), p.optString("recubrimiento"), p.optString("desinfeccion"), p.optString("ultimo_junteo")));

        // The list gets the form's result, reloads, and then shows three rows.
        devolver(nueva, lista, pedido);
        cargado();
        assertEquals("Piscina Jardin\nPiscina Terraza\nPiscina Patio\n", filasDeLista(lista.findViewById(R.id.listado_piscina)));
    }

    /** Job 15: edit a pool from its maintenance screen: stored, confirmation, back to the list showing the change. */
    @Test
    public void editarPiscina() {
        EditarPiscinaActivity editar = editor();
        View form = editar.getWindow().getDecorView();
        assertEquals("Piscina Jardin", ((TextView) editar.findViewById(R.id.nombre_piscina)).getText().toString());
        // The edit form opens read-only; save is enabled only after the editar button is pressed.
        assertFalse(editar.findViewById(R.id.guardar).isEnabled());

        pulsar(editar, R.id.editar);
        escribir(form, R.id.nombre_piscina, "Piscina Jardin Norte");
        escribir(form, R.id.medidas, "9x4");
        ((Spinner) editar.findViewById(R.id.SP_opciones2)).setSelection(1);
        pulsar(editar, R.id.guardar);
        // A successful save starts the confirmation screen, and siguiente waits for that screen's
        // intent.
        Intent i = siguiente(editar);
        JSONObject p = ApiServer.datos().optJSONArray("piscinas").optJSONObject(0);
        // Only the name and measures change. The address and the last date keep their seeded
        // values.
        assertEquals("Piscina Jardin Norte|9x4|Calle Mayor 12|10/3/2024", String.join("|", p.optString("nombre"),
                p.optString("medidas"), p.optString("ubicacion"), p.optString("ultimo_junteo")));

        SatisfaccionActivity ok = abrir(i);
        assertTrue(textos(ok.getWindow().getDecorView()).contains(MensajesDialogs.SATISFACCION_EDIT_POOL[Utilidades2.idioma]));
        pulsar(ok, R.id.salir);
        // Leaving the confirmation opens a new pool list, which reloads from the server and shows
        // the new name.
        MiPiscinaActivity otra = abrir(siguiente(ok));
        cargado();
        assertEquals("Piscina Jardin Norte\nPiscina Terraza\n", filasDeLista(otra.findViewById(R.id.listado_piscina)));
    }
    /** The edit screen of "Piscina Jardin", opened from its maintenance screen. */
    private static EditarPiscinaActivity editor() {
        MenuActivity menu = abrir(entrar("laura@example.com", "cliente123"));
        pulsar(menu, R.id.mi_piscina);
        MiPiscinaActivity lista = abrir(siguiente(menu));
        cargado();
        tocarFila(lista.findViewById(R.id.listado_piscina), 0);
        MantenimientoActivity mant = abrir(siguiente(lista));
        cargado();
        // On the maintenance screen, this button is the one that opens the pool editor.
        pulsar(mant, R.id.IV_nuevoMantenimiento);
        return abrir(siguiente(mant));
    }

    /** The edit form's checks: the way not chosen again, an address of one letter, a blank name; nothing is sent. */
    @Test
    public void editarPiscinaRechazaDatosInvalidos() {
        EditarPiscinaActivity editar = editor();
        View form = editar.getWindow().getDecorView();
        int n = Utilidades2.idioma;
        pulsar(editar, R.id.editar);
        pulsar(editar, R.id.guardar);
        // Pressing editar does not keep the earlier way selection: save refuses until a way is
        // chosen again.
        assertTrue(dialogo().contains(MensajesDialogs.VIA[n]));
        ((Spinner) editar.findViewById(R.id.SP_opciones2)).setSelection(1);
        // A one-character address is refused for its length, not as empty.
        escribir(form, R.id.direccion, "C");
        pulsar(editar, R.id.guardar);
        assertTrue(dialogo().contains(MensajesDialogs.ADDRESS_POOL_TAMAÑO[n]));
        escribir(form, R.id.direccion, "Calle Mayor 14");
        // A name of only spaces is refused as empty.
        escribir(form, R.id.nombre_piscina, "  ");
        pulsar(editar, R.id.guardar);
        assertTrue(dialogo().contains(MensajesDialogs.NOMBRE_PISCINA_VACIO[n]));
        // The address is still the seeded one, so none of the three refused saves was sent.
        assertEquals("Calle Mayor 12", ApiServer.datos().optJSONArray("piscinas").optJSONObject(0).optString("ubicacion"));
        // After each refusal, save stays enabled so that the user can correct the form and send it
        // again.
        assertTrue(editar.findViewById(R.id.guardar).isEnabled());
    }

    /** Stored credentials that the server no longer accepts: the list and a new pool show their errors, and the form can be sent again. */
    @Test
    public void credencialesRechazadas() {
        MenuActivity menu = abrir(entrar("laura@example.com", "cliente123"));
        pulsar(menu, R.id.mi_piscina);
        MiPiscinaActivity lista = abrir(siguiente(menu));
        cargado();
        pulsar(lista, R.id.IV_nuevaPiscina);
        MiPiscinaNuevaActivity nueva = abrir(siguiente(lista));
        View form = nueva.getWindow().getDecorView();
        escribir(form, R.id.nombre_piscina, "Piscina Patio");
        ((Spinner) nueva.findViewById(R.id.SP_opciones2)).setSelection(1);
        escribir(form, R.id.ubicacion, "Calle Olmo 3");
        escribir(form, R.id.ciudad2, "Sevilla");
        escribir(form, R.id.medidas, "6x3");
        // The password is changed only after login and the filled form, so the save is the first
        // request made with credentials the server refuses.
        nueva.getSharedPreferences("PreferenciasCodigo", 0).edit().putString("password", "otra").commit();

        pulsar(nueva, R.id.guardar);
        cargado();
        // textos adds a newline after each text, so the dialog's message view reads as the message
        // plus "\n".
        assertEquals(MensajesDialogs.PISCINA_REGISTER_GENERAL[Utilidades2.idioma] + "\n", textos(ShadowDialog.getLatestDialog().findViewById(R.id.mensaje_dialog)));
        // A refused save leaves the form open with save enabled.
        assertTrue(nueva.findViewById(R.id.guardar).isEnabled() && !nueva.isFinishing());
        assertEquals(2, ApiServer.datos().optJSONArray("piscinas").length());

        // The menu is still alive, so its pool button opens a new list whose load fails with the
        // same stored password.
        pulsar(menu, R.id.mi_piscina);
        abrir(siguiente(menu));
        cargado();
        assertTrue(dialogo().contains(MensajesDialogs.PISCINA_LOAD_ERROR_1[Utilidades2.idioma]));
    }
}
