/*
 * Shows a form for registering a new pool, checks that its required fields are filled, and sends
 * it to a server in the background. onCreate applies the app language, wires the views, and
 * attaches handlers to two date rows and the save button. The save handler validates the fields in
 * a fixed order, builds five ";"-joined strings from fifteen checkboxes, disables the button, and
 * starts ExecuteRegistro. ExecuteRegistro reads the stored credentials, calls
 * Connection.registroPiscina off the UI thread, then either finishes the screen or shows an error
 * and re-enables the button, based on the reply text.
 */
package talbevel.com.digitaldot.talbevel;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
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
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.Calendar;
import java.util.Locale;

import talbevel.com.digitaldot.talbevel.network.Connection;
import talbevel.com.digitaldot.talbevel.servicio.GoogleAnalyticsApplication;
import talbevel.com.digitaldot.talbevel.utilidades.CustomsDialogs;
import talbevel.com.digitaldot.talbevel.utilidades.MensajesDialogs;
import talbevel.com.digitaldot.talbevel.utilidades.Utilidades;
import talbevel.com.digitaldot.talbevel.utilidades.Utilidades2;

/**
 * Screen locked to portrait, whose form state lives only in the view fields below until save is
 * pressed.
 */
public class MiPiscinaNuevaActivity extends AppCompatActivity {

    private static final String TAG = "";
    private EditText nombre_piscina, medidas, ubicacion, ciudad2;
    private Spinner SP_opciones2;
    private ArrayAdapter<CharSequence> spAdaptador2;
    /**
     * The checkboxes form five sets that feed radiogroup1 to radiogroup5: 1–4, 5–6, 7–9, 10–11 and
     * 12–15.
     */
    private CheckBox RbOpcion1, RbOpcion2, RbOpcion3, RbOpcion4, RbOpcion5, RbOpcion6, RbOpcion7,
    RbOpcion8, RbOpcion9, RbOpcion10, RbOpcion11, RbOpcion12, RbOpcion13, RbOpcion14, RbOpcion15;
    private LinearLayout LYfecha;
    private LinearLayout LYfecha2;
    private TextView fechaJunteo, fechaCambio;
    private Button guardar;
    /**
     * Listener 1 writes into fechaJunteo and listener 2 into fechaCambio.
     */
    private DatePickerDialog.OnDateSetListener mDateSetListener1, mDateSetListener2;
    /**
     * Rebuilt on each valid save press, each as the texts of its checked boxes, each text followed
     * by ";".
     */
    private String  radiogroup1, radiogroup2, radiogroup3, radiogroup4, radiogroup5;
    private Locale locale;
    /**
     * A single Configuration instance is reused by onCreate and onResume, with only its locale
     * replaced each time.
     */
    private Configuration config = new Configuration();

    private Tracker mTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The locale is applied before super.onCreate and setContentView so the inflated layout
        // and the spinner array resolve in the chosen language.
        Utilidades.CargarIdioma();
        locale = new Locale(Utilidades2.lenguaje);
        config.locale = locale;
        getResources().updateConfiguration(config, null);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mi_piscina_nueva);


        // The tracker is read in onResume, which the activity lifecycle always runs after
        // onCreate.
        mTracker = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();

        nombre_piscina = findViewById(R.id.nombre_piscina);
        SP_opciones2 = findViewById(R.id.SP_opciones2);
        ubicacion = findViewById(R.id.ubicacion);
        ciudad2 = findViewById(R.id.ciudad2);
        medidas = findViewById(R.id.medidas);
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
        LYfecha = findViewById(R.id.LYfecha);
        LYfecha2 = findViewById(R.id.LYfecha2);
        fechaJunteo = findViewById(R.id.fechaJunteo);
        fechaCambio = findViewById(R.id.fechaCambio);
        guardar = findViewById(R.id.guardar);

        // The spinner's entries come from R.array.val_sp_2, and the save check compares the
        // selected entry's text.
        spAdaptador2 = ArrayAdapter.createFromResource(this, R.array.val_sp_2, android.R.layout.simple_spinner_item);
        SP_opciones2.setAdapter(spAdaptador2);

        // Each date row opens a picker preset to today's date, and the picked value lands in that
        // row's TextView.
        LYfecha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Calendar cal = Calendar.getInstance();
                int year = cal.get(Calendar.YEAR);
                int month = cal.get(Calendar.MONTH);
                int day = cal.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog dialog = new DatePickerDialog(MiPiscinaNuevaActivity.this,
                        android.R.style.Theme_Holo_Light_Dialog_MinWidth,
                        mDateSetListener1, year, month, day);

                // The window background is cleared so only the Holo dialog's own frame shows.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
            }
        });
        LYfecha2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Calendar cal = Calendar.getInstance();
                int year = cal.get(Calendar.YEAR);
                int month = cal.get(Calendar.MONTH);
                int day = cal.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog dialog = new DatePickerDialog(MiPiscinaNuevaActivity.this,
                        android.R.style.Theme_Holo_Light_Dialog_MinWidth,
                        mDateSetListener2, year, month, day);

                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
            }
        });

        // These listeners are assigned after the click handlers, which works because the handlers
        // read the fields only when a row is tapped, after onCreate has returned.
        mDateSetListener1 = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {

                // DatePicker months are zero-based, so picking day 5 of month index 2 gives the
                // text "5/3/" plus the year, with no zero padding.
                month = month + 1;
                Log.d(TAG, "onDateSet: mm/dd/yyy: " + month + "/" + day + "/" + year);

                String date = day + "/" + month + "/" + year;
                fechaJunteo.setText(date);
            }
        };
        mDateSetListener2 = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {

                month = month + 1;
                Log.d(TAG, "onDateSet: mm/dd/yyy: " + month + "/" + day + "/" + year);

                String date = day + "/" + month + "/" + year;
                fechaCambio.setText(date);
            }
        };

        guardar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first failed check shows its warning in the current language
                // (Utilidades2.idioma) and stops, so only one message appears per press.
                if (nombre_piscina.getText().toString().trim().equalsIgnoreCase("")) {
                    CustomsDialogs.openWarningDialog(MiPiscinaNuevaActivity.this, MensajesDialogs.NOMBRE_PISCINA_VACIO[Utilidades2.idioma]);
                } else if (SP_opciones2.getSelectedItem().toString().equals("Selec.*")) {
                    CustomsDialogs.openWarningDialog(MiPiscinaNuevaActivity.this, MensajesDialogs.VIA[Utilidades2.idioma]);
                } else if (ubicacion.getText().toString().trim().equalsIgnoreCase("")) {
                    CustomsDialogs.openWarningDialog(MiPiscinaNuevaActivity.this, MensajesDialogs.ADDRESS_POOL_VACIO[Utilidades2.idioma]);
                } else if (ciudad2.getText().toString().trim().equalsIgnoreCase("")) {
                    CustomsDialogs.openWarningDialog(MiPiscinaNuevaActivity.this, MensajesDialogs.ADDRESS_POOL_LOCALITY[Utilidades2.idioma]);
                } else if (medidas.getText().toString().trim().equalsIgnoreCase("")) {
                    CustomsDialogs.openWarningDialog(MiPiscinaNuevaActivity.this, MensajesDialogs.MEDIDAS_VACIA[Utilidades2.idioma]);
                } else {
                    String fecha_junteo = fechaJunteo.getText().toString();
                    String fecha_cambio = fechaCambio.getText().toString();

                    // The strings are reset here so that pressing save again after a failure does
                    // not append to the previous result.
                    radiogroup1 = ""; radiogroup2 = ""; radiogroup3 = ""; radiogroup4 = ""; radiogroup5 = "";
                    // For example, if boxes 1 and 3 are checked with texts A and C, radiogroup1
                    // becomes "A;C;", and a set with nothing checked stays empty.
                    if (RbOpcion1.isChecked()) {
                        radiogroup1 += RbOpcion1.getText().toString() + ";";
                    }
                    if (RbOpcion2.isChecked()) {
                        radiogroup1 += RbOpcion2.getText().toString() + ";";
                    }
                    if (RbOpcion3.isChecked()) {
                        radiogroup1 += RbOpcion3.getText().toString() + ";";}
                    if (RbOpcion4.isChecked()) {
                        radiogroup1 += RbOpcion4.getText().toString() + ";";
                    }

                    if (RbOpcion5.isChecked()) {
                        radiogroup2 += RbOpcion5.getText().toString() + ";";
                    }
                    if (RbOpcion6.isChecked()) {
                        radiogroup2 += RbOpcion6.getText().toString() + ";";
                    }

                    if (RbOpcion7.isChecked()) {
                        radiogroup3 += RbOpcion7.getText().toString() + ";";
                    }
                    if (RbOpcion8.isChecked()) {
                        radiogroup3 += RbOpcion8.getText().toString() + ";";
                    }
                    if (RbOpcion9.isChecked()) {
                        radiogroup3 += RbOpcion9.getText().toString() + ";";
                    }

                    if (RbOpcion10.isChecked()) {
                        radiogroup4 += RbOpcion10.getText().toString() + ";";
                    }
                    if (RbOpcion11.isChecked()) {
                        radiogroup4 += RbOpcion11.getText().toString() + ";";
                    }

                    if (RbOpcion12.isChecked()) {
                        radiogroup5 += RbOpcion12.getText().toString() + ";";
                    }
                    if (RbOpcion13.isChecked()) {
                        radiogroup5 += RbOpcion13.getText().toString() + ";";
                    }
                    if (RbOpcion14.isChecked()) {
                        radiogroup5 += RbOpcion14.getText().toString() + ";";
                    }
                    if (RbOpcion15.isChecked()) {
                        radiogroup5 += RbOpcion15.getText().toString() + ";";
                    }

                    Log.d("rB", radiogroup1 + " - " + radiogroup2 + " - " + radiogroup3 + " - " + radiogroup4 + " - " + radiogroup5);

                    // The button stays disabled while the request runs, which keeps a second tap
                    // from sending a duplicate registration, and onPostExecute re-enables it on
                    // every failure branch.
                    guardar.setEnabled(false);

                    // Values go to the task as the raw view text, untrimmed. A date row that was
                    // never picked sends whatever text that TextView already holds.
                    new ExecuteRegistro(nombre_piscina.getText().toString(), SP_opciones2.getSelectedItem().toString(), ubicacion.getText().toString(), ciudad2.getText().toString(), medidas.getText().toString(), radiogroup1, radiogroup2, radiogroup3, radiogroup4, radiogroup5, fechaJunteo.getText().toString(), fechaCambio.getText().toString()).execute();

                }
            }
        });
    }

    /**
     * Raw AsyncTask whose constructor snapshots the form values. doInBackground stores the server
     * reply in resultado, and onPostExecute reads it back on the UI thread.
     */
    private class ExecuteRegistro extends AsyncTask {

        private String nombre_piscina, via, ubicacion, ciudad, medidas, fecha_junteo, fecha_cambio;
        private String radiogroup1, radiogroup2, radiogroup3, radiogroup4, radiogroup5;
        /**
         * Starts empty and holds whatever text registroPiscina returns.
         */
        private String resultado = "";
        private ProgressDialog barProgressDialog;

        public ExecuteRegistro(String nombre_piscina, String via, String ubicacion, String ciudad, String medidas, String radiogroup1, String radiogroup2, String radiogroup3, String radiogroup4, String radiogroup5, String fecha_junteo, String fecha_cambio) {
            this.nombre_piscina = nombre_piscina;
            this.via = via;
            this.ubicacion = ubicacion;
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
            // The spinner dialog uses the activity as its context and is shown before the
            // background work starts.
            barProgressDialog = new ProgressDialog(MiPiscinaNuevaActivity.this);

            barProgressDialog.setTitle(MensajesDialogs.BARPRO[Utilidades2.idioma]);
            barProgressDialog.setMessage(MensajesDialogs.BARPRO_REGISTER_POOL[Utilidades2.idioma]);
            barProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            barProgressDialog.show();
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            // User and password come from the "PreferenciasCodigo" preferences and fall back to
            // empty strings when missing. They are sent together with the device value from
            // Utilidades.getMac.
            SharedPreferences shared = getApplicationContext().getSharedPreferences("PreferenciasCodigo", Context.MODE_PRIVATE);
            String usuario = shared.getString("usuario", "");
            String password = shared.getString("password", "");
            String mac = Utilidades.getMac(MiPiscinaNuevaActivity.this);
            resultado = Connection.registroPiscina(usuario, password, mac, nombre_piscina, via, ubicacion, ciudad, medidas, radiogroup1, radiogroup2, radiogroup3, radiogroup4, radiogroup5, fecha_junteo, fecha_cambio);
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            // The progress dialog is closed first so that none of the outcomes below leaves it on
            // screen.
            if (barProgressDialog != null){
                barProgressDialog.dismiss();
            }
                // Success is detected by the substring "piscina registrada" anywhere in the reply.
                // A toast is shown, then a result is set and the activity finishes.
                if (resultado.contains("piscina registrada")) {
                    Toast.makeText(MiPiscinaNuevaActivity.this, MensajesDialogs.SATISFACCION_REGISTRO_POOL_COMPLETADO[Utilidades2.idioma], Toast.LENGTH_LONG).show();
                    Intent respuesta = new Intent();
                    setResult(RESULT_CANCELED, respuesta);
                    finish();
                } else if (resultado.equalsIgnoreCase("0")) {
                    CustomsDialogs.openWarningDialog(MiPiscinaNuevaActivity.this, MensajesDialogs.ERROR_CONEXION[Utilidades2.idioma]);
                    guardar.setEnabled(true);
                } else if (resultado.equalsIgnoreCase("1")) {
                    CustomsDialogs.openWarningDialog(MiPiscinaNuevaActivity.this, MensajesDialogs.PISCINA_ERROR_1[Utilidades2.idioma]);
                    guardar.setEnabled(true);
                } else {
                    // Any other reply is shown appended after the general registration message, so
                    // the server's text reaches the user.
                    CustomsDialogs.openWarningDialog(MiPiscinaNuevaActivity.this, MensajesDialogs.PISCINA_REGISTER_GENERAL[Utilidades2.idioma]+resultado);
                    guardar.setEnabled(true);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The language steps from onCreate are repeated on every resume, followed by loadMenu and
        // a screen-view hit under the name "Registro Piscina Screen".
        Utilidades.CargarIdioma();
        locale = new Locale(Utilidades2.lenguaje);
        config.locale = locale;
        getResources().updateConfiguration(config, null);
        Utilidades.loadMenu(this);
        mTracker.setScreenName("Registro Piscina Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
