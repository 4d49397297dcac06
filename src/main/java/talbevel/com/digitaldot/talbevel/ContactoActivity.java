/*
 * Shows, in a WebView with JavaScript enabled, the page whose address comes in the "url" extra,
 * and removes the page's first header and footer elements after each load finishes. The back key
 * always opens ContactoMapsActivity and finishes this screen.
 */
package talbevel.com.digitaldot.talbevel;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import talbevel.com.digitaldot.talbevel.servicio.GoogleAnalyticsApplication;
import talbevel.com.digitaldot.talbevel.utilidades.Utilidades;

public class ContactoActivity extends AppCompatActivity {

    private WebView webview;
    private Tracker mTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        //Impide capturas de pantalla del contenido
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_contacto);

        /************** Google Analytics **********************/
        // Obtain the shared Tracker instance.
        GoogleAnalyticsApplication application = (GoogleAnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();
        /******************************************************/

        String url = getIntent().getExtras().getString("url");
        Log.d("contacta","url: "+url);

        /************** Cargamos la vista correspondientes  *****************/
        webview = findViewById(R.id.webview);
        // JavaScript is needed for the javascript: URLs injected when a page finishes loading.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebViewClient(new WebViewClient());
        // This client replaces the one set just before; its onPageFinished runs after every page
        // load in the view, including links followed inside it.
        webview.setWebViewClient(new WebViewClient() {

            //BORRA LA CABECERA Y EL PIE DE LA PAGINA CARGADA
            public void onPageFinished (WebView view, String url) {
                try {
                    // Each script removes the first matching element; if the page has none, the
                    // error happens inside the page's JavaScript, so the Java catch does not see
                    // it.
                    webview.loadUrl("javascript:(function() { var head = document.getElementsByTagName('header')[0];head.parentNode.removeChild(head);})()");
                    webview.loadUrl("javascript:(function() { var head = document.getElementsByTagName('footer')[0];head.parentNode.removeChild(head);})()");
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

        });

        // Loaded last, after the client is set, so the first page also gets its header and footer
        // removed.
        webview.loadUrl(url);

    }

    @Override
    protected void onResume() {
        super.onResume();

        //Cargamos el menu de la aplicacion
        Utilidades.loadMenu(ContactoActivity.this);

        /************** Google Analytics - Seguimiento **********************/
        // [START screen_view_hit]
        mTracker.setScreenName("Contactar Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        /********************************************************************/
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consume = false;
        // Back is consumed by returning true, so the default handling does not run and the maps
        // screen replaces this one.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent mapsIntent = new Intent(ContactoActivity.this, ContactoMapsActivity.class);
            startActivity(mapsIntent);
            finish();
            return true;
        }
        else if (keyCode == KeyEvent.KEYCODE_MENU) {
            consume = false;
        }
        else if (keyCode == KeyEvent.KEYCODE_HOME) {
            consume = false;
        }
        else {
            consume = super.onKeyDown(keyCode, event);
        }
        return consume;
    }

}
