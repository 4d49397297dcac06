/*
 * Shows the current client's profile from Utilidades.cliente in locked fields. The edit button
 * unlocks them, and the save button checks every field in a fixed order, stopping at the first
 * failure with a warning in the language picked by Utilidades2.idioma. When every check passes,
 * ExecuteEditar sends the data to the server off the UI thread. Its result code then decides
 * whether the fields lock again or save is re-enabled for another try. Each resume also sends a
 * screen view to Google Analytics.
 */
package talbevel.com.digitaldot.talbevel;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.Calendar;

import talbevel.com.digitaldot.talbevel.network.Connection;
import talbevel.com.digitaldot.talbevel.servicio.GoogleAnalyticsApplication;
import talbevel.com.digitaldot.talbevel.utilidades.CustomsDialogs;
import talbevel.com.digitaldot.talbevel.utilidades.MensajesDialogs;
import talbevel.com.digitaldot.talbevel.utilidades.Utilidades;
import talbevel.com.digitaldot.talbevel.utilidades.Utilidades2;

public class MiPerfilActivity extends AppCompatActivity {

    /**
     * Form inputs, filled from the shared client in onCreate and read back only when save passes
     * validation.
     */
    private EditText nombre, email,telefono,direccion,ciudad,cod_postal,pass,c_pass;
    private TextView fecha;
    private Button editar,guardar;
    private static final String TAG = "";
    private Tracker mTracker;

    /**
     * Assigned later in onCreate than the date field's click handler, but the handler reads this
     * field only when tapped, so it is set by then.
     */
    private DatePickerDialog.OnDateSetListener mDateSetListener1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mi_perfil);

        GoogleAnalyticsApplication application = (GoogleAnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();

        nombre = findViewById(R.id.nombre);
        fecha = findViewById(R.id.fecha_nacimiento);
        email = findViewById(R.id.email);
        telefono = findViewById(R.id.telefono);
        direccion = findViewById(R.id.direccion);
        ciudad = findViewById(R.id.ciudad);
        cod_postal = findViewById(R.id.c_postal);
        pass = findViewById(R.id.pass);
        c_pass = findViewById(R.id.c_pass);
        editar = findViewById(R.id.editar_perfil);
        guardar = findViewById(R.id.guardar_perfil);

        // Utilidades.cliente must already hold the logged-in client before this screen opens,
        // since every getter here is called on it directly.
        nombre.setText(Utilidades.cliente.getUsername());
        fecha.setText(Utilidades.cliente.getFecha_nac());
        email.setText(Utilidades.cliente.getEmail());
        telefono.setText(Utilidades.cliente.getTelefono());
        direccion.setText(Utilidades.cliente.getDireccion());
        ciudad.setText(Utilidades.cliente.getCiudad());
        cod_postal.setText(Utilidades.cliente.getCod_postal());

        // The screen starts read-only, with save disabled too, until the edit button is pressed.
        disableAll();

        fecha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on today's date, not on the birth date already shown.
                Calendar cal = Calendar.getInstance();
                int year = cal.get(Calendar.YEAR);
                int month = cal.get(Calendar.MONTH);
                int day = cal.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog dialog = new DatePickerDialog(
                        MiPerfilActivity.this,
                        android.R.style.Theme_Holo_Light_Dialog_MinWidth,
                        mDateSetListener1,
                        year,month,day);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
            }
        });

        mDateSetListener1 = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // DatePicker months are zero-based, so March arrives as 2 and becomes 3.
                month = month + 1;
                Log.d(TAG, "onDateSet: mm/dd/yyy: " + month + "/" + day + "/" + year);
                // Stored as day/month/year without zero padding, e.g. 5 March 1990 becomes
                // "5/3/1990".
                String date = day + "/" + month + "/" + year;
                fecha.setText(date);
            }
        };

        editar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edit button itself stays enabled; only the backgrounds swap so edit looks
                // inactive and save looks active.
                enableAll();
                editar.setBackgroundColor(Color.TRANSPARENT);
                editar.setBackgroundResource(R.drawable.btn_desactivado);
                guardar.setBackgroundResource(R.drawable.btn_normal);
            }
        });

        guardar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each branch checks one field, and the first failing check shows its warning and
                // ends the handler, so only one problem is reported per tap. Empty checks use
                // trimmed text, but the length checks below count the raw text, spaces included.
                if(nombre.getText().toString().trim().equalsIgnoreCase("")){
                    CustomsDialogs.openWarningDialog(MiPerfilActivity.this, MensajesDialogs.NOMBRE_VACIO[Utilidades2.idioma]);
                }
                else if( (nombre.getText().toString().length()<2 )   || (nombre.getText().toString().length()>80)) {
                    CustomsDialogs.openWarningDialog(MiPerfilActivity.this, MensajesDialogs.NOMBRE_TAMAÑO[Utilidades2.idioma]);
                }
                else if(!nombre.getText().toString().matches("^([A-ZÑÁÉÍÓÚ]{1}[a-zñáéíóú]+[\\s]*)+$")){
                    CustomsDialogs.openWarningDialog(MiPerfilActivity.this, MensajesDialogs.NOMBRE_MAYUS[Utilidades2.idioma]);
                }
                // The date field still shows one of the "select a date" placeholder texts
                else if(fecha.getText().toString().equals("* Seleccione su fecha de nacimiento") || fecha.getText().toString().equals("* Select birth date") || fecha.getText().toString().equals("* Sélectionnez la date de naissance") || fecha.getText().toString().equals("* Sélectionnez das Datum der Naissance")){
                    CustomsDialogs.openWarningDialog(MiPerfilActivity.this, MensajesDialogs.FECHA_NACIMIENTO[Utilidades2.idioma]);
                }
                else if(email.getText().toString().trim().equalsIgnoreCase("")){
                    CustomsDialogs.openWarningDialog(MiPerfilActivity.this, MensajesDialogs.EMAIL_VACIO[Utilidades2.idioma]);
                }
                else if (!email.getText().toString().trim().contains("@")) {
                    CustomsDialogs.openWarningDialog(MiPerfilActivity.this, MensajesDialogs.EMAIL_FORMATO[Utilidades2.idioma]);
                }
                else if(telefono.getText().toString().trim().equalsIgnoreCase("")){
                    CustomsDialogs.openWarningDialog(MiPerfilActivity.this, MensajesDialogs.PHONE_VACIO[Utilidades2.idioma]);
                }
                else if(!telefono.getText().toString().matches("^([\\d]{3}[-]*[\\d]{3}[-]*[\\d]{3}){1}$")){
                    CustomsDialogs.openWarningDialog(MiPerfilActivity.this, MensajesDialogs.PHONE_FORMATO[Utilidades2.idioma]);
                }
                else if(direccion.getText().toString().trim().equalsIgnoreCase("")){
                    CustomsDialogs.openWarningDialog(MiPerfilActivity.this, MensajesDialogs.ADDRESS_VACIO[Utilidades2.idioma]);
                }
                else if((direccion.getText().toString().length()<4) || (direccion.getText().toString().length()>150)){
                    CustomsDialogs.openWarningDialog(MiPerfilActivity.this, MensajesDialogs.ADDRESS_TAMAÑO[Utilidades2.idioma]);
                }
                else if(ciudad.getText().toString().trim().equalsIgnoreCase("")){
                    CustomsDialogs.openWarningDialog(MiPerfilActivity.this, MensajesDialogs.CIUDAD_VACIO[Utilidades2.idioma]);
                }
                else if((ciudad.getText().toString().length()<2) || (ciudad.getText().toString().length()>50)){
                    CustomsDialogs.openWarningDialog(MiPerfilActivity.this, MensajesDialogs.CIUDAD_TAMAÑO[Utilidades2.idioma]);
                }
                else if(cod_postal.getText().toString().trim().equalsIgnoreCase("")){
                    CustomsDialogs.openWarningDialog(MiPerfilActivity.this, MensajesDialogs.POSTAL_VACIO[Utilidades2.idioma]);
                }
                else if(!cod_postal.getText().toString().matches("^[a-zA-Z0-9]{5,8}$")){
                    CustomsDialogs.openWarningDialog(MiPerfilActivity.this, MensajesDialogs.POSTAL_FORMATO[Utilidades2.idioma]);
                }
                else if(pass.getText().toString().trim().equalsIgnoreCase("")){
                    CustomsDialogs.openWarningDialog(MiPerfilActivity.this, MensajesDialogs.PASS_VACIA[Utilidades2.idioma]);
                }
                else if((pass.getText().toString().length()<6) || (pass.getText().toString().length()>50)){
                    CustomsDialogs.openWarningDialog(MiPerfilActivity.this, MensajesDialogs.PASS_TAMAÑO[Utilidades2.idioma]);
                }
                else if(c_pass.getText().toString().trim().equalsIgnoreCase("")){
                    CustomsDialogs.openWarningDialog(MiPerfilActivity.this, MensajesDialogs.PASS_CONFIRM_VACIA[Utilidades2.idioma]);
                }
                else if(!pass.getText().toString().equals(c_pass.getText().toString())){
                    CustomsDialogs.openWarningDialog(MiPerfilActivity.this, MensajesDialogs.PASS_COINCIDAN[Utilidades2.idioma]);
                }
                else{
                    // Save is disabled before the task starts so a second tap cannot launch
                    // another request. The fields stay editable until the result comes back.
                    guardar.setBackgroundColor(Color.TRANSPARENT);
                    guardar.setBackgroundResource(R.drawable.btn_desactivado);
                    editar.setBackgroundColor(Color.TRANSPARENT);
                    editar.setBackgroundResource(R.drawable.btn_normal);
                    guardar.setEnabled(false);
                    // The arguments follow the constructor order (nombre, fecha, email, ...),
                    // which differs from the order Connection.editar takes in doInBackground.
                    new ExecuteEditar(nombre.getText().toString().trim(),fecha.getText().toString().trim(),email.getText().toString().trim(),
                            telefono.getText().toString().trim(), direccion.getText().toString().trim(), ciudad.getText().toString().trim(),
                            cod_postal.getText().toString().trim(),pass.getText().toString().trim()).execute();
                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on first creation.
        Utilidades.loadMenu(this);

        // The screen name must be set before sending so the hit is recorded under it.
        mTracker.setScreenName("Editar Perfil Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Save is locked along with the inputs, but edit is not, so pressing edit is the only way to
     * unlock the form again.
     */
    private void disableAll(){
        nombre.setEnabled(false);
        fecha.setEnabled(false);
        email.setEnabled(false);
        telefono.setEnabled(false);
        direccion.setEnabled(false);
        ciudad.setEnabled(false);
        cod_postal.setEnabled(false);
        pass.setEnabled(false);
        c_pass.setEnabled(false);
        guardar.setEnabled(false);
    }

    /**
     * Mirrors disableAll field for field, and also turns save back on.
     */
    private void enableAll(){
        nombre.setEnabled(true);
        fecha.setEnabled(true);
        email.setEnabled(true);
        telefono.setEnabled(true);
        direccion.setEnabled(true);
        ciudad.setEnabled(true);
        cod_postal.setEnabled(true);
        pass.setEnabled(true);
        c_pass.setEnabled(true);
        guardar.setEnabled(true);
    }

    /**
     * A raw AsyncTask: onPreExecute and onPostExecute run on the UI thread and doInBackground on a
     * worker thread. The server reply travels through the resultado field rather than the return
     * value, which is always null.
     */
    private class ExecuteEditar extends AsyncTask {
        private ProgressDialog barProgressDialog;
        /**
         * resultado starts as "" and holds the status code returned by Connection.editar.
         */
        private String nombre, email,fecha,telefono,direccion,ciudad,cod_postal,pass,resultado="";

        public ExecuteEditar(String nombre, String fecha, String email, String telefono, String direccion, String ciudad,String cod_postal,String pass){
            this.nombre = nombre;
            this.fecha = fecha;
            this.email = email;
            this.telefono = telefono;
            this.direccion = direccion;
            this.ciudad = ciudad;
            this.cod_postal = cod_postal;
            this.pass = pass;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The spinner stays up from before the request until onPostExecute dismisses it.
            barProgressDialog = new ProgressDialog(MiPerfilActivity.this);
            barProgressDialog.setTitle(MensajesDialogs.BARPRO[Utilidades2.idioma]);
            barProgressDialog.setMessage(MensajesDialogs.BARPRO_EDITANDO_PERFIL[Utilidades2.idioma]);
            barProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            barProgressDialog.show();
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            // The client id and device MAC are read here, on the worker thread, and are not
            // captured when the task is created.
            String id=Utilidades.cliente.getId();
            String mac = Utilidades.getMac(MiPerfilActivity.this);
            // Connection.editar takes email, pass and fecha in a different order from this task's
            // constructor, so keep both orders in mind when changing either.
            resultado=Connection.editar(id,nombre,email,pass,fecha,telefono,direccion,ciudad,cod_postal,mac);
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);

            // The dialog is created in onPreExecute, so this check only guards against that step
            // not having run.
            if(barProgressDialog!=null){
                barProgressDialog.dismiss();
            }

            // "0" means success. The new email and password go to Utilidades.guardaprefe, and the
            // form locks again, which also leaves save disabled.
            if(resultado.equalsIgnoreCase("0")){
                Utilidades.guardaprefe(email, pass);
                disableAll();
                CustomsDialogs.openWarningDialog(MiPerfilActivity.this, MensajesDialogs.EDIT_EXITO[Utilidades2.idioma]);
            }
            else if(resultado.equalsIgnoreCase("1")){
                CustomsDialogs.openWarningDialog(MiPerfilActivity.this, MensajesDialogs.EDIT_ERROR_1[Utilidades2.idioma]);
                guardar.setEnabled(true);
            }
            else if(resultado.equalsIgnoreCase("2")){
                CustomsDialogs.openWarningDialog(MiPerfilActivity.this, MensajesDialogs.ERROR_CONEXION[Utilidades2.idioma]);
                guardar.setEnabled(true);
            }
            else if(resultado.equalsIgnoreCase("3")){
                // Code "3" appends the text in Utilidades.errores to its message, then clears it
                // so a later message does not repeat stale errors.
                CustomsDialogs.openWarningDialog(MiPerfilActivity.this, MensajesDialogs.EDIT_ERROR_3[Utilidades2.idioma]+Utilidades.errores);
                Utilidades.errores="";
                guardar.setEnabled(true);
            }
            else{
                // Any other reply shows the general message followed by the raw code, e.g. a reply
                // of "7" appends "7".
                CustomsDialogs.openWarningDialog(MiPerfilActivity.this, MensajesDialogs.EDIT_GENERAL[Utilidades2.idioma]+resultado);
                guardar.setEnabled(true);
            }
        }
    }
}
