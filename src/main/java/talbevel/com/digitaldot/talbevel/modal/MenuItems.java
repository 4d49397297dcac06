/*
 * Holds one menu entry: a title between two int values, imagenMenu1 and imagenMenu2, read and
 * replaced through plain getters and setters.
 */
package talbevel.com.digitaldot.talbevel.modal;

public class MenuItems {

    private int imagenMenu1;
    private String tituloMenu;
    private int imagenMenu2;

    /**
     * Arguments go in display order: first int, title, second int; the two ints share a type, so
     * swapping them compiles.
     */
    public MenuItems(int imagenMenu1, String tituloMenu, int imagenMenu2) {
        this.imagenMenu1 = imagenMenu1;
        this.tituloMenu = tituloMenu;
        this.imagenMenu2 = imagenMenu2;
    }

    public int getImagenMenu1() {
        return imagenMenu1;
    }

    public void setImagenMenu1(int imagenMenu1) {
        this.imagenMenu1 = imagenMenu1;
    }

    public String getTituloMenu() {
        return tituloMenu;
    }

    public void setTituloMenu(String tituloMenu) {
        this.tituloMenu = tituloMenu;
    }

    public int getImagenMenu2() {
        return imagenMenu2;
    }

    public void setImagenMenu2(int imagenMenu2) {
        this.imagenMenu2 = imagenMenu2;
    }
}
