/*
 * Drives the contact, FAQ, catalogue, offers and analytics screens as a logged-in user, and checks
 * where each one goes. Checks are either the URL that a screen's WebView last loaded, read through
 * the web helper, or the intents a screen starts. Every test logs in through entrar, builds the
 * returned menu with abrir, then opens each screen from the intent that the previous screen
 * started (siguiente). Some URLs come from the server's answer, so those checks poll with esperar
 * instead of asserting at once.
 */
package talbevel.com.digitaldot.talbevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import talbevel.com.digitaldot.talbevel.utilidades.MensajesDialogs;
import talbevel.com.digitaldot.talbevel.utilidades.Utilidades2;

public class PaginasTest extends PruebaApp {

    /** Job 31: the contact screen: the company on the map, dial intents, social and web links, the contact form page. */
    @Test
    public void contacto() {
        // Grants fine location to the application's shadow before the contact screen and its map
        // open, the same step RutasTest takes before its maps.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MenuActivity menu = abrir(entrar("laura@example.com", "cliente123"));
        pulsar(menu, R.id.contacto);
        ContactoMapsActivity contacto = abrir(siguiente(menu));

        pulsar(contacto, R.id.googlemaps);
        // mapa takes the map that the opened screen's fragment gives. Marker 0 is compared with
        // the map title in the current language, which is the MensajesDialogs.MAP entry at index
        // Utilidades2.idioma.
        Marker m = RutasTest.mapa(abrir(siguiente(contacto))).getMarkers().get(0);
        assertEquals(MensajesDialogs.MAP[Utilidades2.idioma], m.getTitle());
        assertEquals(37.8089692, m.getPosition().latitude, 1e-9);

        // ids and uris are parallel arrays: a click on ids[i] must start an intent whose data
        // string is uris[i].
        int[] ids = {R.id.icono_telefono_es, R.id.icono_telefono_en, R.id.instagram, R.id.facebook, R.id.twitter, R.id.googlemas, R.id.web};
        String[] uris = {"tel:+34600000000", "tel:+44000000000", "https://www.instagram.com/?hl=es",
                "https://es-la.facebook.com/PoolStore-000000000000000/", "https://twitter.com/poolstore",
                "https://plus.google.com/?hl=es", "https://poolstore.example/inicio/"};
        // getNextStartedActivity removes the intent it returns, so each pass reads only the intent
        // started by that pass's click.
        for (int i = 0; i < ids.length; i++) {
            pulsar(contacto, ids[i]);
            Intent v = shadowOf(contacto).getNextStartedActivity();
            // Only the first two entries, the two phone icons, dial. For example, i = 0 expects
            // ACTION_DIAL with "tel:+34600000000", and i = 2 expects ACTION_VIEW.
            assertEquals(i < 2 ? Intent.ACTION_DIAL : Intent.ACTION_VIEW, v.getAction());
            assertEquals(uris[i], v.getDataString());
        }
        pulsar(contacto, R.id.aviso_legal_contacto);
        assertEquals("https://poolstore.example/politica-de-cookies/", web(abrir(siguiente(contacto))));

        // The email icon opens the contact-form page in an in-app WebView screen. The contact
        // screen is expected to finish itself after it starts that screen.
        pulsar(contacto, R.id.email_icono);
        assertEquals("https://poolstore.example/contacto/", web(abrir(siguiente(contacto))));
        assertTrue(contacto.isFinishing());
    }

    /** Job 32: the FAQ page and its news link, whose URL the server gives. */
    @Test
    public void faqYNoticias() {
        MenuActivity menu = abrir(entrar("laura@example.com", "cliente123"));
        // Position 5 of the side drawer is the FAQ entry. tocarMenuLateral clicks the row's name
        // view, which holds the listener.
        tocarMenuLateral(menu, 5);
        FAQ_PREGUNTASActivity faq = abrir(siguiente(menu));
        assertEquals("https://poolstore.example/aplicacion-poolstore/poolstore/preguntas-frecuentes/", web(faq));
        pulsar(faq, R.id.LY_noticias);
        FAQ_NOTICIASActivity noticias = abrir(siguiente(faq));
        // This URL comes from the server's answer, so the check polls for up to 15 seconds instead
        // of asserting at once.
        esperar(() -> "https://pool-app.example/paginas/noticias.html".equals(web(noticias)));
    }

    /** Job 33: the catalogue loads the URL the server gives for "galeria"; a refused request shows its error. */
    @Test
    public void catalogo() {
        MenuActivity menu = abrir(entrar("laura@example.com", "cliente123"));
        pulsar(menu, R.id.catalogo);
        // The intent is kept so that the same catalogue screen can be opened a second time after
        // the stored password changes.
        Intent i = siguiente(menu);
        CatalogoActivity catalogo = abrir(i);
        esperar(() -> "https://pool-app.example/paginas/galeria.html".equals(web(catalogo)));

        // stored credentials the server no longer takes
        RuntimeEnvironment.getApplication().getSharedPreferences("PreferenciasCodigo", Context.MODE_PRIVATE).edit()
                .putString("password", "otra").commit();
        // The same intent again, now with the stored password "otra", which the server refuses.
        CatalogoActivity error = abrir(i);
        assertTrue(dialogo().contains(MensajesDialogs.CATALOGO_ERROR_1[Utilidades2.idioma]));
        // The refused request loads no page, so the WebView shadow has no last URL and web returns
        // null.
        assertNull(web(error));
    }

    /** Job 34: the offers page and the analytics page, for a client and for a technician. */
    @Test
    public void ofertasYAnalitica() {
        MenuActivity menu = abrir(entrar("laura@example.com", "cliente123"));
        pulsar(menu, R.id.ofertas);
        // For a client, the offers button and drawer position 7 each open a WebView screen with a
        // fixed address.
        assertEquals("https://app-piscinas.example/ofertas/", web(abrir(siguiente(menu))));
        tocarMenuLateral(menu, 7);
        assertEquals("http://portal.example/analitica.php", web(abrir(siguiente(menu))));

        MenuActivity tecnico = abrir(entrar("carlos@example.com", "tecnico123"));
        // For a technician, the same catalogue button opens the analytics page on a different host
        // than the client's drawer entry.
        pulsar(tecnico, R.id.catalogo);
        assertEquals("http://pool-service.example/analitica.php", web(abrir(siguiente(tecnico))));
    }

    /**
     * Reads the last URL passed to the WebView with id webview on the given screen, through its
     * Robolectric shadow. The result is null if nothing was loaded.
     */
    private static String web(Activity act) {
        return shadowOf((WebView) act.findViewById(R.id.webview)).getLastLoadedUrl();
    }
}
