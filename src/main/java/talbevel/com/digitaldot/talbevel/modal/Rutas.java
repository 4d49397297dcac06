/*
 * Holds one route entry for a pool: its name, pool id, location, coordinates and a pdf value, all
 * as Strings with getters and setters.
 */
package talbevel.com.digitaldot.talbevel.modal;

public class Rutas {

    private String nombre;
    private String id_piscina;
    private String localizacion_piscina;
    private String coordenadas_piscina;
    private String pdf;

    public Rutas() {
    }

    /**
     * The constructor is package-private, so only code in this package can call it; elsewhere the
     * object is built with the empty constructor and setters. It takes id_piscina before nombre,
     * unlike the field order, so swapping the two still compiles.
     */
    Rutas(String id_piscina, String nombre, String localizacion_piscina,
          String coordenadas_piscina, String pdf) {

        this.nombre = nombre;
        this.id_piscina = id_piscina;
        this.localizacion_piscina = localizacion_piscina;
        this.coordenadas_piscina = coordenadas_piscina;
        this.pdf = pdf;
    }

    public String getId_piscina() {
        return id_piscina;
    }

    public void setId_piscina(String id_piscina) {
        this.id_piscina = id_piscina;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getLocalizacion_piscina() {
        return localizacion_piscina;
    }

    public void setLocalizacion_piscina(String localizacion_piscina) {
        this.localizacion_piscina = localizacion_piscina;
    }

    public String getCoordenadas_piscina() {
        return coordenadas_piscina;
    }

    public void setCoordenadas_piscina(String coordenadas_piscina) {
        this.coordenadas_piscina = coordenadas_piscina;
    }

    /**
     * The pdf value is returned as stored, null until it is set.
     */
    public String getPdf() {
        return pdf;
    }

    public void setPdf(String pdf) {
        this.pdf = pdf;
    }
}
