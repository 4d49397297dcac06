package talbevel.com.digitaldot.talbevel;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ArranqueTest extends PruebaApp {

    @Test
    public void abreElLogin() {
        LoginActivity login = arrancar();
        String t = textos(login.getWindow().getDecorView());
        System.out.println(t);
        assertTrue(t.length() > 0);
    }
}
