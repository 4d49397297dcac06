/*
 * One message in a fault's thread: id, date, text, state and author, all strings set through
 * setters after the no-argument constructor.
 */
package talbevel.com.digitaldot.talbevel.modal;

/**
 * Representación de un mensaje de una avería
 */

public class Mensaje {

    private String id;
    private String fecha;
    /**
     * Holds the message body; the getter keeps the name descripcion.
     */
    private String descripcion;
    private String estado;
    private String autor;

    public Mensaje() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public String getAutor() {
        return autor;
    }

    public void setAutor(String autor) {
        this.autor = autor;
    }
}
