/*
 * Loads a pool's maintenance history from the server and lets a technician change the state of an
 * entry. onCreate starts ExecuteHistorial, which sends the stored credentials, the device MAC and
 * the id_piscina extra to Connection.ListaHistorialMantenimiento. On reply "0" it copies
 * TalbevelList.arrayHistorialMantenimientos into historialitems and binds a
 * MantenimientoListAdapter to that list. When the stored role is "tecnico", tapping a row opens
 * showEstados, and its choices run ExecuteEstado, which posts the new state and drops the row on
 * success. The static Utilidades2.main flag is set when the screen is opened from a notification
 * and makes Back open MenuActivity.
 */
package talbevel.com.digitaldot.talbevel;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

import talbevel.com.digitaldot.talbevel.adapters.MantenimientoListAdapter;
import talbevel.com.digitaldot.talbevel.modal.Mantenimiento;
import talbevel.com.digitaldot.talbevel.network.Connection;
import talbevel.com.digitaldot.talbevel.servicio.GoogleAnalyticsApplication;
import talbevel.com.digitaldot.talbevel.utilidades.CustomsDialogs;
import talbevel.com.digitaldot.talbevel.utilidades.MensajesDialogs;
import talbevel.com.digitaldot.talbevel.utilidades.TalbevelList;
import talbevel.com.digitaldot.talbevel.utilidades.Utilidades;
import talbevel.com.digitaldot.talbevel.utilidades.Utilidades2;

public class MantenimientoHistorialActivity extends AppCompatActivity {

    /**
     * Null until the first history load succeeds. It wraps historialitems, so changes to that list
     * appear after notifyDataSetChanged.
     */
    private MantenimientoListAdapter adaptadorHistorial;

    private ListView listado_historial;
    /**
     * Holds fresh Mantenimiento copies built from TalbevelList.arrayHistorialMantenimientos. The
     * adapter is bound to this same instance, so the list is refilled in place and never replaced.
     */
    private ArrayList historialitems = new ArrayList();

    /**
     * Size of the source list, recorded by rellenaLista. refrescaLista does not update it.
     */
    private int tamaño_lista = 0;
    /**
     * Set true once any history item has been copied. An empty source leaves it false.
     */
    private boolean relleLista = false;

    private Tracker mTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);

        // FLAG_SECURE keeps this window out of screenshots and shows it blank in the recent-apps
        // view.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        setContentView(R.layout.activity_mantenimiento_historial);

        // The load starts before listado_historial is looked up. This works because onPostExecute
        // runs on the main thread only after onCreate returns, and by then the ListView is
        // assigned.
        new ExecuteHistorial().execute();

        // Obtain the shared Tracker instance.
        GoogleAnalyticsApplication application = (GoogleAnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();

        // Both extras are read without checking getExtras() for null, so the launching intent must
        // carry extras.
        String id_historial = getIntent().getExtras().getString("id_historial");
        String id_piscina = getIntent().getExtras().getString("id_piscina");

        try{
            // A "num_noti" extra means the screen was opened from a notification. The notification
            // id is the history id plus 400, so history "7" clears notification 407. A non-numeric
            // id_historial is caught and only logged.
            if(getIntent().getExtras().getString("num_noti")!=null){
                // eliminar notificación
                NotificationManager notificationManager = (NotificationManager)getApplicationContext().getSystemService(getApplicationContext().NOTIFICATION_SERVICE);
                notificationManager.cancel(Integer.parseInt(id_historial)+400);

                // Marks the notification entry path. onKeyDown reads this flag and resets it,
                // sending Back to MenuActivity.
                Utilidades2.main = 1;
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        listado_historial = findViewById(R.id.listado_historial);

        listado_historial.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //Obtenemos el item en el que se ha hecho clic
                String id_mantenimiento = ((Mantenimiento) historialitems.get(position)).getId();
                // The role comes from the "RolUsuario" preferences. A missing value defaults to
                // "", so only a stored "tecnico" opens the state picker.
                SharedPreferences prefs1 = getApplicationContext().getSharedPreferences("RolUsuario", Context.MODE_PRIVATE);
                String rol = prefs1.getString("rol", "");
                if(rol.equals("tecnico")){
                    showEstados(id_mantenimiento,position);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        Utilidades.loadMenu(this);
        mTracker.setScreenName("Historial Mantenimientos Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Rebuilds historialitems from TalbevelList.arrayHistorialMantenimientos. It copies id, state,
     * subject, description, image, date and time into new Mantenimiento objects, so the displayed
     * objects are separate from the shared ones. An exception is logged and leaves the list
     * holding whatever was copied before it.
     */
    private void rellenaLista(){
        Mantenimiento mantenimiento;
        historialitems.clear();
        try {
            for(Mantenimiento item : TalbevelList.arrayHistorialMantenimientos){
                relleLista = true;
                mantenimiento = new Mantenimiento();
                mantenimiento.setId(item.getId());
                mantenimiento.setEstado(item.getEstado());
                mantenimiento.setAsunto(item.getAsunto());
                mantenimiento.setDescripcion(item.getDescripcion());
                mantenimiento.setImagen(item.getImagen());
                mantenimiento.setFecha(item.getFecha());
                mantenimiento.setHora(item.getHora());
                historialitems.add(mantenimiento);
            }
            tamaño_lista = TalbevelList.arrayHistorialMantenimientos.size();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Does the same copy as rellenaLista, then redraws through the adapter. It does not update
     * tamaño_lista. Any exception, including one thrown while adaptadorHistorial is still null, is
     * dropped without logging.
     */
    public void refrescaLista(){
        try{
            historialitems.clear();
            Mantenimiento mantenimiento;
            for(Mantenimiento item : TalbevelList.arrayHistorialMantenimientos){
                relleLista = true;
                mantenimiento = new Mantenimiento();
                mantenimiento.setId(item.getId());
                mantenimiento.setEstado(item.getEstado());
                mantenimiento.setAsunto(item.getAsunto());
                mantenimiento.setDescripcion(item.getDescripcion());
                mantenimiento.setImagen(item.getImagen());
                mantenimiento.setFecha(item.getFecha());
                mantenimiento.setHora(item.getHora());
                historialitems.add(mantenimiento);
            }
            adaptadorHistorial.notifyDataSetChanged();
        }catch (Exception e){
        }
    }

    /**
     * Shows the strings of R.array.estados. The first entry does nothing, the second sends state
     * "2" and the third sends state "1". For example, picking the second entry for item "15" runs
     * ExecuteEstado("15", posicion, "2").
     */
    public void showEstados(final String id_mantenimiento, final int posicion){

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(getResources().getStringArray(R.array.estados), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                switch (which) {
                    case 0:
                        break;
                    case 1:
                        new ExecuteEstado(id_mantenimiento,posicion,"2").execute();
                        break;
                    case 2:
                        new ExecuteEstado(id_mantenimiento,posicion,"1").execute();
                        break;
                }
            }
        });
        builder.show();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the screen was opened from a notification, Back resets the flag and opens
        // MenuActivity before finishing. super.onKeyDown still runs afterwards.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if(Utilidades2.main == 1){
                Utilidades2.main = 0;
                Intent intent = new Intent(this, MenuActivity.class);
                startActivity(intent);
                finish();
            }
            return super.onKeyDown(keyCode, event);
        }else if ((keyCode == KeyEvent.KEYCODE_MENU)){

            // MENU and HOME return false without calling super.onKeyDown, so this activity does no
            // default handling for those keys.
            return false;
        }else if ((keyCode == KeyEvent.KEYCODE_HOME)){

            return false;
        }else{
            return super.onKeyDown(keyCode, event);
        }
    }

    // ####################################################### EXECUTE ESTADO #######################################################
    private class ExecuteEstado extends AsyncTask {

        /**
         * Raw server reply. It stays "" until doInBackground sets it.
         */
        private String resultado = "";
        private String id_mantenimiento = "";
        private int posicion;
        private String estado = "";

        /**
         * posicion is the list row that was tapped when the dialog opened. It is used as an index
         * after the request finishes.
         */
        public ExecuteEstado(String id_mantenimiento, int posicion, String estado){
            this.id_mantenimiento = id_mantenimiento;
            this.posicion = posicion;
            this.estado = estado;
        }

        @Override
        protected Object doInBackground(Object[] objects) {

            // Credentials come from "PreferenciasCodigo". Absent keys are sent as empty strings.
            SharedPreferences prefs = getApplicationContext().getSharedPreferences("PreferenciasCodigo", Context.MODE_PRIVATE);

            String usuario_conexion = prefs.getString("usuario", "");
            String password_conexion = prefs.getString("password", "");
            String mac = Utilidades.getMac(MantenimientoHistorialActivity.this);

            resultado = Connection.updateEstado(usuario_conexion,password_conexion,id_mantenimiento,estado,mac);

            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);

            // Success is detected by substring, so any reply containing "estado actualizado"
            // counts. Replies "0" and "1" show their own messages, and any other reply shows
            // nothing.
            if (resultado.contains("estado actualizado")) {

                CustomsDialogs.openWarningDialog(MantenimientoHistorialActivity.this, MensajesDialogs.ESTADO_EXITO[Utilidades2.idioma]);

                // Removes only the displayed copy. TalbevelList.arrayHistorialMantenimientos keeps
                // the entry, so a later rellenaLista or refrescaLista brings it back.
                historialitems.remove(posicion);
                adaptadorHistorial.notifyDataSetChanged();

                Intent intent = new Intent();
                // RESULT_CANCELED tells the caller a state changed.
                setResult(RESULT_CANCELED, intent);

            }
            else if (resultado.equalsIgnoreCase("0"))
                CustomsDialogs.openWarningDialog(MantenimientoHistorialActivity.this, MensajesDialogs.ERROR_CONEXION[Utilidades2.idioma]);
            else if (resultado.equalsIgnoreCase("1"))
                CustomsDialogs.openWarningDialog(MantenimientoHistorialActivity.this, MensajesDialogs.ESTADO_UPDATE_1[Utilidades2.idioma]);
        }
    }

    // ####################################################### EXECUTE HISTORIAL #######################################################
    private class ExecuteHistorial extends AsyncTask {

        private String resultado = "";
        /**
         * Created in onPreExecute and dismissed in onPostExecute before any result dialog appears.
         */
        private ProgressDialog barProgressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            barProgressDialog = new ProgressDialog(MantenimientoHistorialActivity.this);
            barProgressDialog.setTitle(MensajesDialogs.BARPRO[Utilidades2.idioma]);
            barProgressDialog.setMessage(MensajesDialogs.BARPRO_LOAD_MANT[Utilidades2.idioma]);
            barProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            barProgressDialog.show();
        }

        @Override
        protected Object doInBackground(Object[] objects) {

            SharedPreferences prefs = getApplicationContext().getSharedPreferences("PreferenciasCodigo", Context.MODE_PRIVATE);

            String usuario_conexion = prefs.getString("usuario", "");
            String password_conexion = prefs.getString("password", "");
            String mac = Utilidades.getMac(MantenimientoHistorialActivity.this);

            // id_piscina is read again from the intent, this time on the background thread.
            resultado = Connection.ListaHistorialMantenimiento(getIntent().getExtras().getString("id_piscina"),usuario_conexion,password_conexion,mac);

            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);

            if (barProgressDialog != null)
                barProgressDialog.dismiss();

            // Here "0" means success, unlike ExecuteEstado, where "0" is a connection error.
            if (resultado.equalsIgnoreCase("0")) {

                // The list is filled before the adapter is created, so the ListView receives all
                // rows at once. A new adapter replaces any earlier one.
                rellenaLista();

                adaptadorHistorial = new MantenimientoListAdapter(MantenimientoHistorialActivity.this, historialitems);

                listado_historial.setAdapter(adaptadorHistorial);

            } else if (resultado.equalsIgnoreCase("1")) {
                // Replies "1" and "2" append the shared Utilidades.errores text and then clear it,
                // so a later dialog does not repeat it.
                CustomsDialogs.openWarningDialog(MantenimientoHistorialActivity.this, MensajesDialogs.MANT_LOAD_1[Utilidades2.idioma]+Utilidades.errores);
                Utilidades.errores = "";
            } else if (resultado.equalsIgnoreCase("2")) {
                CustomsDialogs.openWarningDialog(MantenimientoHistorialActivity.this, MensajesDialogs.MANT_LOAD_2[Utilidades2.idioma]+Utilidades.errores);
                Utilidades.errores = "";
            } else if (resultado.equalsIgnoreCase("3")) {
                // Reply "3" clears the error text without showing any dialog.
                Utilidades.errores = "";
            } else
                CustomsDialogs.openWarningDialog(MantenimientoHistorialActivity.this, MensajesDialogs.MANT_LOAD_GENERAL[Utilidades2.idioma]+resultado);
        }
    }
}
