/*
 * Plain holder for one message's fields, all kept as Strings: notification, type and message ids,
 * the type's subject, description and state, the message's date, text and author, a pool's id and
 * name, and mi_id and su_id. It is filled either at once through the fourteen-argument constructor
 * or field by field through its setters. Nothing is checked or converted, so ids and dates are
 * compared and parsed only by whoever reads them.
 */
package talbevel.com.digitaldot.talbevel.modal;

/**
 * Representación de un mensaje global con los datos de su tipo
 */

public class MensajesGlobales {

    /**
     * The ids are Strings, so compare them with equals, not ==, and note that "7" and "07" differ.
     */
    private String id_notificacion;
    private String id_tipo;
    private String id_mensaje;
    /**
     * The four fields ending in _tipo sit next to the message fields but are set on their own;
     * nothing links them.
     */
    private String tipo;
    private String asunto_tipo;
    private String descripcion_tipo;
    private String estado_tipo;
    private String fecha_mensaje;
    private String descripcion_mensaje;
    private String autor_mensaje;
    private String id_piscina;
    private String nombre_piscina;
    /**
     * mi_id and su_id are stored exactly as given, and the class sets no rule between them.
     */
    private String mi_id;
    private String su_id;

    /**
     * Leaves every field null until a setter is called, so readers of a half-filled object must
     * expect nulls.
     */
    public MensajesGlobales() {}

    /**
     * Takes fourteen Strings by position in the order the fields are declared; swapping two
     * arguments still compiles and silently stores values in the wrong fields.
     */
    public MensajesGlobales(String id_notificacion, String id_tipo, String id_mensaje,
                            String tipo, String asunto_tipo, String descripcion_tipo,
                            String estado_tipo, String fecha_mensaje,
                            String descripcion_mensaje, String autor_mensaje,
                            String id_piscina, String nombre_piscina,
                            String mi_id, String su_id) {

        this.id_notificacion = id_notificacion;
        this.id_tipo = id_tipo;
        this.id_mensaje = id_mensaje;
        this.tipo = tipo;
        this.asunto_tipo = asunto_tipo;
        this.descripcion_tipo = descripcion_tipo;
        this.estado_tipo = estado_tipo;
        this.fecha_mensaje = fecha_mensaje;
        this.descripcion_mensaje = descripcion_mensaje;
        this.autor_mensaje = autor_mensaje;
        this.id_piscina = id_piscina;
        this.nombre_piscina = nombre_piscina;
        this.mi_id = mi_id;
        this.su_id =su_id;
    }

    /**
     * Each getter returns the stored reference unchanged, null included.
     */
    public String getId_notificacion() {
        return id_notificacion;
    }

    public void setId_notificacion(String id_notificacion) {
        this.id_notificacion = id_notificacion;
    }

    public String getId_tipo() {
        return id_tipo;
    }

    public void setId_tipo(String id_tipo) {
        this.id_tipo = id_tipo;
    }

    public String getId_mensaje() {
        return id_mensaje;
    }

    public void setId_mensaje(String id_mensaje) {
        this.id_mensaje = id_mensaje;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public String getAsunto_tipo() {
        return asunto_tipo;
    }

    public void setAsunto_tipo(String asunto_tipo) {
        this.asunto_tipo = asunto_tipo;
    }

    public String getDescripcion_tipo() {
        return descripcion_tipo;
    }

    public void setDescripcion_tipo(String descripcion_tipo) {
        this.descripcion_tipo = descripcion_tipo;
    }

    public String getEstado_tipo() {
        return estado_tipo;
    }

    public void setEstado_tipo(String estado_tipo) {
        this.estado_tipo = estado_tipo;
    }

    public String getFecha_mensaje() {
        return fecha_mensaje;
    }

    public void setFecha_mensaje(String fecha_mensaje) {
        this.fecha_mensaje = fecha_mensaje;
    }

    public String getDescripcion_mensaje() {
        return descripcion_mensaje;
    }

    public void setDescripcion_mensaje(String descripcion_mensaje) {
        this.descripcion_mensaje = descripcion_mensaje;
    }

    public String getAutor_mensaje() {
        return autor_mensaje;
    }

    public void setAutor_mensaje(String autor_mensaje) {
        this.autor_mensaje = autor_mensaje;
    }

    public String getId_piscina() {
        return id_piscina;
    }

    public void setId_piscina(String id_piscina) {
        this.id_piscina = id_piscina;
    }

    public String getNombre_piscina() {
        return nombre_piscina;
    }

    public void setNombre_piscina(String nombre_piscina) {
        this.nombre_piscina = nombre_piscina;
    }

    public String getMi_id() {
        return mi_id;
    }

    public void setMi_id(String mi_id) {
        this.mi_id = mi_id;
    }

    public String getSu_id() {
        return su_id;
    }

    /**
     * Each setter accepts any value, null included, and replaces the field with no check.
     */
    public void setSu_id(String su_id) {
        this.su_id = su_id;
    }
}
