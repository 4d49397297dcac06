/*
 * Plain static fields with no locking, read and written directly by the screens, so each value
 * lasts until it is overwritten or the process ends.
 */
package talbevel.com.digitaldot.talbevel.utilidades;

/**
 * Estado compartido entre pantallas: idioma actual y datos de la piscina
 * y del chat que se estan viendo.
 */
public class Utilidades2 {

    /**
     * Index into the per-language MensajesDialogs arrays; picking the fourth flag sets it to 3
     * together with lenguaje "de".
     */
    public static int idioma = 0;
    public static String lenguaje = "es";
    public static int satisfaccion = 0;
    public static int main = 0;
    public static int new_sms = 0;
    public static int contador = 0;
    public static boolean refresca = false;

    public static String id_piscina = "";
    public static String via_piscina = "";
    public static String nombre_piscina = "";
    public static String direccion_piscina = "";
    public static String ciudad_piscina = "";
    public static String medidas_piscina = "";
    public static String fecha_junteo = "";
    public static String fecha_cambio = "";

    public static String id_chat = "";
    public static String fecha_chat = "";
    public static String hora_chat = "";
    public static String texto_chat = "";
    public static String id_autor_chat = "";
}
