/*
 * Plain data holder for one pool fault: id, state, description, image and three icon values, all
 * kept as strings. Nothing is checked here; callers fill the object through setters.
 */
package talbevel.com.digitaldot.talbevel.modal;

/**
 * Representación de una avería de una piscina
 */

public class Averia {

    /**
     * Kept as a string, so comparisons with other ids are text comparisons.
     */
    private String id;
    private String estado;
    private String descripcion;
    private String imagen;
    private String icono1;
    private String icono2;
    private String icono3;

    /**
     * The only constructor takes no arguments, so every field is null until its setter is called.
     */
    public Averia() {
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

    public void setIcono1(String icono1) {
        this.icono1 = icono1;
    }

    public String getIcono2() {
        return icono2;
    }

    public void setIcono2(String icono2) {
        this.icono2 = icono2;
    }

    public void setIcono3(String icono3) {
        this.icono3 = icono3;
    }
}
