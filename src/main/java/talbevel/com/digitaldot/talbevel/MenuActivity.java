/*
 * Shows the app's main menu of five image buttons and chooses where each button leads by the user
 * role stored in the "RolUsuario" preferences. onCreate applies the language held in
 * Utilidades2.lenguaje to the resources before the layout is inflated, starts MyService in the
 * foreground and binds the click targets. onResume then sets icon images that match both the role
 * and the language, and reports a screen view to the analytics tracker. The back key opens an exit
 * dialog instead of leaving directly.
 */
package talbevel.com.digitaldot.talbevel;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.Locale;

import talbevel.com.digitaldot.talbevel.servicio.GoogleAnalyticsApplication;
import talbevel.com.digitaldot.talbevel.servicio.MyService;
import talbevel.com.digitaldot.talbevel.utilidades.CustomsDialogs;
import talbevel.com.digitaldot.talbevel.utilidades.Utilidades;
import talbevel.com.digitaldot.talbevel.utilidades.Utilidades2;

public class MenuActivity extends AppCompatActivity {

    /**
     * Set in onCreate and used in onResume; the lifecycle always runs onCreate first, so it is
     * non-null there.
     */
    private Tracker mTracker;
    /**
     * One Configuration object per activity instance; onCreate gives it only the locale before
     * pushing it to the resources.
     */
    private Configuration config = new Configuration();
    private Locale locale;

    /**
     * The five menu buttons; what each opens and which image it shows depend on the role, so their
     * names describe only the non-technician meaning.
     */
    private ImageView ofertas,mi_piscina, averias, catalogo, contacto;


    /**
     * The steps run in order: language setup, then orientation, then layout, then service start,
     * then listener binding.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before Utilidades2.lenguaje is read on the next line.
        Utilidades.CargarIdioma();

        // A null lenguaje would make the Locale constructor throw here, before any view exists.
        locale = new Locale(Utilidades2.lenguaje);
        config.locale = locale;
        // Must come before setContentView so the inflated layout resolves its strings and
        // resources in the chosen language.
        getResources().updateConfiguration(config, null);
        // Requested before super.onCreate so the activity is locked to portrait from its first
        // frame.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        // The static context is assigned before the service is started, so it is already set when
        // the service runs.
        MyService.context = MenuActivity.this;
        ContextCompat.startForegroundService(this, new Intent(this, MyService.class));
        // The cast only succeeds when the application class is GoogleAnalyticsApplication;
        // otherwise onCreate throws ClassCastException.
        mTracker = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();
        mi_piscina = findViewById(R.id.mi_piscina);
        averias = findViewById(R.id.averias);
        ofertas = findViewById(R.id.ofertas);
        catalogo = findViewById(R.id.catalogo);
        contacto = findViewById(R.id.contacto);

        // A missing "rol" key reads as "", which takes the non-technician
        // branch below.
        SharedPreferences settings = getApplicationContext().getSharedPreferences("RolUsuario", MODE_PRIVATE);

        String rol = settings.getString("rol","");

        // The role is read once per creation, so the click targets stay fixed until the activity
        // is recreated. The icons, by contrast, are re-read on every resume.
        if(rol.equals("tecnico")){
            mi_piscina.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(MenuActivity.this, MiRutaActivity.class);
                    startActivity(i);
                }
            });
            averias.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(MenuActivity.this, MantenimientoTecnicoActivity.class);
                    startActivity(i);
                }
            });
            // For a technician this third button opens MiPiscinaAveriasActivity, the same screen
            // the second button opens for other roles.
            ofertas.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(MenuActivity.this, MiPiscinaAveriasActivity.class);
                    startActivity(i);
                }
            });
            // The technician catalogue button opens a web page by passing its address in the "url"
            // extra.
            catalogo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(MenuActivity.this, WebActivity.class);
                    i.putExtra("url","http://pool-service.example/analitica.php");
                    startActivity(i);
                }
            });
            contacto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(MenuActivity.this, ChatContactosActivity.class);
                    startActivity(i);
                }
            });
        }
        else {
            // Any role other than exactly "tecnico", including an empty or differently cased
            // value, gets these customer destinations.
            mi_piscina.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(MenuActivity.this, MiPiscinaActivity.class);
                    startActivity(i);
                }
            });
            averias.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(MenuActivity.this, MiPiscinaAveriasActivity.class);
                    startActivity(i);
                }
            });
            ofertas.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(MenuActivity.this, OfertasActivity.class);
                    startActivity(i);
                }
            });
            catalogo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(MenuActivity.this, CatalogoActivity.class);
                    // The "funcion" extra is set to "galeria" for CatalogoActivity to read.
                    i.putExtra("funcion","galeria");
                    startActivity(i);
                }
            });
            contacto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(MenuActivity.this, ContactoMapsActivity.class);
                    startActivity(i);
                }
            });

        }

    }

    /**
     * Refreshes the menu and icons on every return to the screen, so a language change made in
     * another screen shows up here without recreating the activity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Utilidades.loadMenu(this);
        // Icons are chosen after Utilidades.loadMenu has run.
        cargarIconosRol();

        // The same screen name is sent on every resume, so each return to the menu counts as one
        // more screen view.
        mTracker.setScreenName("Menu Princial Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

    }
    /**
     * Picks the image for each button from a table of role times language: 2 roles times 4
     * language codes gives 8 image sets.
     */
    private void cargarIconosRol(){
        SharedPreferences settings = getApplicationContext().getSharedPreferences("RolUsuario", MODE_PRIVATE);
        String rol = settings.getString("rol","");
        String lenguaje = Utilidades2.lenguaje;
        Log.d("ayay",lenguaje);

        // The role is compared the same way as in onCreate, so the icons match the click targets
        // as long as the stored role has not changed since creation.
        if(rol.equals("tecnico")){
            // The match is on the exact code, "es", "en", "fr" or "de". Any other code matches no
            // case and the images stay as they were. For example, "pt" leaves the layout defaults
            // in place.
            switch (lenguaje){
                case "es":
                    mi_piscina.setImageResource(R.mipmap.ruta_m);
                    averias.setImageResource(R.mipmap.mant_m);
                    ofertas.setImageResource(R.mipmap.incidencias_m);
                    catalogo.setImageResource(R.mipmap.analisis_m);
                    contacto.setImageResource(R.mipmap.avisos_m);
                    break;
                case "en":
                    mi_piscina.setImageResource(R.mipmap.ruta_m_en);
                    averias.setImageResource(R.mipmap.mant_m_en);
                    ofertas.setImageResource(R.mipmap.incidencias_m_en);
                    catalogo.setImageResource(R.mipmap.analisis_m_en);
                    contacto.setImageResource(R.mipmap.avisos_m_en);
                    break;
                case "fr":
                    mi_piscina.setImageResource(R.mipmap.ruta_m_fr);
                    averias.setImageResource(R.mipmap.mant_m_fr);
                    ofertas.setImageResource(R.mipmap.incidencias_m_fr);
                    catalogo.setImageResource(R.mipmap.analisis_m_fr);
                    contacto.setImageResource(R.mipmap.avisos_m_fr);
                    break;

                case "de":
                    mi_piscina.setImageResource(R.mipmap.ruta_m_de);
                    averias.setImageResource(R.mipmap.mant_m_de);
                    ofertas.setImageResource(R.mipmap.incidencias_m_de);
                    catalogo.setImageResource(R.mipmap.analisis_m_de);
                    contacto.setImageResource(R.mipmap.avisos_m_de);
                    break;
            }

        }
        else {
            // The non-technician "es" set uses oferta_m, while the other languages use
            // ofertas_m_*; the resource names differ here by more than the suffix.
            switch (lenguaje){
                case "es":
                    mi_piscina.setImageResource(R.mipmap.piscina_m);
                    averias.setImageResource(R.mipmap.averia_m);
                    ofertas.setImageResource(R.mipmap.oferta_m);
                    catalogo.setImageResource(R.mipmap.catalogo_m);
                    contacto.setImageResource(R.mipmap.contacto_m);
                    break;
                case "en":
                    mi_piscina.setImageResource(R.mipmap.piscina_m_en);
                    averias.setImageResource(R.mipmap.averia_m_en);
                    ofertas.setImageResource(R.mipmap.ofertas_m_en);
                    catalogo.setImageResource(R.mipmap.catalogo_m_en);
                    contacto.setImageResource(R.mipmap.contacto_m_en);
                    break;
                case "fr":
                    mi_piscina.setImageResource(R.mipmap.piscina_m_fr);
                    averias.setImageResource(R.mipmap.averia_m_fr);
                    ofertas.setImageResource(R.mipmap.ofertas_m_fr);
                    catalogo.setImageResource(R.mipmap.catalogo_m_fr);
                    contacto.setImageResource(R.mipmap.contacto_m_fr);
                    break;


                case "de":
                    mi_piscina.setImageResource(R.mipmap.piscina_m_de);
                    averias.setImageResource(R.mipmap.averia_m_de);
                    ofertas.setImageResource(R.mipmap.ofertas_m_de);
                    catalogo.setImageResource(R.mipmap.catalogo_m_de);
                    contacto.setImageResource(R.mipmap.contacto_m_de);
                    break;


            }
        }



    }

    /**
     * Any request code with RESULT_OK closes the menu. Other result codes leave it open.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This check is the only condition; data is not inspected.
        if (resultCode == RESULT_OK) {
            finish();
        }

    }

    /**
     * Returns false for the menu and home keys, marking them as not handled without calling super,
     * so no default handling runs here for them.
     */
    @Override
    public boolean onKeyDown(int keycode, KeyEvent e) {
        switch (keycode) {
            case KeyEvent.KEYCODE_MENU:
                return false;

            case KeyEvent.KEYCODE_HOME:
                return false;

            case KeyEvent.KEYCODE_BACK:
                // The exit dialog is shown and the key is consumed: the dialog decides whether to
                // leave.
                CustomsDialogs.dialogSalir(this);
                return true;

        }

        // Keys not listed above get the default AppCompatActivity handling.
        return super.onKeyDown(keycode, e);
    }

}
