/*
 * Shows the news page in a WebView whose address comes from the server. When opened from a
 * notification, it first cancels that notification and updates counters in Utilidades2, including
 * the flag FAQ_PREGUNTASActivity reads on Back. ExecuteURL fetches the address through
 * Connection.ObtenerURL with the stored credentials and device MAC, then loads it or warns on an
 * error reply. Links ending in .pdf go to an external viewer, and Back steps through the page
 * history before closing the screen.
 */
package talbevel.com.digitaldot.talbevel;

import android.app.NotificationManager;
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

public class FAQ_NOTICIASActivity extends AppCompatActivity {

    private Tracker mTracker;
    private WebView  webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq_noticias);

        //Seguimiento google analytics
        // Obtain the shared Tracker instance.
        GoogleAnalyticsApplication application = (GoogleAnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();


        // Without extras, getExtras() returns null, and a non-numeric id makes parseInt throw.
        // Both end in this catch, so the notification step is skipped and the page still loads.
        try {

            // The presence of "num_noti" marks a launch from a notification; its value is not
            // used.
            if (getIntent().getExtras().getString("num_noti") != null) {

                String id_noti = getIntent().getExtras().getString("id_noticia");

                NotificationManager notificationManager = (NotificationManager) getApplicationContext()
                        .getSystemService(Context.NOTIFICATION_SERVICE);

                // Notification ids are the news id plus 300, so an "id_noticia" of "12" cancels
                // notification 312.
                notificationManager.cancel(Integer.parseInt(id_noti) + 300);

                // Lowers the unread count by one; main = 1 makes FAQ_PREGUNTASActivity return to
                // MenuActivity on Back.
                Utilidades2.new_sms--;
                Utilidades2.main = 1;

            }

        }catch(Exception pp){

            pp.printStackTrace();

        }

        webview = findViewById(R.id.webview);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebViewClient(new WebViewClient(){

            public boolean shouldOverrideUrlLoading(WebView view, String url){

                // The match is case sensitive, so a link ending in ".PDF" stays in the WebView.
                if(url.endsWith(".pdf")){

                    startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(url)));

                    return true;

                }else{

                    // Returning false lets the WebView load every other link itself.
                    return false;

                }

            }

        });

        // Started after the WebView is configured, so the fetched address loads with the
        // JavaScript and link rules above.
        new ExecuteURL().execute();

    }

    @Override
    protected void onResume() {
        super.onResume();

        //Seguimiento google analytics
        // Establecer nombre del screen
        Utilidades.loadMenu (FAQ_NOTICIASActivity.this);
        mTracker.setScreenName("FAQ Noticias Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());


    }

    /**
     * Back is consumed here. It goes one page back while the WebView has history and finishes the
     * screen only when there is none; other keys keep the default handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Check if the key event was the Back button and if there's history
        WebView webview = findViewById(R.id.webview);

        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            if (webview.canGoBack()) {
                webview.goBack();
            } else {
                finish();
            }
            return true;
        }
        // If it wasn't the Back key, bubble up to the default system behavior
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
            String mac = Utilidades.getMac(FAQ_NOTICIASActivity.this);
            resultado = Connection.ObtenerURL("noticias", id_cliente, pass_cliente, mac);

            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);

            // Replies "0" and "1" are error codes; every other reply is taken as the address to
            // load.
            if(resultado.equalsIgnoreCase("0")){

                CustomsDialogs.openWarningDialog(FAQ_NOTICIASActivity.this, MensajesDialogs.ERROR_CONEXION[Utilidades2.idioma]);

            }else if(resultado.equalsIgnoreCase("1")){

                CustomsDialogs.openWarningDialog(FAQ_NOTICIASActivity.this, MensajesDialogs.CATALOGO_ERROR_1[Utilidades2.idioma]);

            } else{

                //Cargamos la URL
                webview.loadUrl(resultado);

            }

        }

    }



}
