package talbevel.com.digitaldot.talbevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ListView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import talbevel.com.digitaldot.talbevel.network.Connection;
import talbevel.com.digitaldot.talbevel.utilidades.MensajesDialogs;
import talbevel.com.digitaldot.talbevel.utilidades.Utilidades2;
import webservice.ApiServer;

/**
 * The other user's messages are sent directly through Connection with her credentials, as if from
 * another device. The chat can only learn of them by polling.
 */
public class ChatTest extends PruebaApp {

    /** Job 28: the technician's contacts come from the server; the chat shows the last messages, polls, sends. */
    @Test
    public void contactosYChat() throws Exception {
        ChatActivity chat = abrir(chatConLaura());
        ListView lista = chat.findViewById(R.id.listado_chat);
        // Loading is asynchronous, so rows are waited for rather than read at once.
        esperar(() -> filas(lista).contains("Manana paso a verla"));
        assertTrue(filas(lista).contains("Hola, el agua esta algo turbia"));

        // the other user writes from her side: each poll brings in what is new, also two polls in a row
        assertEquals("0", Connection.nuevoMensajeChat("2", "laura@example.com", "cliente123", "Ya esta clara", ""));
        // Each of these arrives only through a poll. Two in a row check that every poll picks up
        // whatever came after the previous one.
        esperar(() -> filas(lista).contains("Ya esta clara"));
        assertEquals("0", Connection.nuevoMensajeChat("2", "laura@example.com", "cliente123", "Gracias", ""));
        esperar(() -> filas(lista).contains("Gracias"));

        // an empty message is refused with the hint, nothing is sent
        int antes = ApiServer.datos().getJSONArray("chat").length();
        // Nothing is sent if the chat table keeps its length across the empty send.
        pulsar(chat, R.id.IB_enviar);
        assertEquals(MensajesDialogs.TOAS[Utilidades2.idioma], ShadowToast.getTextOfLatestToast());
        assertEquals(antes, ApiServer.datos().getJSONArray("chat").length());

        escribir(chat.getWindow().getDecorView(), R.id.ET_mensaje, "Paso a las diez");
        pulsar(chat, R.id.IB_enviar);
        esperar(() -> filas(lista).contains("Paso a las diez"));
        JSONArray guardados = ApiServer.datos().getJSONArray("chat");
        JSONObject ultimo = guardados.getJSONObject(guardados.length() - 1);
        assertEquals("Paso a las diez", ultimo.getString("texto"));
        // The technician ("2") writes to the client ("1").
        assertEquals("2", ultimo.getString("autor"));
        assertEquals("1", ultimo.getString("receptor"));
        // Back leaves the chat so it does not keep polling once the test ends.
        chat.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /** Job 28: the chat polls only while it shows; left with Home it stops, and on return it polls again. */
    @Test
    public void sinSondeoFueraDeLaPantalla() throws Exception {
        ActivityController<ChatActivity> c = Robolectric.buildActivity(ChatActivity.class, chatConLaura()).setup();
        ListView lista = c.get().findViewById(R.id.listado_chat);
        esperar(() -> filas(lista).contains("Manana paso a verla"));

        // pause() stands for leaving with Home; from here no poll may bring the message in.
        c.pause();
        assertEquals("0", Connection.nuevoMensajeChat("2", "laura@example.com", "cliente123", "Ya esta clara", ""));
        // Six seconds is taken as longer than one poll period: a poll that still ran would have
        // shown the message.
        long fin = System.currentTimeMillis() + 6000;
        while (System.currentTimeMillis() < fin) { esperar(() -> true); Thread.sleep(50); }
        assertFalse(filasDeLista(lista).contains("Ya esta clara"));
        c.resume();
        esperar(() -> filasDeLista(lista).contains("Ya esta clara"));
        // Paused again so polling stops before the next test.
        c.pause();
    }

    /** The technician's contacts from the menu; a tap on the first (Laura) gives the intent of that chat. */
    private static Intent chatConLaura() {
        MenuActivity menu = abrir(entrar("carlos@example.com", "tecnico123"));
        pulsar(menu, R.id.contacto);
        ChatContactosActivity contactos = abrir(siguiente(menu));
        ListView lc = contactos.findViewById(R.id.listado_contactos);
        // The first contact must be the client before row 0 is tapped.
        assertTrue(filas(lc).contains("Laura Martinez"));
        tocarFila(lc, 0);
        return siguiente(contactos);
    }
}
