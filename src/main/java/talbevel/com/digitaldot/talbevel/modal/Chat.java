/*
 * Holds one chat message as strings: id, date, time, text and author id. Date and time are
 * separate fields, not one timestamp.
 */
package talbevel.com.digitaldot.talbevel.modal;

/**
 * Representación de un mensaje del chat
 */

public class Chat {

    private String id;
    private String fecha;
    private String hora;
    private String mensaje;
    private String id_autor;

    /**
     * Leaves every field null for filling through setters.
     */
    public Chat() {
    }

    /**
     * Arguments are stored in declaration order; fecha and hora are both strings, so swapping them
     * still compiles.
     */
    public Chat(String id, String fecha, String hora, String mensaje, String id_autor) {
        this.id = id;
        this.fecha = fecha;
        this.hora = hora;
        this.mensaje = mensaje;
        this.id_autor = id_autor;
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

    public String getHora() {
        return hora;
    }

    public void setHora(String hora) {
        this.hora = hora;
    }

    public String getMensaje() {
        return mensaje;
    }

    public void setMensaje(String mensaje) {
        this.mensaje = mensaje;
    }

    public String getId_autor() {
        return id_autor;
    }

    public void setId_autor(String id_autor) {
        this.id_autor = id_autor;
    }
}
