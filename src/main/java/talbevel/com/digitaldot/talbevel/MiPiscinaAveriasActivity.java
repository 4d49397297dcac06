/*
 * Lists pools for the role stored in the "RolUsuario" preferences and opens AveriasActivity for
 * the tapped one. The adapter is bound directly to the static TalbevelList.arrayUbicacionPiscinas,
 * so the rows and the click positions come from the same shared list. On each resume
 * ExecutePiscinas requests the pools with breakdowns for a "tecnico" or the user's own pools for a
 * "usuario", and on success it notifies the adapter.
 */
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
import android.widget.ImageView;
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

public class MiPiscinaAveriasActivity extends AppCompatActivity {

    private ListView listado_piscina;
    private PiscinaListAdapter adaptadorPiscina;
    private Tracker mTracker;
    private ImageView IV_iconoAveria;
    private TextView TV_nombre;

    protected void onCreate(Bundle savedInstanceState)
    {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mi_piscina_averias);

        // Obtain the shared Tracker instance.
        GoogleAnalyticsApplication application = (GoogleAnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();

        IV_iconoAveria = findViewById(R.id.IV_iconoAveria);
        TV_nombre = findViewById(R.id.TV_nombre);
        listado_piscina = findViewById(R.id.listado_piscina);

        // The shared list is passed as is rather than copied as in MiPiscinaActivity;
        // onPostExecute notifies the adapter after a successful load.
        adaptadorPiscina = new PiscinaListAdapter(MiPiscinaAveriasActivity.this, TalbevelList.arrayUbicacionPiscinas);
        listado_piscina.setAdapter(adaptadorPiscina);

        SharedPreferences miPreferenciaRol = this.getApplicationContext().getSharedPreferences("RolUsuario", Context.MODE_PRIVATE);

        String rol = miPreferenciaRol.getString("rol", "");

        // A "tecnico" gets the breakdown icon and an orange title, and a "usuario" gets the pools
        // title in blue. Any other or missing role (read as "") keeps the layout's icon and title.
        if(rol.equals("tecnico"))
        {
            IV_iconoAveria.setImageResource(R.mipmap.averias_dl);
            TV_nombre.setText(MensajesDialogs.TITULO_AVERIAS[Utilidades2.idioma]);
            TV_nombre.setTextColor(getResources().getColor(R.color.naranjaOver));
        }
        else if(rol.equals("usuario"))
        {
            TV_nombre.setText(MensajesDialogs.TITULO_PISCINAS[Utilidades2.idioma]);
            TV_nombre.setTextColor(getResources().getColor(R.color.azul_face));
        }

        //Evento click sobre elemento listview
        listado_piscina.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                TextView txtNombre = view.findViewById(R.id.TV_ubicacion);
                //Obtenemos el codigo de la piscina
                String id_piscina = TalbevelList.arrayUbicacionPiscinas.get(position).getId();

                Intent intent = new Intent(MiPiscinaAveriasActivity.this, AveriasActivity.class);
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

        SharedPreferences prefs = getApplicationContext().getSharedPreferences("PreferenciasCodigo", Context.MODE_PRIVATE);

        String email = prefs.getString("usuario", "");

        String password = prefs.getString("password", "");

        // Reloads on every resume, including the first one right after onCreate.
        new ExecutePiscinas(email, password).execute();

        mTracker.setScreenName("Piscinas con Incidencias/Averías Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    private class ExecutePiscinas extends AsyncTask
    {
        private String email;
        private String password;
        private ProgressDialog barProgressDialog;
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
            barProgressDialog = new ProgressDialog(MiPiscinaAveriasActivity.this);
            barProgressDialog.setTitle(MensajesDialogs.BARPRO[Utilidades2.idioma]);
            barProgressDialog.setMessage(MensajesDialogs.BARPRO_LOAD_POOL[Utilidades2.idioma]);
            barProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            barProgressDialog.show();
        }

        @Override
        protected Object doInBackground(Object[] params)
        {
            SharedPreferences miPreferenciaRol = MiPiscinaAveriasActivity.this.getApplicationContext().getSharedPreferences("RolUsuario", Context.MODE_PRIVATE);

            String rol = miPreferenciaRol.getString("rol", "");

            String mac = Utilidades.getMac(MiPiscinaAveriasActivity.this);

            // The role is read again here rather than reused from onCreate. For any role other
            // than "tecnico" or "usuario" no request is made and resultado stays "", which
            // onPostExecute treats as an unknown code, showing the general message with nothing
            // appended.
            if(rol.equals("tecnico"))
            {
                resultado = Connection.listaPiscinaConAverias(email, password, mac);
            }
            else if(rol.equals("usuario"))
            {
                resultado = Connection.obtenerInfoPiscina(email, password, mac);
            }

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

            // On "0" only the adapter is notified, and any exception from that is ignored. The
            // other codes follow the same scheme as in MiPiscinaActivity: "1" and "2" get their
            // own warnings, and "3" shows nothing.
            if (resultado.equalsIgnoreCase("0"))
            {
                try
                {
                    adaptadorPiscina.notifyDataSetChanged();
                }
                catch(Exception e)
                {

                }
            }
            else if (resultado.equalsIgnoreCase("1"))
            {
                CustomsDialogs.openWarningDialog(MiPiscinaAveriasActivity.this, MensajesDialogs.PISCINA_LOAD_ERROR_1[Utilidades2.idioma]);
            }
            else if (resultado.equalsIgnoreCase("2"))
            {
                CustomsDialogs.openWarningDialog(MiPiscinaAveriasActivity.this, MensajesDialogs.ERROR_CONEXION[Utilidades2.idioma]);
            }
            else if (!resultado.equalsIgnoreCase("3"))
            {
                CustomsDialogs.openWarningDialog(MiPiscinaAveriasActivity.this, MensajesDialogs.PISCINA_LOAD_GENERAL[Utilidades2.idioma] + resultado);
            }
        }
    }
}
