/*
 * Holds the fourteen String fields of one pool, from id and name through address parts, equipment,
 * finish and image, with getters and setters and no checks or conversion.
 */
package talbevel.com.digitaldot.talbevel.modal;

/**
 * Representación de una piscina
 */

public class Piscina {

    /**
     * The id is kept as a String, so lookups must compare it with equals.
     */
    private String id;
    private String nombre;
    private String via;
    private String ubicacion;
    private String ciudad;
    private String medidas;
    private String recubrimiento;
    private String desinfeccion;
    private String iluminacion;
    private String limpieza;
    private String revestimiento;
    /**
     * ult_junteo and ult_cambio are plain Strings; no date format is enforced, and parsing is left
     * to whoever reads them.
     */
    private String ult_junteo;
    private String ult_cambio;
    /**
     * imagen is stored as given, with no check of its content.
     */
    private String imagen;

    /**
     * Builds an empty pool with every field null, to be filled through setters.
     */
    public Piscina() {
    }

    /**
     * Fourteen Strings by position in field order; any two swapped still compile and land in the
     * wrong fields.
     */
    public Piscina(String id, String nombre, String via, String ubicacion, String ciudad,
                   String medidas, String recubrimiento, String desinfeccion, String iluminacion,
                   String limpieza, String revestimiento, String ult_junteo, String ult_cambio,
                   String imagen) {
        this.id = id;
        this.nombre = nombre;
        this.via = via;
        this.ubicacion = ubicacion;
        this.ciudad = ciudad;
        this.medidas = medidas;
        this.recubrimiento = recubrimiento;
        this.desinfeccion = desinfeccion;
        this.iluminacion = iluminacion;
        this.limpieza = limpieza;
        this.revestimiento = revestimiento;
        this.ult_junteo = ult_junteo;
        this.ult_cambio = ult_cambio;
        this.imagen = imagen;
    }

    /**
     * Getters return the stored value unchanged, null when the field was never set.
     */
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

    public String getVia() {
        return via;
    }

    public void setVia(String via) {
        this.via = via;
    }

    public String getUbicacion() {
        return ubicacion;
    }

    public void setUbicacion(String ubicacion) {
        this.ubicacion = ubicacion;
    }

    public String getCiudad() {
        return ciudad;
    }

    public void setCiudad(String ciudad) {
        this.ciudad = ciudad;
    }

    public String getMedidas() {
        return medidas;
    }

    public void setMedidas(String medidas) {
        this.medidas = medidas;
    }

    public String getRecubrimiento() {
        return recubrimiento;
    }

    public void setRecubrimiento(String recubrimiento) {
        this.recubrimiento = recubrimiento;
    }

    public String getDesinfeccion() {
        return desinfeccion;
    }

    public void setDesinfeccion(String desinfeccion) {
        this.desinfeccion = desinfeccion;
    }

    public String getIluminacion() {
        return iluminacion;
    }

    public void setIluminacion(String iluminacion) {
        this.iluminacion = iluminacion;
    }

    public String getLimpieza() {
        return limpieza;
    }

    public void setLimpieza(String limpieza) {
        this.limpieza = limpieza;
    }

    public String getRevestimiento() {
        return revestimiento;
    }

    public void setRevestimiento(String revestimiento) {
        this.revestimiento = revestimiento;
    }

    public String getUlt_junteo() {
        return ult_junteo;
    }

    public void setUlt_junteo(String ult_junteo) {
        this.ult_junteo = ult_junteo;
    }

    public String getUlt_cambio() {
        return ult_cambio;
    }

    public void setUlt_cambio(String ult_cambio) {
        this.ult_cambio = ult_cambio;
    }

    public String getImagen() {
        return imagen;
    }

    /**
     * Setters replace the field with any value, null included.
     */
    public void setImagen(String imagen) {
        this.imagen = imagen;
    }
}
