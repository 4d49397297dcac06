/*
 * Shows a remote web page in a portrait-locked WebView with JavaScript turned on, and after every
 * page load injects scripts that remove the page's header and footer elements. The back key walks
 * the WebView's own history before closing the activity, and the shared menu is reloaded on each
 * resume.
 */
package talbevel.com.digitaldot.talbevel;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import talbevel.com.digitaldot.talbevel.utilidades.Utilidades;

public class AnaliticaPiscinaActivity extends AppCompatActivity {

	/**
	 * Set in onCreate and reused by onPageFinished to run the injected scripts.
	 */
	private WebView webview;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_analitica_piscina);
		
		webview = findViewById(R.id.webview);
		WebSettings set = webview.getSettings();
		set.setJavaScriptEnabled(true);

		// With a WebViewClient set, links load inside this WebView, so onPageFinished also fires
		// for pages reached by following links or going back.
		webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Strip the page's header and footer
                webview.loadUrl("javascript:(function() { " +
                        "var head = document.getElementsByTagName('header')[0];" +
                        "head.parentNode.removeChild(head);" +
                        "})()");
                // Each snippet acts only on the first matching element, and the footer snippet
                // runs as a separate javascript: URL after the header one.
                webview.loadUrl("javascript:(function() { " +
                        "var head = document.getElementsByTagName('footer')[0];" +
                        "head.parentNode.removeChild(head);" +
                        "})()");
            }
        });
		webview.loadUrl("http://pool-analysis.example/analitica.php");
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		Utilidades.loadMenu(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        final WebView web = findViewById(R.id.webview);
    	
        
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((keyCode == KeyEvent.KEYCODE_BACK)) {
               // With no history left the activity finishes; in both cases true is returned, so
               // the superclass never handles back here.
               if (web.canGoBack()) {
            	   web.goBack();
               }
               else
            	   finish();
               return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
	


}
