/*
 * Shows the frequently asked questions page from a fixed address in a WebView. Links ending in
 * .pdf are handed to an external viewer, and a panel opens FAQ_NOTICIASActivity for the news. On
 * Back it checks Utilidades2.main, which FAQ_NOTICIASActivity sets to 1 when reached from a
 * notification; in that case it opens MenuActivity and closes this screen. Each resume reports a
 * screen view to the analytics tracker fetched in onCreate.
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
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import talbevel.com.digitaldot.talbevel.network.Connection;
import talbevel.com.digitaldot.talbevel.servicio.GoogleAnalyticsApplication;
import talbevel.com.digitaldot.talbevel.utilidades.CustomsDialogs;
import talbevel.com.digitaldot.talbevel.utilidades.MensajesDialogs;
import talbevel.com.digitaldot.talbevel.utilidades.Utilidades;
import talbevel.com.digitaldot.talbevel.utilidades.Utilidades2;

public class FAQ_PREGUNTASActivity extends AppCompatActivity {

    private Tracker mTracker;
    private WebView webview;
    private LinearLayout LY_noticias;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq_preguntas);

        //Seguimiento google analytics
        // Obtain the shared Tracker instance.
        GoogleAnalyticsApplication application = (GoogleAnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();

        webview = findViewById(R.id.webview);
        LY_noticias = findViewById(R.id.LY_noticias);

        // JavaScript and the link handler are set before loadUrl below, so the first page already
        // uses them.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebViewClient(new WebViewClient(){

            // Same rule as the news screen: ".pdf" links, matched case sensitively, go to an app
            // for ACTION_VIEW, and returning false keeps all other links in the WebView.
            public boolean shouldOverrideUrlLoading(WebView view, String url){

                if(url.endsWith(".pdf")){

                    startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(url)));

                    return true;

                }else{

                    return false;

                }

            }

        });

        webview.loadUrl("https://poolstore.example/aplicacion-poolstore/poolstore/preguntas-frecuentes/");

        // The news screen opens on top of this one without finishing it, so closing it comes back
        // here.
        LY_noticias.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent faq_noticias = new Intent (FAQ_PREGUNTASActivity.this, FAQ_NOTICIASActivity.class);
                startActivity(faq_noticias);

            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();

        //Seguimiento google analytics
        // Establecer nombre del screen
        Utilidades.loadMenu (FAQ_PREGUNTASActivity.this);
        mTracker.setScreenName("FAQ Preguntas Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());


    }

    /**
     * Back with main == 1 resets the flag first, so later Back presses act normally, then opens
     * MenuActivity and finishes this screen. In every case the Back event still reaches
     * super.onKeyDown afterwards.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode==KeyEvent.KEYCODE_BACK)
        {

            if(Utilidades2.main==1) {

                Utilidades2.main = 0;

                Intent main = new Intent(FAQ_PREGUNTASActivity.this, MenuActivity.class);
                startActivity(main);
                finish();

            }


        }
        // Menu and Home return false, reporting the key as not handled here.
        if ((keyCode == KeyEvent.KEYCODE_MENU) || keyCode == KeyEvent.KEYCODE_HOME)
        {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private class ExecuteURL extends AsyncTask{

        private String resultado = "";
        private String id_cliente, pass_cliente;

        @Override
        protected Object doInBackground(Object[] params) {

            SharedPreferences prefs = getApplicationContext().getSharedPreferences("PreferenciasCodigo", Context.MODE_PRIVATE);

            id_cliente = prefs.getString("usuario", "");
            pass_cliente = prefs.getString("password", "");
            String mac = Utilidades.getMac(FAQ_PREGUNTASActivity.this);
            resultado = Connection.ObtenerURL("preguntasfrecuentes", id_cliente, pass_cliente, mac);

            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);

            if(resultado.equalsIgnoreCase("0")){

                CustomsDialogs.openWarningDialog(FAQ_PREGUNTASActivity.this, MensajesDialogs.ERROR_CONEXION[Utilidades2.idioma]);

            }else if(resultado.equalsIgnoreCase("1")){

                CustomsDialogs.openWarningDialog(FAQ_PREGUNTASActivity.this, MensajesDialogs.CATALOGO_ERROR_1[Utilidades2.idioma]);

            } else{

                //Cargamos la URL
                webview.loadUrl(resultado);

            }

        }

    }



}
