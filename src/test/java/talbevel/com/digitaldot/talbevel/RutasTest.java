/*
 * Drives the technician's routes screen. It covers the list of routes, one route on the map, a
 * route without coordinates, the PDF link, and all routes on one map. This class does not make
 * AsyncTasks run inline, so the list is read with filas, which polls until the adapter has rows.
 * mapa is shared with PaginasTest: it returns the GoogleMap that a screen's map fragment gives.
 */
package talbevel.com.digitaldot.talbevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import talbevel.com.digitaldot.talbevel.utilidades.MensajesDialogs;
import talbevel.com.digitaldot.talbevel.utilidades.Utilidades2;

public class RutasTest extends PruebaApp {

    /** Job 30: the technician's routes; a route on the map; a route without coordinates; the PDF; all routes on the map. */
    @Test
    public void rutasMapaYPdf() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MenuActivity menu = abrir(entrar("carlos@example.com", "tecnico123"));
        // For a technician, the same menu button that opens the pool list for a client opens the
        // routes list.
        pulsar(menu, R.id.mi_piscina);
        MiRutaActivity rutas = abrir(siguiente(menu));
        ListView lista = rutas.findViewById(R.id.listado_rutas);
        String t = filas(lista);
        // Each row reads as the route's name and address joined by a space, for example "Ruta
        // Centro Calle Mayor 12".
        assertTrue(t.contains("Ruta Centro Calle Mayor 12\n") && t.contains("Ruta Sur Avenida del Sol 7\n"));

        tocarFila(lista, 0);
        List<Marker> uno = mapa(abrir(siguiente(rutas))).getMarkers();
        assertEquals(1, uno.size());
        assertEquals("Ruta Centro Calle Mayor 12", uno.get(0).getTitle());
        assertEquals(40.4168, uno.get(0).getPosition().latitude, 1e-9);
        assertEquals(-3.7038, uno.get(0).getPosition().longitude, 1e-9);

        // The second route has no coordinates: tapping it shows the route error, and the null
        // check confirms that no screen was started.
        tocarFila(lista, 1);
        assertTrue(dialogo().contains(MensajesDialogs.RUTA_ERROR[Utilidades2.idioma]));
        assertEquals(null, shadowOf(rutas).getNextStartedActivity());

        pulsar(rutas, R.id.TV_pdf);
        Intent pdf = shadowOf(rutas).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pdf.getAction());
        assertEquals("https://example.org/rutas/ruta-centro.pdf", pdf.getDataString());

        pulsar(rutas, R.id.LY_verRutas);
        // The controller is kept so that the same map screen can be recreated below.
        ActivityController<MapsRutaActivity> ver = Robolectric.buildActivity(MapsRutaActivity.class, siguiente(rutas)).setup();
        GoogleMap todas = mapa(ver.get());
        // Only one marker is drawn, titled with a leading number and the route name. The camera is
        // on that route's latitude.
        assertEquals(1, todas.getMarkers().size());
        assertEquals("1 Ruta Centro", todas.getMarkers().get(0).getTitle());
        assertEquals(40.4168, todas.getCameraTarget().latitude, 1e-9);

        // that map emptied the shared route list: the route list keeps its rows; the map turned
        // (recreated) has no route left and centres on the default point
        assertEquals(t, filasDeLista(lista));
        assertEquals(36.5239712, mapa(ver.recreate().get()).getCameraTarget().latitude, 1e-9);
    }

    /**
     * The map is returned only if getMapAsync calls back before it returns, as it does here; a
     * deferred callback would leave the result null.
     */
    static GoogleMap mapa(FragmentActivity act) {
        final GoogleMap[] m = new GoogleMap[1];
        ((SupportMapFragment) act.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(g -> m[0] = g);
        return m[0];
    }
}
