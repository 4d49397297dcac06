/*
 * Collects a new user's personal details and pool data on one screen, checks them locally, and
 * sends them to the server for registration. onCreate binds the views, prefills name, email and
 * password from static values in Utilidades when they are set, and attaches click handlers for the
 * policy toggle, four web links, three date pickers and the save button. The save handler runs an
 * ordered chain of checks and shows only the first failing message, in the language picked by the
 * Utilidades2.idioma index. Only when every check passes does it gather the field values and start
 * ExecuteRegistro. That task calls Connection.registro off the UI thread, then either opens
 * SatisfaccionActivity and closes this screen or shows an error and re-enables the save button.
 */
package talbevel.com.digitaldot.talbevel;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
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

/**
 * Back navigation is redirected to LoginActivity instead of the previous screen, and a screen view
 * is sent to the analytics tracker on every resume.
 */
public class Registro_Datos_PersonalesActivity extends AppCompatActivity {

    /**
     * Text inputs read by the save handler; nombre, email, confirma_email, contraseña and
     * confirmar_contraseña may already hold prefilled text when onCreate finishes.
     */
    private EditText nombre_piscina,nombre,email,confirma_email,
            telefono,direccion,ciudad,ciudad2,c_postal,ubicacion,medidas,contraseña,confirmar_contraseña;
    /**
     * Both spinners are filled from string-array resources, and the save handler compares the
     * selected item's text against placeholder entries to detect "nothing chosen".
     */
    private Spinner SP_opciones1,SP_opciones2;
    private ArrayAdapter<CharSequence> spAdaptador1,spAdaptador2;
    private Button guardar;
    private TextView TV_avisolegal,TV_politica,TV_contacto,TV_condiciones;
    private LinearLayout LYfecha,LYfecha2;

    /**
     * Acceptance flag, flipped by each tap on check_politicas; it starts false, so the save
     * handler rejects the form until the user has tapped the toggle an odd number of times.
     */
    private boolean politica = false;
    /**
     * A TextView that acts as a checkbox: its checked or unchecked look comes only from swapping
     * its background image in the click handler, kept in step with politica.
     */
    private TextView check_politicas;

    //PARA FECHA 1
    private TextView fecha_nac;
    private static final String TAG = "";
    /**
     * Assigned further down in onCreate; the fecha_nac click handler reads this field only when
     * tapped, so it is already set by the time a picker is built.
     */
    private DatePickerDialog.OnDateSetListener mDateSetListener1;

    //PARA FECHA 2
    private TextView fechaJunteo;
    private DatePickerDialog.OnDateSetListener mDateSetListener2;

    //PARA FECHA 3
    private TextView fechaCambio;
    private DatePickerDialog.OnDateSetListener mDateSetListener3;

    //CHECKBOX 5 STRING:
    private String radiogroup1,radiogroup2,radiogroup3,radiogroup4,radiogroup5;
    /**
     * Fifteen checkboxes that the save handler splits into five groups: 1 to 4, 5 and 6, 7 to 9,
     * 10 and 11, and 12 to 15. The labels of each group's checked boxes are joined into one of the
     * radiogroup strings.
     */
    private CheckBox RbOpcion1,RbOpcion2,RbOpcion3,RbOpcion4,RbOpcion5,RbOpcion6,RbOpcion7,RbOpcion8,RbOpcion9,
            RbOpcion10,RbOpcion11,RbOpcion12,RbOpcion13,RbOpcion14,RbOpcion15;

    /**
     * Shared tracker taken from the application object in onCreate and used by onResume to report
     * this screen.
     */
    private Tracker mTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Portrait lock is requested before the layout is inflated, so the form is always laid out
        // in portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registro__datos__personales);

        // Obtain the shared Tracker instance.
        GoogleAnalyticsApplication application = (GoogleAnalyticsApplication) getApplication();
        // The cast requires the manifest's application class to be GoogleAnalyticsApplication; any
        // other application class makes this line throw ClassCastException.
        mTracker = application.getDefaultTracker();

        //Inicializar variables locales:
        nombre_piscina   = findViewById(R.id.nombre_piscina);
        nombre           = findViewById(R.id.nombre);
        fecha_nac        = findViewById(R.id.fecha_nacimiento);
        email            = findViewById(R.id.email);
        confirma_email   = findViewById(R.id.confirma_email);
        telefono         = findViewById(R.id.telefono);
        direccion        = findViewById(R.id.direccion);
        ciudad           = findViewById(R.id.ciudad);
        ciudad2          = findViewById(R.id.ciudad2);
        c_postal         = findViewById(R.id.c_postal);
        ubicacion        = findViewById(R.id.ubicacion);
        medidas          = findViewById(R.id.medidas);
        contraseña       = findViewById(R.id.contraseña);
        confirmar_contraseña = findViewById(R.id.confirmar_contraseña);
        check_politicas  = findViewById(R.id.check_politicas);
        guardar          = findViewById(R.id.guardar);
        TV_avisolegal    = findViewById(R.id.TV_avisolegal);
        TV_politica      = findViewById(R.id.TV_politica);
        TV_contacto      = findViewById(R.id.TV_contacto);
        TV_condiciones   = findViewById(R.id.TV_condiciones);
        SP_opciones1     = findViewById(R.id.SP_opciones1);
        SP_opciones2     = findViewById(R.id.SP_opciones2);
        LYfecha       = findViewById(R.id.LYfecha);
        LYfecha2      = findViewById(R.id.LYfecha2);
        fechaJunteo   = findViewById(R.id.fechaJunteo);
        fechaCambio   = findViewById(R.id.fechaCambio);
        RbOpcion1     = findViewById(R.id.RbOpcion1);
        RbOpcion2     = findViewById(R.id.RbOpcion2);
        RbOpcion3     = findViewById(R.id.RbOpcion3);
        RbOpcion4     = findViewById(R.id.RbOpcion4);
        RbOpcion5     = findViewById(R.id.RbOpcion5);
        RbOpcion6     = findViewById(R.id.RbOpcion6);
        RbOpcion7     = findViewById(R.id.RbOpcion7);
        RbOpcion8     = findViewById(R.id.RbOpcion8);
        RbOpcion9     = findViewById(R.id.RbOpcion9);
        RbOpcion10     = findViewById(R.id.RbOpcion10);
        RbOpcion11     = findViewById(R.id.RbOpcion11);
        RbOpcion12     = findViewById(R.id.RbOpcion12);
        RbOpcion13     = findViewById(R.id.RbOpcion13);
        RbOpcion14     = findViewById(R.id.RbOpcion14);
        RbOpcion15     = findViewById(R.id.RbOpcion15);

        //Si se viene de login con facebook rellenamos los campos con los datos.
        if (Utilidades.emailFacebook != null){
            // Both email fields get the same value, so the later "emails must match" check passes
            // unless the user edits one of them.
            email.setText(Utilidades.emailFacebook);
            confirma_email.setText(Utilidades.emailFacebook);
        }

        if (Utilidades.nombreFacebook != null){
            nombre.setText(Utilidades.nombreFacebook);
        }

        if (Utilidades.idFacebook != null){
            // Both password fields get idFacebook, so that value must also meet the 6 to 50
            // character rule and the equality check when saving.
            contraseña.setText(Utilidades.idFacebook);
            confirmar_contraseña.setText(Utilidades.idFacebook);
        }
        //Establecer tipo de fuente:
        Typeface typeface = Typeface.createFromAsset(getAssets(),"fonts/Quicksand-Bold.ttf");
        // One typeface loaded from assets and shared by the save button and three of the link
        // TextViews.
        guardar.setTypeface(typeface);
        TV_avisolegal.setTypeface(typeface);
        TV_politica.setTypeface(typeface);
        TV_contacto.setTypeface(typeface);

        //Spinner1
        spAdaptador1 = ArrayAdapter.createFromResource(this,
                R.array.val_sp_1, android.R.layout.simple_spinner_item);
        // Items come from the val_sp_1 array; the save handler sends the selected item's display
        // text, not its position.
        SP_opciones1.setAdapter(spAdaptador1);

        //Spinner2
        spAdaptador2 = ArrayAdapter.createFromResource(this,
                R.array.val_sp_2, android.R.layout.simple_spinner_item);
        SP_opciones2.setAdapter(spAdaptador2);

        //Evento Boton Condiciones checkbox
        check_politicas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips politica and swaps the background so the image always matches the
                // flag.
                if (!politica) {
                    politica = true;
                    check_politicas.setBackgroundResource(R.mipmap.checked);
                } else {
                    politica = false;
                    check_politicas.setBackgroundResource(R.mipmap.unchecked);
                }
            }
        });

        //evento aviso legal
        TV_avisolegal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // WebActivity receives the page to show through the "url" extra; the three
                // handlers below follow the same pattern with different pages.
                Intent intent = new Intent(getApplicationContext(), WebActivity.class);
                intent.putExtra("url", "http://pool-service.example/politica-de-cookies/");
                startActivity(intent);
            }
        });

        //evento Politicas
        TV_politica.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), WebActivity.class);
                intent.putExtra("url", "http://pool-service.example/politica-privacidad/");
                startActivity(intent);
            }
        });

        //evento Condiciones
        TV_condiciones.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), WebActivity.class);
                intent.putExtra("url", "http://pool-service.example/condiciones-de-uso/");
                startActivity(intent);
            }
        });

        TV_contacto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), WebActivity.class);
                intent.putExtra("url", "http://pool-service.example/contacto/");
                startActivity(intent);
            }
        });

        //evento hacemos clic en fecha nacimiento o fecha Junteo o CAmbio y mostramos datepicker:
        fecha_nac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calendar.getInstance reflects the current moment, so every picker opens on
                // today's date.
                Calendar cal = Calendar.getInstance();

                int year = cal.get(Calendar.YEAR);
                int month = cal.get(Calendar.MONTH);
                int day = cal.get(Calendar.DAY_OF_MONTH);
                // The picker reports its choice to mDateSetListener1, which writes the result into
                // fecha_nac.
                DatePickerDialog dialog = new DatePickerDialog(
                        Registro_Datos_PersonalesActivity.this,
                        android.R.style.Theme_Holo_Light_Dialog_MinWidth,
                        mDateSetListener1,
                        year,month,day);
                // A transparent window background leaves only the Holo dialog content visible
                // around the picker.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
            }
        });

        // Tapping the LYfecha container opens a picker wired to mDateSetListener2, which fills
        // fechaJunteo; LYfecha2 below uses mDateSetListener3 for fechaCambio.
        LYfecha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar cal = Calendar.getInstance();

                int year = cal.get(Calendar.YEAR);
                int month = cal.get(Calendar.MONTH);
                int day = cal.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog dialog = new DatePickerDialog(
                        Registro_Datos_PersonalesActivity.this,
                        android.R.style.Theme_Holo_Light_Dialog_MinWidth,
                        mDateSetListener2,
                        year,month,day);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
            }
        });

        LYfecha2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar cal = Calendar.getInstance();

                int year = cal.get(Calendar.YEAR);
                int month = cal.get(Calendar.MONTH);
                int day = cal.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog dialog = new DatePickerDialog(
                        Registro_Datos_PersonalesActivity.this,
                        android.R.style.Theme_Holo_Light_Dialog_MinWidth,
                        mDateSetListener3,
                        year,month,day);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
            }
        });

        mDateSetListener1 = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // DatePicker months run from 0 to 11, so one is added; month index 2 becomes mes
                // 3.
                int mes = month + 1;
                Log.d(TAG, "onDateSet: mm/dd/yyy: " + mes + "/" + day + "/" + year);

                // Formatted day/month/year without zero padding: day 5 with month index 2 gives
                // "5/3/" followed by the year. The log line above prints month first instead.
                String date = day + "/" + mes + "/" + year;
                // Replacing the placeholder text here is what lets the save handler tell that a
                // birth date was chosen.
                fecha_nac.setText(date);

            }
        };
        mDateSetListener2 = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                int mes = month + 1;
                Log.d(TAG, "onDateSet: mm/dd/yyy: " + mes + "/" + day + "/" + year);

                String date = day + "/" + mes + "/" + year;
                fechaJunteo.setText(date);

            }
        };
        mDateSetListener3 = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                int mes = month + 1;
                Log.d(TAG, "onDateSet: mm/dd/yyy: " + mes + "/" + day + "/" + year);

                String date = day + "/" + mes + "/" + year;
                fechaCambio.setText(date);

            }
        };

        //Evento boton guardar
        guardar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // The checks below form one if/else-if chain, so their order decides which single
                 // message the user sees first. These locals stay empty unless every check passes
                 // and the final branch fills them.
                 String nombre_str = "",fechanac_str = "",email_str = "",telefono_str = "",direccion_str = "",ciudad_str = "",c_postal_str = "",
                         contraseña_str = "",sp_op1_str = "",nombre_piscina_str = "",sp_op2_str = "",ubicacion_str = "",ciudad2_str = "",
                         medidas_str = "",fecha_junteo_str = "",fecha_cambio_str = "";

                 //Compruebo que está todo lleno y con los tamaños adecuados.
                if (nombre.getText().toString().trim().equalsIgnoreCase("")){
                    CustomsDialogs.openWarningDialog(Registro_Datos_PersonalesActivity.this, MensajesDialogs.NOMBRE_VACIO[Utilidades2.idioma]);
                }else if (nombre.getText().toString().length() < 2 || nombre.getText().toString().length() > 80 ){
                    // Reached only when the name is not blank. The length counts untrimmed text,
                    // so leading or trailing spaces count toward the 2 to 80 limit.
                    CustomsDialogs.openWarningDialog(Registro_Datos_PersonalesActivity.this,  MensajesDialogs.NOMBRE_TAMAÑO[Utilidades2.idioma]);
                }else if (!nombre.getText().toString().matches("^([A-ZÑÁÉÍÓÚ]{1}[a-zñáéíóú]+[\\s]*)+$")){
                    // The name must be one or more words, each an uppercase letter followed by at
                    // least one lowercase letter, with optional whitespace after each word. "Ana
                    // María" passes, while "ana" and "AB" fail.
                    CustomsDialogs.openWarningDialog(Registro_Datos_PersonalesActivity.this,  MensajesDialogs.NOMBRE_MAYUS[Utilidades2.idioma]);
                }else if (fecha_nac.getText().toString().equals("* Seleccione su fecha de nacimiento")
                        || fecha_nac.getText().toString().equals("* Select birth date")
                        || fecha_nac.getText().toString().equals("* S\u00e9lectionnez la date de naissance")
                        || fecha_nac.getText().toString().equals("* S\u00e9lectionnez das Datum der Naissance")){
                    // The birth date counts as missing while the label still equals one of these
                    // four placeholder strings; any other text, including a picked date, passes.
                    CustomsDialogs.openWarningDialog(Registro_Datos_PersonalesActivity.this,  MensajesDialogs.FECHA_NACIMIENTO[Utilidades2.idioma]);
                }else if (email.getText().toString().trim().equalsIgnoreCase("")) {
                    CustomsDialogs.openWarningDialog(Registro_Datos_PersonalesActivity.this,  MensajesDialogs.EMAIL_VACIO[Utilidades2.idioma]);
                }else if (!email.getText().toString().trim().contains("@")) {
                    // The only format rule is that the trimmed email contains an "@"; "a@b"
                    // passes.
                    CustomsDialogs.openWarningDialog(Registro_Datos_PersonalesActivity.this,  MensajesDialogs.EMAIL_FORMATO[Utilidades2.idioma]);
                }else if (confirma_email.getText().toString().trim().equalsIgnoreCase("")) {
                    CustomsDialogs.openWarningDialog(Registro_Datos_PersonalesActivity.this,  MensajesDialogs.EMAIL_CONFIRMAR_VACIO[Utilidades2.idioma]);
                }else if (!email.getText().toString().equals(confirma_email.getText().toString())) {
                    // Compared exactly and without trimming, so a trailing space in only one of
                    // the two email fields triggers this message.
                    CustomsDialogs.openWarningDialog(Registro_Datos_PersonalesActivity.this,  MensajesDialogs.EMAIL_COINCIDAN[Utilidades2.idioma]);
                }else if (telefono.getText().toString().trim().equalsIgnoreCase("")){
                    CustomsDialogs.openWarningDialog(Registro_Datos_PersonalesActivity.this,  MensajesDialogs.PHONE_VACIO[Utilidades2.idioma]);
                }else if (!telefono.getText().toString().matches("^([\\d]{3}[-]*[\\d]{3}[-]*[\\d]{3}){1}$")){
                    // The phone must be exactly nine digits in three blocks of three, with any
                    // number of dashes between blocks. "612345678" and "612-345-678" pass; eight
                    // digits or spaces fail.
                    CustomsDialogs.openWarningDialog(Registro_Datos_PersonalesActivity.this,  MensajesDialogs.PHONE_FORMATO[Utilidades2.idioma]);
                }else if (direccion.getText().toString().trim().equalsIgnoreCase("")){
                    CustomsDialogs.openWarningDialog(Registro_Datos_PersonalesActivity.this,  MensajesDialogs.ADDRESS_VACIO[Utilidades2.idioma]);
                }else if (direccion.getText().toString().length() < 4 || direccion.getText().toString().length() > 150){
                    // Address length is checked on untrimmed text and must be between 4 and 150
                    // characters.
                    CustomsDialogs.openWarningDialog(Registro_Datos_PersonalesActivity.this,  MensajesDialogs.ADDRESS_TAMAÑO[Utilidades2.idioma]);
                }else if (ciudad.getText().toString().trim().equalsIgnoreCase("")){
                    CustomsDialogs.openWarningDialog(Registro_Datos_PersonalesActivity.this,  MensajesDialogs.CIUDAD_VACIO[Utilidades2.idioma]);
                }else if (ciudad.getText().toString().length() < 2 || ciudad.getText().toString().length() > 50){
                    // City length is checked on untrimmed text and must be between 2 and 50
                    // characters.
                    CustomsDialogs.openWarningDialog(Registro_Datos_PersonalesActivity.this,  MensajesDialogs.CIUDAD_TAMAÑO[Utilidades2.idioma]);
                }else if (c_postal.getText().toString().trim().equalsIgnoreCase("")){
                    CustomsDialogs.openWarningDialog(Registro_Datos_PersonalesActivity.this,  MensajesDialogs.POSTAL_VACIO[Utilidades2.idioma]);
                }else if (!c_postal.getText().toString().matches("^[a-zA-Z0-9]{5,8}$")){
                    // The postal code must be 5 to 8 ASCII letters or digits with nothing else;
                    // "28001" passes, while "2800" and "280 01" fail.
                    CustomsDialogs.openWarningDialog(Registro_Datos_PersonalesActivity.this,  MensajesDialogs.POSTAL_FORMATO[Utilidades2.idioma]);
                }else if (contraseña.getText().toString().trim().equalsIgnoreCase("")){
                    CustomsDialogs.openWarningDialog(Registro_Datos_PersonalesActivity.this,  MensajesDialogs.PASS_VACIA[Utilidades2.idioma]);
                }else if (contraseña.getText().toString().length() < 6 || contraseña.getText().toString().length() > 50 ){
                    // Password length is checked untrimmed, so spaces count toward the 6 to 50
                    // character range.
                    CustomsDialogs.openWarningDialog(Registro_Datos_PersonalesActivity.this,  MensajesDialogs.PASS_TAMAÑO[Utilidades2.idioma]);
                }else if (confirmar_contraseña.getText().toString().trim().equalsIgnoreCase("")){
                    CustomsDialogs.openWarningDialog(Registro_Datos_PersonalesActivity.this,  MensajesDialogs.PASS_CONFIRM_VACIA[Utilidades2.idioma]);
                }else if (!contraseña.getText().toString().equals(confirmar_contraseña.getText().toString())) {
                    CustomsDialogs.openWarningDialog(Registro_Datos_PersonalesActivity.this,  MensajesDialogs.PASS_COINCIDAN[Utilidades2.idioma]);
                }else if (SP_opciones1.getSelectedItem().toString().equals("* Selecciona una categor\u00eda")
                        || SP_opciones1.getSelectedItem().toString().equals("* Select a category")
                        || SP_opciones1.getSelectedItem().toString().equals("* S\u00e9lectionnez une cat\u00e9gorie")
                        || SP_opciones1.getSelectedItem().toString().equals("* W\u00e4hlen Sie eine Kategorie")){
                    // The first spinner still shows one of its four localized placeholder entries,
                    // so no category has been chosen.
                    CustomsDialogs.openWarningDialog(Registro_Datos_PersonalesActivity.this,  MensajesDialogs.CATEGORIA[Utilidades2.idioma]);
                }else if (nombre_piscina.getText().toString().trim().equalsIgnoreCase("")){
                    CustomsDialogs.openWarningDialog(Registro_Datos_PersonalesActivity.this,  MensajesDialogs.NOMBRE_PISCINA_VACIO[Utilidades2.idioma]);
                }else if (SP_opciones2.getSelectedItem().toString().equals("Selec.*")){
                    // String.equals compares literally, so only an item whose text is exactly
                    // "Selec.*" counts as unselected; the ".*" is not treated as a pattern.
                    CustomsDialogs.openWarningDialog(Registro_Datos_PersonalesActivity.this,  MensajesDialogs.VIA[Utilidades2.idioma]);
                }else if (ubicacion.getText().toString().trim().equalsIgnoreCase("")){
                    CustomsDialogs.openWarningDialog(Registro_Datos_PersonalesActivity.this,  MensajesDialogs.ADDRESS_POOL_VACIO[Utilidades2.idioma]);
                }else if (ciudad2.getText().toString().trim().equalsIgnoreCase("")){
                    CustomsDialogs.openWarningDialog(Registro_Datos_PersonalesActivity.this,  MensajesDialogs.ADDRESS_POOL_LOCALITY[Utilidades2.idioma]);
                }else if (ubicacion.getText().toString().length() < 4 || ubicacion.getText().toString().length() > 150){
                    // This length check runs after the ciudad2 blank check, so a blank ciudad2 is
                    // reported before an over-short or over-long ubicacion.
                    CustomsDialogs.openWarningDialog(Registro_Datos_PersonalesActivity.this,  MensajesDialogs.ADDRESS_POOL_TAMAÑO[Utilidades2.idioma]);
                }else if (medidas.getText().toString().trim().equalsIgnoreCase("")){
                    CustomsDialogs.openWarningDialog(Registro_Datos_PersonalesActivity.this,  MensajesDialogs.MEDIDAS_VACIA[Utilidades2.idioma]);
                }else if (!politica){
                    // Reached only when every field check has passed but the policy toggle is
                    // still off.
                    CustomsDialogs.openWarningDialog(Registro_Datos_PersonalesActivity.this,  MensajesDialogs.POLITICAS[Utilidades2.idioma]);
                }
                else{
                    //STRINGS DE RADIOGROUPS
                    radiogroup1 = "";
                    radiogroup2 = "";
                    radiogroup3 = "";
                    radiogroup4 = "";
                    radiogroup5 = "";

                    // The radiogroup fields were reset just above because they keep their values
                    // between taps. Each checked box appends its label and a ";". With boxes 1 and
                    // 3 checked, radiogroup1 becomes "label1;label3;". With none checked, the
                    // group stays "".
                    if (RbOpcion1.isChecked()) {
                        radiogroup1 = radiogroup1 + "" + RbOpcion1.getText().toString() + ";";
                    }
                    if (RbOpcion2.isChecked()) {
                        radiogroup1 = radiogroup1 + "" + RbOpcion2.getText().toString() + ";";
                    }
                    if (RbOpcion3.isChecked()) {
                        radiogroup1 = radiogroup1 + "" + RbOpcion3.getText().toString() + ";";
                    }
                    if (RbOpcion4.isChecked()) {
                        radiogroup1 = radiogroup1 + "" + RbOpcion4.getText().toString() + ";";
                    }
                    // Boxes 5 and 6 feed radiogroup2.
                    if (RbOpcion5.isChecked()) {
                        radiogroup2 = radiogroup2 + "" + RbOpcion5.getText().toString() + ";";
                    }
                    if (RbOpcion6.isChecked()) {
                        radiogroup2 = radiogroup2 + "" + RbOpcion6.getText().toString() + ";";
                    }
                    // Boxes 7 to 9 feed radiogroup3.
                    if (RbOpcion7.isChecked()) {
                        radiogroup3 = radiogroup3 + "" + RbOpcion7.getText().toString() + ";";
                    }
                    if (RbOpcion8.isChecked()) {
                        radiogroup3 = radiogroup3 + "" + RbOpcion8.getText().toString() + ";";
                    }
                    if (RbOpcion9.isChecked()) {
                        radiogroup3 = radiogroup3 + "" + RbOpcion9.getText().toString() + ";";
                    }
                    // Boxes 10 and 11 feed radiogroup4.
                    if (RbOpcion10.isChecked()) {
                        radiogroup4 = radiogroup4 + "" + RbOpcion10.getText().toString() + ";";
                    }
                    if (RbOpcion11.isChecked()) {
                        radiogroup4 = radiogroup4 + "" + RbOpcion11.getText().toString() + ";";
                    }
                    // Boxes 12 to 15 feed radiogroup5.
                    if (RbOpcion12.isChecked()) {
                        radiogroup5 = radiogroup5 + "" + RbOpcion12.getText().toString() + ";";
                    }
                    if (RbOpcion13.isChecked()) {
                        radiogroup5 = radiogroup5 + "" + RbOpcion13.getText().toString() + ";";
                    }
                    if (RbOpcion14.isChecked()) {
                        radiogroup5 = radiogroup5 + "" + RbOpcion14.getText().toString() + ";";
                    }
                    if (RbOpcion15.isChecked()) {
                        radiogroup5 = radiogroup5 + "" + RbOpcion15.getText().toString() + ";";
                    }

                    // The button is disabled before the task starts, so further taps cannot launch
                    // a second registration. Every failure branch in onPostExecute turns it back
                    // on.
                    guardar.setEnabled(false);

                    // All values are read here on the UI thread and handed to the task, so the
                    // background work never touches views. fechaJunteo and fechaCambio are not
                    // validated and are sent with whatever text they currently show.
                    nombre_str = nombre.getText().toString();
                    fechanac_str = fecha_nac.getText().toString();
                    email_str = email.getText().toString();
                    telefono_str = telefono.getText().toString();
                    direccion_str = direccion.getText().toString();
                    ciudad_str = ciudad.getText().toString();
                    c_postal_str = c_postal.getText().toString();
                    contraseña_str = contraseña.getText().toString();
                    sp_op1_str = SP_opciones1.getSelectedItem().toString();
                    nombre_piscina_str = nombre_piscina.getText().toString();
                    sp_op2_str = SP_opciones2.getSelectedItem().toString();
                    ubicacion_str = ubicacion.getText().toString();
                    ciudad2_str = ciudad2.getText().toString();
                    medidas_str = medidas.getText().toString();
                    fecha_junteo_str = fechaJunteo.getText().toString();
                    fecha_cambio_str = fechaCambio.getText().toString();


                            // Every constructor parameter is a String, so arguments are matched
                            // only by position; swapping two of them still compiles but sends the
                            // values under the wrong fields.
                            new ExecuteRegistro(nombre_str,fechanac_str,email_str,telefono_str,direccion_str,ciudad_str,c_postal_str,
                                    contraseña_str,sp_op1_str,nombre_piscina_str,sp_op2_str,ubicacion_str,ciudad2_str,medidas_str,
                                    radiogroup1,radiogroup2,radiogroup3,radiogroup4,radiogroup5,
                                    fecha_junteo_str,fecha_cambio_str).execute();
                }
            }
        });
    }

    /**
     * Runs the registration in three steps: onPreExecute shows a progress dialog on the UI thread,
     * doInBackground makes the network call on a worker thread, and onPostExecute handles the
     * reply back on the UI thread.
     */
    private class ExecuteRegistro extends AsyncTask{

        private String nombre,fecha_nac,email,telefono,direccion,ciudad,c_postal,
                contraseña,SP_opciones1,nombre_piscina,SP_opciones2,ubicacion,ciudad2,medidas,radiogroup1,radiogroup2,radiogroup3,
                radiogroup4,radiogroup5,fecha_junteo,fecha_cambio;
        /**
         * Holds the server reply between doInBackground and onPostExecute; the task passes its
         * result through this field, not through its return value.
         */
        private String resultado = "";
        private ProgressDialog barProgressDialog;

        /**
         * Stores the values captured by the save handler; the parameter order must match both the
         * call site and the order used in Connection.registro.
         */
        public ExecuteRegistro(String nombre, String fecha_nac, String email, String telefono, String direccion, String ciudad, String c_postal,
                               String contraseña, String SP_opciones1, String nombre_piscina, String SP_opciones2, String ubicacion, String ciudad2,
                               String medidas, String radiogroup1, String radiogroup2, String radiogroup3, String radiogroup4, String radiogroup5,
                               String fecha_junteo, String fecha_cambio) {
            this.nombre = nombre;
            this.fecha_nac = fecha_nac;
            this.email = email;
            this.telefono = telefono;
            this.direccion = direccion;
            this.ciudad = ciudad;
            this.c_postal = c_postal;
            this.contraseña = contraseña;
            this.SP_opciones1 = SP_opciones1;
            this.nombre_piscina = nombre_piscina;
            this.SP_opciones2 = SP_opciones2;
            this.ubicacion = ubicacion;
            this.ciudad2 = ciudad2;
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
            // The dialog stays on screen from before the network call until onPostExecute
            // dismisses it.
            barProgressDialog = new ProgressDialog(Registro_Datos_PersonalesActivity.this);
            barProgressDialog.setTitle(MensajesDialogs.BARPRO[Utilidades2.idioma]);
            barProgressDialog.setMessage(MensajesDialogs.BARPRO_ESTABLECIENDO[Utilidades2.idioma]);
            barProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            barProgressDialog.show();
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            //MAC:
            String mac = Utilidades.getMac(Registro_Datos_PersonalesActivity.this);
            Log.d("prueba1","antes de ejecutar registro");
            // A blocking network call made on the worker thread, with the device MAC from
            // Utilidades.getMac added as the last argument after the form values.
            resultado = Connection.registro(nombre,fecha_nac,email,telefono,direccion,ciudad,c_postal,contraseña,
                    SP_opciones1,nombre_piscina,SP_opciones2,ubicacion,ciudad2,medidas, radiogroup1,radiogroup2,radiogroup3,
                    radiogroup4,radiogroup5,fecha_junteo,fecha_cambio,mac);
            // Null is returned because onPostExecute reads resultado instead of its parameter.
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            // The null check guards the dismiss in case the dialog was never created.
            if(barProgressDialog!=null)
                barProgressDialog.dismiss();
            // A reply counts as success if it contains the text "usuario registrado" anywhere; the
            // other branches test exact codes, ignoring case.
            if(resultado.contains("usuario registrado")){
                if (Utilidades.emailFacebook != null){
                    // Utilidades.LoginFacebook is set only when the email came prefilled from
                    // Utilidades.emailFacebook.
                    Utilidades.LoginFacebook = true;
                }
                Intent intent = new Intent(Registro_Datos_PersonalesActivity.this, SatisfaccionActivity.class);
                // Utilidades2.satisfaccion is set to 1 before SatisfaccionActivity starts, and the
                // localized completion text goes along as the "mensaje" extra.
                Utilidades2.satisfaccion = 1;
                intent.putExtra("mensaje", MensajesDialogs.SATISFACCION_REGISTRO_COMPLETADO[Utilidades2.idioma]);
                startActivity(intent);
                // Finishing removes the filled form from the back stack, so Back from the next
                // screen does not return to it.
                finish();
            }
            else if (resultado.equalsIgnoreCase("0")){
                // A "0" reply shows the connection error, and the button is re-enabled so the user
                // can try again.
                CustomsDialogs.openWarningDialog(Registro_Datos_PersonalesActivity.this, MensajesDialogs.ERROR_CONEXION[Utilidades2.idioma]);
                guardar.setEnabled(true);
            }
            else if (resultado.equalsIgnoreCase("1")){
                // A "1" reply maps to its own registration error message.
                CustomsDialogs.openWarningDialog(Registro_Datos_PersonalesActivity.this, MensajesDialogs.ERROR_REGISTER_1[Utilidades2.idioma]);
                guardar.setEnabled(true);
            }else {
                // Any other reply, including an empty one, is shown after the general error text
                // so the user sees the server's raw answer.
                CustomsDialogs.openWarningDialog(Registro_Datos_PersonalesActivity.this, MensajesDialogs.ERROR_REGISTER_GENERAL[Utilidades2.idioma] + resultado);
                guardar.setEnabled(true);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back starts LoginActivity and closes this screen instead of popping to whatever was
        // below; returning true stops the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            finish();
            return true;
        }
        // Menu and Home return false without calling super, which reports the key as not handled
        // by this activity.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return false;
        }
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This screen name value will remain set on the tracker and sent with
        // hits until it is set to a new value or to null.
        mTracker.setScreenName("Registro Screen");
        // A screen view is sent on every resume, including each return from the web pages or the
        // date dialogs' host activity.
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

}
