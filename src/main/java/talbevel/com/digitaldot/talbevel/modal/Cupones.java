/*
 * Describes one coupon: id, name, code, state, value, expiry and display colour, all as strings.
 * It can be built empty and filled through setters, or filled at once with the seven-argument
 * constructor.
 */
package talbevel.com.digitaldot.talbevel.modal;

/**
 * Representación de un cupón
 */

public class Cupones {

    private String id;
    private String nombre;
    private String codigo;
    private String estado;
    /**
     * A string, so any amount format is passed through without parsing.
     */
    private String valor;
    /**
     * The expiry is read and written through getFecha and setFecha; there is no accessor named
     * after caducidad.
     */
    private String caducidad;
    private String color;

    public Cupones() {
    }

    /**
     * Order is id, nombre, codigo, estado, valor, caducidad, color; all are strings, so a wrong
     * order still compiles.
     */
    public Cupones(String id, String nombre, String codigo, String estado, String valor, String caducidad, String color) {
        this.id = id;
        this.nombre = nombre;
        this.codigo = codigo;
        this.estado = estado;
        this.valor = valor;
        this.caducidad = caducidad;
        this.color = color;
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

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }

    public String getFecha() {
        return caducidad;
    }

    public void setFecha(String caducidad) {
        this.caducidad = caducidad;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
