/*
 * Lets the user view and edit one pool's saved details, which are read from and written back to
 * static fields on Utilidades2. The form opens read-only; the Editar button unlocks it, and
 * Guardar checks the inputs, joins the ticked checkbox labels into five strings and starts
 * ExecuteEditarPiscina. That task shows a progress dialog, sends the data with the stored user
 * name, password and MAC address through Connection.editarPiscina, and reads the reply text. On
 * success it copies the new values into Utilidades2, opens SatisfaccionActivity and closes this
 * screen; on any other reply it shows a warning and turns Guardar back on.
 */
package talbevel.com.digitaldot.talbevel;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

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

public class EditarPiscinaActivity extends AppCompatActivity {

    private static final String TAG = "";
    /**
     * Copy of the measurements text taken when Guardar passes validation; onPostExecute writes it
     * to Utilidades2.medidas_piscina on success.
     */
    String tamaño;
    private EditText nombre_piscina, direccion,ciudad2,medidas;
    private Spinner SP_opciones2;
    private TextView fechaJunteo,fechaCambio;
    private Tracker mTracker;
    /**
     * Each string is the ticked checkbox labels of one group, each label followed by ";", or empty
     * when none is ticked; they are rebuilt on every save.
     */
    private String radiogroup1,radiogroup2,radiogroup3,radiogroup4,radiogroup5;
    private Button editar,guardar;
    private ArrayAdapter<CharSequence> spAdaptador2;
    private DatePickerDialog.OnDateSetListener mDateSetListener1,mDateSetListener2;

    /**
     * Fifteen checkboxes split into five groups for the save: 1–4, 5–6, 7–9, 10–11 and 12–15.
     */
    private CheckBox RbOpcion1,RbOpcion2,RbOpcion3,RbOpcion4,RbOpcion5,RbOpcion6,RbOpcion7,RbOpcion8,RbOpcion9,RbOpcion10,RbOpcion11,RbOpcion12,RbOpcion13,RbOpcion14,RbOpcion15;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //Pantalla fija en vertical
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editar_piscina);

        mTracker = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();

        nombre_piscina = findViewById(R.id.nombre_piscina);
        SP_opciones2 = findViewById(R.id.SP_opciones2);
        direccion = findViewById(R.id.direccion);
        ciudad2 = findViewById(R.id.ciudad2);
        medidas = findViewById(R.id.medidas);
        editar = findViewById(R.id.editar);
        guardar = findViewById(R.id.guardar);
        fechaJunteo = findViewById(R.id.fechaJunteo);
        fechaCambio = findViewById(R.id.fechaCambio);
        RbOpcion1 = findViewById(R.id.RbOpcion1);
        RbOpcion2 = findViewById(R.id.RbOpcion2);
        RbOpcion3 = findViewById(R.id.RbOpcion3);
        RbOpcion4 = findViewById(R.id.RbOpcion4);
        RbOpcion5 = findViewById(R.id.RbOpcion5);
        RbOpcion6 = findViewById(R.id.RbOpcion6);
        RbOpcion7 = findViewById(R.id.RbOpcion7);
        RbOpcion8 = findViewById(R.id.RbOpcion8);
        RbOpcion9 = findViewById(R.id.RbOpcion9);
        RbOpcion10 = findViewById(R.id.RbOpcion10);
        RbOpcion11 = findViewById(R.id.RbOpcion11);
        RbOpcion12 = findViewById(R.id.RbOpcion12);
        RbOpcion13 = findViewById(R.id.RbOpcion13);
        RbOpcion14 = findViewById(R.id.RbOpcion14);
        RbOpcion15 = findViewById(R.id.RbOpcion15);

        Log.d("tamañoo2",Utilidades2.medidas_piscina);

        // Fills the form from the pool values held in Utilidades2.
        nombre_piscina.setText(Utilidades2.nombre_piscina);
        direccion.setText(Utilidades2.direccion_piscina);
        ciudad2.setText(Utilidades2.ciudad_piscina);
        medidas.setText(Utilidades2.medidas_piscina);

        // With no stored date, the field shows a prompt text in the current language instead,
        // picked by the Utilidades2.idioma index.
        if(Utilidades2.fecha_junteo==null){
            fechaJunteo.setText(MensajesDialogs.FECHA_JUNTEO[Utilidades2.idioma]);
        }else{
            fechaJunteo.setText(Utilidades2.fecha_junteo);
        }
        if(Utilidades2.fecha_cambio==null){
            fechaCambio.setText(MensajesDialogs.FECHA_ARENA[Utilidades2.idioma]);
        }else{
            fechaCambio.setText(Utilidades2.fecha_cambio);
        }

        spAdaptador2 = ArrayAdapter.createFromResource(this, R.array.val_sp_2, android.R.layout.simple_spinner_item);
        SP_opciones2.setAdapter(spAdaptador2);

        // Starts read-only, including Guardar, so nothing can be saved until Editar is pressed.
        disableAll();

        // The listener field is read when the click happens, not now, so it is already set by the
        // assignments further down.
        fechaJunteo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar cal = Calendar.getInstance();
                int year = cal.get(Calendar.YEAR);
                int month = cal.get(Calendar.MONTH);
                int day = cal.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog dialog = new DatePickerDialog(
                        EditarPiscinaActivity.this,
                        android.R.style.Theme_Holo_Light_Dialog_MinWidth,
                        mDateSetListener1,
                        year,month,day);
                // Clears the dialog window's background so only the Holo dialog itself shows.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
            }
        });

        fechaCambio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar cal = Calendar.getInstance();
                int year = cal.get(Calendar.YEAR);
                int month = cal.get(Calendar.MONTH);
                int day = cal.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog dialog = new DatePickerDialog(
                        EditarPiscinaActivity.this,
                        android.R.style.Theme_Holo_Light_Dialog_MinWidth,
                        mDateSetListener2,
                        year,month,day);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
            }
        });

        // Date picked for fechaJunteo replaces its text; the shared Utilidades2 value is only
        // changed after a successful save.
        mDateSetListener1 = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // DatePicker reports the month from zero, so it is shifted to 1–12. The text is
                // built as day/month/year, even though the log label says mm/dd. Example: year=2024,
                // month=2, day=5 becomes "5/3/2024".
                month++;
                Log.d(TAG, "onDateSet: mm/dd/yyy: " + month + "/" + day + "/" + year);

                String fecha = day+"/"+month+"/"+year;
                fechaJunteo.setText(fecha);
            }
        };

        // Same as mDateSetListener1, but for fechaCambio.
        mDateSetListener2 = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                month++;
                Log.d(TAG, "onDateSet: mm/dd/yyy: " + month + "/" + day + "/" + year);

                String fecha = day+"/"+month+"/"+year;
                fechaCambio.setText(fecha);
            }
        };

        // Unlocks every field and turns Guardar on; only the button backgrounds change to show
        // which one is active now.
        editar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enableAll();
                editar.setBackgroundColor(Color.TRANSPARENT);
                editar.setBackgroundResource(R.drawable.btn_desactivado);
                guardar.setBackgroundResource(R.drawable.btn_normal);
            }
        });

        guardar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in this order, and the first one that fails shows its warning and
                // stops the save.
                if(nombre_piscina.getText().toString().trim().equalsIgnoreCase("")){
                    CustomsDialogs.openWarningDialog(EditarPiscinaActivity.this,MensajesDialogs.NOMBRE_PISCINA_VACIO[Utilidades2.idioma]);

                }else if(SP_opciones2.getSelectedItem().toString().equals("Selec.*")){
                    CustomsDialogs.openWarningDialog(EditarPiscinaActivity.this,MensajesDialogs.VIA[Utilidades2.idioma]);

                }else if(direccion.getText().toString().trim().equalsIgnoreCase("")){
                    CustomsDialogs.openWarningDialog(EditarPiscinaActivity.this,MensajesDialogs.ADDRESS_POOL_VACIO[Utilidades2.idioma]);

                }else if(ciudad2.getText().toString().trim().equalsIgnoreCase("")){
                    CustomsDialogs.openWarningDialog(EditarPiscinaActivity.this,MensajesDialogs.ADDRESS_POOL_LOCALITY[Utilidades2.idioma]);

                }else if (direccion.getText().toString().length() < 2 || direccion.getText().toString().length() > 80){
                    CustomsDialogs.openWarningDialog(EditarPiscinaActivity.this,MensajesDialogs.ADDRESS_POOL_TAMAÑO[Utilidades2.idioma]);

                }else if (medidas.getText().toString().trim().equalsIgnoreCase("")) {
                    CustomsDialogs.openWarningDialog(EditarPiscinaActivity.this,MensajesDialogs.MEDIDAS_VACIA[Utilidades2.idioma]);

                }else {

                    String fecha1 = fechaJunteo.getText().toString();
                    String fecha2 = fechaCambio.getText().toString();

                    // Reset before collecting, so labels from an earlier save attempt are not
                    // kept.
                    radiogroup1 = "";
                    radiogroup2 = "";
                    radiogroup3 = "";
                    radiogroup4 = "";
                    radiogroup5 = "";

                    // Example: if only RbOpcion2 and RbOpcion4 are ticked, radiogroup1 becomes
                    // label2 + ";" + label4 + ";", and the other four stay empty.
                    if(RbOpcion1.isChecked()) {
                        radiogroup1 = radiogroup1 + RbOpcion1.getText().toString() + ";";
                    }
                    if(RbOpcion2.isChecked()) {
                        radiogroup1 = radiogroup1 + RbOpcion2.getText().toString() + ";";
                    }
                    if(RbOpcion3.isChecked()) {
                        radiogroup1 = radiogroup1 + RbOpcion3.getText().toString() + ";";
                    }
                    if(RbOpcion4.isChecked()) {
                        radiogroup1 = radiogroup1 + RbOpcion4.getText().toString() + ";";
                    }
                    if(RbOpcion5.isChecked()) {
                        radiogroup2 = radiogroup2 + RbOpcion5.getText().toString() + ";";
                    }
                    if(RbOpcion6.isChecked()) {
                        radiogroup2 = radiogroup2 + RbOpcion6.getText().toString() + ";";
                    }
                    if(RbOpcion7.isChecked()) {
                        radiogroup3 = radiogroup3 + RbOpcion7.getText().toString() + ";";
                    }
                    if(RbOpcion8.isChecked()) {
                        radiogroup3 = radiogroup3 + RbOpcion8.getText().toString() + ";";
                    }
                    if(RbOpcion9.isChecked()) {
                        radiogroup3 = radiogroup3 + RbOpcion9.getText().toString() + ";";
                    }
                    if(RbOpcion10.isChecked()) {
                        radiogroup4 = radiogroup4 + RbOpcion10.getText().toString() + ";";
                    }
                    if(RbOpcion11.isChecked()) {
                        radiogroup4 = radiogroup4 + RbOpcion11.getText().toString() + ";";
                    }
                    if(RbOpcion12.isChecked()) {
                        radiogroup5 = radiogroup5 + RbOpcion12.getText().toString() + ";";
                    }
                    if(RbOpcion13.isChecked()) {
                        radiogroup5 = radiogroup5 + RbOpcion13.getText().toString() + ";";
                    }
                    if(RbOpcion14.isChecked()) {
                        radiogroup5 = radiogroup5 + RbOpcion14.getText().toString() + ";";
                    }
                    if(RbOpcion15.isChecked()) {
                        radiogroup5 = radiogroup5 + RbOpcion15.getText().toString() + ";";
                    }

                    Log.d("rB",radiogroup1 +" - "+radiogroup2 +" - "+radiogroup3 +" - "+radiogroup4 +" - "+radiogroup5);

                    // Swaps the backgrounds back: Guardar looks inactive and Editar looks active
                    // again.
                    guardar.setBackgroundColor(Color.TRANSPARENT);
                    guardar.setBackgroundResource(R.drawable.btn_desactivado);
                    editar.setBackgroundColor(Color.TRANSPARENT);
                    editar.setBackgroundResource(R.drawable.btn_normal);

                    tamaño = medidas.getText().toString();

                    Log.d("tamañoo",tamaño);

                    // Stops a second submit while the request runs; every failure branch in
                    // onPostExecute turns it back on.
                    guardar.setEnabled(false);

                    // Arguments go in the constructor's order: name, spinner choice, address,
                    // city, measurements, the five groups, then the two date texts as shown, which
                    // may still be the prompt texts.
                    new ExecuteEditarPiscina(nombre_piscina.getText().toString(),SP_opciones2.getSelectedItem().toString(),direccion.getText().toString(),ciudad2.getText().toString(),medidas.getText().toString(),radiogroup1,radiogroup2,radiogroup3,radiogroup4,radiogroup5,fechaJunteo.getText().toString(),fechaCambio.getText().toString()).execute();
                }
            }
        });

    }

    /**
     * Runs on every return to the screen: rebuilds the menu and sends an analytics screen view.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Utilidades.loadMenu(this);

        mTracker.setScreenName("Editar Piscina Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Guardar is turned off here too, but Editar is left on so the user can unlock the form.
     */
    private void disableAll() {
        nombre_piscina.setEnabled(false);
        SP_opciones2.setEnabled(false);
        direccion.setEnabled(false);
        ciudad2.setEnabled(false);
        medidas.setEnabled(false);

        RbOpcion1.setEnabled(false);
        RbOpcion2.setEnabled(false);
        RbOpcion3.setEnabled(false);
        RbOpcion4.setEnabled(false);
        RbOpcion5.setEnabled(false);
        RbOpcion6.setEnabled(false);
        RbOpcion7.setEnabled(false);
        RbOpcion8.setEnabled(false);
        RbOpcion9.setEnabled(false);
        RbOpcion10.setEnabled(false);
        RbOpcion11.setEnabled(false);
        RbOpcion12.setEnabled(false);
        RbOpcion13.setEnabled(false);
        RbOpcion14.setEnabled(false);
        RbOpcion15.setEnabled(false);

        fechaJunteo.setEnabled(false);
        fechaCambio.setEnabled(false);
        guardar.setEnabled(false);

    }

    /**
     * Turns the form and Guardar back on.
     */
    private void enableAll() {

        nombre_piscina.setEnabled(true);
        SP_opciones2.setEnabled(true);
        direccion.setEnabled(true);
        ciudad2.setEnabled(true);
        medidas.setEnabled(true);

        RbOpcion1.setEnabled(true);
        RbOpcion2.setEnabled(true);
        RbOpcion3.setEnabled(true);
        RbOpcion4.setEnabled(true);
        RbOpcion5.setEnabled(true);
        RbOpcion6.setEnabled(true);
        RbOpcion7.setEnabled(true);
        RbOpcion8.setEnabled(true);
        RbOpcion9.setEnabled(true);
        RbOpcion10.setEnabled(true);
        RbOpcion11.setEnabled(true);
        RbOpcion12.setEnabled(true);
        RbOpcion13.setEnabled(true);
        RbOpcion14.setEnabled(true);
        RbOpcion15.setEnabled(true);

        fechaJunteo.setEnabled(true);
        fechaCambio.setEnabled(true);

        // Date texts are reset to the stored values or prompts, so dates picked before pressing
        // Editar again are dropped.
        if(Utilidades2.fecha_junteo==null){
            fechaJunteo.setText(MensajesDialogs.FECHA_JUNTEO[Utilidades2.idioma]);
        }else{
            fechaJunteo.setText(Utilidades2.fecha_junteo);
        }
        if(Utilidades2.fecha_cambio==null){
            fechaCambio.setText(MensajesDialogs.FECHA_ARENA[Utilidades2.idioma]);
        }else{
            fechaCambio.setText(Utilidades2.fecha_cambio);
        }

        guardar.setEnabled(true);
    }

    /**
     * Field names here hide the activity's widget fields, so inside this class nombre_piscina,
     * direccion and medidas are the strings passed in, not the EditTexts.
     */
    private class ExecuteEditarPiscina extends AsyncTask {

        private ProgressDialog barProgressDialog;
        /**
         * Filled by doInBackground and read on the UI thread in onPostExecute; the task returns
         * null rather than passing the reply as its result.
         */
        private String resultado = "";
        String nombre_piscina,via,direccion,ciudad,medidas,radiogroup1,radiogroup2,radiogroup3,radiogroup4,radiogroup5,fecha_junteo,fecha_cambio;
        public ExecuteEditarPiscina(String nombre_piscina,String via,String direccion,String ciudad,String medidas,String radiogroup1,String radiogroup2,String radiogroup3,String radiogroup4,String radiogroup5,String fecha_junteo,String fecha_cambio) {
            this.nombre_piscina = nombre_piscina;
            this.via = via;
            this.direccion = direccion;
            this.ciudad = ciudad;
            this.medidas = medidas;
            this.radiogroup1 = radiogroup1;
            this.radiogroup2 = radiogroup2;
            this.radiogroup3 = radiogroup3;
            this.radiogroup4 = radiogroup4;
            this.radiogroup5 = radiogroup5;
            this.fecha_junteo = fecha_junteo;
            this.fecha_cambio = fecha_cambio;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            //Muestro cuadro de espera
            barProgressDialog = new ProgressDialog(EditarPiscinaActivity.this);
            barProgressDialog.setTitle(MensajesDialogs.BARPRO[Utilidades2.idioma]);
            barProgressDialog.setMessage(MensajesDialogs.BARPRO_ESTABLECIENDO[Utilidades2.idioma]);
            barProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            barProgressDialog.show();
        }

        @Override
        protected Object doInBackground(Object[] objects) {

            // Credentials come from the "PreferenciasCodigo" preferences; if a key is missing, an
            // empty string is sent.
            SharedPreferences prefs = getApplicationContext().getSharedPreferences(
                    "PreferenciasCodigo", Context.MODE_PRIVATE);
            String usuario = prefs.getString("usuario", "");
            String password = prefs.getString("password", "");
            String mac = Utilidades.getMac(EditarPiscinaActivity.this);

            // The pool being edited is chosen by Utilidades2.id_piscina, not by anything passed to
            // the task.
            resultado = Connection.editarPiscina(usuario,password,mac,Utilidades2.id_piscina,nombre_piscina,via,direccion,ciudad,medidas,radiogroup1,radiogroup2,radiogroup3,radiogroup4,radiogroup5,fecha_junteo,fecha_cambio);

            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);

            //Cierro cuadro de espera
            if (barProgressDialog != null)
                barProgressDialog.dismiss();


            // The reply is matched in this order: text containing "piscina editada" means success,
            // text containing "error de localizacion" gets its own message, then an exact "0" or
            // "1", and anything else is shown after the general message.
            if(resultado.contains("piscina editada")){

                // Only name, address, city, measurements and the two dates are written back; the
                // street type and checkbox groups are not kept in Utilidades2.
                Utilidades2.nombre_piscina = nombre_piscina;
                Utilidades2.direccion_piscina = direccion;
                Utilidades2.ciudad_piscina = ciudad;
                // Uses the activity's tamaño rather than this task's medidas; both hold the
                // measurements text read when Guardar was pressed.
                Utilidades2.medidas_piscina = tamaño;
                Utilidades2.fecha_junteo = fecha_junteo;
                Utilidades2.fecha_cambio = fecha_cambio;
                // Sets a flag that tells other code to reload the pool data.
                Utilidades2.refresca = true;

                Log.d("tamañoo1",Utilidades2.medidas_piscina);

                Toast.makeText(EditarPiscinaActivity.this, MensajesDialogs.SATISFACCION_EDIT_POOL[Utilidades2.idioma], Toast.LENGTH_LONG).show();

                disableAll();

                // Utilidades2.satisfaccion is set to 6 and the success message is passed as the
                // "mensaje" extra before the screen opens.
                Intent satisfaccion = new Intent(EditarPiscinaActivity.this, SatisfaccionActivity.class);
                Utilidades2.satisfaccion = 6;
                satisfaccion.putExtra("mensaje", MensajesDialogs.SATISFACCION_EDIT_POOL[Utilidades2.idioma]);
                startActivity(satisfaccion);

                // Ends this screen, so going back from SatisfaccionActivity does not return to the
                // edit form.
                finish();
            }else if(resultado.contains("error de localizacion")){
                CustomsDialogs.openWarningDialog(EditarPiscinaActivity.this,MensajesDialogs.PISCINA_EDIT_PRECISION[Utilidades2.idioma]);
                guardar.setEnabled(true);
            }
            else if(resultado.equalsIgnoreCase("0")){
                CustomsDialogs.openWarningDialog(EditarPiscinaActivity.this,MensajesDialogs.ERROR_CONEXION[Utilidades2.idioma]);
                guardar.setEnabled(true);

            }else if(resultado.equalsIgnoreCase("1")){
                CustomsDialogs.openWarningDialog(EditarPiscinaActivity.this,MensajesDialogs.EDIT_ERROR_1[Utilidades2.idioma]);
                guardar.setEnabled(true);

            }else{
                // The raw reply is added after the message so the user can see what came back.
                CustomsDialogs.openWarningDialog(EditarPiscinaActivity.this,MensajesDialogs.EDIT_GENERAL[Utilidades2.idioma]+resultado);
                guardar.setEnabled(true);
            }

        }
    }
}
