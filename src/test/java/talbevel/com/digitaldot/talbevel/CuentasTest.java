/*
 * Drives the login, registration and profile screens under Robolectric and checks both what the
 * user sees and what the in-memory ApiServer data holds afterwards. Each test starts from arrancar
 * or entrar, acts through pulsar, escribir and dialog buttons, then takes the Intent the screen
 * started with siguiente and opens it with abrir. Google and Facebook sign-in are played by
 * answering the screen's startActivityForResult request with a result Intent that carries id,
 * email and a name extra. Expected texts are read from the MensajesDialogs arrays at
 * Utilidades2.idioma, so they follow the current language.
 */
package talbevel.com.digitaldot.talbevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import talbevel.com.digitaldot.talbevel.utilidades.MensajesDialogs;
import talbevel.com.digitaldot.talbevel.utilidades.Utilidades;
import talbevel.com.digitaldot.talbevel.utilidades.Utilidades2;
import webservice.ApiServer;

/** Jobs 1-8: language by the flag, login, password recovery, Google and Facebook, registration, links, profile. */
public class CuentasTest extends PruebaApp {

    /**
     * Choosing the flag at index 3 finishes the login screen and starts a new one; the restarted
     * screen must then warn with entry 3 of EMAIL_VACIO, proving idioma moved along with the
     * language code.
     */
    @Test
    public void idiomaPorLaBandera() {
        LoginActivity login = arrancar();
        pulsar(login, R.id.Idiomas);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        // The screen does not recreate itself in place, so the new one is taken from the Intent it
        // started.
        assertTrue(login.isFinishing());
        LoginActivity otra = abrir(siguiente(login));
        assertEquals("de", Utilidades2.lenguaje);
        pulsar(otra, R.id.LY_email);
        // Both fields of the fresh email dialog are empty, so the first check reached is the empty
        // email.
        ShadowDialog.getLatestDialog().findViewById(R.id.entrar).performClick();
        assertEquals(MensajesDialogs.EMAIL_VACIO[3], aviso());
    }

    @Test
    public void entrarConEmail() {
        LoginActivity login = arrancar();
        pulsar(login, R.id.LY_email);
        Dialog d = ShadowDialog.getLatestDialog();
        // Each row holds email, password and the expected warning, ordered so every row passes the
        // checks before it: empty email, bad format, empty password, then a password the server
        // refuses.
        String[][] casos = {{"", "x", MensajesDialogs.EMAIL_VACIO[Utilidades2.idioma]},
                {"laura", "x", MensajesDialogs.EMAIL_FORMATO[Utilidades2.idioma]},
                {"laura@example.com", "", MensajesDialogs.PASS_VACIA[Utilidades2.idioma]},
                {"laura@example.com", "mala", MensajesDialogs.ERROR_LOGIN_1[Utilidades2.idioma]}};
        for (String[] c : casos) {
            escribir(d.getWindow().getDecorView(), R.id.nombre, c[0]);
            escribir(d.getWindow().getDecorView(), R.id.contrasena, c[1]);
            d.findViewById(R.id.entrar).performClick();
            assertEquals(c[2], aviso());
            // Only the server refusal closes the dialog; local validation failures leave it open
            // for the next row.
            assertEquals(c[1].equals("mala"), !d.isShowing());
        }
        // The refused login dismissed the dialog, so a new one is opened for the good credentials.
        pulsar(login, R.id.LY_email);
        d = ShadowDialog.getLatestDialog();
        escribir(d.getWindow().getDecorView(), R.id.nombre, "laura@example.com");
        escribir(d.getWindow().getDecorView(), R.id.contrasena, "cliente123");
        ((CheckBox) d.findViewById(R.id.guarda_login)).setChecked(true);
        // Ticking guarda_login before entering is what makes the next login screen prefill the
        // form, checked below.
        d.findViewById(R.id.entrar).performClick();
        assertEquals(MenuActivity.class.getName(), siguiente(login).getComponent().getClassName());
        // A password login of a client account stores the role "usuario" in the RolUsuario
        // preferences.
        assertEquals("usuario", login.getSharedPreferences("RolUsuario", 0).getString("rol", ""));

        // A brand-new login screen reads back the saved email, password and ticked box.
        pulsar(arrancar(), R.id.LY_email);
        d = ShadowDialog.getLatestDialog();
        assertEquals("laura@example.com", ((EditText) d.findViewById(R.id.nombre)).getText().toString());
        assertEquals("cliente123", ((EditText) d.findViewById(R.id.contrasena)).getText().toString());
        assertTrue(((CheckBox) d.findViewById(R.id.guarda_login)).isChecked());
    }

    @Test
    public void recuperarContrasena() {
        LoginActivity login = arrancar();
        pulsar(login, R.id.LY_email);
        // An unknown email gets the general error followed by the server's reason; a known one
        // leads to the confirmation screen, whose exit goes back to login.
        ShadowDialog.getLatestDialog().findViewById(R.id.olvido_contrasena).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        escribir(d.getWindow().getDecorView(), R.id.email_recuperar, "nadie@example.com");
        d.findViewById(R.id.enviar_recuperar).performClick();
        assertEquals(MensajesDialogs.EMAIL_ERROR_GENERAL[Utilidades2.idioma] + "usuario inexistente", aviso());
        escribir(d.getWindow().getDecorView(), R.id.email_recuperar, "laura@example.com");
        d.findViewById(R.id.enviar_recuperar).performClick();
        Intent i = siguiente(login);
        SatisfaccionActivity ok = abrir(i);
        assertTrue(textos(ok.getWindow().getDecorView()).contains(MensajesDialogs.SATISFACCION_EMAIL[Utilidades2.idioma]));
        pulsar(ok, R.id.salir);
        assertEquals(LoginActivity.class.getName(), siguiente(ok).getComponent().getClassName());
    }

    @Test
    public void entrarConGoogle() {
        LoginActivity login = arrancar();
        pulsar(login, R.id.LY_google);
        // Google sign-in is requested with code 1001.
        ShadowActivity.IntentForResult pedido = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(1001, pedido.requestCode);
        // The for-result start is also queued as a plain started activity, so it is taken off here
        // and siguiente later sees only what the result handling opens.
        shadowOf(login).getNextStartedActivity();
        shadowOf(login).receiveResult(pedido.intent, Activity.RESULT_CANCELED, null);
        // A cancelled sign-in opens no screen.
        assertNull(shadowOf(login).getNextStartedActivity());
        // una cuenta con ese email registrada con contraseña, no con Google
        pulsar(login, R.id.LY_google);
        shadowOf(login).getNextStartedActivity();
        // The result holds only id and email, and that email already belongs to a password
        // account.
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("id", "g-1").putExtra("email", "laura@example.com"));
        assertEquals(MensajesDialogs.ERROR_LOGIN_RS_1[Utilidades2.idioma], aviso());

        // An unknown Google account opens registration prefilled; once registered, the same
        // account goes straight to the menu and its email is saved as usuario in
        // PreferenciasCodigo.
        Intent i = social(login, R.id.LY_google, "display_name", "g-4711", "marta@example.com", "Marta Ruiz");
        registrarPrefijado(i, "g-4711", "marta@example.com", "Marta Ruiz");
        login = arrancar();
        assertEquals(MenuActivity.class.getName(),
                social(login, R.id.LY_google, "display_name", "g-4711", "marta@example.com", "Marta Ruiz").getComponent().getClassName());
        assertEquals("marta@example.com", login.getSharedPreferences("PreferenciasCodigo", 0).getString("usuario", ""));
    }

    @Test
    public void entrarConFacebook() {
        LoginActivity login = arrancar();
        // Facebook returns the name under "name" rather than "display_name", and the role saved
        // afterwards is again "usuario".
        Intent i = social(login, R.id.LY_facebook, "name", "fb-90210", "pablo@example.com", "Pablo Diaz");
        registrarPrefijado(i, "fb-90210", "pablo@example.com", "Pablo Diaz");
        login = arrancar();
        assertEquals(MenuActivity.class.getName(),
                social(login, R.id.LY_facebook, "name", "fb-90210", "pablo@example.com", "Pablo Diaz").getComponent().getClassName());
        assertEquals("usuario", login.getSharedPreferences("RolUsuario", 0).getString("rol", ""));
    }

    @Test
    public void registrarse() {
        // un proceso nuevo: sin cuenta de una red social de antes
        Utilidades.emailFacebook = Utilidades.nombreFacebook = Utilidades.idFacebook = null;
        // Validation is walked in the order the form applies it: empty name, a lowercase name, a
        // short phone, then the policy box.
        LoginActivity login = arrancar();
        pulsar(login, R.id.LY_crearcuenta);
        Registro_Datos_PersonalesActivity r = abrir(siguiente(login));
        View v = r.getWindow().getDecorView();
        pulsar(r, R.id.guardar);
        assertEquals(MensajesDialogs.NOMBRE_VACIO[Utilidades2.idioma], aviso());
        escribir(v, R.id.nombre, "ana lopez");
        pulsar(r, R.id.guardar);
        // "ana lopez" is refused while "Ana Lopez" passes, so names must be capitalised.
        assertEquals(MensajesDialogs.NOMBRE_MAYUS[Utilidades2.idioma], aviso());
        escribir(v, R.id.nombre, "Ana Lopez");
        for (int id : new int[]{R.id.email, R.id.confirma_email}) escribir(v, id, "ana@example.com");
        for (int id : new int[]{R.id.contraseña, R.id.confirmar_contraseña}) escribir(v, id, "ana12345");
        rellenar(r);
        // rellenar already typed a valid phone; this four-digit one overrides it to reach
        // PHONE_FORMATO.
        escribir(v, R.id.telefono, "6001");
        pulsar(r, R.id.guardar);
        assertEquals(MensajesDialogs.PHONE_FORMATO[Utilidades2.idioma], aviso());
        escribir(v, R.id.telefono, "600111222");
        // rellenar ticked the policy box, so this press unticks it to reach POLITICAS, and the
        // next press ticks it again.
        pulsar(r, R.id.check_politicas);
        pulsar(r, R.id.guardar);
        assertEquals(MensajesDialogs.POLITICAS[Utilidades2.idioma], aviso());
        pulsar(r, R.id.check_politicas);
        pulsar(r, R.id.guardar);
        SatisfaccionActivity ok = abrir(siguiente(r));
        assertTrue(textos(ok.getWindow().getDecorView()).contains(MensajesDialogs.SATISFACCION_REGISTRO_COMPLETADO[Utilidades2.idioma]));
        JSONObject u = ApiServer.usuario("ana@example.com");
        // The date stored is day/month/year without zero padding, and spinner choice 1 of
        // SP_opciones1 is saved as "Particular".
        assertEquals("Ana Lopez|5/3/1990|600111222|Particular", u.optString("username") + "|" + u.optString("fecha")
                + "|" + u.optString("telefono") + "|" + u.optString("cliente"));
        // The new pool is index 2 of piscinas, after the two seed pools; its owner is the new
        // user's id, its via comes from SP_opciones2 choice 1, and its last junteo date is empty.
        JSONObject p = ApiServer.datos().optJSONArray("piscinas").optJSONObject(2);
        assertEquals(u.optString("id") + "|Piscina Patio|Calle|Sevilla|6x3|", p.optString("propietario") + "|" + p.optString("nombre")
                + "|" + p.optString("via") + "|" + p.optString("ciudad_piscina") + "|" + p.optString("medidas") + "|" + p.optString("ultimo_junteo"));
        pulsar(ok, R.id.salir);
        assertEquals(LoginActivity.class.getName(), siguiente(ok).getComponent().getClassName());
        // The new account can log in right away with the password it registered.
        assertEquals(MenuActivity.class.getName(), entrar("ana@example.com", "ana12345").getComponent().getClassName());
    }

    @Test
    public void enlacesLegales() {
        LoginActivity login = arrancar();
        pulsar(login, R.id.LY_crearcuenta);
        Registro_Datos_PersonalesActivity r = abrir(siguiente(login));
        // Each row pairs a screen, a link view and the URL the WebActivity must load; the login
        // screen and the registration form point at two different sites.
        Object[][] enlaces = {{login, R.id.politica_login, "http://appweb.example/politica-privacidad/"},
                {login, R.id.aviso_login, "http://appweb.example/politica-de-cookies/"},
                {login, R.id.contacto_login, "http://appweb.example/contacto/"},
                {login, R.id.TV_condiciones, "http://appweb.example/condiciones-de-uso/"},
                {r, R.id.TV_politica, "http://pool-service.example/politica-privacidad/"},
                {r, R.id.TV_avisolegal, "http://pool-service.example/politica-de-cookies/"},
                {r, R.id.TV_contacto, "http://pool-service.example/contacto/"},
                {r, R.id.TV_condiciones, "http://pool-service.example/condiciones-de-uso/"}};
        for (Object[] e : enlaces) {
            pulsar((Activity) e[0], (Integer) e[1]);
            // getNextStartedActivity takes the Intent off the queue, so each row sees only the
            // screen its own press opened.
            WebActivity web = abrir(shadowOf((Activity) e[0]).getNextStartedActivity());
            assertEquals(e[2], shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        }
    }

    @Test
    public void perfil() {
        MenuActivity menu = abrir(entrar("laura@example.com", "cliente123"));
        pulsar(menu, R.id.usuario);
        MiPerfilActivity p = abrir(siguiente(menu));
        View v = p.getWindow().getDecorView();
        for (Object[] c : new Object[][]{{R.id.nombre, "Laura Martinez"}, {R.id.fecha_nacimiento, "15/4/1985"},
                {R.id.email, "laura@example.com"}, {R.id.telefono, "600123456"}, {R.id.c_postal, "28013"}}) {
            // The profile shows the seed account's data, with the birth date in the same
            // day/month/year form registration stores.
            assertEquals(c[1], ((TextView) p.findViewById((Integer) c[0])).getText().toString());
        }
        pulsar(p, R.id.editar_perfil);
        for (int id : new int[]{R.id.pass, R.id.c_pass}) escribir(v, id, "nueva456");
        // A five-digit phone is refused before anything is sent, so the password change is not
        // stored yet.
        escribir(v, R.id.telefono, "69988");
        pulsar(p, R.id.guardar_perfil);
        assertEquals(MensajesDialogs.PHONE_FORMATO[Utilidades2.idioma], aviso());
        escribir(v, R.id.telefono, "699888777");
        escribir(v, R.id.email, "carlos@example.com");
        pulsar(p, R.id.guardar_perfil);
        // Another account's email is refused by the server, whose reason follows EDIT_ERROR_3.
        assertEquals(MensajesDialogs.EDIT_ERROR_3[Utilidades2.idioma] + "email existente", aviso());
        escribir(v, R.id.email, "laura@example.com");
        pulsar(p, R.id.guardar_perfil);
        assertEquals(MensajesDialogs.EDIT_EXITO[Utilidades2.idioma], aviso());
        JSONObject u = ApiServer.usuario("laura@example.com");
        // Only the successful save changes the stored password and phone.
        assertEquals("nueva456|699888777", u.optString("password") + "|" + u.optString("telefono"));

        // con la contraseña nueva la app sigue funcionando: la lista de piscinas
        pulsar(p, R.id.logo);
        // The logo leads back to the menu.
        menu = abrir(siguiente(p));
        pulsar(menu, R.id.mi_piscina);
        final MiPiscinaActivity piscinas = abrir(siguiente(menu));
        // The pool list is waited for rather than read at once, since it only appears after its
        // load ends.
        esperar(() -> textos(piscinas.findViewById(R.id.listado_piscina)).contains("Piscina Terraza"));
    }

    /** Pulsa el boton de la red social y contesta con la cuenta elegida; devuelve la pantalla que se abre. */
    private static Intent social(LoginActivity login, int boton, String claveNombre, String id, String email, String nombre) {
        pulsar(login, boton);
        ShadowActivity.IntentForResult pedido = shadowOf(login).getNextStartedActivityForResult();
        // The request code tells the two providers apart: 1001 for Google, 64206 otherwise.
        assertEquals(boton == R.id.LY_google ? 1001 : 64206, pedido.requestCode);
        // The same request also sits in the plain started-activity queue; it is removed so
        // siguiente returns the screen the result opens.
        shadowOf(login).getNextStartedActivity();
        // The name goes under claveNombre because Google and Facebook results use different keys
        // for it.
        shadowOf(login).receiveResult(pedido.intent, Activity.RESULT_OK,
                new Intent().putExtra("id", id).putExtra("email", email).putExtra(claveNombre, nombre));
        return siguiente(login);
    }

    /** El registro abierto tras una cuenta desconocida viene relleno con ella; se completa y se guarda. */
    private static void registrarPrefijado(Intent i, String id, String email, String nombre) {
        // An unknown social account must land on the registration form, not the menu.
        assertEquals(Registro_Datos_PersonalesActivity.class.getName(), i.getComponent().getClassName());
        Registro_Datos_PersonalesActivity r = abrir(i);
        // The provider's id fills both password fields, while name and email come from the social
        // result.
        for (Object[] c : new Object[][]{{R.id.nombre, nombre}, {R.id.email, email}, {R.id.confirma_email, email},
                {R.id.contraseña, id}, {R.id.confirmar_contraseña, id}}) {
            assertEquals(c[1], ((EditText) r.findViewById((Integer) c[0])).getText().toString());
        }
        rellenar(r);
        pulsar(r, R.id.guardar);
        assertEquals(SatisfaccionActivity.class.getName(), siguiente(r).getComponent().getClassName());
    }

    /** Lo que el registro pide ademas de nombre, email y contraseña, como lo rellena un usuario. */
    private static void rellenar(Registro_Datos_PersonalesActivity r) {
        View v = r.getWindow().getDecorView();
        pulsar(r, R.id.fecha_nacimiento);
        DatePickerDialog f = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at zero, so month 2 with day 5 is saved as "5/3/1990".
        f.updateDate(1990, 2, 5);
        f.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        escribir(v, R.id.telefono, "600111222");
        escribir(v, R.id.direccion, "Calle Luna 4");
        escribir(v, R.id.ciudad, "Sevilla");
        escribir(v, R.id.c_postal, "41001");
        ((Spinner) r.findViewById(R.id.SP_opciones1)).setSelection(1);
        escribir(v, R.id.nombre_piscina, "Piscina Patio");
        ((Spinner) r.findViewById(R.id.SP_opciones2)).setSelection(1);
        escribir(v, R.id.ubicacion, "Calle Luna 4");
        escribir(v, R.id.ciudad2, "Sevilla");
        escribir(v, R.id.medidas, "6x3");
        // The policy box ends ticked, so a caller that needs the refusal must untick it first.
        pulsar(r, R.id.check_politicas);
    }
}
