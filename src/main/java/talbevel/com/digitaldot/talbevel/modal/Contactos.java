/*
 * One chat contact: an id and a display name, both strings set through setters after the
 * no-argument constructor.
 */
package talbevel.com.digitaldot.talbevel.modal;

/**
 * Representación de un contacto del chat
 */

public class Contactos {

    private String id;
    private String nombre;

    public Contactos() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }
}
