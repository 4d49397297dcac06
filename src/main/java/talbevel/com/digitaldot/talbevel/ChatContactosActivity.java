/*
 * Lists the user's chat contacts and opens ChatActivity for the one tapped. onCreate reads the
 * stored credentials and starts ExecuteContactos, which shows a spinner, fetches the contacts
 * through Connection.ListaContactos and, on status "0", copies TalbevelList.arrayContactos into
 * contactoitems and attaches a new adapter. The tapped row's id is passed as the "id_contacto"
 * extra that every request in ChatActivity reads.
 */
package talbevel.com.digitaldot.talbevel;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

import talbevel.com.digitaldot.talbevel.adapters.ContactosListAdapter;
import talbevel.com.digitaldot.talbevel.modal.Contactos;
import talbevel.com.digitaldot.talbevel.network.Connection;
import talbevel.com.digitaldot.talbevel.servicio.GoogleAnalyticsApplication;
import talbevel.com.digitaldot.talbevel.utilidades.CustomsDialogs;
import talbevel.com.digitaldot.talbevel.utilidades.MensajesDialogs;
import talbevel.com.digitaldot.talbevel.utilidades.TalbevelList;
import talbevel.com.digitaldot.talbevel.utilidades.Utilidades;
import talbevel.com.digitaldot.talbevel.utilidades.Utilidades2;

public class ChatContactosActivity extends AppCompatActivity {

    private ListView listado_contactos;
    /**
     * Backing list of the adapter, rebuilt on each successful load.
     */
    private ArrayList<Contactos> contactoitems = new ArrayList<>();
    private ContactosListAdapter adaptadorContactos;
    /**
     * Set to the number of contacts received after each load.
     */
    private int tamaño_lista = 0;
    /**
     * Set to true by rellenaLista only when at least one contact was copied.
     */
    private boolean relleLista = false;
    private Tracker mTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        //Impide capturas de pantalla del contenido
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_chat_contactos);

        //Obtenemos preferencias del usuario
        SharedPreferences datosUsuario = getApplicationContext().getSharedPreferences("PreferenciasCodigo", Context.MODE_PRIVATE);
        //coge el usuario y el password (si no encuentra nada, por defecto devuelve "")
        String email = datosUsuario.getString("usuario", "");
        String passw = datosUsuario.getString("password", "");
        // Starting the task before the ListView is looked up works because onPostExecute runs
        // later on the UI thread, after onCreate has returned.
        new ExecuteContactos(email,passw).execute();

        /************** Google Analytics **********************/
        // Obtain the shared Tracker instance.
        GoogleAnalyticsApplication application = (GoogleAnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();
        /******************************************************/

        listado_contactos = findViewById(R.id.listado_contactos);

        listado_contactos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The position indexes contactoitems directly because the adapter is built on that
                // same list.
                String id_contacto = contactoitems.get(position).getId();

                Intent DatoChatIntent = new Intent(ChatContactosActivity.this, ChatActivity.class);
                // The key must match the one ChatActivity reads from its extras.
                DatoChatIntent.putExtra("id_contacto",id_contacto);
                startActivity(DatoChatIntent);

                Log.d("id_contacto1","id_contacto: "+id_contacto);

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

        //Cargamos el menu de la aplicacion
        Utilidades.loadMenu(ChatContactosActivity.this);

        /************** Google Analytics - Seguimiento **********************/
        // [START screen_view_hit]
        mTracker.setScreenName("Chat Contactos Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        /********************************************************************/
    }

    /**
     * Rebuilds contactoitems from TalbevelList.arrayContactos, copying only the id and name of
     * each contact; exceptions are printed and leave a partial list.
     */
    private void rellenaLista(){
        contactoitems.clear();
        try {
            for (Contactos contactos : TalbevelList.arrayContactos) {
                relleLista = true;
                Contactos contactoItem = new Contactos();
                contactoItem.setId(contactos.getId());
                contactoItem.setNombre(contactos.getNombre());
                contactoitems.add(contactoItem);
            }
            //Igualamos en primera instancia los tamaños
            tamaño_lista = TalbevelList.arrayContactos.size();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /********* Cargar la lista de Contactos *********/
    private class ExecuteContactos extends AsyncTask {

        private String email;
        private String password;
        private String resultado = "";
        private ProgressDialog barProgressDialog;

        //Este Constructor recibe el usuario y el password que necesito para cargar los contactos.
        public ExecuteContactos(String email, String password){
            this.email = email;
            this.password = password;
        }

        /**
         * Runs on the UI thread before doInBackground, so the dialog can be shown here.
         */
        protected void onPreExecute() {
            super.onPreExecute();
            barProgressDialog = new ProgressDialog(ChatContactosActivity.this);
            barProgressDialog.setTitle(MensajesDialogs.BARPRO[Utilidades2.idioma]);
            barProgressDialog.setMessage(MensajesDialogs.BARPRO_LOAD_CONTACTOS[Utilidades2.idioma]);
            barProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            barProgressDialog.show();
        }

        protected Object doInBackground(Object... params) {
            String mac = Utilidades.getMac(ChatContactosActivity.this);
            // The contacts are read afterwards from TalbevelList.arrayContactos; this call returns
            // only a status code.
            resultado = Connection.ListaContactos(email,password,mac);
            return null;
        }

        //se ejecuta despues de doinbackground
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            // The dialog is closed first on every status, so it never stays open after the request
            // ends.
            if (barProgressDialog != null){
                barProgressDialog.dismiss();
            }
            // "0" fills the list; "1", "2" and other codes open warnings, and "3" shows nothing.
            if (resultado.equalsIgnoreCase("0")) {
                rellenaLista();
                //Cargo los dados en el listado
                adaptadorContactos = new ContactosListAdapter(ChatContactosActivity.this, contactoitems);
                listado_contactos.setAdapter(adaptadorContactos);

            }else if (resultado.equalsIgnoreCase("1")){
                CustomsDialogs.openWarningDialog(ChatContactosActivity.this,MensajesDialogs.CONTACTO_LOAD_1[Utilidades2.idioma]);
            }else if (resultado.equalsIgnoreCase("2")) {
                CustomsDialogs.openWarningDialog(ChatContactosActivity.this, MensajesDialogs.ERROR_CONEXION[Utilidades2.idioma]);
            }else if (resultado.equalsIgnoreCase("3")) {
            }else{
                CustomsDialogs.openWarningDialog(ChatContactosActivity.this, MensajesDialogs.CONTACTO_LOAD_GENERAL[Utilidades2.idioma]+resultado);
            }
        }
    }
}
