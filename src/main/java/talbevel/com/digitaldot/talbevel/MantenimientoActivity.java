/*
 * Shows the maintenance records of one pool, fetched from the server using the stored email,
 * password and device MAC and the pool id from the launch intent. Taps lead to detail,
 * new-maintenance, history or pool-editing screens, depending on the role stored in preferences.
 * Two background tasks run the same fetch: the one started in onCreate, and again after a
 * cancelled child screen, builds a fresh adapter. The one started in every onResume reuses the
 * adapter through refrescaLista. On result "0" the shared TalbevelList.arrayMantenimientoPiscinas
 * holds the rows, and they are copied into mantenimientositems, the list the adapter displays. The
 * static Utilidades2.main marks an opening from a notification, so that Back then goes to
 * MenuActivity.
 */
package talbevel.com.digitaldot.talbevel;

import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.Iterator;

import talbevel.com.digitaldot.talbevel.adapters.MantenimientoListAdapter;
import talbevel.com.digitaldot.talbevel.modal.Mantenimiento;
import talbevel.com.digitaldot.talbevel.network.Connection;
import talbevel.com.digitaldot.talbevel.servicio.GoogleAnalyticsApplication;
import talbevel.com.digitaldot.talbevel.utilidades.CustomsDialogs;
import talbevel.com.digitaldot.talbevel.utilidades.MensajesDialogs;
import talbevel.com.digitaldot.talbevel.utilidades.TalbevelList;
import talbevel.com.digitaldot.talbevel.utilidades.Utilidades;
import talbevel.com.digitaldot.talbevel.utilidades.Utilidades2;

public class MantenimientoActivity extends AppCompatActivity {
    /**
     * Copies of the shared maintenance rows, in the same order; this is the list the adapter
     * displays, so it is cleared and refilled in place rather than replaced.
     */
    private ArrayList mantenimientositems = new ArrayList();
    /**
     * Set to the shared list's size after each copy or successful reload; the shown code only
     * writes it.
     */
    private int tamaño_lista = 0;
    /**
     * Becomes true once any copy has found at least one row, and is never reset here;
     * ExecuteMantenimiento2 reads it to decide whether to clear Utilidades2.refresca.
     */
    private boolean relleLista = false;

    private TextView TV_nombre;
    private ImageView IV_nuevoMantenimiento;
    private MantenimientoListAdapter adaptadorMantenimiento;
    private ListView listado_mantenimiento;
    private RelativeLayout RL_historial;

    private Tracker mTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Locks the screen to portrait before the activity is created, so the layout below is only
        // ever inflated in that orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mantenimiento);

        //OBTENEMOS EL EMAIL Y CONTRASEÑA DEL USUARIO:
        SharedPreferences preferenciasCodigo = getApplicationContext().getSharedPreferences("PreferenciasCodigo", Context.MODE_PRIVATE);
        // Missing credentials default to empty strings, which are still sent to the server rather
        // than stopping the load.
        String email = preferenciasCodigo.getString("usuario", "");
        String password = preferenciasCodigo.getString("password", "");

        // Starting the load before the views are looked up works because onPostExecute runs on the
        // main thread, which cannot happen until onCreate has returned and listado_mantenimiento
        // is set.
        ExecuteMantenimiento task = new ExecuteMantenimiento(email, password);
        task.execute();

        // Obtain the shared Tracker instance.
        GoogleAnalyticsApplication application = (GoogleAnalyticsApplication) getApplication();
        // The tracker is kept for onResume, which reports a screen view on every return to this
        // activity.
        mTracker = application.getDefaultTracker();

        TV_nombre = findViewById(R.id.TV_nombre);
        IV_nuevoMantenimiento = findViewById(R.id.IV_nuevoMantenimiento);
        RL_historial = findViewById(R.id.RL_historial);

        // The launch intent must carry extras; getExtras() returns null otherwise and this line,
        // outside the try, would throw. The id is only needed for cancelling the notification
        // below.
        String id_mantenimiento = getIntent().getExtras().getString("id_mantenimiento");

        try {
            // Only a launch from a notification carries num_noti; an ordinary launch leaves it
            // null and skips the cancel.
            String num_noti = getIntent().getExtras().getString("num_noti");
            if (num_noti != null) {
                //Eliminamos la notificacion:
                NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                // The notification id is the maintenance id plus 400, so maintenance "7" cancels
                // notification 407. A non-numeric or missing id throws here, and the catch below
                // swallows it.
                notificationManager.cancel(Integer.parseInt(id_mantenimiento) + 400);
                //modificamos la variable 'main' a 1, para saber que estamos en una notificacion:
                Utilidades2.main = 1;
            }
        }catch(Exception e){
            e.printStackTrace();
        }

        listado_mantenimiento = findViewById(R.id.listado_mantenimiento);

        // The pool name comes from the intent, and the same extra is forwarded to the
        // new-maintenance screen.
        TV_nombre.setText(getIntent().getExtras().getString("nombre"));

        //OBTENEMOS EL ROL DEL USUARIO:
        SharedPreferences preferenciasRolUsuario = getApplicationContext().getSharedPreferences("RolUsuario", Context.MODE_PRIVATE);
        String rol = preferenciasRolUsuario.getString("rol","");

        // Only the roles "tecnico" and "usuario" get an icon and a click action; any other value,
        // including the empty default, leaves the icon as the layout defines it, with no listener.
        if (rol.equals("tecnico")){
            //CAMBIAMOS LA IMAGEN 'NUEVO MANTENIMIENTO' AL MODO TECNICO:
            IV_nuevoMantenimiento.setImageResource(R.mipmap.nuevo_mantenimiento);
            IV_nuevoMantenimiento.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The pool id and name are read from the intent at click time, not cached in
                    // fields.
                    String id_piscina = getIntent().getExtras().getString("id_piscina");
                    String nombre = getIntent().getExtras().getString("nombre");
                    Intent intent = new Intent(MantenimientoActivity.this, MantenimientoNuevoActivity.class);
                    intent.putExtra("id_piscina", id_piscina);
                    intent.putExtra("nombre", nombre);
                    // Request code 1 is shared with the history screen, so onActivityResult treats
                    // both returns the same way.
                    startActivityForResult(intent, 1);
                }
            });
        }else if (rol.equals("usuario")) {
            //CAMBIAMOS LA IMAGEN 'NUEVO MANTENIMIENTO' AL MODO USUARIO:
            IV_nuevoMantenimiento.setImageResource(R.mipmap.editar_piscina);
            IV_nuevoMantenimiento.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MantenimientoActivity.this, EditarPiscinaActivity.class);
                    startActivity(intent);

                }
            });
        }


        listado_mantenimiento.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                TextView motivo = v.findViewById(R.id.TV_motivo);
                TextView fecha = v.findViewById(R.id.TV_fecha);

                // The clicked position indexes the shared list directly, not mantenimientositems;
                // this matches the visible row because the copy keeps the shared list's order.
                String idMantenimiento = TalbevelList.arrayMantenimientoPiscinas.get(position).getId();
                String descripcion = TalbevelList.arrayMantenimientoPiscinas.get(position).getDescripcion();
                // The title joins the row's visible motivo and fecha texts with one space, so
                // "Limpieza" and a date become "Limpieza <date>".
                String titulo_mantenimiento = motivo.getText().toString() + " " + fecha.getText().toString();
                String ruta_imagen = TalbevelList.arrayMantenimientoPiscinas.get(position).getImagen();
                String estado_mantenimiento = TalbevelList.arrayMantenimientoPiscinas.get(position).getEstado();

                //OBTENEMOS EL ROL DEL USUARIO:
                SharedPreferences preferenciasRolUsuario = getApplicationContext().getSharedPreferences("RolUsuario", Context.MODE_PRIVATE);
                // The role is read again on each click, so a change in preferences takes effect
                // without recreating the activity.
                String rolUsuario = preferenciasRolUsuario.getString("rol", "");
                //Llamamos a una actividad u otra, dependiendo si es tecnico o usuario:
                if (rolUsuario.equals("tecnico")) {
                    // Technicians also receive the maintenance state in the estado extra; the user
                    // screen gets the same extras without it.
                    Intent intent = new Intent(MantenimientoActivity.this, Mantenimiento_2TecnicoActivity.class);
                    intent.putExtra("id_mantenimiento", idMantenimiento);
                    intent.putExtra("titulo_mantenimiento", titulo_mantenimiento);
                    intent.putExtra("descripcion", descripcion);
                    intent.putExtra("ruta_imagen", ruta_imagen);
                    intent.putExtra("estado", estado_mantenimiento);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(MantenimientoActivity.this, Mantenimiento_2Activity.class);
                    intent.putExtra("id_mantenimiento", idMantenimiento);
                    intent.putExtra("titulo_mantenimiento", titulo_mantenimiento);
                    intent.putExtra("descripcion", descripcion);
                    intent.putExtra("ruta_imagen", ruta_imagen);
                    startActivity(intent);
                }

            }//onItemClick
        });

        RL_historial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The history screen is opened for result with code 1, so coming back from it can
                // trigger a reload in onActivityResult.
                String id_piscina = getIntent().getExtras().getString("id_piscina");
                Intent intent = new Intent(MantenimientoActivity.this, MantenimientoHistorialActivity.class);
                intent.putExtra("id_piscina", id_piscina);
                startActivityForResult(intent, 1);
            }
        });

    }//onCreate

    //CARGAMOS QUE MENU MOSTRAR:
    @Override
    protected void onResume() {
        super.onResume();
        // Utilidades.loadMenu(this) is called from onResume, so it runs each time the activity
        // returns to the foreground, not only at creation.
        Utilidades.loadMenu(this);

        //OBTENEMOS EL EMAIL Y CONTRASEÑA DEL USUARIO:
        SharedPreferences preferenciasCodigo = getApplicationContext().getSharedPreferences("PreferenciasCodigo", Context.MODE_PRIVATE);
        String email = preferenciasCodigo.getString("usuario", "");
        String password = preferenciasCodigo.getString("password", "");

        // A second, independent fetch runs on every resume, including the first one right after
        // onCreate. As a result, two loads and two progress dialogs can overlap at startup.
        ExecuteMantenimiento2 task = new ExecuteMantenimiento2(email, password);
        task.execute();

        //REGISTRAMOS LA ASCTIVIDAD QUE RECIBE LOS IMPRESSIONS://
        mTracker.setScreenName("Mantenimientos Piscinas Screen");
        // One screen-view hit is sent per resume, under the name set on the line above.
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //REFRESCAMOS LA LISTA DE MANTENIMIENTOS:
        if(requestCode == 1){
            // OK and CANCELED are checked with two separate ifs; since resultCode holds one value,
            // at most one branch runs. A child closed with Back returns RESULT_CANCELED and takes
            // the reload path.
            if(resultCode == RESULT_OK){
                Log.d("respuesta1","respuesta 1");
            }if (resultCode == RESULT_CANCELED) {
                Log.d("respuesta2","respuesta 2");

                SharedPreferences preferenciasCodigo = getApplicationContext().getSharedPreferences("PreferenciasCodigo", Context.MODE_PRIVATE);
                String email = preferenciasCodigo.getString("usuario", "");
                String password = preferenciasCodigo.getString("password", "");

                // This fetch finishes later; its onPostExecute replaces the adapter with a new one
                // built from the fresh rows.
                new ExecuteMantenimiento(email, password).execute();

                // This copies whatever the shared list holds right now, before the fetch above
                // returns, so the screen first shows the previous rows.
                rellenaLista();
                // The adapter is still null if no load has returned "0" yet.
                if (adaptadorMantenimiento != null) {
                    adaptadorMantenimiento.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Rebuilds mantenimientositems as copies of each row's id, state, subject, description, image,
     * date and time. With an empty shared list it leaves the items empty and relleLista unchanged.
     * Any exception, such as a null shared list, is printed and leaves whatever was copied before
     * it.
     */
    private void rellenaLista(){

        // Clearing in place keeps the same list object that an existing adapter holds.
        mantenimientositems.clear();

        try {
            Iterator itr = TalbevelList.arrayMantenimientoPiscinas.iterator();
            while(itr.hasNext()){
                Mantenimiento s = (Mantenimiento) itr.next();
                relleLista = true;

                Mantenimiento elementoList = new Mantenimiento();
                elementoList.setId(s.getId());
                elementoList.setEstado(s.getEstado());
                elementoList.setAsunto(s.getAsunto());
                elementoList.setDescripcion(s.getDescripcion());
                elementoList.setImagen(s.getImagen());
                elementoList.setFecha(s.getFecha());
                elementoList.setHora(s.getHora());
                mantenimientositems.add(elementoList);
            }

            tamaño_lista = TalbevelList.arrayMantenimientoPiscinas.size();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * This does the same copy as rellenaLista and then notifies the adapter, which it creates if
     * no earlier load has.
     */
    public void refrescaLista() {

        try{
            mantenimientositems.clear();

            // Iterates the same shared list that the item click handler indexes by position, so
            // both see the same order.
            Iterator it = TalbevelList.arrayMantenimientoPiscinas.iterator();
            while(it.hasNext()){
                Mantenimiento s = (Mantenimiento) it.next();
                relleLista = true;

                Mantenimiento elementoList = new Mantenimiento();
                elementoList.setId(s.getId());
                elementoList.setEstado(s.getEstado());
                elementoList.setAsunto(s.getAsunto());
                elementoList.setDescripcion(s.getDescripcion());
                elementoList.setImagen(s.getImagen());
                elementoList.setFecha(s.getFecha());
                elementoList.setHora(s.getHora());
                mantenimientositems.add(elementoList);
            }

            // Covers a first successful load by ExecuteMantenimiento2 before ExecuteMantenimiento
            // has set any adapter; later calls only notify the existing one.
            if (adaptadorMantenimiento == null) {
                adaptadorMantenimiento = new MantenimientoListAdapter(MantenimientoActivity.this,mantenimientositems);
                listado_mantenimiento.setAdapter(adaptadorMantenimiento);
            }
            adaptadorMantenimiento.notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Loads the list with a spinner dialog and, on result "0", installs a new adapter; it is
     * started from onCreate and after a cancelled child screen.
     */
    private class ExecuteMantenimiento extends AsyncTask {

        private String resultado = "";
        private String email = "";
        private String password = "";
        /**
         * Created in onPreExecute on the main thread and dismissed in onPostExecute; the null
         * check there guards a dialog that was never shown.
         */
        private ProgressDialog barProgressDialog;

        public ExecuteMantenimiento(String usuario, String password) {
            this.email = usuario;
            this.password = password;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            //MOSTRAMOS EL BARPRO:
            barProgressDialog = new ProgressDialog(MantenimientoActivity.this);
            // Utilidades2.idioma selects the language entry in the message arrays, so it must be a
            // valid index into BARPRO and BARPRO_LOAD_MANT.
            barProgressDialog.setTitle(MensajesDialogs.BARPRO[Utilidades2.idioma]);
            barProgressDialog.setMessage(MensajesDialogs.BARPRO_LOAD_MANT[Utilidades2.idioma]);
            barProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            barProgressDialog.show();
        }

        @Override
        protected Object doInBackground(Object[] arg0) {

            //OBTENEMOS EL ROL DEL USUARIO:
            SharedPreferences preferenciasRolUsuario = getApplicationContext().getSharedPreferences("RolUsuario", Context.MODE_PRIVATE);
            // Runs off the main thread; the role picks the technician or user endpoint, and both
            // take the same four arguments.
            String rol = preferenciasRolUsuario.getString("rol","");
            //OBTENEMOS LA MAC DEL DISPOSITIVO:
            String mac = Utilidades.getMac(MantenimientoActivity.this);
            //Comprobamos si el usuario es un tecnico o un usuario normal:
            if (rol.equals("tecnico")){
                // The pool id is read from the activity's intent on this worker thread; the
                // returned status string is only inspected later in onPostExecute.
                this.resultado = Connection.obtenerListaMantenimientoTecnico(getIntent().getExtras().getString("id_piscina"), email, password, mac);
            }else if(rol.equals("usuario")){
                this.resultado = Connection.obtenerListaMantenimiento(getIntent().getExtras().getString("id_piscina"), email, password, mac);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            //DETENEMOS EL BARPRO:
            if (this.barProgressDialog!=null) {
                barProgressDialog.dismiss();
            }

            // Codes "0" to "3" come from the Connection call; "0" means
            // TalbevelList.arrayMantenimientoPiscinas now holds the fetched rows. If the role is
            // neither "tecnico" nor "usuario", resultado stays "" and the final else branch shows
            // a dialog with an empty error.
            if (this.resultado.equalsIgnoreCase("0")) {
                rellenaLista();
                // A new adapter is created on every successful load, replacing any earlier one,
                // which refrescaLista would otherwise have reused.
                adaptadorMantenimiento = new MantenimientoListAdapter(MantenimientoActivity.this,mantenimientositems);
                listado_mantenimiento.setAdapter(adaptadorMantenimiento);
            } else {
                if (this.resultado.equalsIgnoreCase("1")) {
                    // For code "1" the server detail kept in Utilidades.errores is appended to the
                    // message and then cleared, so it is not repeated by the next error.
                    CustomsDialogs.openWarningDialog(MantenimientoActivity.this, "Error de tipo:(1) al cargar mantenimientos" + Utilidades.errores);
                    //REINICIAMOS VARIABLE ERRORES:
                    Utilidades.errores = "";
                } else {
                    if (this.resultado.equalsIgnoreCase("2")) {
                        CustomsDialogs.openWarningDialog(MantenimientoActivity.this, "Error en la conexión" + Utilidades.errores);
                        //REINICIAMOS VARIABLE ERRORES:
                        Utilidades.errores = "";
                    } else if (this.resultado.equalsIgnoreCase("3")) {
                        //REINICIAMOS VARIABLE ERRORES:
                        Utilidades.errores = "";
                    } else {
                        // Any other code is shown verbatim after the fixed text.
                        CustomsDialogs.openWarningDialog(MantenimientoActivity.this, "No se ha podido cargar mantenimientos debido al error: " + this.resultado);
                    }
                }
            }
        }
    }

    /**
     * Runs the same fetch as ExecuteMantenimiento but, on success, refreshes through
     * refrescaLista, so an existing adapter is kept and notified instead of replaced.
     */
    private class ExecuteMantenimiento2 extends AsyncTask {

        private String resultado = "";
        private String email = "";
        private String password = "";
        private ProgressDialog barProgressDialog;

        public ExecuteMantenimiento2(String usuario, String password) {
            this.email = usuario;
            this.password = password;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            //MOSTRAMOS EL BARPRO:
            barProgressDialog = new ProgressDialog(MantenimientoActivity.this);
            barProgressDialog.setTitle(MensajesDialogs.BARPRO[Utilidades2.idioma]);
            barProgressDialog.setMessage(MensajesDialogs.BARPRO_LOAD_MANT[Utilidades2.idioma]);
            barProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            barProgressDialog.show();
        }

        @Override
        protected Object doInBackground(Object[] arg0) {

            //OBTENEMOS EL ROL DEL USUARIO:
            SharedPreferences preferenciasRolUsuario = getApplicationContext().getSharedPreferences("RolUsuario", Context.MODE_PRIVATE);
            String rol = preferenciasRolUsuario.getString("rol","");
            //OBTENEMOS LA MAC DEL DISPOSITIVO:
            String mac = Utilidades.getMac(MantenimientoActivity.this);
            //Comprobamos si el usuario es un tecnico o un usuario normal:
            if (rol.equals("tecnico")){
                // Same endpoint choice as in ExecuteMantenimiento; a role other than the two names
                // leaves resultado as "".
                this.resultado = Connection.obtenerListaMantenimientoTecnico(getIntent().getExtras().getString("id_piscina"), email, password, mac);
            }else if(rol.equals("usuario")){
                this.resultado = Connection.obtenerListaMantenimiento(getIntent().getExtras().getString("id_piscina"), email, password, mac);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            //DETENEMOS EL BARPRO:
            if (this.barProgressDialog!=null) {
                barProgressDialog.dismiss();
            }

            // The status codes mean the same as in ExecuteMantenimiento: "1" and "2" show a dialog
            // with the error detail, "3" only clears it, and anything else shows the raw code.
            if (resultado.equalsIgnoreCase("0")) {
                // Both branches refresh identically; the only difference is that after a previous
                // non-empty copy, the shared Utilidades2.refresca flag is cleared.
                if (relleLista) {
                    Utilidades2.refresca = false;
                    tamaño_lista = TalbevelList.arrayMantenimientoPiscinas.size();
                    refrescaLista();
                } else {
                    tamaño_lista = TalbevelList.arrayMantenimientoPiscinas.size();
                    refrescaLista();
                }
            } else {
                if (resultado.equalsIgnoreCase("1")) {
                    CustomsDialogs.openWarningDialog(MantenimientoActivity.this, "Error de tipo:(1) al cargar mantenimientos" + Utilidades.errores);
                    //REINICIAMOS VARIABLE ERRORES:
                    Utilidades.errores = "";
                } else {
                    if (resultado.equalsIgnoreCase("2")) {
                        CustomsDialogs.openWarningDialog(MantenimientoActivity.this, "Error en la conexión" + Utilidades.errores);
                        //REINICIAMOS VARIABLE ERRORES:
                        Utilidades.errores = "";
                    } else if (resultado.equalsIgnoreCase("3")) {
                        //REINICIAMOS VARIABLE ERRORES:
                        Utilidades.errores = "";
                    } else {
                        // An empty resultado, from an unknown role, also ends here with an empty
                        // code in the message.
                        CustomsDialogs.openWarningDialog(MantenimientoActivity.this, "No se ha podido cargar mantenimientos debido al error: " + resultado);
                    }
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // Utilidades2.main is 1 only after a launch from a notification, where there may be no
            // list screen behind this one. Back then opens MenuActivity, finishes this activity
            // and resets the flag so later Back presses behave normally.
            if (Utilidades2.main == 1) {
                Utilidades2.main = 0;
                startActivity(new Intent(this, MenuActivity.class));
                finish();
            }
            // Back is still passed to the default handling after the notification case.
            return super.onKeyDown(keyCode, event);
        } else {
            //Las teclas menu y home no se procesan:
            if ((keyCode == KeyEvent.KEYCODE_MENU)) {
                // Returning false marks the Menu and Home keys as not handled here, so they skip
                // the default key handling of this activity.
                return false;
            }
            if ((keyCode == KeyEvent.KEYCODE_HOME)) {
                return false;
            }else {
                return super.onKeyDown(keyCode, event);
            }
        }
    }

}
