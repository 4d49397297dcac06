/*
 * Static helpers shared by the app's activities. They build the side drawer and header buttons,
 * keep the UI language in Utilidades2 and SharedPreferences, and change it on the server in the
 * background. They also encrypt strings with AesCipher, convert numbers, dates and coordinates,
 * download images and read the wlan0 MAC. Language flows through three steps: CargarIdioma loads
 * the saved index and code, loadMenu applies them and labels the menu, and showIDIOMAS starts
 * ExecuteIdiomas, which saves the new choice and restarts the activity. Public static fields hold
 * state that other screens read and write. Static initializers call
 * FacebookSdk.getApplicationContext(), so the SDK must be initialized before this class is first
 * used.
 */
package talbevel.com.digitaldot.talbevel.utilidades;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.facebook.FacebookSdk;
import com.google.android.gms.maps.model.LatLng;

import java.io.InputStream;
import java.net.NetworkInterface;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import javax.net.ssl.HttpsURLConnection;

import talbevel.com.digitaldot.talbevel.MenuActivity;
import talbevel.com.digitaldot.talbevel.MiPerfilActivity;
import talbevel.com.digitaldot.talbevel.R;
import talbevel.com.digitaldot.talbevel.adapters.DrawerListAdapter;
import talbevel.com.digitaldot.talbevel.modal.Averia;
import talbevel.com.digitaldot.talbevel.modal.Cliente;
import talbevel.com.digitaldot.talbevel.modal.Mensaje;
import talbevel.com.digitaldot.talbevel.modal.MensajesGlobales;
import talbevel.com.digitaldot.talbevel.modal.MenuItems;
import talbevel.com.digitaldot.talbevel.modal.Piscina;
import talbevel.com.digitaldot.talbevel.network.Connection;

public class Utilidades {

    public static final int CODE1 = 1;
    /**
     * One Configuration instance shared by loadMenu and ExecuteIdiomas; each sets its locale field
     * from Utilidades2.lenguaje before applying it to an activity's resources.
     */
    private static Configuration config = new Configuration();

    public static final String URL_SERVIDOR = "https://poolservice.example/aplicacion/webservice/api2.php";

    /**
     * A single list that loadMenu clears and refills on every call; the same list instance is
     * handed to each new DrawerListAdapter.
     */
    private static ArrayList<MenuItems> pruebasMenu = new ArrayList<MenuItems>();
    public static Boolean LoginFacebook = false;
    public static String idFacebook, emailFacebook, nombreFacebook;

    /**
     * True when at least one activity matches with MATCH_DEFAULT_ONLY, which is the set
     * startActivity can resolve implicitly; callers use it to pick between the targeted intent and
     * a plain web fallback.
     */
    private static boolean isIntentAvailable(Context context, Intent intent) {
        final PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    /**
     * Matches the fully qualified class name against every running service; Integer.MAX_VALUE asks
     * for the whole list rather than a truncated one.
     */
    public static boolean isMyServiceRunning(Class<?> serviceClass, Activity context) {

        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens the address in the package named below when it resolves, otherwise the same address in
     * whatever handles ACTION_VIEW, such as a browser.
     */
    private static void shareInstagram(Activity context) {
        Uri uri = Uri.parse("http://instagram.com/");
        Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);

        likeIng.setPackage("com.instagram.android");

        if (isIntentAvailable(context, likeIng)) {
            context.startActivity(likeIng);
        } else {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://instagram.com/")));
        }
    }

    /**
     * Targets a named activity inside an installed package; when nothing resolves, it opens the
     * website with a plain ACTION_VIEW instead.
     */
    private static void shareFacebook(Activity context) {
        Intent facebookIntent = new Intent(Intent.CATEGORY_LAUNCHER);
        facebookIntent.setClassName("com.facebook.katana",
                "com.facebook.katana.LoginActivity");

        if (isIntentAvailable(context, facebookIntent)) {
            context.startActivity(facebookIntent);
        } else {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://facebook.com/")));
        }
    }

    private static void shareGooglePlus(Activity context) {
        Intent facebookIntent = new Intent(Intent.CATEGORY_LAUNCHER);
        facebookIntent.setClassName("com.facebook.katana",
                "com.facebook.katana.LoginActivity");

        if (isIntentAvailable(context, facebookIntent)) {
            context.startActivity(facebookIntent);
        } else {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://facebook.com/")));
        }
    }

    private static void shareTwitter(Activity context) {
        Intent facebookIntent = new Intent(Intent.CATEGORY_LAUNCHER);
        facebookIntent.setClassName("com.facebook.katana",
                "com.facebook.katana.LoginActivity");

        if (isIntentAvailable(context, facebookIntent)) {
            context.startActivity(facebookIntent);
        } else {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://facebook.com/")));
        }
    }

    private static void shareYoutube(Activity context) {
        Intent facebookIntent = new Intent(Intent.CATEGORY_LAUNCHER);
        facebookIntent.setClassName("com.facebook.katana",
                "com.facebook.katana.LoginActivity");

        if (isIntentAvailable(context, facebookIntent)) {
            context.startActivity(facebookIntent);
        } else {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://facebook.com/")));
        }
    }

    /**
     * Expects the activity's layout to contain the ids menu, logo, mensaje, usuario, idioma,
     * salir, drawer_layout and left_drawer, since each found view is used without a null check.
     * The language is loaded first because every label below is indexed by Utilidades2.idioma.
     */
    public static void loadMenu(final Activity context) {

        CargarIdioma();

        // Applies the saved language to this activity's resources before any localized text is
        // set.
        config.locale =new Locale(Utilidades2.lenguaje);
        context.getResources().updateConfiguration(config, null);

        final TextView menu = context.findViewById(R.id.menu);
        TextView logo = context.findViewById(R.id.logo);
        TextView notificacion = context.findViewById(R.id.mensaje);
        TextView usuario = context.findViewById(R.id.usuario);
        TextView idioma = context.findViewById(R.id.idioma);
        final DrawerLayout mDrawerLayout = context.findViewById(R.id.drawer_layout);
        final ListView mDrawerList = context.findViewById(R.id.left_drawer);

        // Toggles the left drawer and swaps the button background between the closed and open
        // icons to match.
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mDrawerLayout.isDrawerOpen(Gravity.LEFT)){
                    mDrawerLayout.closeDrawer(Gravity.LEFT);
                    menu.setBackgroundResource(R.mipmap.menu_cb);
                }else{
                    mDrawerLayout.openDrawer(Gravity.LEFT);
                    menu.setBackgroundResource(R.mipmap.menu_abierto_cb);
                }
            }
        });

        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The logo returns to MenuActivity and finishes the current screen, but does
                // nothing when already there, so the home screen is never stacked on itself.
                if (!(context instanceof MenuActivity)){
                    Intent intent=new Intent(FacebookSdk.getApplicationContext(), MenuActivity.class);
                    context.startActivity(intent);
                    context.finish();
                }
            }
        });

        usuario.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The profile opens on top without finishing the current activity, so back returns
                // here.
                if (!(context instanceof MiPerfilActivity)){
                    Intent intent=new Intent(FacebookSdk.getApplicationContext(), MiPerfilActivity.class);
                    context.startActivity(intent);
                }
            }
        });

        // The label is indexed by Utilidades2.idioma, which follows the mapping 0 es, 1 en, 2 fr,
        // 3 de set by GuardarIdioma.
        idioma.setText(MensajesDialogs.IDIOMA[Utilidades2.idioma]);
        idioma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showIDIOMAS(context);
            }
        });
        LinearLayout salir = context.findViewById(R.id.salir);
        salir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomsDialogs.dialogSalir(context);
            }
        });

        // Keeps the menu icon in step with swipes; onDrawerClosed always restores the closed icon.
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                if(mDrawerLayout.isDrawerOpen(Gravity.LEFT)){
                    menu.setBackgroundResource(R.mipmap.menu_cb);
                }else{
                    mDrawerLayout.openDrawer(Gravity.LEFT);
                    menu.setBackgroundResource(R.mipmap.menu_abierto_cb);
                }
            }

            @Override
            public void onDrawerOpened(View drawerView) {
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                menu.setBackgroundResource(R.mipmap.menu_cb);
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });

        // Only the exact stored role "tecnico" gets the seven-entry technician menu. Any other
        // value, including a missing key read as "", gets the nine-entry client menu.
        SharedPreferences preferences2=FacebookSdk.getApplicationContext().getSharedPreferences("RolUsuario", Context.MODE_PRIVATE);
        String rol=preferences2.getString("rol","");
        if (rol.equals("tecnico")){

            pruebasMenu.clear();
            pruebasMenu.add(new MenuItems(R.mipmap.perfil_azul_dl, MensajesDialogs.MENU_PERFIL[Utilidades2.idioma], 0));//perfil
            pruebasMenu.add(new MenuItems(R.mipmap.ruta_dl, MensajesDialogs.MENU_RUTA[Utilidades2.idioma], 0));//ruta
            pruebasMenu.add(new MenuItems(R.mipmap.mantenimiento_icono, MensajesDialogs.MENU_MANTENIMIENTO[Utilidades2.idioma], 1));//mantenimiento
            pruebasMenu.add(new MenuItems(R.mipmap.averias_dl, MensajesDialogs.MENU_INCIDENCIAS[Utilidades2.idioma], 2));//incidencias
            pruebasMenu.add(new MenuItems(R.mipmap.analisis_dl, MensajesDialogs.MENU_ANALISIS[Utilidades2.idioma], 0));//analitica
            pruebasMenu.add(new MenuItems(R.mipmap.ofertas_dl, MensajesDialogs.MENU_OFERTAS[Utilidades2.idioma], 4));//ofertas
            pruebasMenu.add(new MenuItems(R.mipmap.contacto_dl, MensajesDialogs.MENU_CONTACTO[Utilidades2.idioma], 0));//contacto
            mDrawerList.setAdapter(new DrawerListAdapter(context, context, pruebasMenu));

        }else{

            pruebasMenu.clear();
            pruebasMenu.add(new MenuItems(R.mipmap.perfil_dl, MensajesDialogs.MENU_PERFIL[Utilidades2.idioma], 0));//perfil
            pruebasMenu.add(new MenuItems(R.mipmap.mi_piscina_dl, MensajesDialogs.MENU_PISCINA[Utilidades2.idioma], 0));//mi piscina
            pruebasMenu.add(new MenuItems(R.mipmap.averias_dl, MensajesDialogs.MENU_AVERIAS[Utilidades2.idioma], 1));//averias
            pruebasMenu.add(new MenuItems(R.mipmap.ofertas_dl, MensajesDialogs.MENU_OFERTAS[Utilidades2.idioma], 2));//ofertas
            pruebasMenu.add(new MenuItems(R.mipmap.catalogo_dl, MensajesDialogs.MENU_CATALOGO[Utilidades2.idioma], 0));//catalogo
            pruebasMenu.add(new MenuItems(R.mipmap.faq_dl, MensajesDialogs.MENU_FAQ[Utilidades2.idioma], 3));//FAQs
            pruebasMenu.add(new MenuItems(R.mipmap.contacto_dl, MensajesDialogs.MENU_CONTACTO[Utilidades2.idioma], 0));//contacto
            pruebasMenu.add(new MenuItems(R.mipmap.analisis_dl, MensajesDialogs.MENU_ANALITICA_POOL[Utilidades2.idioma], 0));//analitica
            pruebasMenu.add(new MenuItems(R.mipmap.ofertas_dl, MensajesDialogs.MENU_CUPONES[Utilidades2.idioma], 0));//cupones
            mDrawerList.setAdapter(new DrawerListAdapter(context, context, pruebasMenu));

        }
    }

    /**
     * The key is read once at class load from a string resource; encrypting and decrypting both
     * use it, so one can reverse the other.
     */
    private static final String VALOR_CLAVE2 = FacebookSdk.getApplicationContext().getString(R.string.secretKey);

    /**
     * Returns the data field of the AesCipher result, which is what decrypt expects as input.
     */
    public static String encriptaBase64(String palabra){

        return AesCipher.encrypt(VALOR_CLAVE2, palabra).getData();

    }

    /**
     * Declares Exception, so every caller must handle a failed decryption.
     */
    public static String decrypt(String palabra) throws Exception {

        return AesCipher.decrypt(VALOR_CLAVE2, palabra).getData();

    }

    /**
     * The random-string alphabet is loaded once from a string resource at class load.
     */
    private static final String ALLOWED_CHARACTERS = FacebookSdk.getApplicationContext().getString(R.string.charterPermited);
    public static String token;
    public static String errores;
    public static String id_averia;
    public static String comprobar;
    public static String ruta;

    /**
     * Builds sizeOfRandomString characters, each drawn uniformly from ALLOWED_CHARACTERS; a size
     * of 0 gives "", and a negative size throws when the StringBuilder is created.
     */
    public static String getRandomString(final int sizeOfRandomString){
        final Random random=new Random();
        final StringBuilder sb=new StringBuilder(sizeOfRandomString);
        for(int i=0;i<sizeOfRandomString;++i)
            sb.append(ALLOWED_CHARACTERS.charAt(random.nextInt(ALLOWED_CHARACTERS.length())));
        return sb.toString();
    }

    /**
     * Any failure maps to 0, including null, "12.5" and " 42" (parseInt does not trim), so a
     * returned 0 cannot be told apart from a real zero.
     */
    public static int pasarStringToInt(String integer){

        int value = 0;
        try{
            value = Integer.parseInt(integer);
        }catch(Exception ex){
            value = 0;
        }
        return value;

    }

    /**
     * Accepts a decimal comma: "3,5" becomes "3.5", giving 3.5. Null, or "1.234,5" (which becomes
     * "1.234.5"), fails and yields 0.
     */
    public static double pasarStringToDouble(String integer){

        double value = 0;
        try{
            value = Double.parseDouble(integer.replace(",","."));
        }catch(Exception ex){
            value = 0;
        }
        return value;

    }

    /**
     * Display form with a comma decimal, built from Java's double text: 3.5 gives "3,5", 1.0 gives
     * "1,0" and 1.0E7 gives "1,0E7".
     */
    public static String pasarDoubleToString(double integer){

        return (integer+"").replace(".",",");

    }

    /**
     * A blocking network call that returns null on any failure. This includes a non-https URL (the
     * cast throws), a non-200 response, running on the main thread, or bytes BitmapFactory cannot
     * decode.
     */
    public static Bitmap DownloadImageFromPath(String path, Context contexto){
        Bitmap bitmap = null;
        InputStream in = null;
        try {

            URL url = new URL(path);
            HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            int response = connection.getResponseCode();
            if (response == HttpsURLConnection.HTTP_OK) {
                in = connection.getInputStream();
                bitmap = BitmapFactory.decodeStream(in);
                in.close();
            }
        } catch (Exception ex) {
            Log.e("Exceptionnn", ex.toString());
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * Expects "year-month-day" with an unpadded month: "2020-3-07" gives "07 Marzo 2020". A padded
     * month such as "03" matches no branch and returns "". The month part must exist or indexing
     * throws, and the day part is read only when a month matches.
     */
    public static String getFecha(String fecha){

        String nueva_fecha = "";

        String[] a = fecha.split("-");

        if (a[1].equalsIgnoreCase("1")) {

            nueva_fecha = a[2]+" Enero "+a[0];

        }else if (a[1].equalsIgnoreCase("2")) {

            nueva_fecha = a[2]+" Febrero "+a[0];

        }else if (a[1].equalsIgnoreCase("3")) {

            nueva_fecha = a[2]+" Marzo "+a[0];

        }else if (a[1].equalsIgnoreCase("4")) {

            nueva_fecha = a[2]+" Abril "+a[0];

        }else if (a[1].equalsIgnoreCase("5")) {

            nueva_fecha = a[2]+" Mayo "+a[0];

        }else if (a[1].equalsIgnoreCase("6")) {

            nueva_fecha = a[2]+" Junio "+a[0];

        }else if (a[1].equalsIgnoreCase("7")) {

            nueva_fecha = a[2]+" Julio "+a[0];

        }else if (a[1].equalsIgnoreCase("8")) {

            nueva_fecha = a[2]+" Agosto "+a[0];

        }else if (a[1].equalsIgnoreCase("9")) {

            nueva_fecha = a[2]+" Septiembre "+a[0];

        }else if (a[1].equalsIgnoreCase("10")) {

            nueva_fecha = a[2]+" Octubre "+a[0];

        }else if (a[1].equalsIgnoreCase("11")) {

            nueva_fecha = a[2]+" Noviembre "+a[0];

        }else if (a[1].equalsIgnoreCase("12")) {

            nueva_fecha = a[2]+" Diciembre "+a[0];

        }

        return nueva_fecha;

    }

    /**
     * Expects two-digit months: "2021-05-14" gives "14 MAY 2021", while "2021-5-14" returns "".
     * The day part is copied as-is, so "2021-05-14 10:00" gives "14 10:00 MAY 2021".
     */
    public static String getFechaMensajeRecibido(String fecha){

        String nueva_fecha = "";

        String[] a = fecha.split("-");

        if (a[1].equalsIgnoreCase("01")) {

            nueva_fecha = a[2]+" ENE "+a[0];

        }else if (a[1].equalsIgnoreCase("02")) {

            nueva_fecha = a[2]+" FEB "+a[0];

        }else if (a[1].equalsIgnoreCase("03")) {

            nueva_fecha = a[2]+" MAR "+a[0];

        }else if (a[1].equalsIgnoreCase("04")) {

            nueva_fecha = a[2]+" ABR "+a[0];

        }else if (a[1].equalsIgnoreCase("05")) {

            nueva_fecha = a[2]+" MAY "+a[0];

        }else if (a[1].equalsIgnoreCase("06")) {

            nueva_fecha = a[2]+" JUN "+a[0];

        }else if (a[1].equalsIgnoreCase("07")) {

            nueva_fecha = a[2]+" JUL "+a[0];

        }else if (a[1].equalsIgnoreCase("08")) {

            nueva_fecha = a[2]+" AGO "+a[0];

        }else if (a[1].equalsIgnoreCase("09")) {

            nueva_fecha = a[2]+" SEP "+a[0];

        }else if (a[1].equalsIgnoreCase("10")) {

            nueva_fecha = a[2]+" OCT "+a[0];

        }else if (a[1].equalsIgnoreCase("11")) {

            nueva_fecha = a[2]+" NOV "+a[0];

        }else if (a[1].equalsIgnoreCase("12")) {

            nueva_fecha = a[2]+" DIC "+a[0];

        }

        return nueva_fecha;

    }

    /**
     * Reorders without validation: "2021-05-14" gives "14/05/2021"; fewer than three
     * dash-separated parts throws ArrayIndexOutOfBoundsException.
     */
    public static String getFecha2(String fecha){

        String nueva_fecha = "";

        String[] a = fecha.split("-");

        nueva_fecha = a[2]+"/"+a[1]+"/"+a[0];

        return nueva_fecha;

    }

    /**
     * Parses "lat,lng": "40.4,-3.7" gives LatLng(40.4, -3.7). parseDouble trims spaces, so "40.4,
     * -3.7" also works. Bad input throws, because nothing here catches it.
     */
    public static LatLng getCoordenadas(String coordenadas){

        LatLng nueva_coordenadas = null;

        String[] a = coordenadas.split(",");

        double latitud = Double.parseDouble(a[0]);
        double longitud = Double.parseDouble(a[1]);

        nueva_coordenadas = new LatLng(latitud,longitud);

        return nueva_coordenadas;

    }

    // MAC address of the wlan0 interface as colon-separated hex, or "" if unavailable
    public static String getMac(Context contexto){

        String macStr="";

        try {
            // If the system returns no interface enumeration, Collections.list throws, and the
            // catch below turns that into "".
            List<NetworkInterface> networkInterfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for(NetworkInterface nif : networkInterfaces) {

                if (nif.getName().equalsIgnoreCase("wlan0")) {

                    byte[] macBytes = nif.getHardwareAddress();
                    if (macBytes == null) {
                        return "";
                    }

                    StringBuilder res1 = new StringBuilder();
                    for (byte b : macBytes) {
                        // The & 0xFF widens the signed byte to 0..255. toHexString does not pad,
                        // so the bytes 0x02, 0x0A give "2:a" rather than "02:0a".
                        res1.append(Integer.toHexString(b & 0xFF) + ":");
                    }

                    // Drops the trailing colon; a zero-length address leaves the builder empty and
                    // yields "".
                    if (res1.length() > 0) {
                        res1.deleteCharAt(res1.length() - 1);
                    }

                    macStr = res1.toString();
                    break;

                }

            }

            return macStr;

        } catch (Exception ex) {
            return "";
        }

    }

    public static Averia averia = new Averia();

    /**
     * Reads the credentials saved by guardaprefe and the device MAC, then lists R.array.languages.
     * List position 0 to 3 maps to es, en, fr, de. Picking the language already in use, or any
     * later position, starts no request.
     */
    public static void showIDIOMAS(final Activity context) {

        SharedPreferences preferences=FacebookSdk.getApplicationContext().getSharedPreferences("PreferenciasCodigo", Context.MODE_PRIVATE);
        final String email = preferences.getString("usuario","");
        final String password = preferences.getString("password","");

        final String mac = getMac(context);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setItems(context.getResources().getStringArray(R.array.languages), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                dialog.dismiss();
                if (( item == 0) && (!Utilidades2.lenguaje.equals("es")) ) {
                    new ExecuteIdiomas(email, password, "es", mac, context).execute();
                }else if (( item == 1 ) && (!Utilidades2.lenguaje.equals("en"))){
                    new ExecuteIdiomas(email, password, "en", mac, context).execute();
                }else if (( item == 2 ) && (!Utilidades2.lenguaje.equals("fr"))){
                    new ExecuteIdiomas(email, password, "fr", mac, context).execute();
                }else if (( item == 3 ) && (!Utilidades2.lenguaje.equals("de"))){
                    new ExecuteIdiomas(email, password, "de", mac, context).execute();
                }
            }
        });
        builder.show();
    }

    /**
     * Sends the language change on a worker thread: doInBackground stores the server reply in
     * resultado, and onPostExecute interprets it on the UI thread. The task keeps a reference to
     * the activity that started it.
     */
    static class ExecuteIdiomas extends AsyncTask {

        private String resultado = "";
        private String email;
        private String password;
        private String idioma;
        private String mac;
        private Activity context;

        public ExecuteIdiomas(String email, String password, String idioma, String mac, Activity context) {
            this.email = email;
            this.password = password;
            this.idioma = idioma;
            this.mac = mac;
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Object doInBackground(Object[] parameters) {

            resultado = Connection.UpdateIdioma(email, password, idioma, mac);

            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);

            // On "idioma cambiado", the new index and code are saved and the activity is finished
            // and relaunched with its own intent. CargarIdioma then reloads Utilidades2 from the
            // values just committed, and the locale is applied before the restart, so the new
            // instance builds its text in the chosen language.
            if (resultado.equalsIgnoreCase("idioma cambiado")){

                if(idioma.equals("es")){

                    GuardarIdioma(0, "es");

                }else if(idioma.equals("en")){

                    GuardarIdioma(1, "en");

                }else if(idioma.equals("fr")){

                    GuardarIdioma(2, "fr");

                }else if(idioma.equals("de")){

                    GuardarIdioma(3, "de");

                }

                context.getResources().updateConfiguration(config, null);

                context.finish();

                CargarIdioma();

                config.locale =new Locale(Utilidades2.lenguaje);
                context.getResources().updateConfiguration(config, null);

                context.startActivity(context.getIntent());

            }else if (resultado.equalsIgnoreCase("0")){

                // The server replies "0" and "1" get their own messages, "3" shows nothing, and
                // any other reply shows the general error with the raw reply appended.
                CustomsDialogs.openWarningDialog(context, MensajesDialogs.IDIOMA_ERROR_0[Utilidades2.idioma]);

            }else if (resultado.equalsIgnoreCase("1")){

                CustomsDialogs.openWarningDialog(context, MensajesDialogs.IDIOMA_ERROR_1[Utilidades2.idioma]);

            }else if (!resultado.equalsIgnoreCase("3")){

                CustomsDialogs.openWarningDialog(context, MensajesDialogs.IDIOMA_ERROR_GENERAL[Utilidades2.idioma]+resultado);

            }

        }
    }

    /**
     * Stores one status string under "salir"; commit writes synchronously, so getSalir sees it at
     * once.
     */
    public static void setSalir(Context context, String status) {

        SharedPreferences.Editor preferences=context.getSharedPreferences("salir", context.MODE_PRIVATE).edit();
        preferences.putString("salir", status);
        preferences.commit();

    }

    /**
     * Returns "" when no status was ever stored.
     */
    public static String getSalir(Context context) {

        SharedPreferences preferences=context.getSharedPreferences("salir", context.MODE_PRIVATE);
        String salir=preferences.getString("salir","");

        return salir;
    }

    public static Mensaje mensaje = new Mensaje();
    public static MensajesGlobales mensajeMantenimiento = new MensajesGlobales();
    public static Cliente cliente = new Cliente();
    public static Piscina piscina = new Piscina();

    /**
     * Fills the login form from "PreferenciasUsuario", defaulting to unchecked and empty fields.
     * It reads the same three keys that GuardarPreferencias writes.
     */
    public static void CargarPreferencias(EditText usuario, EditText password, CheckBox checkBox) {

        SharedPreferences preferences=FacebookSdk.getApplicationContext().getSharedPreferences("PreferenciasUsuario", Context.MODE_PRIVATE);
        checkBox.setChecked(preferences.getBoolean("checked",false));
        usuario.setText(preferences.getString("nombre",""));
        password.setText(preferences.getString("pass",""));

    }

    public static void GuardarPreferencias(EditText usuario, EditText password, CheckBox checkBox) {

        SharedPreferences.Editor preferences=FacebookSdk.getApplicationContext().getSharedPreferences("PreferenciasUsuario", Context.MODE_PRIVATE).edit();
        Boolean checked=checkBox.isChecked();
        String user=usuario.getText().toString();
        String pass=password.getText().toString();

        preferences.putBoolean("checked",checked);
        preferences.putString("nombre",user);
        preferences.putString("pass",pass);
        preferences.commit();

    }

    /**
     * These are the "PreferenciasCodigo" values that showIDIOMAS reads back to authenticate the
     * language change.
     */
    public static void guardaprefe(String usuario, String password) {

        SharedPreferences.Editor preferences=FacebookSdk.getApplicationContext().getSharedPreferences("PreferenciasCodigo", Context.MODE_PRIVATE).edit();
        preferences.putString("usuario",usuario);
        preferences.putString("password",password);
        preferences.commit();

    }

    public static String error_servidor = "";

    /**
     * Stores the count under "numero" in "PreferenciasNotificaciones", the key
     * CargarNotificaciones reads.
     */
    public static void GuardarNotificaciones(int numero){
        SharedPreferences.Editor preferences=FacebookSdk.getApplicationContext().getSharedPreferences("PreferenciasNotificaciones", Context.MODE_PRIVATE).edit();
        preferences.putInt("numero",0+numero);
        preferences.commit();
    }

    /**
     * Shows the stored count as text, or "0" when nothing was saved.
     */
    public static void CargarNotificaciones(TextView notificacion){
        SharedPreferences preferences=FacebookSdk.getApplicationContext().getSharedPreferences("PreferenciasNotificaciones", Context.MODE_PRIVATE);
        notificacion.setText(preferences.getInt("numero",0)+"");
    }

    /**
     * The index and code must describe the same language (0 es, 1 en, 2 fr, 3 de). Labels are
     * looked up by the index while the locale is built from the code. commit is synchronous so
     * that CargarIdioma, called right after in ExecuteIdiomas, reads the new pair.
     */
    public static void GuardarIdioma(int indice, String lenguaje){
        SharedPreferences.Editor preferences=FacebookSdk.getApplicationContext().getSharedPreferences("PreferenciasIdioma", Context.MODE_PRIVATE).edit();
        preferences.putInt("idioma",indice);
        preferences.putString("lenguaje",lenguaje);
        preferences.commit();
    }

    // Saved language, falling back to the device language (Spanish if unsupported)
    public static void CargarIdioma(){

        int idioma_numero=0;
        String lenguaje = "es";

        SharedPreferences preferences=FacebookSdk.getApplicationContext().getSharedPreferences("PreferenciasIdioma", Context.MODE_PRIVATE);

        if(java.util.Locale.getDefault().getLanguage().equals("es")){
            idioma_numero = 0;
            lenguaje = "es";
        }else if(java.util.Locale.getDefault().getLanguage().equals("en")){
            idioma_numero = 1;
            lenguaje = "en";
        }else if(java.util.Locale.getDefault().getLanguage().equals("fr")){
            idioma_numero = 2;
            lenguaje = "fr";
        }else if(java.util.Locale.getDefault().getLanguage().equals("de")){
            idioma_numero = 3;
            lenguaje = "de";
        }

        // Saved values win over the device default. With a French device and nothing saved, the
        // result is 2 and "fr"; with an Italian device and nothing saved, it is 0 and "es".
        Utilidades2.idioma = preferences.getInt("idioma", idioma_numero);
        Utilidades2.lenguaje = preferences.getString("lenguaje", lenguaje);

    }

}
