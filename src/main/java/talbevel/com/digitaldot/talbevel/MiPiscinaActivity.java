/*
 * Shows the signed-in user's pools in a list, lets them add one, and hands the tapped pool to the
 * maintenance screen. Credentials are read from the "PreferenciasCodigo" preferences and passed to
 * a background request. ExecutePiscinas runs on creation and after the new-pool screen comes back
 * cancelled, and ExecutePiscinas2 runs on every resume. ExecutePiscinas builds a new adapter over
 * piscinasitems, while ExecutePiscinas2 only refreshes that existing adapter when relleLista and
 * the static Utilidades2.refresca flag are both set. Both list builders copy from the static
 * TalbevelList.arrayUbicacionPiscinas, and a tap publishes the chosen pool through static
 * Utilidades2 fields before MantenimientoActivity starts.
 */
package talbevel.com.digitaldot.talbevel;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.Locale;

import talbevel.com.digitaldot.talbevel.adapters.PiscinaListAdapter;
import talbevel.com.digitaldot.talbevel.modal.Piscina;
import talbevel.com.digitaldot.talbevel.network.Connection;
import talbevel.com.digitaldot.talbevel.servicio.GoogleAnalyticsApplication;
import talbevel.com.digitaldot.talbevel.utilidades.CustomsDialogs;
import talbevel.com.digitaldot.talbevel.utilidades.MensajesDialogs;
import talbevel.com.digitaldot.talbevel.utilidades.TalbevelList;
import talbevel.com.digitaldot.talbevel.utilidades.Utilidades;
import talbevel.com.digitaldot.talbevel.utilidades.Utilidades2;

/**
 * Lists the user's pools and opens maintenance for the one tapped. The list is built from
 * TalbevelList.arrayUbicacionPiscinas, which is filled by Connection.obtenerInfoPiscina, so it
 * only changes after a load that reports "0".
 */
public class MiPiscinaActivity extends AppCompatActivity {

    private ImageView IV_nuevaPiscina;
    private ListView listado_piscina;
    /**
     * Backing list of the adapter. It is cleared and refilled in place and never reassigned, so
     * the adapter created over it sees each rebuild once notifyDataSetChanged is called.
     */
    private ArrayList<Piscina> piscinasitems = new ArrayList<>();
    /**
     * Stays null until the first ExecutePiscinas reports "0"; refrescaLista and onActivityResult
     * rely on it being set by then.
     */
    private PiscinaListAdapter adaptadorPiscina;
    private TextView TV_nombre;
    /**
     * Size of TalbevelList.arrayUbicacionPiscinas recorded after a rebuild or after a successful
     * ExecutePiscinas2 load.
     */
    private int tamaño_lista = 0;
    /**
     * Becomes true once a rebuild copies at least one pool, and nothing here sets it back to
     * false; ExecutePiscinas2 only refreshes the list while it is true.
     */
    private boolean relleLista = false;
    private Configuration config = new Configuration();
    private Locale locale;
    private Tracker mTracker;
    String idioma;

    protected void onCreate(Bundle savedInstanceState)
    {
        // The locale is applied before super.onCreate and setContentView, so the layout and
        // strings inflated below resolve in Utilidades2.lenguaje; Utilidades.CargarIdioma is
        // called before that value is read.
        Utilidades.CargarIdioma();
        //Cargamos el lenguaje
        this.locale = new Locale(Utilidades2.lenguaje);
        this.config.locale = this.locale;
        this.getResources().updateConfiguration(this.config, null);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mipiscina);

        SharedPreferences prefs = getApplicationContext().getSharedPreferences("PreferenciasCodigo", Context.MODE_PRIVATE);

        String email = prefs.getString("usuario", "");
        String password = prefs.getString("password", "");

        // Started before the views are looked up. AsyncTask delivers onPostExecute on the main
        // thread, which cannot run until onCreate returns, so listado_piscina is assigned by the
        // time the result arrives.
        new ExecutePiscinas(email, password).execute();

        // Obtain the shared Tracker instance.
        GoogleAnalyticsApplication application = (GoogleAnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();

        IV_nuevaPiscina = findViewById(R.id.IV_nuevaPiscina);
        TV_nombre = findViewById(R.id.TV_nombre);
        listado_piscina = findViewById(R.id.listado_piscina);

        IV_nuevaPiscina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MiPiscinaActivity.this, MiPiscinaNuevaActivity.class);
                // Request code 1 is what onActivityResult checks before reloading the list when
                // this screen returns.
                startActivityForResult(intent, 1);
            }
        });

        //Evento click sobre elemento listview
        listado_piscina.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // The name passed on is read from the row's TV_ubicacion text, not from the
                // Piscina object.
                TextView txtNombre = view.findViewById(R.id.TV_ubicacion);
                //Obtenemos el codigo de la piscina
                String id_piscina = piscinasitems.get(position).getId();

                // These static fields carry the chosen pool to the next screens. They are read
                // from piscinasitems, the list the rows were built from, at the tapped position.
                Utilidades2.id_piscina = piscinasitems.get(position).getId();
                Utilidades2.via_piscina = piscinasitems.get(position).getVia();
                Utilidades2.nombre_piscina = txtNombre.getText().toString();
                Utilidades2.direccion_piscina = piscinasitems.get(position).getUbicacion();
                Utilidades2.ciudad_piscina = piscinasitems.get(position).getCiudad();
                Utilidades2.medidas_piscina = piscinasitems.get(position).getMedidas();
                Utilidades2.fecha_junteo = piscinasitems.get(position).getUlt_junteo();
                Utilidades2.fecha_cambio = piscinasitems.get(position).getUlt_cambio();

                // The extras repeat the name and id already stored in Utilidades2, so the next
                // screen can read either.
                Intent intent = new Intent(MiPiscinaActivity.this, MantenimientoActivity.class);
                intent.putExtra("nombre", txtNombre.getText().toString());
                intent.putExtra("id_piscina", id_piscina);

                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        //Llamamos al metodo cargar menu para que automaticamente se muestre el menu
        Utilidades.loadMenu(this);

        TV_nombre.setText(R.string.str_piscinas);

        Log.d("ayay", Utilidades2.lenguaje);

        // Picks the add-pool button image for de, fr, en or es; any other language keeps the image
        // the layout set.
        switch (Utilidades2.lenguaje) {
            case "de":
                IV_nuevaPiscina.setImageResource(R.mipmap.nueva_piscina_de);
                break;

            case "fr":
                IV_nuevaPiscina.setImageResource(R.mipmap.nueva_piscina_fr);
                break;

            case "en":
                IV_nuevaPiscina.setImageResource(R.mipmap.nueva_piscina_en);
                break;

            case "es":
                IV_nuevaPiscina.setImageResource(R.mipmap.nueva_piscina);
                break;
        }

        SharedPreferences prefs = getApplicationContext().getSharedPreferences("PreferenciasCodigo", Context.MODE_PRIVATE);

        String email = prefs.getString("usuario", "");

        String password = prefs.getString("password", "");

        // Runs on every resume, including the first one right after onCreate. On first open two
        // requests therefore run and two progress dialogs appear, and this one only changes the
        // list when Utilidades2.refresca is set.
        new ExecutePiscinas2(email, password).execute();

        mTracker.setScreenName("Mis Piscinas (Usuario) Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    //Método para rellenar la lista de piscinas
    private void rellenaLista()
    {
        //Borramos el arraylist antes de llenado
        piscinasitems.clear();

        // Each pool is copied into a new Piscina with its image set to "", so piscinasitems holds
        // its own objects rather than those of the static list. An exception is only printed,
        // leaving the pools copied so far. The adapter is not notified here, so callers must do
        // that.
        try
        {
            //Cargamos toda la informacion que tenemos en los arraylist de TalbevelList
            Piscina itemPiscina;

            for(Piscina x:TalbevelList.arrayUbicacionPiscinas)
            {
                // Set inside the loop, so it turns true only when the static list holds at least
                // one pool; an empty list leaves it as it was.
                relleLista = true;

                itemPiscina = new Piscina();
                itemPiscina.setId(x.getId());
                itemPiscina.setNombre(x.getNombre());
                itemPiscina.setVia(x.getVia());
                itemPiscina.setUbicacion(x.getUbicacion());
                itemPiscina.setCiudad(x.getCiudad());
                itemPiscina.setMedidas(x.getMedidas());
                itemPiscina.setRecubrimiento(x.getRecubrimiento());
                itemPiscina.setDesinfeccion(x.getDesinfeccion());
                itemPiscina.setIluminacion(x.getIluminacion());
                itemPiscina.setLimpieza(x.getLimpieza());
                itemPiscina.setRevestimiento(x.getRevestimiento());
                itemPiscina.setUlt_junteo(x.getUlt_junteo());
                itemPiscina.setUlt_cambio(x.getUlt_cambio());
                itemPiscina.setImagen("");

                //Los cargamos dentro de un array
                piscinasitems.add(itemPiscina);

            }//fin for

            tamaño_lista = TalbevelList.arrayUbicacionPiscinas.size();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }//fin rellenaLista

    /**
     * Makes the same copy as rellenaLista but also notifies the adapter, so it expects
     * adaptadorPiscina from an earlier successful ExecutePiscinas. Any exception is dropped
     * without logging.
     */
    public void refrescaLista()
    {
        try
        {
            //Borramos el arraylist antes de llenado
            piscinasitems.clear();

            //Cargamos toda la informacion que tenemos en los arraylist de TalbevelList
            Piscina itemPiscina;

            for(Piscina x:TalbevelList.arrayUbicacionPiscinas)
            {
                relleLista = true;

                itemPiscina = new Piscina();
                itemPiscina.setId(x.getId());
                itemPiscina.setNombre(x.getNombre());
                itemPiscina.setVia(x.getVia());
                itemPiscina.setUbicacion(x.getUbicacion());
                itemPiscina.setCiudad(x.getCiudad());
                itemPiscina.setMedidas(x.getMedidas());
                itemPiscina.setRecubrimiento(x.getRecubrimiento());
                itemPiscina.setDesinfeccion(x.getDesinfeccion());
                itemPiscina.setIluminacion(x.getIluminacion());
                itemPiscina.setLimpieza(x.getLimpieza());
                itemPiscina.setRevestimiento(x.getRevestimiento());
                itemPiscina.setUlt_junteo(x.getUlt_junteo());
                itemPiscina.setUlt_cambio(x.getUlt_cambio());
                itemPiscina.setImagen("");

                //Los cargamos dentro de un array
                piscinasitems.add(itemPiscina);

            }//fin for

            adaptadorPiscina.notifyDataSetChanged();
        }
        catch (Exception e) {

        }
    }//fin refrescaLista

    /**
     * Android calls this just before onResume, so after a cancelled result both the
     * ExecutePiscinas started here and the ExecutePiscinas2 from onResume run. RESULT_OK only
     * logs.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if(requestCode == 1)
        {
            if(resultCode == RESULT_OK) {
                Log.d("respuesta1", "respuesta 1");
            }

            if(resultCode == RESULT_CANCELED)
            {
                Log.d("respuesta2", "respuesta 2");

                SharedPreferences prefs = getApplicationContext().getSharedPreferences("PreferenciasCodigo", Context.MODE_PRIVATE);

                String email = prefs.getString("usuario", "");

                String password = prefs.getString("password", "");

                // rellenaLista below runs at once, before this request finishes, so it rebuilds
                // from whatever the static list holds now. When the request later reports "0", its
                // onPostExecute rebuilds again and attaches a new adapter.
                new ExecutePiscinas(email, password).execute();

                //Rellenamos la lista de las piscinas
                rellenaLista();

                //Notificar de que el array a cambiado
                if (adaptadorPiscina != null) {
                    adaptadorPiscina.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Full load used at creation and after a cancelled new-pool screen: on "0" it rebuilds
     * piscinasitems and attaches a fresh adapter.
     */
    private class ExecutePiscinas extends AsyncTask
    {
        private String email;
        private String password;
        private ProgressDialog barProgressDialog;
        /**
         * Written on the worker thread and read in onPostExecute; AsyncTask makes that write
         * visible on the main thread.
         */
        private String resultado = "";

        public ExecutePiscinas(String email, String password)
        {
            this.email = email;
            this.password = password;
        }

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            barProgressDialog = new ProgressDialog(MiPiscinaActivity.this);
            // Dialog texts are arrays indexed by Utilidades2.idioma.
            barProgressDialog.setTitle(MensajesDialogs.BARPRO[Utilidades2.idioma]);
            barProgressDialog.setMessage(MensajesDialogs.BARPRO_LOAD_POOL[Utilidades2.idioma]);
            barProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            barProgressDialog.show();
        }

        @Override
        protected Object doInBackground(Object[] params)
        {
            String mac = Utilidades.getMac(MiPiscinaActivity.this);

            // The result is a status code string, and the device MAC is sent along with the
            // credentials.
            resultado = Connection.obtenerInfoPiscina(email, password, mac);

            return null;
        }

        @Override
        protected void onPostExecute(Object result)
        {
            super.onPostExecute(result);

            if(barProgressDialog != null)
            {
                barProgressDialog.dismiss();
            }

            // "0" is success, "1" and "2" show their own warnings, "3" shows nothing, and any
            // other value shows the general message with the code appended. For example, "7" shows
            // the PISCINA_LOAD_GENERAL text followed by 7.
            if (resultado.equalsIgnoreCase("0"))
            {
                //Rellenamos la lista de las piscinas
                rellenaLista();

                // Each success replaces the adapter with a new one over the same piscinasitems, so
                // a later refrescaLista notifies this latest adapter.
                adaptadorPiscina = new PiscinaListAdapter(MiPiscinaActivity.this, piscinasitems);
                listado_piscina.setAdapter(adaptadorPiscina);

            }
            else if (resultado.equalsIgnoreCase("1"))
            {
                CustomsDialogs.openWarningDialog(MiPiscinaActivity.this, MensajesDialogs.PISCINA_LOAD_ERROR_1[Utilidades2.idioma]);
            }
            else if (resultado.equalsIgnoreCase("2"))
            {
                CustomsDialogs.openWarningDialog(MiPiscinaActivity.this, MensajesDialogs.ERROR_CONEXION[Utilidades2.idioma]);
            }
            else if (!resultado.equalsIgnoreCase("3"))
            {
                CustomsDialogs.openWarningDialog(MiPiscinaActivity.this, MensajesDialogs.PISCINA_LOAD_GENERAL[Utilidades2.idioma] + resultado);
            }
        }
    }

    /**
     * Reload run from onResume. It repeats the same request but never creates an adapter, so the
     * list only changes if ExecutePiscinas already attached one.
     */
    private class ExecutePiscinas2 extends AsyncTask
    {
        private String email;
        private String password;
        private ProgressDialog barProgressDialog;
        private String resultado = "";

        public ExecutePiscinas2(String email, String password)
        {
            this.email = email;
            this.password = password;
        }

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            barProgressDialog = new ProgressDialog(MiPiscinaActivity.this);
            barProgressDialog.setTitle(MensajesDialogs.BARPRO[Utilidades2.idioma]);
            barProgressDialog.setMessage(MensajesDialogs.BARPRO_LOAD_POOL[Utilidades2.idioma]);
            barProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            barProgressDialog.show();
        }

        @Override
        protected Object doInBackground(Object[] params)
        {
            String mac = Utilidades.getMac(MiPiscinaActivity.this);

            resultado = Connection.obtenerInfoPiscina(email, password, mac);

            return null;
        }

        @Override
        protected void onPostExecute(Object result)
        {
            super.onPostExecute(result);

            if(barProgressDialog != null)
            {
                barProgressDialog.dismiss();
            }

            if (resultado.equalsIgnoreCase("0"))
            {
                // Refreshes only when the list was filled before and Utilidades2.refresca is set.
                // Clearing the flag first means one refresh for each time it is set. While
                // relleLista is false, for instance with no pools copied yet, only the size is
                // recorded.
                if(relleLista )
                {
                    if (Utilidades2.refresca)
                    {
                        Utilidades2.refresca = false;
                        //Rellenamos la lista de las piscinas
                        tamaño_lista = TalbevelList.arrayUbicacionPiscinas.size();

                        refrescaLista();
                    }
                }
                else
                {
                    tamaño_lista = TalbevelList.arrayUbicacionPiscinas.size();
                }
            }
            else if (resultado.equalsIgnoreCase("1"))
            {
                CustomsDialogs.openWarningDialog(MiPiscinaActivity.this, MensajesDialogs.PISCINA_LOAD_ERROR_1[Utilidades2.idioma]);
            }
            else if (resultado.equalsIgnoreCase("2"))
            {
                CustomsDialogs.openWarningDialog(MiPiscinaActivity.this, MensajesDialogs.ERROR_CONEXION[Utilidades2.idioma]);
            }
            else if (!resultado.equalsIgnoreCase("3"))
            {
                CustomsDialogs.openWarningDialog(MiPiscinaActivity.this, MensajesDialogs.PISCINA_LOAD_GENERAL[Utilidades2.idioma] + resultado);
            }
        }
    }

    //Metodos para presionar alguna de las teclas del telefono
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        //Si presionamos el boton atras
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
            // Back always returns to MenuActivity and finishes this screen instead of going to the
            // previous one; returning true consumes the key.
            Intent intent = new Intent(this, MenuActivity.class);
            startActivity(intent);
            finish();
            return true;
        }
        else if (keyCode == KeyEvent.KEYCODE_MENU)
        {
            //Si presionamos el boton del menu
            return false;
        }
        else if(keyCode == KeyEvent.KEYCODE_HOME)
        {
            //Si presionamos el boton de home
            return false;
        }
        // Every other key gets the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
