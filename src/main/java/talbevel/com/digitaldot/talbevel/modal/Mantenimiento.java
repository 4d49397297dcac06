/*
 * Data holder for one pool maintenance entry: id, state, subject, description, image, date and
 * time, all strings. Fill it either with the seven-argument constructor or by setters after the
 * empty constructor. Nothing is checked or converted.
 */
package talbevel.com.digitaldot.talbevel.modal;

/**
 * Representación de un mantenimiento de una piscina
 */

public class Mantenimiento {

    private String id;
    private String estado;
    private String asunto;
    private String descripcion;
    private String imagen;
    /**
     * Date and time are separate strings; they are never combined or compared here.
     */
    private String fecha;
    private String hora;

    /**
     * Leaves every field null until a setter runs.
     */
    public Mantenimiento() {
    }

    /**
     * Order is id, estado, asunto, descripcion, imagen, fecha, hora; all are strings, so swapped
     * arguments still compile.
     */
    public Mantenimiento(String id, String estado, String asunto, String descripcion, String imagen, String fecha, String hora) {
        this.id = id;
        this.estado = estado;
        this.asunto = asunto;
        this.descripcion = descripcion;
        this.imagen = imagen;
        this.fecha = fecha;
        this.hora = hora;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public String getAsunto() {
        return asunto;
    }

    public void setAsunto(String asunto) {
        this.asunto = asunto;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getImagen() {
        return imagen;
    }

    public void setImagen(String imagen) {
        this.imagen = imagen;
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
}
