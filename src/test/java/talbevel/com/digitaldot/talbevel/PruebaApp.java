package talbevel.com.digitaldot.talbevel;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;


import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import webservice.ApiServer;

/**
 * Base of the job tests: the web-service stand-in from its seed, and the app driven as a user drives it
 * (started from the manifest's launcher intent, screens opened from the intents the app starts).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PruebaApp {

    @Before
    public void servidor() {
        // The key comes from the app's resources. reset then restores the seed, so no test sees
        // another test's changes.
        ApiServer.start(RuntimeEnvironment.getApplication().getString(R.string.secretKey));
        ApiServer.reset();
    }

    /** Runs the main looper until cond holds (AsyncTasks run on real threads). */
    static void esperar(Callable<Boolean> cond) {
        // Gives up after 15 seconds.
        long fin = System.currentTimeMillis() + 15000;
        try {
            while (!cond.call()) {
                if (System.currentTimeMillis() > fin) fail("timed out");
                // Runs whatever was posted to the main thread, such as onPostExecute. The sleep
                // gives worker threads time to progress.
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } catch (Exception e) {
            // Only exceptions thrown by cond are wrapped. fail() throws an AssertionError, which
            // is an Error, so it passes through unchanged.
            throw new AssertionError(e);
        }
        // One last pass, so anything posted by the final step has run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the activity an intent names, as the host would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T abrir(Intent intent) {
        try {
            // Needs an explicit intent. An intent without a component throws a
            // NullPointerException here.
            Class<T> clase = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup() takes the activity through create, start, resume and visible.
            return Robolectric.buildActivity(clase, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The launcher activity, started from the manifest. */
    static LoginActivity arrancar() {
        android.content.Context ctx = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage gives null when the manifest has no launcher activity.
        return abrir(ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName()));
    }

    /** The next activity that a screen starts (waiting for its AsyncTask). */
    static Intent siguiente(final Activity act) {
        final Intent[] i = new Intent[1];
        // Consumes the intent, so a second call waits for the next one.
        esperar(() -> (i[0] = shadowOf(act).getNextStartedActivity()) != null);
        return i[0];
    }

    static void pulsar(Activity act, int id) {
        View v = act.findViewById(id);
        assertNotNull(v);
        v.performClick();
        // Runs the click's posted work before the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void escribir(View raiz, int id, String texto) {
        ((EditText) raiz.findViewById(id)).setText(texto);
    }

    /** Every text that a view tree shows, joined. */
    static String textos(View v) {
        StringBuilder sb = new StringBuilder();
        // Every TextView counts, including buttons and EditTexts. Hidden views are not skipped.
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(textos(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    /** Text of the latest dialog, once one shows. */
    static String dialogo() {
        esperar(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        return textos(d.getWindow().getDecorView());
    }

    /** Logs in through the login screen's email dialog; returns the screen the app opens next. */
    static Intent entrar(String email, String password) {
        LoginActivity login = arrancar();
        pulsar(login, R.id.LY_email);
        Dialog d = ShadowDialog.getLatestDialog();
        escribir(d.getWindow().getDecorView(), R.id.nombre, email);
        escribir(d.getWindow().getDecorView(), R.id.contrasena, password);
        // Clicked directly, without idling. siguiente then waits for the result.
        d.findViewById(R.id.entrar).performClick();
        return siguiente(login);
    }

    /** Text of the warning dialog (CustomsDialogs.openWarningDialog) once one shows; closes it. */
    static String aviso() {
        esperar(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.mensaje_dialog) != null);
        Dialog d = ShadowDialog.getLatestDialog();
        String t = ((TextView) d.findViewById(R.id.mensaje_dialog)).getText().toString();
        // Closes the dialog only after its text has been read.
        d.findViewById(R.id.aceptar).performClick();
        return t;
    }

    /** The texts of a list's rows once it has rows, one row a line, as its adapter draws them. */
    static String filas(final ListView lista) {
        // A list that never gets rows makes this time out.
        esperar(() -> lista.getAdapter() != null && lista.getAdapter().getCount() > 0);
        return filasDeLista(lista);
    }

    /** The texts of a list's rows, one row a line, as its adapter draws them. */
    static String filasDeLista(ListView l) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; l.getAdapter() != null && i < l.getAdapter().getCount(); i++) {
            // Each row is drawn anew. Its texts are joined by spaces: a row showing "A" and "B"
            // gives the line "A B".
            sb.append(textos(l.getAdapter().getView(i, null, l)).trim().replace('\n', ' ')).append('\n');
        }
        return sb.toString();
    }

    /** A tap on a list's row. */
    static void tocarFila(ListView lista, int pos) {
        lista.performItemClick(lista.getAdapter().getView(pos, null, lista), pos, lista.getAdapter().getItemId(pos));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap on an item of the side drawer (its name, which holds the listener). */
    static void tocarMenuLateral(Activity act, int pos) {
        ListView lista = act.findViewById(R.id.left_drawer);
        // The listener sits on the name view, not on the row, so clicking the row would do
        // nothing.
        lista.getAdapter().getView(pos, null, lista).findViewById(R.id.name).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until every progress dialog shown so far is closed (the screens' loads are done). */
    static void cargado() {
        esperar(() -> {
            // Looks at every dialog shown during the test. Any ProgressDialog still showing means
            // a load is running.
            for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof ProgressDialog && d.isShowing()) return false;
            return true;
        });
    }

    /** Hands a finished screen's result back to the screen that started it for a result. */
    static void devolver(Activity hijo, Activity padre, Intent pedido) {
        // Replays the child's result code and data on the parent, as the system would.
        shadowOf(padre).receiveResult(pedido, shadowOf(hijo).getResultCode(), shadowOf(hijo).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
