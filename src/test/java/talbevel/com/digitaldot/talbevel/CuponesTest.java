/*
 * Drives the coupons screen as the client against the data held by ApiServer. The test logs in,
 * opens the screen from side-drawer entry 8 and checks every row's text, state label and
 * background drawable. It then redeems rows through the chooser dialog, and after each redeem it
 * compares the shown message with the coupon state stored on the server.
 */
package talbevel.com.digitaldot.talbevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import talbevel.com.digitaldot.talbevel.utilidades.MensajesDialogs;
import talbevel.com.digitaldot.talbevel.utilidades.Utilidades2;
import webservice.ApiServer;

public class CuponesTest extends PruebaApp {

    /** Job 29: the client's coupons with state and colour; a tap, the chooser and redeem → stored, the row redeemed; a refused redeem. */
    @Test
    public void listaYCanje() throws Exception {
        MenuActivity menu = abrir(entrar("laura@example.com", "cliente123"));
        tocarMenuLateral(menu, 8);
        CuponesActivity cupones = abrir(siguiente(menu));
        ListView lista = cupones.findViewById(R.id.listado_cupones);
        String t = filas(lista);
        assertTrue(t.contains("Descuento cloro") && t.contains("CLORO10") && t.contains("Robot limpiafondos"));
        // fondos and estados are parallel arrays indexed by row. Rows 0 and 1 are both
        // "disponible" but expect green and orange, so the colour does not follow the state text
        // alone.
        int[] fondos = {R.drawable.layout_verde, R.drawable.layout_naranja, R.drawable.layout_rojo};
        String[] estados = {"disponible", "disponible", "canjeado"};
        for (int i = 0; i < 3; i++) {
            // Passing a null convertView makes the adapter build a fresh row, so each check reads
            // the adapter's current data rather than a recycled view.
            View fila = lista.getAdapter().getView(i, null, lista);
            assertEquals(estados[i], ((TextView) fila.findViewById(R.id.TV_estado)).getText().toString());
            assertEquals(fondos[i], shadowOf(fila.findViewById(R.id.LY_content).getBackground()).getCreatedFromResId());
        }

        // a coupon already redeemed is refused by the server: the refused-update message, it stays redeemed
        canjear(lista, 2);
        assertEquals(MensajesDialogs.ESTADO_UPDATE_1[Utilidades2.idioma], aviso());
        // The refused redeem must leave the stored state of coupon 2 unchanged, not just show the
        // message.
        assertEquals("canjeado", cupon(2));
        canjear(lista, 0);
        assertEquals(MensajesDialogs.ESTADO_EXITO[Utilidades2.idioma], aviso());
        assertEquals("canjeado", cupon(0));
        // Coupon 1 is still available, so redeeming row 0 touched only the tapped coupon.
        assertEquals("disponible", cupon(1));
        // Rebuilding row 0 after the redeem shows that the adapter's own list was updated, not
        // only the server copy.
        View fila = lista.getAdapter().getView(0, null, lista);
        assertEquals("canjeado", ((TextView) fila.findViewById(R.id.TV_estado)).getText().toString());
    }

    /**
     * Taps the row, picks the chooser's first item, then idles the main looper so the request's
     * posted callbacks and the result dialog run before the caller asserts.
     */
    private static void canjear(ListView lista, int pos) {
        tocarFila(lista, pos);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the state straight from the server's "cupones" array, assuming index i matches list
     * row i.
     */
    private static String cupon(int i) throws Exception {
        JSONArray c = ApiServer.datos().getJSONArray("cupones");
        return c.getJSONObject(i).getString("estado");
    }
}
