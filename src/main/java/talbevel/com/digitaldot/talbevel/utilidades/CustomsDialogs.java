/*
 * Builds the app's modal dialogs: warnings, a login form, an exit confirmation and a
 * password-recovery form. It also runs the login and recovery network calls off the UI thread. The
 * login form validates its fields, may save them, and starts ExecuteLogin, which shows a spinner,
 * calls Connection.login and then opens MenuActivity or a warning picked by the returned code. The
 * forgot-password link closes the login form and opens the recovery form, whose task follows the
 * same spinner-then-result pattern. All message text comes from MensajesDialogs arrays indexed by
 * the shared static Utilidades2.idioma.
 */
package talbevel.com.digitaldot.talbevel.utilidades;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;

import talbevel.com.digitaldot.talbevel.LoginActivity;
import talbevel.com.digitaldot.talbevel.MenuActivity;
import talbevel.com.digitaldot.talbevel.R;
import talbevel.com.digitaldot.talbevel.SatisfaccionActivity;
import talbevel.com.digitaldot.talbevel.network.Connection;

public class CustomsDialogs {

    /**
     * Shows a non-cancelable warning, so the back key does not close it. Its only button just
     * dismisses it and leaves the calling activity as it is.
     */
    public static void openWarningDialog(final Activity context, String mensaje){

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.warning_dialog);
        dialog.setCancelable(false);

        TextView mensaje_dialog = dialog.findViewById(R.id.mensaje_dialog);
        mensaje_dialog.setText(mensaje);
        Button aceptar = dialog.findViewById(R.id.aceptar);

        aceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }


    /**
     * Uses the same layout as openWarningDialog, but accepting also leaves the current screen for
     * the login screen.
     */
    public static void openWarningDialogRegistro(final Activity context, String mensaje){

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.warning_dialog);
        dialog.setCancelable(false);

        TextView mensaje_dialog = dialog.findViewById(R.id.mensaje_dialog);
        mensaje_dialog.setText(mensaje);
        Button aceptar = dialog.findViewById(R.id.aceptar);

        aceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Finishing the caller keeps it out of the back stack behind the new
                // LoginActivity.
                context.finish();
                context.startActivity(new Intent(context, LoginActivity.class));
            }
        });

        dialog.show();

    }

    /**
     * The form is cancelable, so the back key or a tap outside closes it without any login
     * attempt.
     */
    public static void dialogLogin(final Activity context){

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_login);
        dialog.setCancelable(true);

        final EditText nombre = dialog.findViewById(R.id.nombre);
        final EditText contrasena = dialog.findViewById(R.id.contrasena);
        final CheckBox guarda_login = dialog.findViewById(R.id.guarda_login);
        TextView olvido_password = dialog.findViewById(R.id.olvido_contrasena);
        final Button entrar = dialog.findViewById(R.id.entrar);

        // The three views are handed to Utilidades.CargarPreferencias before any listener is
        // attached, so whatever it puts in them is already shown when the dialog opens.
        Utilidades.CargarPreferencias(nombre, contrasena, guarda_login);

        olvido_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The recovery dialog replaces the login one and gets its title in the current
                // language.
                recuperarDatos(context, MensajesDialogs.TITULO_RECUPERAR_PASSWORD[Utilidades2.idioma]);
            }
        });

        entrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run in order and stop at the first failure: empty email, then an email
                // without "@", then an empty password. For example, "ana" with an empty password
                // reports EMAIL_FORMATO. onClick already runs on the UI thread, so runOnUiThread
                // runs the Runnable at once.
                if (nombre.getText().toString().trim().equalsIgnoreCase("")) {

                    context.runOnUiThread(new Runnable() {
                        public void run() {
                            openWarningDialog(context, MensajesDialogs.EMAIL_VACIO[Utilidades2.idioma]);
                        }
                    });

                } else if (!nombre.getText().toString().trim().contains("@")) {

                    context.runOnUiThread(new Runnable() {
                        public void run() {
                            openWarningDialog(context, MensajesDialogs.EMAIL_FORMATO[Utilidades2.idioma]);
                        }
                    });

                } else if (contrasena.getText().toString().trim().equalsIgnoreCase("")) {

                    context.runOnUiThread(new Runnable() {
                        public void run() {
                            openWarningDialog(context, MensajesDialogs.PASS_VACIA[Utilidades2.idioma]);
                        }
                    });

                } else {

                    String email = nombre.getText().toString().trim();
                    String password = contrasena.getText().toString().trim();

                    // The form closes before the request starts, so after a failed login only the
                    // warning remains and dialogLogin must be called again to retry.
                    dialog.dismiss();

                    // The fields go to GuardarPreferencias only when the checkbox is ticked, while
                    // guardaprefe below receives the email and password on every attempt.
                    if (guarda_login.isChecked()) {
                        Utilidades.GuardarPreferencias(nombre, contrasena, guarda_login);
                    }

                    Utilidades.guardaprefe(email, password);
                    new ExecuteLogin(email, password, context).execute();
                }
            }
        });

        dialog.show();
        // After show() the window is stretched to full width, and a dim amount of 0.7 darkens the
        // activity behind it.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().getAttributes().dimAmount = 0.7f;
    }

    /**
     * Asks the user to confirm leaving the app. Confirming logs out of the Facebook login, closes
     * the task's activities where the platform allows it and then kills the process, while
     * declining only dismisses the dialog.
     */
    public static void dialogSalir(final Activity context){

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_salir);
        dialog.setCancelable(false);

        Button salir_ok = dialog.findViewById(R.id.salir_ok);
        Button salir_no = dialog.findViewById(R.id.salir_no);

        salir_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LoginManager.getInstance().logOut();

                // finishAffinity exists only from API 16 (JELLY_BEAN), so on older devices the
                // process is killed without finishing activities first.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    context.finishAffinity();
                }

                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });

        salir_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Reached only from the forgot-password link in dialogLogin. It applies the same two email
     * checks as the login form.
     */
    private static void recuperarDatos(final Activity context, String titulo){

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.datos_olvidados_talbevel);
        dialog.setCancelable(true);

        TextView titulo_dialog = dialog.findViewById(R.id.titulo_recuperar);
        final EditText email = dialog.findViewById(R.id.email_recuperar);
        Button enviar_recuperar = dialog.findViewById(R.id.enviar_recuperar);

        titulo_dialog.setText(titulo);


        enviar_recuperar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (email.getText().toString().trim().equalsIgnoreCase("")) {

                    context.runOnUiThread(new Runnable() {
                        public void run() {
                            openWarningDialog(context, MensajesDialogs.EMAIL_VACIO[Utilidades2.idioma]);
                        }
                    });

                } else if (!email.getText().toString().trim().contains("@")) {

                    context.runOnUiThread(new Runnable() {
                        public void run() {
                            openWarningDialog(context, MensajesDialogs.EMAIL_FORMATO[Utilidades2.idioma]);
                        }
                    });

                } else {
                    // This dialog is not dismissed here, so it stays open under the spinner and
                    // under any later warning.
                    new ExecuteRecuperarContraseña(email.getText().toString().trim(), context).execute();
                }
            }
        });

        dialog.show();
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Writes both values to the private "login" preferences file through the Facebook SDK's
     * application context, so the SDK must be initialized first. commit() writes synchronously on
     * the calling thread.
     */
    public static void saveLogin(String email, String pass){

        SharedPreferences.Editor editor = FacebookSdk.getApplicationContext().
                getSharedPreferences("login", FacebookSdk.getApplicationContext().MODE_PRIVATE).edit();
        editor.putString("email", email);
        editor.putString("pass", pass);
        editor.commit();
    }

    /**
     * Raw AsyncTask. Only doInBackground runs off the UI thread, while the spinner and all result
     * handling run on it.
     */
    static class ExecuteLogin extends AsyncTask {

        /**
         * resultado is filled in doInBackground and read in onPostExecute. AsyncTask makes the
         * background write visible to the UI thread.
         */
        private String email,password,resultado;
        private Activity context;
        private ProgressDialog barProgressDialog;

        public ExecuteLogin(String email, String password, Activity act){
            this.email = email;
            this.password = password;
            this.context = act;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            barProgressDialog = new ProgressDialog(context);
            barProgressDialog.setTitle("Conectando");
            barProgressDialog.setMessage("Estableciendo conexión");
            barProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            barProgressDialog.show();
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            // A device identifier from Utilidades.getMac is sent to the server along with the
            // credentials.
            String unique = Utilidades.getMac(context);
            resultado = Connection.login(email, password, unique);
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);

            if (barProgressDialog != null){
                barProgressDialog.dismiss();
            }

            // Result codes: "0" opens MenuActivity and finishes this screen, and "1" shows the
            // login error. "2" and "3" show connection errors with Utilidades.errores appended,
            // then clear it so the next message does not repeat it. Any other string is appended
            // to the general message, so "5" shows ERROR_LOGIN_GENERAL followed by "5".
            if (resultado.equalsIgnoreCase("0")) {

                context.startActivity(new Intent(context,MenuActivity.class));
                context.finish();

            } else if (resultado.equalsIgnoreCase("1")) {

                openWarningDialog(context, MensajesDialogs.ERROR_LOGIN_1[Utilidades2.idioma]);

            } else if (resultado.equalsIgnoreCase("2")) {

                openWarningDialog(context, MensajesDialogs.ERROR_CONEXION_1[Utilidades2.idioma] + Utilidades.errores);
                Utilidades.errores = "";

            } else if (resultado.equalsIgnoreCase("3")) {

                openWarningDialog(context, MensajesDialogs.ERROR_CONEXION_2[Utilidades2.idioma] + Utilidades.errores);
                Utilidades.errores = "";

            } else {

                openWarningDialog(context, MensajesDialogs.ERROR_LOGIN_GENERAL[Utilidades2.idioma] + resultado);

            }

        }
    }

    /**
     * Sends a password-recovery request for one email in the background, with a spinner shown
     * until the reply arrives.
     */
    static class ExecuteRecuperarContraseña extends AsyncTask{

        private String email,resultado;
        private Activity context;
        private ProgressDialog barProgressDialog;

        public ExecuteRecuperarContraseña(String email, Activity context){
            this.email = email;
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            barProgressDialog = new ProgressDialog(context);
            barProgressDialog.setTitle("Conectando");
            barProgressDialog.setMessage("Enviando email...");
            barProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            barProgressDialog.show();
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            // The whole server reply is kept as a string and matched in onPostExecute.
            resultado = Connection.recuperarContraseña(email);
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);

            if (barProgressDialog != null){
                barProgressDialog.dismiss();
            }

            // The success text is matched ignoring case. Utilidades2.satisfaccion is set on the
            // shared static before SatisfaccionActivity starts, and the localized confirmation
            // goes in the "mensaje" extra.
            if (resultado.equalsIgnoreCase("mensaje enviado")) {

                Intent intent = new Intent(context, SatisfaccionActivity.class);
                Utilidades2.satisfaccion = 5;
                intent.putExtra("mensaje", MensajesDialogs.SATISFACCION_EMAIL[Utilidades2.idioma]);
                context.startActivity(intent);
                context.finish();

            } else if (resultado.equalsIgnoreCase("0")) {

                // "0" maps to a connection error and "1" to an email error. Any other reply is
                // shown after EMAIL_ERROR_GENERAL, so the user sees the raw server text.
                openWarningDialog(context, MensajesDialogs.ERROR_CONEXION[Utilidades2.idioma]);

            } else if (resultado.equalsIgnoreCase("1")) {

                openWarningDialog(context, MensajesDialogs.EMAIL_ERROR_1[Utilidades2.idioma]);

            } else {

                openWarningDialog(context, MensajesDialogs.EMAIL_ERROR_GENERAL[Utilidades2.idioma] + resultado);

            }
        }
    }
}
