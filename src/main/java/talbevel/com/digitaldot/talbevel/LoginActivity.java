/*
 * Login screen offering email, Google and Facebook sign-in, plus links to legal pages and a
 * language picker. The chosen language is applied to the resources before the layout is inflated,
 * and choosing another one restarts the activity. Google sign-in goes through Firebase, and
 * Facebook sign-in reads the profile with a Graph request. Both write email, name and id into the
 * static Utilidades.emailFacebook, nombreFacebook and idFacebook fields, then run
 * LoginRedesSociales. That task sends email, id and device MAC to the server and, depending on the
 * reply, opens the menu, opens registration or shows a warning.
 */
package talbevel.com.digitaldot.talbevel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import talbevel.com.digitaldot.talbevel.network.Connection;
import talbevel.com.digitaldot.talbevel.servicio.GoogleAnalyticsApplication;
import talbevel.com.digitaldot.talbevel.utilidades.CustomsDialogs;
import talbevel.com.digitaldot.talbevel.utilidades.MensajesDialogs;
import talbevel.com.digitaldot.talbevel.utilidades.Utilidades;
import talbevel.com.digitaldot.talbevel.utilidades.Utilidades2;

public class LoginActivity extends AppCompatActivity implements GoogleApiClient.OnConnectionFailedListener {

    /**
     * VARIABLES UTILIZADAS EN LA ACTIVIDAD
     */

    FirebaseAuth auth;
    /**
     * Built near the end of onCreate with a request for an ID token and email; the Google button
     * reads it only when clicked, which is after onCreate has finished, so it is never null at
     * that point.
     */
    GoogleSignInClient mGoogleSignInClient;
    private GoogleApiClient apiClient;
    private TextView politica, aviso, contacto, TV_condiciones;
    /**
     * facebookLogin is set true when Facebook reports success and false on a Facebook error or
     * when the profile cannot be read.
     */
    private boolean facebookLogin,googleLogin;
    private ImageView Idiomas;
    private LinearLayout LY_email, LY_google, LY_facebook, LY_crear_cuenta;
    /**
     * Shared by onCreate and the language dialog; its locale is replaced from Utilidades2.lenguaje
     * each time and pushed into the resources with updateConfiguration.
     */
    private Configuration config = new Configuration();//Para cargar el idioma correspondiente
    private Locale locale;
    /**
     * Receives the Facebook login result in onActivityResult and hands it to the callback
     * registered in onCreate.
     */
    private CallbackManager callbackManager;
    /**
     * Links the Facebook onSuccess callback to onActivityResult: it is filled by the callback and
     * then read to start the Graph profile request.
     */
    private LoginResult loginResult1;
    private Tracker mTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //fijamos el idioma para otras actividades
        Utilidades.setSalir(LoginActivity.this,"no");
        // The locale must be applied before setContentView so the layout inflates with strings in
        // the saved language rather than the phone default.
        Utilidades.CargarIdioma();//Cargamos el cambio de idioma realizado
        config.locale = new Locale(Utilidades2.lenguaje);
        getResources().updateConfiguration(config, null);

        // Set before super.onCreate so the activity is locked to portrait from its first frame.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//Bloqueamos la orientación en modo vertical
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_old);//aqui llamo a la activity_login
        String mac = Utilidades.getMac(LoginActivity.this);
        Log.d("idiomo",""+ java.util.Locale.getDefault().getLanguage()+ " -- " + mac);//Compruebo que idioma estoy capturando desde el Teléfono
        Log.d("idiomi","idioma: "+ config.locale+"----"+ Utilidades2.idioma+"---"+Utilidades2.lenguaje);//idioma que hay en las variables de la aplicación
        // Analytics tracker from the custom Application class; it is used in onResume to report
        // this screen.
        mTracker = ((GoogleAnalyticsApplication) getApplication()).getDefaultTracker();

        Idiomas = findViewById(R.id.Idiomas);
        LY_email = findViewById(R.id.LY_email);
        LY_google = findViewById(R.id.LY_google);
        LY_facebook = findViewById(R.id.LY_facebook);
        LY_crear_cuenta = findViewById(R.id.LY_crearcuenta);
        politica = findViewById(R.id.politica_login);
        aviso = findViewById(R.id.aviso_login);
        contacto = findViewById(R.id.contacto_login);
        TV_condiciones = findViewById(R.id.TV_condiciones);
        auth = FirebaseAuth.getInstance();
        Log.d("id_web_cliente",getString(R.string.default_web_client_id));
        /**
         * METODOS PARA SELECCIONAR EL IDIOMA A TRAVÉS DE LA BANDERA
         */
        Idiomas.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Opens a list dialog of languages; picking a different one restarts this activity
                // in that language.
                showIDIOMASs();
            }

        });
        //LOGIN
        LY_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                        // Email login is handled entirely by the dialog in CustomsDialogs; this
                        // screen only opens it.
                        CustomsDialogs.dialogLogin(LoginActivity.this);

            }
        });


        /**
         * LOGIN GOOGLE
         * ESTA DESAROLLADA CON LA UTILIZACIÓN DE LOS SERVICIOS GOOGLE_PLAY_SERVICES
         * Y CON FIREBASE.
         */
        LY_google.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("gooogle","1");
                // The 1001 request code is what onActivityResult checks to route the result to the
                // Google and Firebase path.
                Intent signInIntent = mGoogleSignInClient.getSignInIntent();
                startActivityForResult(signInIntent, 1001);
            }
        });
        /**
         * LOGIN FACEBOOK
         */
        LY_facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing any cached Facebook session first means every click runs the full login
                // flow and ends in a new onSuccess result.
                LoginManager.getInstance().logOut();//Siempre pedimos contraseña para registrarnos
                // Asks for profile, email, birthday and friends; the Graph request later reads
                // only email, name and id, and a refused email permission makes that read fail.
                LoginManager.getInstance().logInWithReadPermissions(LoginActivity.this, Arrays.asList("public_profile", "email", "user_birthday", "user_friends"));
                Log.d("faze login","Ok");
            }
        });

        /**
         * PARTE DE FACEBOOK
         * Inicialización de los servicios de Facebook
         */

        FacebookSdk.sdkInitialize(getApplicationContext());//Inicializamos la aplicación
        // The SDK is initialised here, before callbackManager is created and the callback
        // registered; the Facebook button can only be pressed after this has run.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // Stored rather than used here: the Graph request starts from onActivityResult
                // once loginResult1 is non-null.
                loginResult1 = loginResult;
                facebookLogin = true;
                Log.d("faze","2");
            }

            @Override
            public void onCancel() {
                // A cancelled login changes no field and shows no message.
                Log.d("faze","3");
            }

            @Override
            public void onError(FacebookException error) {
                error.printStackTrace();
                facebookLogin = false;
                Log.d("faze","4");
                Log.d("fazebook",error.toString());
            }
        });
        // requestIdToken with the web client id is needed because firebaseAuthWithGoogle builds a
        // Firebase credential from acct.getIdToken().
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);

        LY_crear_cuenta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Si no existe abrimos una nueva Activity
                Intent i = new Intent(getApplicationContext(), Registro_Datos_PersonalesActivity.class);
                // The login screen is not finished here, so back from registration returns to it.
                startActivity(i);
            }
        } );
        /**
         * POLITICA Y PROTECCIÓN DE DATOS
         */
        politica.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v)
            {
                // Utilidades2.satisfaccion is set to 1 before each of the four web pages is
                // opened; WebActivity receives the page address in the "url" extra.
                Utilidades2.satisfaccion = 1;
                Intent i = new Intent(getApplicationContext(), WebActivity.class);
                i.putExtra("url", "http://appweb.example/politica-privacidad/");
                startActivity(i);
            }

        });
        /**
         * AVISO LEGAL
         */
        aviso.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v)
            {
                Utilidades2.satisfaccion = 1;
                Intent i = new Intent(getApplicationContext(), WebActivity.class);
                i.putExtra("url", "http://appweb.example/politica-de-cookies/");
                startActivity(i);
            }

        });

        /**
         * CONTACTO
         */
        contacto.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v)
            {
                Utilidades2.satisfaccion = 1;
                Intent i = new Intent(getApplicationContext(), WebActivity.class);
                i.putExtra("url", "http://appweb.example/contacto/");
                startActivity(i);
            }

        });
        /**
         * CONDICIONES DE USO
         */
        TV_condiciones.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Utilidades2.satisfaccion = 1;
                Intent i = new Intent(getApplicationContext(), WebActivity.class);
                i.putExtra("url", "http://appweb.example/condiciones-de-uso/");
                startActivity(i);
            }

        });
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Runs on every return to the foreground, including coming back from WebActivity or
        // registration, so each visit sends one screen-view hit.
        mTracker.setScreenName("Login Screen");//Nombre de la actividad en Analytics
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
    /**
     * MÉTODOS NECESARIOS PARA LA UTILIZACIÓN DE GOOGLE Y FACEBOOK
     */

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        Log.d("gooogle","2");
        Log.d("faze","5");
        Log.d("faze","6");
        // The super call lets the framework and fragments see the result before the request code
        // is checked here.
        super.onActivityResult(requestCode, resultCode, data);
        // Two request codes are handled: 1001 from the Google button and 64206, whose results go
        // to the Facebook callbackManager. Any other code is ignored.
        if (requestCode == 1001) {
            //SALTO DE GOOGLE NECESARIO PARA EL LOGIN
            Log.d("gooogle","3");
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // Google Sign In was successful, authenticate with Firebase
                Log.d("gooogle","4");
                // getResult throws ApiException when Google sign-in fails or is cancelled; that
                // case is only logged and the user sees no dialog.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                firebaseAuthWithGoogle(account);
            } catch (ApiException e) {
                // Google Sign In failed
                Log.d("gooogle","5 "+e.toString());
            }

        }else if(requestCode==64206){
            Log.d("faze","8");
            // This call must come before the loginResult1 check, since the registered onSuccess
            // callback is where that field is set.
            callbackManager.onActivityResult(requestCode, resultCode, data);
            if (loginResult1 != null) {
                Log.d("faze","9");
                Log.d("jotason","1: "+loginResult1.toString());
                // newMeRequest asks Facebook for the signed-in user's own profile using the token
                // from the login result; the answer arrives in onCompleted.
                GraphRequest request = GraphRequest.newMeRequest(
                        loginResult1.getAccessToken(),
                        new GraphRequest.GraphJSONObjectCallback() {


                            @Override
                            public void onCompleted(JSONObject jsonObject, GraphResponse response) {
                                Log.d("faze","10");
                                Log.d("jotason","2: "+jsonObject);
                                Log.d("jotason","3: "+response.toString());
                                try {
                                    Log.d("faze","11");
                                    // getString throws JSONException if the key is absent, for
                                    // example an account that returned no email. A null jsonObject
                                    // throws NullPointerException. Both end in the warning dialog.
                                    Utilidades.emailFacebook = jsonObject.getString("email");
                                    Utilidades.nombreFacebook = jsonObject.getString("name");
                                    Utilidades.idFacebook =jsonObject.getString("id");
                                    Log.d("emaili","XX"+Utilidades.emailFacebook);
                                    // Runs the server login with the Facebook email and id now
                                    // held in Utilidades.
                                    LoginRedesSociales task = new LoginRedesSociales(LoginActivity.this);
                                    task.execute();
                                } catch (NullPointerException | JSONException e) {

                                    e.printStackTrace();
                                    facebookLogin = false;
                                    Log.d("faze","12"+e);
                                    CustomsDialogs.openWarningDialog(LoginActivity.this, MensajesDialogs.ERROR_LOGIN_FACEBOOK[Utilidades2.idioma]);
                                }

                            } // onCompleted
                        });

                Bundle params = new Bundle();
                // The fields parameter limits the Graph reply to these values; onCompleted reads
                // only email, name and id.
                params.putString("fields", "id,name,email,gender, birthday");
                Log.d("faze","13");
                request.setParameters(params);
                // Asynchronous, so onActivityResult returns at once and the server login starts
                // later from onCompleted.
                request.executeAsync();
            }

        }
    }
    /**
     * Exchanges the Google account's ID token for a Firebase sign-in. On success the Firebase user
     * fills the shared Utilidades fields and the server login runs; on failure a warning dialog is
     * shown.
     */
    private void firebaseAuthWithGoogle(GoogleSignInAccount acct) {
        Log.d("gooogle","6");
        // A Google credential is built from the ID token alone, so the access token argument is
        // null.
        AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);
        auth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        Log.d("gooogle","7");
                        if (task.isSuccessful()) {
                            Log.d("gooogle","8");
                            // After a successful signInWithCredential, getCurrentUser is the
                            // account that just signed in.
                            FirebaseUser user = auth.getCurrentUser();
                            // Google data goes into the same Facebook-named fields so
                            // LoginRedesSociales sends both providers in one form; for Google the
                            // id sent is the Firebase user id, not the Facebook id.
                            Utilidades.emailFacebook = user.getEmail();
                            Utilidades.nombreFacebook = user.getDisplayName();
                            Utilidades.idFacebook =user.getUid();
                            LoginRedesSociales task2 = new LoginRedesSociales(LoginActivity.this);
                            task2.execute();

                        } else {
                            Log.d("gooogle","9");
                        // If sign in fails, display a message to the user.
                            CustomsDialogs.openWarningDialog(LoginActivity.this, MensajesDialogs.ERROR_LOGIN_FACEBOOK[Utilidades2.idioma]);
                        }

                    }
                });
    }
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // Required by GoogleApiClient.OnConnectionFailedListener; a failure only writes a log
        // line.
        Log.d("faze","16");
    }


    /**
     * MÉTODO PARA SAVE_LOGIN(EMAIL, CONTRASEÑA)
     * SE GUARDARÁN DE FORMA LOCAL MEDIANTE SHARED PREFERENCES
     */
    public void saveLogin(String email, String pass) {
        // Writes to the private "login" preferences file; commit writes synchronously, so the
        // values are stored when the method returns.
        SharedPreferences settings = getApplicationContext().getSharedPreferences("login", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("email", email);
        editor.putString("pass", pass);
        editor.commit();
    }

    /**
     * Logs a Base64 SHA digest of every signing certificate of the given package. These are the
     * values to register with Facebook for this build's signature.
     */
    public void showHashKey(Context context) {
        /**
         * MÉTODO NECESARIO PARA OBTENER EL CÓDIGO HASH Y PODER UTILIZAR LA COMUNICACIÓN
         * CON FACEBOOK APP
         */
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    "talbevel.com.digitaldot.talbevel",
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                // A new digest per signature, since digest() resets it and each certificate gets
                // its own hash line.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.e("KeyHash1:", "1"+ Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
            Log.d("KeyHash2:","****------------***");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            Log.d("KeyHash3:",e.toString());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            Log.d("KeyHash4:",e.toString());
        }
    }

    /**
     * MÉTODOS PARA LA SELECCIÓN DE IDIOMA POR PARTE DE LA APLICACIÓN
     * SE DISPONE DE: ESPAÑOL | INGLÉS | FRANCÉS | ALEMÁN
     */
    private void showIDIOMASs() {
        // List positions 0 to 3 of R.array.languages map to "es", "en", "fr" and "de", and the
        // same position is saved as the language index. That index is later used to pick texts
        // from the MensajesDialogs arrays.
        AlertDialog.Builder dialog_tipos = new AlertDialog.Builder(LoginActivity.this);
        dialog_tipos.setItems(getResources().getStringArray(R.array.languages),	new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Log.d("tipo_idioma", ".." + which);
                if (which == 0) {
                    // Example: with lenguaje "es", choosing position 1 saves (1, "en") and
                    // restarts; choosing position 0 does nothing, because the language is
                    // unchanged.
                    if (!Utilidades2.lenguaje.equals("es")) {
                        //definimos el valor del idioma
                        Utilidades.GuardarIdioma(0, "es");
                        //reiniciamos la aplicacion
                        getResources().updateConfiguration(config, null);
                        // finish then startActivity(getIntent()) replaces this screen with a fresh
                        // copy whose onCreate reloads the saved language. The config updated just
                        // before only affects resources until the new instance sets its own.
                        LoginActivity.this.finish();
                        Utilidades.CargarIdioma();
                        config.locale = new Locale(Utilidades2.lenguaje);
                        getResources().updateConfiguration(config, null);
                        startActivity(getIntent());
                    }
                }
                else if (which == 1) {
                    if (!Utilidades2.lenguaje.equals("en")) {
                        //definimos el valor del idioma
                        Utilidades.GuardarIdioma(1, "en");
                        //reiniciamos la aplicacion
                        getResources().updateConfiguration(config, null);
                        LoginActivity.this.finish();
                        Utilidades.CargarIdioma();
                        config.locale = new Locale(Utilidades2.lenguaje);
                        getResources().updateConfiguration(config, null);
                        startActivity(getIntent());
                    }
                }
                else if (which == 2) {
                    if (!Utilidades2.lenguaje.equals("fr")) {
                        //definimos el valor del idioma
                        Utilidades.GuardarIdioma(2, "fr");
                        //reiniciamos la aplicacion
                        getResources().updateConfiguration(config, null);
                        LoginActivity.this.finish();
                        Utilidades.CargarIdioma();
                        config.locale = new Locale(Utilidades2.lenguaje);
                        getResources().updateConfiguration(config, null);
                        startActivity(getIntent());
                    }
                }
                else if (which == 3) {
                    if (!Utilidades2.lenguaje.equals("de")) {
                        //definimos el valor del idioma
                        Utilidades.GuardarIdioma(3, "de");
                        //reiniciamos la aplicacion
                        getResources().updateConfiguration(config, null);
                        LoginActivity.this.finish();
                        Utilidades.CargarIdioma();
                        config.locale = new Locale(Utilidades2.lenguaje);
                        getResources().updateConfiguration(config, null);
                        startActivity(getIntent());
                    }
                }

            }
        });
        dialog_tipos.show();
    }

    /**
     * Server login for social accounts, shared by the Google and Facebook paths. It reads the
     * static Utilidades fields instead of taking arguments, so those fields must be set before
     * execute.
     */
    private class LoginRedesSociales extends AsyncTask {
        /**
         * LOGIN REDES SOCIALES
         * PARAMETROS DEL ASYNTASK
         * +
         * VARIABLES UTILZADAS EN LA CLASE
         */
        private String resultado;
        /**
         * Used in doInBackground to read the device MAC; the result handling uses
         * LoginActivity.this directly.
         */
        private Activity context;
        LoginRedesSociales(Activity context) {
            this.context = context;

        }

        @SuppressLint("LongLogTag")
        @Override
        protected Object doInBackground(Object[] objects) {
            Log.d("faze","17");
            String mac = Utilidades.getMac(context);
            // Network call on the background thread; the reply string is kept in resultado for
            // onPostExecute, which runs on the UI thread.
            resultado = Connection.login_redes_sociales(Utilidades.emailFacebook,Utilidades.idFacebook,mac);
            return null;
        }

        @SuppressLint("LongLogTag")
        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            Log.d("tomas","hay: "+ resultado);
            // Reply "0" saves email and id as the stored login, opens the menu and closes this
            // screen. A reply containing "usuario inexistente" opens registration instead.
            if (resultado.equalsIgnoreCase("0")) {
                Utilidades.guardaprefe(Utilidades.emailFacebook, Utilidades.idFacebook);
                Intent intent = new Intent(LoginActivity.this, MenuActivity.class);
                startActivity(intent);
                finish();
                Log.d("faze","18");

            } else if (resultado.contains("usuario inexistente")) {
                Intent intent = new Intent(LoginActivity.this, Registro_Datos_PersonalesActivity.class);
                startActivity(intent);
                finish();


            } else if (resultado.equalsIgnoreCase("1")) {
                Log.d("faze","19");
                CustomsDialogs.openWarningDialog(LoginActivity.this, MensajesDialogs.ERROR_LOGIN_RS_1[Utilidades2.idioma]);
            } else if (resultado.equalsIgnoreCase("2")) {
                Log.d("faze","20");
                CustomsDialogs.openWarningDialog(LoginActivity.this, MensajesDialogs.ERROR_CONEXION_1[Utilidades2.idioma] + Utilidades.error_servidor);
                // Clearing error_servidor after showing it keeps a later message from repeating
                // this error text.
                Utilidades.error_servidor="";
            } else if (resultado.equalsIgnoreCase("3")) {
                Log.d("faze","21");
                CustomsDialogs.openWarningDialog(LoginActivity.this, MensajesDialogs.ERROR_CONEXION_2[Utilidades2.idioma] + Utilidades.error_servidor);
                Utilidades.error_servidor="";

            } else {
                Log.d("faze","22");
                // Any other reply, such as "5", shows the generic social-login error followed by
                // the raw reply, here "5".
                CustomsDialogs.openWarningDialog(LoginActivity.this, MensajesDialogs.ERROR_LOGIN_RS_2[Utilidades2.idioma] + resultado);
            }
        }
    }





}
