/*
 * Shows the stored customer's coupons and lets them redeem one. onCreate starts ExecuteCupones,
 * which shows a spinner and asks Connection.ListaCupones for the list, using the user and password
 * saved in the "PreferenciasCodigo" preferences plus the device MAC. On reply "0" it copies
 * TalbevelList.arrayCupones into cuponesitems and binds that list through CuponesListAdapter.
 * Tapping a row opens an options dialog; the first option runs ExecuteEstado, which calls
 * Connection.updateCupon and, on success, marks the local copy as redeemed and refreshes the
 * adapter. The window is flagged secure, so its content is kept out of screenshots and non-secure
 * displays.
 */
package talbevel.com.digitaldot.talbevel;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

import talbevel.com.digitaldot.talbevel.adapters.CuponesListAdapter;
import talbevel.com.digitaldot.talbevel.modal.Cupones;
import talbevel.com.digitaldot.talbevel.network.Connection;
import talbevel.com.digitaldot.talbevel.servicio.GoogleAnalyticsApplication;
import talbevel.com.digitaldot.talbevel.utilidades.CustomsDialogs;
import talbevel.com.digitaldot.talbevel.utilidades.MensajesDialogs;
import talbevel.com.digitaldot.talbevel.utilidades.TalbevelList;
import talbevel.com.digitaldot.talbevel.utilidades.Utilidades;
import talbevel.com.digitaldot.talbevel.utilidades.Utilidades2;

public class CuponesActivity extends AppCompatActivity {

    /**
     * Holds copies of the entries in TalbevelList.arrayCupones, so a state change made here does
     * not alter the shared list.
     */
    private ArrayList<Cupones> cuponesitems = new ArrayList<Cupones>();
    private Tracker mTracker;
    private ListView listado_cupones;
    /**
     * Created only after a successful load; row taps need rows, so ExecuteEstado never runs before
     * this is set.
     */
    private CuponesListAdapter adaptadorCupones;
    private int tamaño_lista = 0;
    private boolean relleLista = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        // FLAG_SECURE is applied before the content view is set, so the content is covered as soon
        // as it is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        setContentView(R.layout.activity_cupones);

        //Lista Cupones
        new ExecuteCupones().execute();

        //Seguimiento google analytics
        // Obtain the shared Tracker instance.
        GoogleAnalyticsApplication application = (GoogleAnalyticsApplication) getApplication();
        // ExecuteCupones is started above before listado_cupones is assigned. That order works
        // because onPostExecute runs on the main thread, and only after onCreate has returned.
        mTracker = application.getDefaultTracker();
        listado_cupones = findViewById(R.id.listado_cupones);
        listado_cupones.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes cuponesitems directly; this matches the adapter because
                // the adapter was built on this same list.
                showEstados(cuponesitems.get(position).getId(), position);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

        //Seguimiento google analytics
        // Establecer nombre del screen
        Utilidades.loadMenu (CuponesActivity.this);
        mTracker.setScreenName("Cupones Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());


    }


    /**
     * Rebuilds cuponesitems field by field from the shared TalbevelList.arrayCupones, so later
     * edits such as marking a coupon redeemed stay local to this screen. An empty shared list
     * gives an empty list. Any exception while copying, for example from a null shared list, is
     * printed and leaves whatever was copied so far.
     */
    private void rellenaLista(){


        //Eliminamos todos los item del array
        cuponesitems.clear();

        //Rellenamos el array con copias de los cupones de arrayCupones
        try {
            for (Cupones cupones : TalbevelList.arrayCupones) {
                relleLista=true;

                Cupones copia = new Cupones();
                copia.setId(cupones.getId());
                copia.setNombre(cupones.getNombre());
                copia.setCodigo(cupones.getCodigo());
                copia.setEstado(cupones.getEstado());
                copia.setValor(cupones.getValor());
                copia.setFecha(cupones.getFecha());
                copia.setColor(cupones.getColor());


                cuponesitems.add(copia);
            }

            tamaño_lista = TalbevelList.arrayCupones.size();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Offers the actions in R.array.cupones for the tapped coupon. Only index 0 (redeem) sends a
     * request; any other choice just closes the dialog. posicion is carried through so the result
     * updates the right row.
     */
    public void showEstados(final String id_cupon , final int posicion) {

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(CuponesActivity.this);

        builder.setTitle(getResources().getString(R.string.str_canjear));
        builder.setItems(getResources().getStringArray(R.array.cupones), new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                // The 'which' argument contains the index position
                // of the selected item

                dialog.dismiss();

                if(which==0){//canjear

                    new ExecuteEstado(id_cupon, posicion).execute();

                }

            }
        });
        builder.show();
    }

    /**
     * Redeems one coupon in the background and reports the server reply on the main thread.
     */
    private class ExecuteEstado extends AsyncTask{

        private String resultado = "";
        private String id_cupon, id_cliente, pass_cliente;
        private int posicion;

        public ExecuteEstado(String id_cupon, int posicion){

            this.id_cupon=id_cupon;
            this.posicion=posicion;

        }

        @Override
        protected Object doInBackground(Object[] params) {

            SharedPreferences prefs = getApplicationContext().getSharedPreferences("PreferenciasCodigo", Context.MODE_PRIVATE);

            id_cliente = prefs.getString("usuario", "");
            pass_cliente = prefs.getString("password", "");
            String mac = Utilidades.getMac(CuponesActivity.this);
            // Missing preferences fall back to empty user and password strings, which are still
            // sent.
            resultado = Connection.updateCupon(id_cupon, id_cliente, pass_cliente, mac);

            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);

            // A reply containing "cupon canjeado" means success, so the matching local copy is set
            // to "canjeado" and the adapter redraws. "0" is a connection error, "1" a refused
            // update, and any other reply shows nothing. Here "0" means failure, while for the
            // list load it means success.
            if(resultado.contains("cupon canjeado")){

                //Cupón canjeado: avisamos y actualizamos su estado en la lista
                CustomsDialogs.openWarningDialog(CuponesActivity.this, MensajesDialogs.ESTADO_EXITO[Utilidades2.idioma]);
                cuponesitems.get(posicion).setEstado("canjeado");
                adaptadorCupones.notifyDataSetChanged();


            } else if(resultado.equalsIgnoreCase("0")){

                CustomsDialogs.openWarningDialog(CuponesActivity.this, MensajesDialogs.ERROR_CONEXION[Utilidades2.idioma]);

            }else if(resultado.equalsIgnoreCase("1")){


                CustomsDialogs.openWarningDialog(CuponesActivity.this, MensajesDialogs.ESTADO_UPDATE_1[Utilidades2.idioma]);


            }

        }

    }

    /**
     * Loads the coupon list in the background behind a spinner; on reply "0" the list is built
     * from TalbevelList.arrayCupones, which Connection.ListaCupones is expected to have filled.
     */
    private class ExecuteCupones extends AsyncTask{

        private String resultado = "";
        private String id_cliente, pass_cliente;
        private ProgressDialog barProgressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            //Creamos el barProgressDialog
            this.barProgressDialog = new ProgressDialog(CuponesActivity.this);

            //Ponemos el nombre de la App como título
            barProgressDialog.setTitle(MensajesDialogs.BARPRO[Utilidades2.idioma]);

            //Ponemos el mensaje que se mostrará
            barProgressDialog.setMessage(MensajesDialogs.BARPRO_LOAD_CUPONES[Utilidades2.idioma]);

            //Ponemos el estilo
            barProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

            //Mostramos
            barProgressDialog.show();

        }

        @Override
        protected Object doInBackground(Object[] params) {

            SharedPreferences prefs = getApplicationContext().getSharedPreferences("PreferenciasCodigo", Context.MODE_PRIVATE);

            id_cliente = prefs.getString("usuario", "");
            pass_cliente = prefs.getString("password", "");
            String mac = Utilidades.getMac(CuponesActivity.this);
            resultado = Connection.ListaCupones(id_cliente, pass_cliente, mac);

            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);

            //Ocultamos barProgressDialog
            if (barProgressDialog != null) barProgressDialog.dismiss();


            if(resultado.equalsIgnoreCase("0")){

                 rellenaLista();
                 // A fresh adapter wraps the same cuponesitems instance that item clicks and
                 // ExecuteEstado read.
                 adaptadorCupones = new CuponesListAdapter(CuponesActivity.this,cuponesitems);
                 listado_cupones.setAdapter(adaptadorCupones);

            }else if(resultado.equalsIgnoreCase("1")){

                // Codes "1" and "2" append the text held in Utilidades.errores and then clear it,
                // so the next message does not repeat it; "3" clears it without showing a dialog.
                CustomsDialogs.openWarningDialog(CuponesActivity.this, MensajesDialogs.CUPONES_LOAD_1[Utilidades2.idioma]+Utilidades.errores);
                Utilidades.errores = "";

            }else if(resultado.equalsIgnoreCase("2")){

                CustomsDialogs.openWarningDialog(CuponesActivity.this, MensajesDialogs.CUPONES_LOAD_2[Utilidades2.idioma]+Utilidades.errores);
                Utilidades.errores = "";

            }else if(resultado.equalsIgnoreCase("3")){

                Utilidades.errores = "";

            }else{

                // Any unrecognised reply is shown verbatim after the general message.
                CustomsDialogs.openWarningDialog(CuponesActivity.this, MensajesDialogs.CUPONES_LOAD_GENERAL[Utilidades2.idioma]+resultado);

            }

        }

    }


}
