package talbevel.com.digitaldot.talbevel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

/**
 * The README's start command (mvn test -Dtest=StartApp): the web-service stand-in comes up, the host starts the
 * app from its manifest (Application, then the launcher activity's intent) and the first screen is printed.
 */
public class StartApp extends PruebaApp {

    @Test
    public void start() {
        LoginActivity login = arrancar();
        System.out.println("== " + login.getClass().getSimpleName() + " ==");
        imprimir(login.getWindow().getDecorView());
    }

    private static void imprimir(View v) {
        // Skips invisible views together with everything under them.
        if (v.getVisibility() != View.VISIBLE) return;
        // Views without an id (NO_ID is -1) print no name.
        String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : null;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            // Clickable texts get their id in brackets, so a reader can tell which ones can be
            // tapped.
            System.out.println((v.isClickable() ? "[" + id + "] " : "") + ((TextView) v).getText());
        } else if (v.isClickable() && id != null) {
            System.out.println("[" + id + "] " + (v instanceof ViewGroup ? "" : v.getClass().getSimpleName()));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) imprimir(((ViewGroup) v).getChildAt(i));
        }
    }
}
