/*
 * Contact screen that turns each icon and link into an outgoing action. The email icon opens
 * ContactoActivity on a contact page and closes this screen, and the two phone icons open the
 * dialer. The map icon opens MapsActivity, the social and web links open external URLs with
 * ACTION_VIEW, and the legal notice opens WebActivity on a cookie-policy page. All listeners are
 * attached once in onCreate, after the views are looked up from activity_contacto_maps. The
 * analytics tracker fetched in onCreate is used in onResume, which always runs after onCreate, to
 * report a screen view each time the screen comes to the front.
 */
package talbevel.com.digitaldot.talbevel;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import talbevel.com.digitaldot.talbevel.servicio.GoogleAnalyticsApplication;
import talbevel.com.digitaldot.talbevel.utilidades.Utilidades;

public class ContactoMapsActivity extends AppCompatActivity {

    /**
     * Shared application tracker; it is assigned in onCreate and read in onResume, so it is set
     * before its first use.
     */
    private Tracker mTracker;
    private ImageView email_icono, icono_telefono_es, icono_telefono_en, googlemaps, instagram, facebook,
            twitter, googlemas;
    private TextView aviso_legal, web;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Locks the screen to portrait before the layout is inflated.
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacto_maps);

        //Seguimiento google analytics
        // Obtain the shared Tracker instance.
        GoogleAnalyticsApplication application = (GoogleAnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();

        email_icono = findViewById(R.id.email_icono);
        icono_telefono_es = findViewById(R.id.icono_telefono_es);
        icono_telefono_en = findViewById(R.id.icono_telefono_en);
        googlemaps = findViewById(R.id.googlemaps);

        instagram = findViewById(R.id.instagram);
        facebook = findViewById(R.id.facebook);
        twitter = findViewById(R.id.twitter);
        googlemas = findViewById(R.id.googlemas);

        aviso_legal = findViewById(R.id.aviso_legal_contacto);
        web = findViewById(R.id.web);

        // ContactoActivity receives the page address in the "url" extra; finish() drops this
        // screen from the back stack, so Back from the contact page does not return here.
        email_icono.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent contacto = new Intent(ContactoMapsActivity.this, ContactoActivity.class);

                contacto.putExtra("url", "https://poolstore.example/contacto/");

                startActivity(contacto);
                finish();

            }
        });

        icono_telefono_es.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // ACTION_DIAL only fills the number into the dialer and the user still has to
                // place the call, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:+34600000000"));
                startActivity(intent);

            }
        });

        googlemaps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent maps = new Intent(ContactoMapsActivity.this, MapsActivity.class);
                startActivity(maps);

            }
        });

        // Same dial flow as icono_telefono_es, with a different number.
        icono_telefono_en.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:+44000000000"));
                startActivity(intent);

            }
        });

        // Each social icon hands its fixed URL to whatever app the system resolves for ACTION_VIEW
        // on that URL, so the page opens outside this app.
        instagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uriUrl = Uri.parse("https://www.instagram.com/?hl=es");
                Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
                startActivity(launchBrowser);
            }
        });

        facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uriUrl = Uri.parse("https://es-la.facebook.com/PoolStore-000000000000000/");
                Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
                startActivity(launchBrowser);
            }
        });

        twitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uriUrl = Uri.parse("https://twitter.com/poolstore");
                Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
                startActivity(launchBrowser);
            }
        });

        googlemas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uriUrl = Uri.parse("https://plus.google.com/?hl=es");
                Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
                startActivity(launchBrowser);
            }
        });

        web.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uriUrl = Uri.parse("https://poolstore.example/inicio/");
                Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
                startActivity(launchBrowser);
            }
        });

        // Unlike the email icon, this opens WebActivity without finishing, so Back returns to the
        // contact screen; the page address travels in the same "url" extra key.
        aviso_legal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent aviso = new Intent(getApplicationContext(), WebActivity.class);
                aviso.putExtra("url", "https://poolstore.example/politica-de-cookies/");
                startActivity(aviso);


            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

        //Seguimiento google analytics
        // Establecer nombre del screen
        Utilidades.loadMenu (ContactoMapsActivity.this);
        // The screen name is set on the tracker before send(), because the hit carries the name
        // that is currently set.
        mTracker.setScreenName("Contacto Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());


    }
}
