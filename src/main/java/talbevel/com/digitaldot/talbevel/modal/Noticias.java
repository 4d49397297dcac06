/*
 * One news item: id, title, date and body, held as strings and filled either by the four-argument
 * constructor or by setters.
 */
package talbevel.com.digitaldot.talbevel.modal;

/**
 * Representación de una noticia
 */

public class Noticias {

    private String id;
    /**
     * There is no setter for the title, so only the four-argument constructor can set it; an
     * object built empty keeps a null title.
     */
    private String titulo;
    private String fecha;
    private String contenido;

    public Noticias() {
    }

    public Noticias(String id, String titulo, String fecha, String contenido) {
        this.id = id;
        this.titulo = titulo;
        this.fecha = fecha;
        this.contenido = contenido;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitulo() {
        return titulo;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    /**
     * Returns the contenido field; the body is exposed under the name descripcion.
     */
    public String getDescripcion() {
        return contenido;
    }

    public void setDescripcion(String contenido) {
        this.contenido = contenido;
    }
}
