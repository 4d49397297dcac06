/*
 * Shows the offers web page inside the app in a WebView with JavaScript enabled and records a
 * screen view on each resume. The back key steps back through the page history and closes the
 * screen only when there is no earlier page.
 */
package talbevel.com.digitaldot.talbevel;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import talbevel.com.digitaldot.talbevel.servicio.GoogleAnalyticsApplication;
import talbevel.com.digitaldot.talbevel.utilidades.Utilidades;

public class OfertasActivity extends AppCompatActivity {

    private WebView webview;
    private Tracker mTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ofertas);
        mTracker = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();

        webview = findViewById(R.id.webview);
        webview.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps links opening inside this WebView instead of handing them to
        // a browser.
        webview.setWebViewClient(new WebViewClient());
        webview.loadUrl("https://app-piscinas.example/ofertas/");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Utilidades.loadMenu(this);
        // [START screen_view_hit]
        mTracker.setScreenName("Ofertas Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        // [END screen_view_hit]
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        WebView webView = findViewById(R.id.webview);

        // Back is handled only on the down action and returns true to consume it, so the system
        // does not also close the activity.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                (keyCode == KeyEvent.KEYCODE_BACK)) {

            if (webView.canGoBack()){
                webView.goBack();
            }else{
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
