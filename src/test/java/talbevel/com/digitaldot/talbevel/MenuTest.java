/*
 * Checks the main menu for both roles: the header's language chooser, the exit dialog, each main
 * button's icon and target screen, and each side-drawer row's label and target screen. botones and
 * lateral walk tables of entries. They click each entry and read the next started activity through
 * pantalla, which compares its class name. icono turns an ImageView's drawable back into its
 * resource entry name, so icons compare as strings such as "piscina_m_en".
 */
package talbevel.com.digitaldot.talbevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Process;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import talbevel.com.digitaldot.talbevel.utilidades.MensajesDialogs;
import talbevel.com.digitaldot.talbevel.utilidades.Utilidades2;
import webservice.ApiServer;

/** Jobs 9-12: language from the header, exit dialog, main menu and side drawer per role. */
public class MenuTest extends PruebaApp {

    private static final String CLIENTE = "laura@example.com", TECNICO = "carlos@example.com";

    @Test
    public void idiomaDesdeLaCabecera() {
        MenuActivity menu = abrir(entrar(CLIENTE, "cliente123"));
        pulsar(menu, R.id.idioma);
        // Choice 2 is French, as the stored "fr" and the "FR" header show. The same index 2
        // selects the French label in MENU_PERFIL.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        Intent i = siguiente(menu);
        // Changing the language finishes this menu and starts a new one, captured in i before the
        // assertion.
        assertTrue(menu.isFinishing());
        assertEquals("fr", ApiServer.usuario(CLIENTE).optString("idioma"));
        MenuActivity otro = abrir(i);
        assertEquals("FR", ((TextView) otro.findViewById(R.id.idioma)).getText().toString());
        ListView lista = otro.findViewById(R.id.left_drawer);
        assertTrue(textos(lista.getAdapter().getView(0, null, lista)).contains(MensajesDialogs.MENU_PERFIL[2]));
        // Icon names carry the language suffix, so the new menu must show the French variant.
        assertEquals("piscina_m_fr", icono(otro, R.id.mi_piscina));
    }

    @Test
    public void dialogoSalir() {
        MenuActivity menu = abrir(entrar(CLIENTE, "cliente123"));
        // A full Back press, key down then key up, opens the exit dialog.
        menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Dialog d = ShadowDialog.getLatestDialog();
        // salir_no only dismisses the dialog and leaves the menu running.
        d.findViewById(R.id.salir_no).performClick();
        assertFalse(d.isShowing());
        assertFalse(menu.isFinishing());
        pulsar(menu, R.id.salir);
        // salir_ok both finishes the menu and kills the process, and ShadowProcess records the
        // kill.
        ShadowDialog.getLatestDialog().findViewById(R.id.salir_ok).performClick();
        assertTrue(menu.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void menuPrincipal() {
        // Robolectric's device language is English, so the app starts in it
        botones(CLIENTE, "cliente123", new Object[][]{{R.id.mi_piscina, MiPiscinaActivity.class, "piscina_m_en"},
                {R.id.averias, MiPiscinaAveriasActivity.class, "averia_m_en"}, {R.id.ofertas, OfertasActivity.class, "ofertas_m_en"},
                {R.id.catalogo, CatalogoActivity.class, "catalogo_m_en"}, {R.id.contacto, ContactoMapsActivity.class, "contacto_m_en"}});
        // The technician's five buttons are the same view ids, but each opens a different screen
        // with a different icon.
        botones(TECNICO, "tecnico123", new Object[][]{{R.id.mi_piscina, MiRutaActivity.class, "ruta_m_en"},
                {R.id.averias, MantenimientoTecnicoActivity.class, "mant_m_en"}, {R.id.ofertas, MiPiscinaAveriasActivity.class, "incidencias_m_en"},
                {R.id.catalogo, WebActivity.class, "analisis_m_en"}, {R.id.contacto, ChatContactosActivity.class, "avisos_m_en"}});
    }

    @Test
    public void menuLateral() {
        // The client's drawer has 9 rows and the technician's has 7. lateral asserts that the
        // adapter count equals the table length.
        lateral(CLIENTE, "cliente123", new Object[][]{{MensajesDialogs.MENU_PERFIL, MiPerfilActivity.class},
                {MensajesDialogs.MENU_PISCINA, MiPiscinaActivity.class}, {MensajesDialogs.MENU_AVERIAS, MiPiscinaAveriasActivity.class},
                {MensajesDialogs.MENU_OFERTAS, OfertasActivity.class}, {MensajesDialogs.MENU_CATALOGO, CatalogoActivity.class},
                {MensajesDialogs.MENU_FAQ, FAQ_PREGUNTASActivity.class}, {MensajesDialogs.MENU_CONTACTO, ContactoMapsActivity.class},
                {MensajesDialogs.MENU_ANALITICA_POOL, WebActivity.class}, {MensajesDialogs.MENU_CUPONES, CuponesActivity.class}});
        lateral(TECNICO, "tecnico123", new Object[][]{{MensajesDialogs.MENU_PERFIL, MiPerfilActivity.class},
                {MensajesDialogs.MENU_RUTA, MiRutaActivity.class}, {MensajesDialogs.MENU_MANTENIMIENTO, MantenimientoTecnicoActivity.class},
                {MensajesDialogs.MENU_INCIDENCIAS, MiPiscinaAveriasActivity.class}, {MensajesDialogs.MENU_ANALISIS, WebActivity.class},
                {MensajesDialogs.MENU_OFERTAS, OfertasActivity.class}, {MensajesDialogs.MENU_CONTACTO, ContactoMapsActivity.class}});
    }

    /** Cada boton del menu con su icono abre su pantalla. */
    private static void botones(String email, String password, Object[][] botones) {
        // Each entry b is {button id, activity class, icon entry name}. The language assertion
        // makes the "_en" icon names valid.
        MenuActivity menu = abrir(entrar(email, password));
        assertEquals("en", Utilidades2.lenguaje);
        for (Object[] b : botones) {
            assertEquals(b[2], icono(menu, (Integer) b[0]));
            pulsar(menu, (Integer) b[0]);
            abrir(pantalla(menu, (Class<?>) b[1]));
        }
    }

    /** Cada fila del menu lateral, con su texto, abre su pantalla. */
    private static void lateral(String email, String password, Object[][] filas) {
        MenuActivity menu = abrir(entrar(email, password));
        pulsar(menu, R.id.menu);
        // After the menu toggle is tapped, its background is menu_abierto_cb.
        assertEquals(R.mipmap.menu_abierto_cb, shadowOf(menu.findViewById(R.id.menu).getBackground()).getCreatedFromResId());
        ListView lista = menu.findViewById(R.id.left_drawer);
        assertEquals(filas.length, lista.getAdapter().getCount());
        for (int i = 0; i < filas.length; i++) {
            TextView nombre = lista.getAdapter().getView(i, null, lista).findViewById(R.id.name);
            // The expected label is the entry's string array indexed by Utilidades2.idioma.
            assertEquals(((String[]) filas[i][0])[Utilidades2.idioma], nombre.getText().toString());
            nombre.performClick();
            abrir(pantalla(menu, (Class<?>) filas[i][1]));
        }
    }

    /** La pantalla que se acaba de pedir, que ha de ser de esa clase. */
    private static Intent pantalla(MenuActivity menu, Class<?> clase) {
        // getNextStartedActivity consumes the intent, so each call sees the screen that the
        // preceding click started.
        Intent i = shadowOf(menu).getNextStartedActivity();
        assertEquals(clase.getName(), i.getComponent().getClassName());
        return i;
    }

    private static String icono(MenuActivity menu, int id) {
        ImageView v = menu.findViewById(id);
        // getCreatedFromResId gives the drawable's resource id, and getResourceEntryName maps that
        // id to its name.
        return menu.getResources().getResourceEntryName(shadowOf(v.getDrawable()).getCreatedFromResId());
    }
}
