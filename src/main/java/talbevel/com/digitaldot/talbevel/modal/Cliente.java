/*
 * Profile of the logged-in user, held as plain strings and filled one field at a time through
 * setters, because the only constructor takes no arguments. Birth date, phone and postal code are
 * strings too, so no format or range is checked here.
 */
package talbevel.com.digitaldot.talbevel.modal;

/**
 * Representación del usuario que ha iniciado sesión
 */

public class Cliente {

    private String id;
    private String username;
    /**
     * Stored as the server sends it; nothing here parses or checks it as a date.
     */
    private String fecha_nac;
    private String email;
    private String telefono;
    private String direccion;
    private String ciudad;
    /**
     * As a string it keeps leading zeros, so "08001" stays as written.
     */
    private String cod_postal;

    public Cliente() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getFecha_nac() {
        return fecha_nac;
    }

    public void setFecha_nac(String fecha_nac) {
        this.fecha_nac = fecha_nac;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTelefono() {
        return telefono;
    }

    public void setTelefono(String telefono) {
        this.telefono = telefono;
    }

    public String getDireccion() {
        return direccion;
    }

    public void setDireccion(String direccion) {
        this.direccion = direccion;
    }

    public String getCiudad() {
        return ciudad;
    }

    public void setCiudad(String ciudad) {
        this.ciudad = ciudad;
    }

    public String getCod_postal() {
        return cod_postal;
    }

    public void setCod_postal(String cod_postal) {
        this.cod_postal = cod_postal;
    }
}
