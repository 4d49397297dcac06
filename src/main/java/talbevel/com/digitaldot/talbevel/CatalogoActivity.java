/*
 * Asks the server for the URL that matches the "funcion" extra and shows that page in a WebView
 * with JavaScript enabled. onCreate sets up the WebView and starts ExecuteURL, which sends the
 * saved user, password and MAC from a background thread. When it finishes, onPostExecute shows a
 * warning for the reply codes "0" and "1" and passes any other reply to loadUrl. PDF links go to
 * another app, and Back steps through the page history before closing the screen.
 */
package talbevel.com.digitaldot.talbevel;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import talbevel.com.digitaldot.talbevel.network.Connection;
import talbevel.com.digitaldot.talbevel.servicio.GoogleAnalyticsApplication;
import talbevel.com.digitaldot.talbevel.utilidades.CustomsDialogs;
import talbevel.com.digitaldot.talbevel.utilidades.MensajesDialogs;
import talbevel.com.digitaldot.talbevel.utilidades.Utilidades;
import talbevel.com.digitaldot.talbevel.utilidades.Utilidades2;

/**
 * Muestra en un WebView la pagina cuya URL pide al servidor con la funcion del extra "funcion"
 * (MenuActivity y DrawerListAdapter pasan "galeria").
 */
public class CatalogoActivity extends AppCompatActivity {

    private Tracker mTracker;
    /**
     * Used by the URL task, the link handler and the Back key, so it must be set before ExecuteURL
     * starts.
     */
    private WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catalogo);

        //Seguimiento google analytics
        mTracker = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();

        webview = findViewById(R.id.webview);
        webview.getSettings().setJavaScriptEnabled(true);
        // With a client set, links that are not handed off load inside this WebView and do not
        // open a browser.
        webview.setWebViewClient(new WebViewClient() {

            // Los enlaces a ".pdf" se abren fuera, el WebView no muestra PDF.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // The check is case-sensitive and looks only at the end of the string, so
                // "doc.PDF" or "doc.pdf?x=1" still loads in the WebView.
                if (url.endsWith(".pdf")) {

                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));

                    // Returning true tells the WebView the link was handled, so it does not try to
                    // load it too.
                    return true;

                } else {

                    // Returning false lets the WebView load the URL itself.
                    return false;

                }

            }

        });

        // Started only after the client is set, so the first page already follows the PDF rule.
        new ExecuteURL(getIntent().getExtras().getString("funcion")).execute();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Like the other screens, it runs the menu helper and sends a screen-view hit on every
        // resume.
        Utilidades.loadMenu(CatalogoActivity.this);
        mTracker.setScreenName("Catalogo Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

    }

    /**
     * Back recorre primero el historial del WebView y cierra la pantalla cuando no queda.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the key-down event counts, so a single press steps back one page and not two.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            if (webview.canGoBack()) {
                webview.goBack();
            } else {
                // With no page history left, the screen closes directly and skips the default Back
                // handling.
                finish();
            }
            // The Back press is consumed in both cases, so super never sees it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private class ExecuteURL extends AsyncTask {

        /**
         * The server function name taken from the intent, for example "galeria".
         */
        private String funcion;
        private String resultado = "";

        public ExecuteURL(String funcion) {
            this.funcion = funcion;
        }

        @Override
        protected Object doInBackground(Object[] params) {

            SharedPreferences prefs = getApplicationContext().getSharedPreferences("PreferenciasCodigo", Context.MODE_PRIVATE);

            String id_cliente = prefs.getString("usuario", "");
            String pass_cliente = prefs.getString("password", "");
            String mac = Utilidades.getMac(CatalogoActivity.this);
            // Blocking call on the background thread; its reply is either a code or the URL to
            // load.
            resultado = Connection.ObtenerURL(funcion, id_cliente, pass_cliente, mac);

            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);

            // "0" error de conexion, "1" error del servidor; cualquier otra respuesta es la URL.
            if (resultado.equalsIgnoreCase("0")) {

                // "0" and "1" must match exactly; any other text, including a reply that starts
                // with a digit, is treated as a URL.
                CustomsDialogs.openWarningDialog(CatalogoActivity.this, MensajesDialogs.ERROR_CONEXION[Utilidades2.idioma]);

            } else if (resultado.equalsIgnoreCase("1")) {

                // The page stays blank in both error cases, and nothing retries the request.
                CustomsDialogs.openWarningDialog(CatalogoActivity.this, MensajesDialogs.CATALOGO_ERROR_1[Utilidades2.idioma]);

            } else {

                //Cargamos la URL
                webview.loadUrl(resultado);

            }

        }

    }

}
