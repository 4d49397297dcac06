/*
 * Opens the address given in the "url" extra in a WebView with JavaScript enabled. After each page
 * finishes loading, two script calls remove the page's first header and first footer. The back key
 * steps back through the history before closing, and each resume records a screen view.
 */
package talbevel.com.digitaldot.talbevel;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import talbevel.com.digitaldot.talbevel.servicio.GoogleAnalyticsApplication;

public class WebActivity extends AppCompatActivity {

    private WebView webview;
    private Tracker mTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        mTracker = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();

        // Requires the starting intent to carry extras with "url" set; a missing value makes the
        // log call below fail.
        String url = getIntent().getExtras().getString("url");
        Log.d("webvieww",url);

        webview = findViewById(R.id.webview);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebViewClient(new WebViewClient());
        // Strips the page header and footer once each page has loaded
        WebViewClient w = new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                try {
                    // Removes the first header and the first footer; a page without one makes the
                    // script fail inside the page, not in Java.
                    webview.loadUrl("javascript:(function() { " +
                            "var head = document.getElementsByTagName('header')[0];" +
                            "head.parentNode.removeChild(head);" +
                            "})()");

                    webview.loadUrl("javascript:(function() { " +
                            "var head = document.getElementsByTagName('footer')[0];" +
                            "head.parentNode.removeChild(head);" +
                            "})()");

                } catch(Exception e) {
                    // Only Java-side failures of loadUrl reach here; errors inside the injected
                    // script stay in the page.
                    e.printStackTrace();
                }
            }
        };

        // This client is set before the first loadUrl, so the first page is stripped as well.
        webview.setWebViewClient(w);
        webview.loadUrl(url);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // [START screen_view_hit]
        mTracker.setScreenName("Análisis (Técnico) Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        // [END screen_view_hit]
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        WebView webView = findViewById(R.id.webview);

        // Only the down action of back is handled; returning true stops the system from also
        // closing the screen.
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
