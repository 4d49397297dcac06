/*
 * Shows a maintenance request to a technician and lets them set its state to "2" or "3". onCreate
 * reads the state, title, description and image path from the Intent extras, fills the texts,
 * starts the image download and highlights the panel for the current state. Each button highlights
 * its own panel, disables both buttons and runs ExecuteEstado, which sends the new state to the
 * server with the stored credentials and the device MAC. The buttons are enabled again only for
 * the three responses that onPostExecute recognises. A successful update also sets the shared
 * Utilidades2.refresca flag.
 */
package talbevel.com.digitaldot.talbevel;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import talbevel.com.digitaldot.talbevel.network.Connection;
import talbevel.com.digitaldot.talbevel.servicio.GoogleAnalyticsApplication;
import talbevel.com.digitaldot.talbevel.utilidades.CustomsDialogs;
import talbevel.com.digitaldot.talbevel.utilidades.MensajesDialogs;
import talbevel.com.digitaldot.talbevel.utilidades.Utilidades;
import talbevel.com.digitaldot.talbevel.utilidades.Utilidades2;

public class Mantenimiento_2TecnicoActivity extends AppCompatActivity {

    private Tracker mTracker;
    private TextView TV_nombre,TV_descripcion;
    private LinearLayout seleccionado2, seleccionado3;
    private Button proceso, finalizada;
    private ImageView TV_imagen;

    protected void onCreate(Bundle savedInstanceState) {
        //Valida orientacion en vertical
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mantenimiento__2__tecnico);

        // Obtener el objeto Tracker para usar en la aplicación.
        mTracker = ((GoogleAnalyticsApplication)this.getApplication()).getDefaultTracker();


        //Estado solicitud
        String estado = getIntent().getExtras().getString("estado");



        TV_nombre = findViewById(R.id.TV_nombre);

        seleccionado2 = findViewById(R.id.seleccionado2);
        seleccionado3 = findViewById(R.id.seleccionado3);


        proceso = findViewById(R.id.proceso);
        finalizada = findViewById(R.id.finalizada);
        TV_descripcion = findViewById(R.id.TV_descripcion);
        TV_imagen = findViewById(R.id.TV_imagen);


        //Obtener la ruta de la imagen
        String ruta_imagen = getIntent().getExtras().getString("ruta_imagen");
        ExecuteImagen connection2 = new ExecuteImagen(ruta_imagen, Mantenimiento_2TecnicoActivity.this, TV_imagen);
        connection2.execute();


        //Nombre mantenimiento
        String nombre_mantenimiento = getIntent().getExtras().getString("titulo_mantenimiento");
        String descripcion_mantenimiento = getIntent().getExtras().getString("descripcion");

        TV_nombre.setText(nombre_mantenimiento);
        TV_descripcion.setText(descripcion_mantenimiento);





        // Maps the state to highlighting: "1" highlights neither panel, "2" only seleccionado2,
        // "3" only seleccionado3, and any other value both. A missing "estado" extra is null, and
        // switching on a null String throws NullPointerException.
        switch (estado) {
            case "1":
                seleccionado2.setBackgroundColor(Color.TRANSPARENT);
                seleccionado3.setBackgroundColor(Color.TRANSPARENT);
                break;
            case "2":
                seleccionado2.setBackgroundResource(R.color.azul_face);
                seleccionado3.setBackgroundColor(Color.TRANSPARENT);
                break;
            case "3":
                seleccionado2.setBackgroundColor(Color.TRANSPARENT);
                seleccionado3.setBackgroundResource(R.color.azul_face);
                break;
            default:
                seleccionado2.setBackgroundResource(R.color.azul_face);
                seleccionado3.setBackgroundResource(R.color.azul_face);
                break;
        }

        // The highlight changes before the server replies. Disabling both buttons keeps a second
        // update from starting while this one runs.
        proceso.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                seleccionado2.setBackgroundResource(R.color.azul_face);
                seleccionado3.setBackgroundColor(Color.TRANSPARENT);
                proceso.setEnabled(false);
                finalizada.setEnabled(false);
                // "2" is the same value that the switch above draws as the seleccionado2
                // highlight, so the screen already matches the state being sent.
                ExecuteEstado agregaestado = new ExecuteEstado("2");
                agregaestado.execute();
            }
        });

        finalizada.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                seleccionado2.setBackgroundColor(Color.TRANSPARENT);
                seleccionado3.setBackgroundResource(R.color.azul_face);
                finalizada.setEnabled(false);
                proceso.setEnabled(false);
                // "3" is the value drawn as the seleccionado3 highlight, mirroring the proceso
                // handler.
                ExecuteEstado agregaestado = new ExecuteEstado("3");
                agregaestado.execute();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        Utilidades.loadMenu(Mantenimiento_2TecnicoActivity.this);

        //Id mantenimiento
        String id_mantenimiento = getIntent().getExtras().getString("id_mantenimiento");

        mTracker.setScreenName("Descripción Mantenimiento (Técnico) Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    //Cambiar el estado del mantenimiento
    private class ExecuteEstado extends AsyncTask<Object, Integer, Object> {
        //Resultadp de la operacion
        private String resultado = "";
        /**
         * Holds the state string given by the button that started this task; it is sent as is to
         * Connection.updateEstado.
         */
        private String estado = "";

        public ExecuteEstado(String estado) {
            super();
            this.estado = estado;
        }



        @Override
        protected Object doInBackground(Object[] arg0) {

            //Cargar usuario y password por sharedPreferences
            SharedPreferences sharedPref = getApplicationContext().getSharedPreferences("PreferenciasCodigo", Context.MODE_PRIVATE);
            // Credentials are read from the "PreferenciasCodigo" preferences on each run. A
            // missing key gives an empty string rather than null.
            String email 	= sharedPref.getString("usuario", "");
            String password = sharedPref.getString("password", "");

            //ID mantenimientos
            String id_mantenimiento = getIntent().getExtras().getString("id_mantenimiento");

            // The device MAC from Utilidades goes along with the credentials and the maintenance
            // id from the extras.
            String mac = Utilidades.getMac(Mantenimiento_2TecnicoActivity.this);

            //Ejecuta la conexin y obtiene el Object
            resultado = Connection.updateEstado(email,password, id_mantenimiento,estado, mac);



            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);


            //Valida el resultado de la actualizacion
            if(resultado.contains("estado actualizado")){

                // Success is detected by the text "estado actualizado" anywhere in the response,
                // and this is checked before the exact codes. The dialog is followed by
                // re-enabling the buttons, so another state can be chosen.
                CustomsDialogs.openWarningDialog(Mantenimiento_2TecnicoActivity.this, MensajesDialogs.ESTADO_EXITO[Utilidades2.idioma]);
                proceso.setEnabled(true);
                finalizada.setEnabled(true);
                Utilidades2.refresca =true;


            }else if(resultado.equalsIgnoreCase("0")){

                // On "0" (connection error) or "1" the buttons are enabled again so the technician
                // can retry, but the panel highlight stays on the choice that was clicked.
                CustomsDialogs.openWarningDialog(Mantenimiento_2TecnicoActivity.this, MensajesDialogs.ERROR_CONEXION[Utilidades2.idioma]);
                proceso.setEnabled(true);
                finalizada.setEnabled(true);

            }else if(resultado.equalsIgnoreCase("1")){

                CustomsDialogs.openWarningDialog(Mantenimiento_2TecnicoActivity.this, MensajesDialogs.ESTADO_UPDATE_1[Utilidades2.idioma]);
                proceso.setEnabled(true);
                finalizada.setEnabled(true);
            }


        }
    }


    /**
     * Same download-then-display task as in the user's description screen: the bitmap is stored in
     * bmp in the background and set on the ImageView only when it is not null.
     */
    class ExecuteImagen extends AsyncTask<Object, Integer, Object> {

        private Context context;
        private ImageView imagen;
        private String ruta;
        private Bitmap bmp;


        public ExecuteImagen(String ruta, Context context,
                             ImageView imagen)
        {

            this.context = context;
            this.ruta = ruta;
            this.imagen = imagen;

        }

        @Override
        protected Object doInBackground(Object[] arg0) {
            bmp = Utilidades.DownloadImageFromPath(this.ruta, context);
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);

            // A null bitmap leaves the ImageView as it was.
            if (bmp != null){
                this.imagen.setImageBitmap(bmp);


            }

        }


    }

}
