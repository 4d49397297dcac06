package talbevel.com.digitaldot.talbevel;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import talbevel.com.digitaldot.talbevel.adapters.PiscinaListAdapter;
import talbevel.com.digitaldot.talbevel.network.Connection;
import talbevel.com.digitaldot.talbevel.servicio.GoogleAnalyticsApplication;
import talbevel.com.digitaldot.talbevel.utilidades.CustomsDialogs;
import talbevel.com.digitaldot.talbevel.utilidades.MensajesDialogs;
import talbevel.com.digitaldot.talbevel.utilidades.TalbevelList;
import talbevel.com.digitaldot.talbevel.utilidades.Utilidades;
import talbevel.com.digitaldot.talbevel.utilidades.Utilidades2;

/**
 * Lists the user's pools from the shared TalbevelList.arrayUbicacionPiscinas and opens
 * MantenimientoActivity for the one tapped. The list is reloaded from the server on every resume.
 */
public class MantenimientoTecnicoActivity extends AppCompatActivity {


    //Variable con listado pisicnas piscinas
    private ListView listado_piscina;
    private PiscinaListAdapter adaptadorPiscina;
    private Tracker mTracker;

    protected void onCreate(Bundle savedInstanceState) {
        //Valida orientacion en vertical
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mantenimiento_tecnico);

        // Obtener el objeto Tracker para usar en la aplicación.
        mTracker = ((GoogleAnalyticsApplication)this.getApplication()).getDefaultTracker();

        //Referenciar componentes
        listado_piscina = findViewById(R.id.listado_piscina);

        //Crea el listado de las entradas de piscina
        adaptadorPiscina = new PiscinaListAdapter(this, TalbevelList.arrayUbicacionPiscinas);

        //Asigna lista con todas las piscinas
        listado_piscina.setAdapter(adaptadorPiscina);

        // Seleccionar de la piscina
        listado_piscina.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> l, View v, int position, long id) {

                //Obtiene el nombre y id de la seleccionada
                TextView txtNombre = v.findViewById(R.id.TV_ubicacion);
                // The list index is also the adapter position. This holds only while the adapter
                // is built on this same list and nothing reorders it.
                String id_piscina = TalbevelList.arrayUbicacionPiscinas.get(position).getId();

                Intent intent = new Intent(MantenimientoTecnicoActivity.this, MantenimientoActivity.class);
                // The "nombre" extra is read from the row's TV_ubicacion view, not from the list
                // entry, so it is whatever text the adapter put there.
                intent.putExtra("nombre", txtNombre.getText().toString());
                intent.putExtra("id_piscina", id_piscina);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, including the return from MantenimientoActivity, so the pool
        // list and the progress dialog come back each time.
        Utilidades.loadMenu(MantenimientoTecnicoActivity.this);

        //Cargar usuario y password por sharedPreferences
        SharedPreferences sharedPref = getApplicationContext().getSharedPreferences("PreferenciasCodigo", Context.MODE_PRIVATE);
        // Missing credentials fall back to empty strings and are still sent, so the server reply
        // decides what happens.
        String email 	= sharedPref.getString("usuario", "");
        String password = sharedPref.getString("password", "");

        //Execuat conexion listado piscinas
        ExecutePiscinas mantenimiento = new ExecutePiscinas(email,password);
        // Each resume starts a new task, so several may run if the screen is resumed quickly.
        mantenimiento.execute();

        mTracker.setScreenName("Mantenimiento (Técnico) Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

    }

    //Listado de piscinas del usuario
    private class ExecutePiscinas extends AsyncTask<Object, Integer, Object> {
        //Resultadp de la operacion
        private String resultado = "";
        //Cargar el email y la password
        private String email = "";
        private String password = "";
        //barra
        private ProgressDialog barProgressDialog;

        /**
         * The credentials are copied in on the UI thread so the background step never reads
         * SharedPreferences.
         */
        public ExecutePiscinas(String email, String password) {
            super();
            this.email = email;
            this.password = password;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            //Barra de progreso con mensaje pidiendo

            barProgressDialog = new ProgressDialog(MantenimientoTecnicoActivity.this);

            // Utilidades2.idioma indexes every MensajesDialogs array, so it must stay within their
            // length.
            barProgressDialog.setTitle(MensajesDialogs.BARPRO[Utilidades2.idioma]);
            barProgressDialog.setMessage(MensajesDialogs.BARPRO_LOAD_POOL[Utilidades2.idioma]);
            barProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            barProgressDialog.show();
        }

        @Override
        protected Object doInBackground(Object[] arg0) {

            String mac = Utilidades.getMac(MantenimientoTecnicoActivity.this);

            //Ejecuta la conexin y obtiene el Object
            resultado = Connection.listaPiscinaConMantenimientos(email,password, mac);

            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);

            //Barra de progreso fuera
            if(barProgressDialog != null) {
                // The dialog is closed before any warning dialog opens, so the two never overlap.
                barProgressDialog.dismiss();
            }


            //Valida el resultado de la carga
            if(resultado.equalsIgnoreCase("0")){

                // Only success refreshes the list. On an error the list keeps whatever it held
                // before.
                adaptadorPiscina.notifyDataSetChanged();

            }else if(resultado.equalsIgnoreCase("1")){

                CustomsDialogs.openWarningDialog(MantenimientoTecnicoActivity.this, MensajesDialogs.PISCINA_LOAD_ERROR_1[Utilidades2.idioma]);

            } else if(resultado.equalsIgnoreCase("2")){

                CustomsDialogs.openWarningDialog(MantenimientoTecnicoActivity.this, MensajesDialogs.ERROR_CONEXION[Utilidades2.idioma]);

            }

            else if(resultado.equalsIgnoreCase("3")){

                CustomsDialogs.openWarningDialog(MantenimientoTecnicoActivity.this, MensajesDialogs.PISCINA_LOAD_ERROR_3[Utilidades2.idioma]);

            }
            else { //Error en el procesamiento de la informacion

                // Unknown replies are added to the end of the message so the raw server text
                // reaches the user.
                CustomsDialogs.openWarningDialog(MantenimientoTecnicoActivity.this, MensajesDialogs.PISCINA_LOAD_GENERAL[Utilidades2.idioma] + resultado);
            }


        }
    }
}
