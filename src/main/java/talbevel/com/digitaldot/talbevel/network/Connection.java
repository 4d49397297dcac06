/*
 * Sends each request from the app to one PHP web service as a form-encoded POST, and turns the
 * reply into a status string or into entries in shared static lists and objects. The public
 * methods follow the same path. Each stores the caller's identity in Utilidades.token, builds a
 * body from a funcion name, the encoded token, the language in Utilidades2.lenguaje and
 * plataforma=android, posts it and reads the body when the status is 200. It then strips byte
 * order marks and parses the JSON into model objects held in TalbevelList, Utilidades.cliente or
 * Utilidades2. Most list readers return "0" on success, "1" for an empty body, "2" for a non-200
 * status and "3" for an exception, while most writers return the server's own text. Every call
 * blocks on the network, so it must run off the Android main thread, and screens should read the
 * shared lists only after the matching call has returned.
 */
package talbevel.com.digitaldot.talbevel.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.facebook.FacebookSdk;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import talbevel.com.digitaldot.talbevel.modal.Averia;
import talbevel.com.digitaldot.talbevel.modal.Chat;
import talbevel.com.digitaldot.talbevel.modal.Contactos;
import talbevel.com.digitaldot.talbevel.modal.Cupones;
import talbevel.com.digitaldot.talbevel.modal.Mantenimiento;
import talbevel.com.digitaldot.talbevel.modal.Mensaje;
import talbevel.com.digitaldot.talbevel.modal.MensajesGlobales;
import talbevel.com.digitaldot.talbevel.modal.Noticias;
import talbevel.com.digitaldot.talbevel.modal.Piscina;
import talbevel.com.digitaldot.talbevel.modal.Rutas;
import talbevel.com.digitaldot.talbevel.utilidades.TalbevelList;
import talbevel.com.digitaldot.talbevel.utilidades.Utilidades;
import talbevel.com.digitaldot.talbevel.utilidades.Utilidades2;

/**
 * Esta clase contiene todos los metodos para las
 * llamadas al WebServices
 */
public class Connection {

    /**
     * Decodes the response body in login and login_redes_sociales. The other readers use the
     * platform default charset or, in obtenerListaAverias, the literal charset name "UTF-8".
     */
    public static Charset utf8 = Charset.forName("UTF-8");
    public static Context contexto;

    /*funcion para obtener los datos de la piscina*/
    public static String obtenerInfoPiscina(String username, String password, String proveedor) {
        // Result codes: "0" means the pools were loaded, "1" an empty body, "2" a non-200 status
        // and "3" any exception. A missing JSON key also gives "3", because opt returns null and
        // the toString call after it throws.
        HttpURLConnection conn = null;
        String res = "0";
        // The token joins provider, user and password with "|". For example provider "google",
        // user "user1" and password "p" give "google|user1|p". Utilidades.token is static, so it
        // keeps this value after the call until another method overwrites it.
        Utilidades.token=proveedor+"|"+username+"|"+password;
        String lan= Utilidades2.lenguaje;
        // The funcion value names the server action. The encoded token, the language and the
        // platform follow as further key=value pairs joined by "&".
        final String array = "funcion=piscinas" + "&token="+Utilidades.encriptaBase64(Utilidades.token)+"&idioma="+lan+"&plataforma=android";
        try {
            URL url = new URL("https://pool-app.example/webservice/api2.php");
            // openConnection only builds the connection object. Nothing goes over the network
            // until the output stream is opened on the write below.
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            // Setting Accept-Encoding replaces the value HttpURLConnection would add by itself.
            // Connection close keeps the socket from being pooled for the next call.
            conn.setRequestProperty("Accept-Encoding", "");
            conn.setRequestProperty("Connection","close");
            // The fixed length must equal the number of bytes written on the next line. Both use
            // array.getBytes() with the same default charset, so they match. If only one of them
            // changes encoding, the lengths differ and the write fails, which ends in the catch.
            conn.setFixedLengthStreamingMode(array.getBytes().length);
            conn.getOutputStream().write(array.getBytes());

            // getResponseCode finishes the request and waits for the status. A network failure
            // here throws and becomes "3".
            int respuesta = conn.getResponseCode();
            Log.d("piscinas0","respuesta: "+respuesta);
            if (respuesta == HttpURLConnection.HTTP_OK) {
                StringBuilder result = new StringBuilder();
                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                String line;
                // readLine drops the line breaks, so a JSON reply spread over several lines is
                // joined into one string, which the JSON parser still accepts.
                while ((line = reader.readLine()) != null) {
                    result.append(line);
                }
                reader.close();
                String devuelto = result.toString();
                // The shared list is cleared only once a non-empty body has arrived. With "1" or
                // "2" the pools from an earlier call stay in TalbevelList.arrayUbicacionPiscinas.
                if(!devuelto.equalsIgnoreCase("")){
                    TalbevelList.arrayUbicacionPiscinas.clear();
                    // Removes every U+FEFF byte order mark from the text. A leading mark would
                    // make the JSONArray constructor fail with a parse error.
                    devuelto = devuelto.replaceAll("\uFEFF", "");
                    final JSONArray jsonArray = new JSONArray(devuelto);
                    JSONObject jsonObject;
                    Piscina piscinas;
                    for (int i = 0; i < jsonArray.length(); ++i) {
                        jsonObject =  jsonArray.getJSONObject(i);
                        // id is kept as sent and every other field goes through
                        // Utilidades.decrypt. The last constructor argument is always an empty
                        // string here. If a row lacks a key, the throw ends the loop: the list
                        // keeps only the rows added before it and the method returns "3".
                        piscinas = new Piscina(jsonObject.opt("id").toString(), Utilidades.decrypt(jsonObject.opt("nombre").toString()),
                                Utilidades.decrypt(jsonObject.opt("via").toString()), Utilidades.decrypt(jsonObject.opt("ubicacion").toString()), Utilidades.decrypt(jsonObject.opt("ciudad_piscina").toString()),
                                Utilidades.decrypt(jsonObject.opt("medidas").toString()),Utilidades.decrypt(jsonObject.opt("recubrimiento").toString()),
                                Utilidades.decrypt(jsonObject.opt("desinfeccion").toString()),Utilidades.decrypt(jsonObject.opt("iluminacion").toString()),
                                Utilidades.decrypt(jsonObject.opt("limpieza").toString()),Utilidades.decrypt(jsonObject.opt("revestimiento").toString()),
                                Utilidades.decrypt(jsonObject.opt("ultimo_junteo").toString()),Utilidades.decrypt(jsonObject.opt("ultimo_cambio").toString()),"");
                        TalbevelList.arrayUbicacionPiscinas.add(piscinas);
                    }
                }else{
                    res="1";
                }
            }else{
                // This branch handles a status other than 200; an empty body is handled by the
                // branch above.
                Log.d("vacio","resultado vacio");
                res="2";
            }
        } catch (Exception e) {
            Log.d("testpiscinas", e.toString());
            // A return inside catch still runs the finally block, so the connection is
            // disconnected on failure as well.
            return "3";
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return res;
    }


    /*funcion para el ingreso a la aplicacion para datos validos*/
    public static String login(String username, String password,String proveedor) {
        // Fills Utilidades.cliente from the JSON object the server returns and saves the user's
        // role. It returns "0" when the profile was parsed, "1" for an empty body, "2" for a
        // non-200 status and "3" for any exception, including a reply that is not a JSON object.
        HttpURLConnection conn = null;
        String res="0";
        String lan= Utilidades2.lenguaje;
        // The token is rebuilt before the body, because the body embeds its encoded form next to
        // the separately encoded email and password.
        Utilidades.token=proveedor+"|"+username+"|"+password;
        String array = "funcion=login&email=" + Utilidades.encriptaBase64(username)+"&password="+
                Utilidades.encriptaBase64(password)+"&idioma="+lan+"&token="+Utilidades.encriptaBase64(Utilidades.token)
                +"&plataforma=android";

        // The encoded email is passed back through decrypt only to feed the debug log below. Any
        // failure there is swallowed and leaves email empty, so login goes on either way.
        String cod=Utilidades.encriptaBase64(username);
        String email="";
        try {
            email=Utilidades.decrypt(cod);
        }catch (Exception e){}

        Log.d("cifrado0",email+" -- "+lan+"...emailcifrado: "+cod);

        try {
            URL url = new URL("https://pool-app.example/webservice/api2.php");
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestProperty("Accept-Encoding", "");
            conn.setRequestProperty("Connection","close");
            conn.setFixedLengthStreamingMode(array.getBytes().length);
            conn.getOutputStream().write(array.getBytes());

            int respuesta = conn.getResponseCode();
            Log.d("cifrado2","resultado: "+proveedor+" ---- respuesta: "+respuesta);
            if (respuesta == HttpURLConnection.HTTP_OK) {
                final StringBuilder result = new StringBuilder();
                // Unlike most methods in this class, this reader decodes with the explicit UTF-8
                // charset from the utf8 field.
                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(),utf8));
                String line;
                while ((line = reader.readLine()) != null) {
                    result.append(line);
                }
                reader.close();
                String devuelto = result.toString();
                Log.d("cifrado1 ","resultado: "+devuelto+" ---- respuesta: "+respuesta);
                if(!devuelto.equalsIgnoreCase("")){
                    devuelto=devuelto.replaceAll("\uFEFF", "");
                    // The raw reply is stored in Utilidades.errores before parsing, so it can
                    // still be read if the JSONObject constructor then throws and the method
                    // returns "3".
                    Utilidades.errores=devuelto;
                    JSONObject jsonObject = new JSONObject(devuelto);
                    // The profile is updated one setter at a time. If a key is missing partway
                    // through, the throw leaves Utilidades.cliente partly overwritten with the new
                    // values and partly holding the old ones.
                    Utilidades.cliente.setId(jsonObject.opt("id").toString());
                    Utilidades.cliente.setUsername(Utilidades.decrypt(jsonObject.opt("username").toString()));
                    Utilidades.cliente.setFecha_nac(Utilidades.decrypt(jsonObject.opt("fecha").toString()));
                    Utilidades.cliente.setEmail(Utilidades.decrypt(jsonObject.opt("email").toString()));
                    Utilidades.cliente.setTelefono(Utilidades.decrypt(jsonObject.opt("telefono").toString()));
                    Utilidades.cliente.setDireccion(Utilidades.decrypt(jsonObject.opt("direccion").toString()));
                    Utilidades.cliente.setCiudad(Utilidades.decrypt(jsonObject.opt("ciudad").toString()));
                    Utilidades.cliente.setCod_postal(Utilidades.decrypt(jsonObject.opt("codigo_postal").toString()));

                    // The role from the tipo key goes into the private SharedPreferences file
                    // RolUsuario under the key rol. The context comes from FacebookSdk, so that
                    // SDK must be initialised before login runs.
                    SharedPreferences.Editor editor = FacebookSdk.getApplicationContext().getSharedPreferences("RolUsuario", Context.MODE_PRIVATE).edit();
                    editor.putString("rol",jsonObject.opt("tipo").toString());
                    // commit writes synchronously, so code that reads rol right after this method
                    // returns sees the new role.
                    editor.commit();
                    res = "0";
                }else{
                    res="1";
                }
            }else{
                res="2";
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("testlogin", e.toString());
            return "3";
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return res;
    }

    /**
     * Sends the same login request for social sign-in, with a further possible result. A reply
     * that is exactly the literal "usuario inexistente" is returned unchanged, so callers must
     * test for it besides "0" to "3". The raw reply is kept in Utilidades.error_servidor instead
     * of Utilidades.errores, and the byte order mark is stripped before the empty-body test.
     */
    public static String login_redes_sociales(String username, String password,String proveedor) {
        HttpURLConnection conn = null;
        String res="0";
        String lan= Utilidades2.lenguaje;

        Utilidades.token=proveedor+"|"+username+"|"+password;
        String array = "funcion=login&email=" + Utilidades.encriptaBase64(username)+"&password="+
                Utilidades.encriptaBase64(password)+"&idioma="+lan+"&token="+Utilidades.encriptaBase64(Utilidades.token)
                +"&plataforma=android";
        try {
            // The trycai log tags mark progress steps 1 to 4, which show how far a failing call
            // got before it threw.
            Log.d("trycai","1");
            URL url = new URL("https://pool-app.example/webservice/api2.php");
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestProperty("Accept-Encoding", "");
            conn.setRequestProperty("Connection","close");
            conn.setFixedLengthStreamingMode(array.getBytes().length);
            conn.getOutputStream().write(array.getBytes());
            Log.d("trycai","2");

            int respuesta = conn.getResponseCode();
            if (respuesta == HttpURLConnection.HTTP_OK) {
                Log.d("trycai","3"+respuesta);
                final StringBuilder result = new StringBuilder();
                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(),utf8));
                String line;
                while ((line = reader.readLine()) != null) {
                    result.append(line);
                    Log.d("trycai","4");
                }
                reader.close();
                String devuelto = result.toString();
                // Stripping happens before the literal comparison, so a reply that starts with a
                // byte order mark still matches.
                devuelto=devuelto.replaceAll("\uFEFF", "");
                Log.d("trycai","resultado: "+devuelto);
                // This exit comes before any parsing, so Utilidades.cliente and the stored role
                // are left unchanged.
                if(devuelto.equals("usuario inexistente")){ return devuelto; }
                Utilidades.error_servidor=devuelto;

                // The empty test comes after stripping. A body that holds only byte order marks
                // counts as empty and returns "1".
                if(!devuelto.equalsIgnoreCase("")) {
                    JSONObject jsonObject = new JSONObject(devuelto);
                    Utilidades.cliente.setId(jsonObject.opt("id").toString());
                    Utilidades.cliente.setUsername(Utilidades.decrypt(jsonObject.opt("username").toString()));
                    Utilidades.cliente.setFecha_nac(Utilidades.decrypt(jsonObject.opt("fecha").toString()));
                    Utilidades.cliente.setEmail(Utilidades.decrypt(jsonObject.opt("email").toString()));
                    Utilidades.cliente.setTelefono(Utilidades.decrypt(jsonObject.opt("telefono").toString()));
                    Utilidades.cliente.setDireccion(Utilidades.decrypt(jsonObject.opt("direccion").toString()));
                    Utilidades.cliente.setCiudad(Utilidades.decrypt(jsonObject.opt("ciudad").toString()));
                    Utilidades.cliente.setCod_postal(Utilidades.decrypt(jsonObject.opt("codigo_postal").toString()));

                    SharedPreferences.Editor editor = FacebookSdk.getApplicationContext().getSharedPreferences("RolUsuario", Context.MODE_PRIVATE).edit();
                    editor.putString("rol", jsonObject.opt("tipo").toString());
                    editor.commit();
                    res="0";
                }else{
                    res="1";
                }
            }
            else{
                res="2";
            }
        } catch (Exception e) {
            Log.d("redessociales", e.toString());
            return "3";
        } finally {
            if (conn != null) {
                conn.disconnect();
            }

        }
        return res;
    }


    /*funcion para obtener los datos de la piscina*/
    public static String listaPiscinaConMantenimientos(String username, String password, String proveedor) {
        // Loads pools through funcion piscinasconmantenimientos into the same
        // TalbevelList.arrayUbicacionPiscinas that obtenerInfoPiscina and listaPiscinaConAverias
        // fill. Whichever of the three ran last decides what the list holds. Result codes match
        // obtenerInfoPiscina.
        HttpURLConnection conn = null;
        String res = "0";

        Utilidades.token=proveedor+"|"+username+"|"+password;
        String lan= Utilidades2.lenguaje;
        final String array = "funcion=piscinasconmantenimientos" + "&token="+Utilidades.encriptaBase64(Utilidades.token)+"&idioma="+lan+"&plataforma=android";

        try {
            URL url = new URL("https://pool-app.example/webservice/api2.php");
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestProperty("Accept-Encoding", "");
            conn.setRequestProperty("Connection","close");
            conn.setFixedLengthStreamingMode(array.getBytes().length);
            conn.getOutputStream().write(array.getBytes());

            int respuesta = conn.getResponseCode();
            Log.d("zifrado2","resultado: "+proveedor+" ---- respuesta: "+respuesta);

            if (respuesta == HttpURLConnection.HTTP_OK) {
                StringBuilder result = new StringBuilder();
                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                String line;
                while ((line = reader.readLine()) != null) {
                    result.append(line);
                }
                reader.close();
                String devuelto = result.toString();
                Log.d("zifrado",devuelto+respuesta);
                if(!devuelto.equalsIgnoreCase("")){
                    // Cleared before the stripping and parsing. If the JSON then fails to parse,
                    // the list is left empty and "3" is returned.
                    TalbevelList.arrayUbicacionPiscinas.clear();
                    devuelto = devuelto.replaceAll("\uFEFF", "");
                    final JSONArray jsonArray = new JSONArray(devuelto);
                    JSONObject jsonObject;
                    Piscina piscinas;
                    for (int i = 0; i < jsonArray.length(); ++i) {
                        jsonObject =  jsonArray.getJSONObject(i);
                        // Unlike obtenerInfoPiscina, this method passes nombre without decrypt, so
                        // the pool name is stored as the server sent it.
                        piscinas = new Piscina(jsonObject.opt("id").toString(), jsonObject.opt("nombre").toString(),
                                Utilidades.decrypt(jsonObject.opt("via").toString()), Utilidades.decrypt(jsonObject.opt("ubicacion").toString()), Utilidades.decrypt(jsonObject.opt("ciudad_piscina").toString()),
                                Utilidades.decrypt(jsonObject.opt("medidas").toString()),Utilidades.decrypt(jsonObject.opt("recubrimiento").toString()),
                                Utilidades.decrypt(jsonObject.opt("desinfeccion").toString()),Utilidades.decrypt(jsonObject.opt("iluminacion").toString()),
                                Utilidades.decrypt(jsonObject.opt("limpieza").toString()),Utilidades.decrypt(jsonObject.opt("revestimiento").toString()),
                                Utilidades.decrypt(jsonObject.opt("ultimo_junteo").toString()),Utilidades.decrypt(jsonObject.opt("ultimo_cambio").toString()),"");
                        TalbevelList.arrayUbicacionPiscinas.add(piscinas);
                    }
                }else{
                    res="1";
                }
            }else{
                res="2";
            }
        } catch (Exception e) {
            Log.d("piscinas", e.toString());
            // The "3" is assigned and returned at once. The finally block still disconnects before
            // the caller gets it.
            res="3";
            return res;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return res;
    }

    /*funcion para obtener los datos de la piscina*/
    public static String listaPiscinaConAverias(String username, String password, String proveedor) {
        // Loads pools through funcion piscinasconincidencias into the shared pool list, replacing
        // what the other pool loaders put there. The codes are "0", "1", "2" and "3", as in the
        // other list loaders.
        HttpURLConnection conn = null;
        String res = "0";
        Utilidades.token=proveedor+"|"+username+"|"+password;
        String lan= Utilidades2.lenguaje;
        final String array = "funcion=piscinasconincidencias" + "&token="+Utilidades.encriptaBase64(Utilidades.token)+"&idioma="+lan+"&plataforma=android";
        try {
            URL url = new URL("https://pool-app.example/webservice/api2.php");
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestProperty("Accept-Encoding", "");
            conn.setRequestProperty("Connection","close");
            conn.setFixedLengthStreamingMode(array.getBytes().length);
            conn.getOutputStream().write(array.getBytes());

            int respuesta = conn.getResponseCode();
            if (respuesta == HttpURLConnection.HTTP_OK) {
                StringBuilder result = new StringBuilder();
                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                String line;
                while ((line = reader.readLine()) != null) {
                    result.append(line);
                }
                reader.close();
                String devuelto = result.toString();
                Log.d("testpiscinas","result: "+devuelto);
                if(!devuelto.equalsIgnoreCase("")){
                    // As in the other loaders, clearing waits for a non-empty body, so an error
                    // status keeps the previous pools visible.
                    TalbevelList.arrayUbicacionPiscinas.clear();
                    devuelto = devuelto.replaceAll("\uFEFF", "");
                    final JSONArray jsonArray = new JSONArray(devuelto);
                    JSONObject jsonObject;
                    Piscina piscinas;
                    for (int i = 0; i < jsonArray.length(); ++i) {
                        jsonObject =  jsonArray.getJSONObject(i);
                        // optString returns the text "null" for a JSON null value, so rows with a
                        // null id are skipped. For example [{"id":null},{"id":"7",...}] yields one
                        // pool, with id 7. A row with no id key at all passes this test and then
                        // throws at opt("id").toString(), ending the call with "3".
                        if(!jsonObject.optString("id").equals("null")){
                            piscinas = new Piscina(jsonObject.opt("id").toString(), jsonObject.opt("nombre").toString(),
                                    Utilidades.decrypt(jsonObject.opt("via").toString()), Utilidades.decrypt(jsonObject.opt("ubicacion").toString()), Utilidades.decrypt(jsonObject.opt("ciudad_piscina").toString()),
                                    Utilidades.decrypt(jsonObject.opt("medidas").toString()),Utilidades.decrypt(jsonObject.opt("recubrimiento").toString()),
                                    Utilidades.decrypt(jsonObject.opt("desinfeccion").toString()),Utilidades.decrypt(jsonObject.opt("iluminacion").toString()),
                                    Utilidades.decrypt(jsonObject.opt("limpieza").toString()),Utilidades.decrypt(jsonObject.opt("revestimiento").toString()),
                                    Utilidades.decrypt(jsonObject.opt("ultimo_junteo").toString()),Utilidades.decrypt(jsonObject.opt("ultimo_cambio").toString()),"");
                            TalbevelList.arrayUbicacionPiscinas.add(piscinas);
                        }
                    }
                }else{
                    res="1";
                }
            }else{
                res="2";
            }
        } catch (Exception e) {
            Log.d("testpiscinas", e.toString());
            res="3";
            return res;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return res;
    }

    /*funcion para obtener la lista de mantenimientos de una piscina*/
    public static String obtenerListaMantenimiento(String idpiscina,String username,String password,String proveedor) {
        // Loads the maintenance jobs of one pool into TalbevelList.arrayMantenimientoPiscinas.
        // idpiscina is put into the body exactly as given. Returns "0", "1", "2" or "3" with the
        // meanings used by the pool loaders.
        HttpURLConnection conn = null;
        Utilidades.token=proveedor+"|"+username+"|"+password;
        String res="0";
        String lan= Utilidades2.lenguaje;
        String array = "funcion=mantenimientos&id_piscina=" + idpiscina+"&token="+Utilidades.encriptaBase64(Utilidades.token)+"&idioma="+lan+"&plataforma=android";
        try {
            URL url = new URL("https://pool-app.example/webservice/api2.php");
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestProperty("Accept-Encoding", "");
            conn.setRequestProperty("Connection","close");
            conn.setFixedLengthStreamingMode(array.getBytes().length);
            conn.getOutputStream().write(array.getBytes());
            // The status is checked inline rather than stored, so it is not logged here.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                StringBuilder result = new StringBuilder();
                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                String line;
                while ((line = reader.readLine()) != null) {
                    result.append(line);
                }
                reader.close();
                String devuelto = result.toString();
                if(!devuelto.equalsIgnoreCase("")){
                    // Replaces the whole shared list only after a non-empty reply, so the previous
                    // pool's jobs stay visible after an error status.
                    TalbevelList.arrayMantenimientoPiscinas.clear();
                    devuelto = devuelto.replaceAll("\uFEFF", "");
                    final JSONArray jsonArray = new JSONArray(devuelto);
                    JSONObject jsonObject;
                    Mantenimiento mantenimiento;
                    for (int i = 0; i < jsonArray.length(); ++i) {
                        jsonObject =  jsonArray.getJSONObject(i);
                        // id and estado are stored as sent, while asunto, descripcion, imagen,
                        // fecha and hora go through decrypt. A row missing any of these keys
                        // throws and ends the call with "3".
                        mantenimiento = new Mantenimiento(jsonObject.opt("id").toString(),jsonObject.opt("estado").toString(),
                                Utilidades.decrypt(jsonObject.opt("asunto").toString()),Utilidades.decrypt(jsonObject.opt("descripcion").toString()),Utilidades.decrypt(jsonObject.opt("imagen").toString()),
                                Utilidades.decrypt(jsonObject.opt("fecha").toString()),Utilidades.decrypt(jsonObject.opt("hora").toString()));
                        TalbevelList.arrayMantenimientoPiscinas.add(mantenimiento);
                    }
                }else{
                    res="1";
                }
            }else{
                res="2";
            }
        } catch (Exception e) {
            Log.d("testmantenimientos", e.toString());
            res="3";
            return res;
        }

        finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return res;
    }

    /**
     * Has the same shape as obtenerListaMantenimiento but asks for historialmantenimientos and
     * fills a separate list, TalbevelList.arrayHistorialMantenimientos. Current and past jobs can
     * therefore be held at the same time without one call overwriting the other.
     */
    public static String ListaHistorialMantenimiento(String idpiscina,String username,String password,String proveedor) {
        HttpURLConnection conn = null;
        Utilidades.token=proveedor+"|"+username+"|"+password;
        String res="0";
        String lan= Utilidades2.lenguaje;
        String array = "funcion=historialmantenimientos&id_piscina=" + idpiscina+"&token="+Utilidades.encriptaBase64(Utilidades.token)+"&idioma="+lan+"&plataforma=android";
        try {
            URL url = new URL("https://pool-app.example/webservice/api2.php");
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestProperty("Accept-Encoding", "");
            conn.setRequestProperty("Connection","close");
            conn.setFixedLengthStreamingMode(array.getBytes().length);
            conn.getOutputStream().write(array.getBytes());
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                StringBuilder result = new StringBuilder();
                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                String line;
                while ((line = reader.readLine()) != null) {
                    result.append(line);
                }
                reader.close();
                String devuelto = result.toString();
                if(!devuelto.equalsIgnoreCase("")){
                    // Only the history list is cleared, so arrayMantenimientoPiscinas is not
                    // touched by this call.
                    TalbevelList.arrayHistorialMantenimientos.clear();
                    devuelto = devuelto.replaceAll("\uFEFF", "");
                    final JSONArray jsonArray = new JSONArray(devuelto);
                    JSONObject jsonObject;
                    Mantenimiento mantenimiento;
                    for (int i = 0; i < jsonArray.length(); ++i) {
                        jsonObject =  jsonArray.getJSONObject(i);
                        mantenimiento = new Mantenimiento(jsonObject.opt("id").toString(),jsonObject.opt("estado").toString(),
                                Utilidades.decrypt(jsonObject.opt("asunto").toString()),Utilidades.decrypt(jsonObject.opt("descripcion").toString()),Utilidades.decrypt(jsonObject.opt("imagen").toString()),
                                Utilidades.decrypt(jsonObject.opt("fecha").toString()),Utilidades.decrypt(jsonObject.opt("hora").toString()));
                        TalbevelList.arrayHistorialMantenimientos.add(mantenimiento);
                    }
                }else{
                    res="1";
                }
            }else{
                res="2";
            }
        } catch (Exception e) {
            Log.d("testmantenimientos", e.toString());
            res="3";
            return res;
        }

        finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return res;
    }

    /**
     * Sends the mantenimientostecnico request for one pool. It writes into the same
     * arrayMantenimientoPiscinas as obtenerListaMantenimiento, so each of the two calls replaces
     * the other's result. It also keeps the raw reply in Utilidades.errores.
     */
    public static String obtenerListaMantenimientoTecnico(String idpiscina,String username,String password,String proveedor) {
        HttpURLConnection conn = null;
        Utilidades.token=proveedor+"|"+username+"|"+password;
        String res="0";
        String lan= Utilidades2.lenguaje;
        String array = "funcion=mantenimientostecnico&id_piscina=" + idpiscina+"&token="+Utilidades.encriptaBase64(Utilidades.token)+"&idioma="+lan+"&plataforma=android";
        try {
            URL url = new URL("https://pool-app.example/webservice/api2.php");
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestProperty("Accept-Encoding", "");
            conn.setRequestProperty("Connection","close");
            conn.setFixedLengthStreamingMode(array.getBytes().length);
            conn.getOutputStream().write(array.getBytes());
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                StringBuilder result = new StringBuilder();
                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                String line;
                while ((line = reader.readLine()) != null) {
                    result.append(line);
                }
                reader.close();
                String devuelto = result.toString();
                if(!devuelto.equalsIgnoreCase("")){
                    TalbevelList.arrayMantenimientoPiscinas.clear();
                    devuelto = devuelto.replaceAll("\uFEFF", "");
                    // Stored after stripping and before parsing, so a reply that makes the
                    // JSONArray constructor throw can still be read there.
                    Utilidades.errores=devuelto;
                    final JSONArray jsonArray = new JSONArray(devuelto);
                    JSONObject jsonObject;
                    Mantenimiento mantenimiento;
                    for (int i = 0; i < jsonArray.length(); ++i) {
                        jsonObject =  jsonArray.getJSONObject(i);
                        mantenimiento = new Mantenimiento(jsonObject.opt("id").toString(),jsonObject.opt("estado").toString(),
                                Utilidades.decrypt(jsonObject.opt("asunto").toString()),Utilidades.decrypt(jsonObject.opt("descripcion").toString()),Utilidades.decrypt(jsonObject.opt("imagen").toString()),
                                Utilidades.decrypt(jsonObject.opt("fecha").toString()),Utilidades.decrypt(jsonObject.opt("hora").toString()));
                        TalbevelList.arrayMantenimientoPiscinas.add(mantenimiento);
                    }
                }else{
                    res="1";
                }
            }else{
                res="2";
            }
        } catch (Exception e) {
            Log.d("testmantenimientos", e.toString());
            res="3";
            return res;
        }

        finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return res;
    }

    /*funcion para ir a la lista de incidencias*/
    public static String obtenerListaAverias(String idpiscina,String username,String password,String proveedor) {
        // Loads the incidents of one pool into TalbevelList.arrayAverias, building each Averia
        // through setters instead of a constructor. Returns "0", "1", "2" or "3" with the meanings
        // used by the other list loaders.
        HttpURLConnection conn = null;
        Utilidades.token=proveedor+"|"+username+"|"+password;
        String res="0";
        String lan= Utilidades2.lenguaje;
        String array = "funcion=incidencias&id_piscina=" + idpiscina+"&token="+Utilidades.encriptaBase64(Utilidades.token)+"&idioma="+lan+"&plataforma=android";
        try {
            URL url = new URL("https://pool-app.example/webservice/api2.php");
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestProperty("Accept-Encoding", "identity");//asigno identity en lugar de gzip,deflate
            conn.setRequestProperty("Connection","close");
            conn.setFixedLengthStreamingMode(array.getBytes().length);
            conn.getOutputStream().write(array.getBytes());
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                StringBuilder result = new StringBuilder();
                // Naming the charset as a string means an unknown name would throw
                // UnsupportedEncodingException, which the catch turns into "3".
                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(),"UTF-8"));
                String line;
                while ((line = reader.readLine()) != null) {
                    result.append(line);
                }
                reader.close();
                String devuelto = result.toString();
                Log.d("testaverias",devuelto);
                if(!devuelto.equalsIgnoreCase("")){
                    // The incidents list is shared with obtenerListaAveriasTecnico, so each call
                    // replaces the other's rows.
                    TalbevelList.arrayAverias.clear();
                    devuelto = devuelto.replaceAll("\uFEFF", "");
                    Log.d("testaverias",devuelto);
                    final JSONArray jsonArray = new JSONArray(devuelto);

                    JSONObject jsonObject;
                    Averia averia;
                    for (int i = 0; i < jsonArray.length(); ++i) {
                        jsonObject =  jsonArray.getJSONObject(i);

                        // This log line runs decrypt on imagen a second time, only to print it.
                        Log.d("testaveriasI","id: "+jsonObject.optString("id")+"     url: "+Utilidades.decrypt(jsonObject.optString("imagen")));

                        averia = new Averia();
                        // optString yields "" for a missing key instead of throwing, so absent
                        // fields become empty strings. Only the asunto lookup below still uses
                        // opt(...).toString(), and a row without asunto throws there and gives
                        // "3".
                        averia.setId(jsonObject.optString("id"));
                        averia.setEstado(jsonObject.optString("estado"));
                        averia.setDescripcion(Utilidades.decrypt(jsonObject.optString("descripcion")));
                        averia.setImagen(Utilidades.decrypt(jsonObject.optString("imagen")));
                        // icono1 and icono3 are always set to empty strings. icono2 carries the
                        // decrypted mensajes value.
                        averia.setIcono1("");
                        averia.setIcono2(Utilidades.decrypt(jsonObject.optString("mensajes")));
                        averia.setIcono3("");
                        Utilidades.decrypt(jsonObject.opt("asunto").toString());
                        TalbevelList.arrayAverias.add(averia);
                    }
                }else{
                    res="1";
                }
            }else{
                res="2";
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("testaverias", e.toString());
            res="3";
            return res;
        }

        finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return res;
    }

    /**
     * Same parsing as obtenerListaAverias, but for funcion incidenciastecnico. It reads with the
     * platform default charset and fills the same TalbevelList.arrayAverias.
     */
    public static String obtenerListaAveriasTecnico(String idpiscina,String username,String password,String proveedor) {
        HttpURLConnection conn = null;
        Utilidades.token=proveedor+"|"+username+"|"+password;
        String res="0";
        String lan= Utilidades2.lenguaje;
        String array = "funcion=incidenciastecnico&id_piscina=" + idpiscina+"&token="+Utilidades.encriptaBase64(Utilidades.token)+"&idioma="+lan+"&plataforma=android";
        try {
            URL url = new URL("https://pool-app.example/webservice/api2.php");
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestProperty("Accept-Encoding", "identity");//asigno identity en lugar de gzip,deflate
            conn.setRequestProperty("Connection","close");
            conn.setFixedLengthStreamingMode(array.getBytes().length);
            conn.getOutputStream().write(array.getBytes());
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                StringBuilder result = new StringBuilder();
                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                String line;
                while ((line = reader.readLine()) != null) {
                    result.append(line);
                }
                reader.close();
                String devuelto = result.toString();
                Log.d("testaverias","result: "+devuelto);
                if(!devuelto.equalsIgnoreCase("")){
                    TalbevelList.arrayAverias.clear();
                    devuelto = devuelto.replaceAll("\uFEFF", "");
                    final JSONArray jsonArray = new JSONArray(devuelto);
                    JSONObject jsonObject;
                    Averia averia;
                    for (int i = 0; i < jsonArray.length(); ++i) {
                        jsonObject =  jsonArray.getJSONObject(i);
                        // A fresh Averia is made for each row, so the list entries never share one
                        // object.
                        averia = new Averia();
                        averia.setId(jsonObject.optString("id"));
                        averia.setEstado(jsonObject.optString("estado"));
                        averia.setDescripcion(Utilidades.decrypt(jsonObject.optString("descripcion")));
                        averia.setImagen(Utilidades.decrypt(jsonObject.optString("imagen")));
                        averia.setIcono1("");
                        averia.setIcono2(Utilidades.decrypt(jsonObject.optString("mensajes")));
                        averia.setIcono3("");
                        Utilidades.decrypt(jsonObject.opt("asunto").toString());
                        TalbevelList.arrayAverias.add(averia);
                    }
                }else{
                    res="1";
                }
            }else{
                res="2";
            }
        } catch (Exception e) {
            Log.d("testaverias", e.toString());
            res="3";
            return res;
        }

        finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return res;
    }

    /*funcion para ir a la lista de Rutas validas*/
    public static String obtenerListaRutas(String username,String password,String proveedor) {
        // Loads route entries into TalbevelList.arrayRutas. Returns "0", "1", "2" or "3" with the
        // meanings used by the other list loaders.
        HttpURLConnection conn = null;
        Utilidades.token=proveedor+"|"+username+"|"+password;
        String res="0";
        String lan= Utilidades2.lenguaje;
        String array = "funcion=rutas" + "&token="+Utilidades.encriptaBase64(Utilidades.token)+"&idioma="+lan+"&plataforma=android";
        try {
            URL url = new URL("https://pool-app.example/webservice/api2.php");
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestProperty("Accept-Encoding", "identity");//asigno identity en lugar de gzip,deflate
            conn.setRequestProperty("Connection","close");
            conn.setFixedLengthStreamingMode(array.getBytes().length);
            conn.getOutputStream().write(array.getBytes());
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                StringBuilder result = new StringBuilder();
                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                String line;
                while ((line = reader.readLine()) != null) {
                    result.append(line);
                }
                reader.close();
                String devuelto = result.toString();
                Log.d("resultado1: ",devuelto);
                if(!devuelto.equalsIgnoreCase("")){
                    TalbevelList.arrayRutas.clear();
                    devuelto = devuelto.replaceAll("\uFEFF", "");
                    final JSONArray jsonArray = new JSONArray(devuelto);
                    JSONObject jsonObject;
                    Rutas rutas;
                    for (int i = 0; i < jsonArray.length(); ++i) {
                        jsonObject =  jsonArray.getJSONObject(i);
                        // Rows whose id is JSON null are skipped, as in listaPiscinaConAverias. A
                        // row without an id key is kept here with an empty id, because this loop
                        // uses optString throughout.
                        if(!jsonObject.optString("id").equals("null")){
                            rutas = new Rutas();
                            // The pool id goes into id_piscina. The server's ubicacion becomes
                            // localizacion_piscina and its localizacion becomes
                            // coordenadas_piscina, so keep this crossed mapping if either side is
                            // renamed.
                            rutas.setId_piscina(jsonObject.optString("id"));
                            rutas.setNombre(Utilidades.decrypt(jsonObject.optString("nombre")));
                            rutas.setLocalizacion_piscina(Utilidades.decrypt(jsonObject.optString("ubicacion")));
                            rutas.setCoordenadas_piscina(Utilidades.decrypt(jsonObject.optString("localizacion")));
                            rutas.setPdf(Utilidades.decrypt(jsonObject.optString("pdf")));
                            TalbevelList.arrayRutas.add(rutas);
                        }
                    }
                    // Logs result, the unstripped body, not the cleaned devuelto.
                    Log.d("rutas",result.toString());
                }else{
                    res="1";
                }
            }else{
                res="2";
            }
        } catch (Exception e) {
            Log.d("testrutas", e.toString());
            res="3";
            return res;
        }

        finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return res;
    }

    /*funcion para ir a la lista de Noticias*/
    public static String obtenerListaNoticias(String username,String password,String proveedor) {
        // Loads news into TalbevelList.arrayNoticias and then builds the data for an expandable
        // list from it: listGroup holds the titles and listData maps each title to a one-item
        // list. Returns "0", "1", "2" or "3" with the meanings used by the other list loaders.
        HttpURLConnection conn = null;
        Utilidades.token=proveedor+"|"+username+"|"+password;
        String res="0";
        String lan= Utilidades2.lenguaje;
        String array = "funcion=noticias&token=" +  Utilidades.encriptaBase64(Utilidades.token)+"&idioma="+lan+"&plataforma=android";
        try {
            URL url = new URL("https://pool-app.example/webservice/api2.php");
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestProperty("Accept-Encoding", "");
            conn.setRequestProperty("Connection","close");
            conn.setFixedLengthStreamingMode(array.getBytes().length);
            conn.getOutputStream().write(array.getBytes());
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                StringBuilder result = new StringBuilder();
                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                String line;
                while ((line = reader.readLine()) != null) {
                    result.append(line);
                }
                reader.close();
                String devuelto = result.toString();
                if(!devuelto.equalsIgnoreCase("")){
                    // Clearing only the news list here means listGroup and listData still hold the
                    // old entries until the rebuild below. If parsing throws in between, they stay
                    // out of step with arrayNoticias.
                    TalbevelList.arrayNoticias.clear();
                    devuelto = devuelto.replaceAll("\uFEFF", "");
                    final JSONArray jsonArray = new JSONArray(devuelto);
                    JSONObject jsonObject;
                    Noticias noticias;

                    for (int i = 0; i < jsonArray.length(); ++i) {
                        jsonObject =  jsonArray.getJSONObject(i);
                        // News fields are taken as sent, with no decrypt call. A row missing any
                        // of the four keys throws and gives "3".
                        noticias = new Noticias(jsonObject.opt("id").toString(), jsonObject.opt("titulo").toString(), jsonObject.opt("fecha").toString(), jsonObject.opt("contenido").toString());
                        TalbevelList.arrayNoticias.add(noticias);
                    }

                    // Both collections are rebuilt from the complete arrayNoticias after parsing,
                    // so their order follows the server's array order.
                    TalbevelList.listGroup.clear();
                    TalbevelList.listData.clear();
                    // index moves in step with the loop, so listGroup.get(index) is always the
                    // title just added. For example, news titled "A" then "B" gives listGroup [A,
                    // B] and listData A→[first content], B→[second content]. Two items with the
                    // same title share one listData key.
                    int index = 0;
                    for(Noticias item : TalbevelList.arrayNoticias){
                        TalbevelList.listGroup.add(item.getTitulo());
                        List<String> item2 = new ArrayList<>();
                        item2.add(item.getDescripcion());
                        TalbevelList.listData.put(TalbevelList.listGroup.get(index),item2);
                        index++;
                    }

                }else{
                    res="1";
                }
            }else{
                res="2";
            }
        } catch (Exception e) {
            Log.d("testnoticias", e.toString());
            res="3";
            return res;
        }

        finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return res;
    }

    /*funcion para obtener las notificaciones del usuario*/
    public static String obtenerNotificaciones(String username,String password,String proveedor) {
        // Its result codes differ from the other list loaders. It returns "0" when at least one
        // notification was loaded, "1" when none were, which also covers a non-200 status and an
        // empty body, and "2" on any exception. The reader variable in is declared outside the try
        // so finally can close it when reading fails partway.
        HttpURLConnection conn = null;
        InputStreamReader in = null;
        Utilidades.token=proveedor+"|"+username+"|"+password;
        String lan= Utilidades2.lenguaje;
        String array = "funcion=notificaciones&token=" + Utilidades.encriptaBase64(Utilidades.token)+"&idioma="+lan+"&plataforma=android";
        try {
            URL url = new URL("https://pool-app.example/webservice/api2.php");
            // Tags the log with the request URL to trace where the call begins.
            Log.d("notifi1","tryhttps://pool-app.example/webservice/api2.php");
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Accept-Encoding", "");
            conn.setRequestProperty("Connection","close");
            conn.setFixedLengthStreamingMode(array.getBytes().length);
            conn.getOutputStream().write(array.getBytes());

            int respuesta = conn.getResponseCode();
            Log.d("notifi2","responce "+respuesta);
            // The list is cleared before the status check. Any reply that gets this far, including
            // an error status or an empty body, leaves it empty rather than stale.
            TalbevelList.arrayNoti.clear();
            if (respuesta == HttpURLConnection.HTTP_OK) {
                StringBuilder result = new StringBuilder();
                in = new InputStreamReader(conn.getInputStream());
                BufferedReader reader = new BufferedReader(in);
                String line;
                while ((line = reader.readLine()) != null) {
                    result.append(line);
                }
                in.close();
                reader.close();
                String devuelto = result.toString();
                Log.d("notifi653","respuesta  "+devuelto);
                if(!devuelto.equalsIgnoreCase("")){
                    Log.d("notifi3","respuesta1  ");
                    final JSONArray jsonArray = new JSONArray(devuelto);
                    JSONObject jsonObject;
                    MensajesGlobales globales;
                    for (int i = 0; i < jsonArray.length(); ++i) {
                        jsonObject =  jsonArray.getJSONObject(i);
                        globales = new MensajesGlobales();
                        Log.d("notifi3","respuesta2  ");
                        // cada tipo de notificacion trae campos distintos
                        if(jsonObject.optString("tipo").equals("mensaje averia")){
                            // "mensaje averia" is the only type whose fields go through decrypt
                            // and the only one that sets estado_tipo to "4". Every other known
                            // type sets "0" and copies its values as sent. A row with an
                            // unrecognised tipo is still added, as an empty MensajesGlobales.
                            Log.d("notifi3","respuesta3  ");
                            globales.setId_tipo(jsonObject.optString("id_objeto"));
                            globales.setId_mensaje(jsonObject.optString("id_mensaje"));
                            globales.setTipo(jsonObject.optString("tipo"));
                            globales.setFecha_mensaje(Utilidades.decrypt(jsonObject.optString("fecha_mensaje")));
                            globales.setDescripcion_mensaje(Utilidades.decrypt(jsonObject.optString("descripcion_mensaje")));
                            globales.setAutor_mensaje(Utilidades.decrypt(jsonObject.optString("autor_mensaje")));
                            globales.setEstado_tipo("4");
                        }else if(jsonObject.optString("tipo").equals("averia creada")){
                            globales.setId_tipo(jsonObject.optString("id_objeto"));
                            globales.setTipo(jsonObject.optString("tipo"));
                            globales.setId_piscina(jsonObject.optString("id_piscina"));
                            globales.setNombre_piscina(jsonObject.optString("nombre_piscina"));
                            globales.setEstado_tipo("0");
                        }else if(jsonObject.optString("tipo").equals("chat")){
                            globales.setTipo(jsonObject.optString("tipo"));
                            globales.setId_tipo(jsonObject.optString("id_objeto"));
                            globales.setSu_id(jsonObject.optString("su_id"));
                            globales.setEstado_tipo("0");
                        }else if(jsonObject.optString("tipo").equals("noticia")){
                            globales.setId_tipo(jsonObject.optString("id_objeto"));
                            globales.setTipo(jsonObject.optString("tipo"));
                            globales.setEstado_tipo("0");
                        }else if(jsonObject.optString("tipo").equals("mantenimiento creado")){
                            globales.setTipo(jsonObject.optString("tipo"));
                            globales.setId_tipo(jsonObject.optString("id_objeto"));
                            globales.setNombre_piscina(jsonObject.optString("nombre_piscina"));
                            globales.setId_piscina(jsonObject.optString("id_piscina"));
                            globales.setEstado_tipo("0");
                            // Only the "mantenimiento creado" type fills descripcion_mensaje,
                            // taking it from the mensaje key.
                            globales.setDescripcion_mensaje(jsonObject.optString("mensaje"));
                        }else if(jsonObject.optString("tipo").equals("mantenimiento finalizado")){
                            globales.setTipo(jsonObject.optString("tipo"));
                            globales.setId_tipo(jsonObject.optString("id_objeto"));
                            globales.setId_piscina(jsonObject.optString("id_piscina"));
                            globales.setEstado_tipo("0");
                        }
                        Log.d("notifi3","respuesta4  ");
                        TalbevelList.arrayNoti.add(globales);
                        Log.d("notifi3","respuesta5  ");
                    }
                }
            }
            // Success depends only on the list size. A 200 reply holding an empty array therefore
            // returns "1", the same as a failed status.
            if(!TalbevelList.arrayNoti.isEmpty()){
                Log.d("notifi3","respuesta6  ");
                return "0";
            }
            Log.d("notifi3","respuesta7  ");
            return "1";
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("testnotificaciones", e.toString());
            return "2";
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // finally also runs after the returns inside the try, so disconnect, the reader close
            // and the System.gc call happen on every path.
            System.gc();
        }
    }

    /*funcion para cambiar el estado*/
    public static String updateEstado(String username,String password, String id,String estado,String proveedor){
        // Sends a state change for id. It returns the server's reply text with byte order marks
        // removed, keeps "0" when the status is not 200, and returns "1" on an exception. Callers
        // have to compare against the server's own values.
        HttpURLConnection conn = null;
        String res="0";
        // The local token and Utilidades.token hold the same string. The body uses the local copy.
        String token=proveedor+"|"+username+"|"+password;
        Utilidades.token=proveedor+"|"+username+"|"+password;
        String lan= Utilidades2.lenguaje;
        String array ="";

        array = "funcion=cambiarestado&token="+Utilidades.encriptaBase64(token)+"&id="+id+ "&estado="+
                estado+"&idioma="+lan+"&plataforma=android";


        try {
            URL url = new URL("https://pool-app.example/webservice/api2.php");
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestProperty("Accept-Encoding", "");
            conn.setRequestProperty("Connection","close");
            conn.setFixedLengthStreamingMode(array.getBytes().length);
            conn.getOutputStream().write(array.getBytes());

            int respuesta = conn.getResponseCode();

            if (respuesta == HttpURLConnection.HTTP_OK) {
                final StringBuilder result = new StringBuilder();
                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                String line;
                while ((line = reader.readLine()) != null) {
                    result.append(line);
                }
                reader.close();
                String devuelto = result.toString();
                devuelto=devuelto.replaceAll("\uFEFF", "");
                // The reply is returned whole and not parsed, even when it is empty.
                res = devuelto;
            }
        } catch (Exception e) {
            Log.d("testestado", e.toString());
            return "1";
        } finally {
            if (conn != null) {
                conn.disconnect();
            }

        }
        return res;
    }

    /*funcion para marcar los cupones como canjeados*/
    public static String updateCupon(String id_cupon,String username,String password,String proveedor){
        // Marks a coupon as redeemed through funcion canjearcupon with id_cupon. Returns the
        // server's stripped text on 200, "0" on another status and "1" on an exception.
        HttpURLConnection conn = null;
        String res="0";
        String token=proveedor+"|"+username+"|"+password;
        Utilidades.token=proveedor+"|"+username+"|"+password;
        String lan= Utilidades2.lenguaje;
        String array ="";

        array = "funcion=canjearcupon&token="+Utilidades.encriptaBase64(token)+"&id="+id_cupon+"&idioma="+lan+"&plataforma=android";

        try {
            URL url = new URL("https://pool-app.example/webservice/api2.php");
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestProperty("Accept-Encoding", "");
            conn.setRequestProperty("Connection","close");
            conn.setFixedLengthStreamingMode(array.getBytes().length);
            conn.getOutputStream().write(array.getBytes());

            int respuesta = conn.getResponseCode();

            if (respuesta == HttpURLConnection.HTTP_OK) {
                final StringBuilder result = new StringBuilder();
                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                String line;
                while ((line = reader.readLine()) != null) {
                    result.append(line);
                }
                reader.close();
                String devuelto = result.toString();
                devuelto=devuelto.replaceAll("\uFEFF", "");
                // No JSON parsing happens here. The caller gets the raw reply and decides what it
                // means.
                res = devuelto;
            }
        } catch (Exception e) {
            Log.d("testestado", e.toString());
            return "1";
        } finally {
            if (conn != null) {
                conn.disconnect();
            }

        }
        return res;
    }

    /*funcion para enviar un nuevo mensaje*/
    public static String nuevoMensaje(String id,String username,String password,String asunto,String proveedor){
        // Posts a message tied to id, with asunto passed through encriptaBase64. Returns the
        // server's stripped reply on 200, "0" on another status and "1" on an exception.
        HttpURLConnection conn = null;
        String res="0";
        Log.d("especial1",asunto);
        Utilidades.token=proveedor+"|"+username+"|"+password;
        String lan= Utilidades2.lenguaje;
        String array= "funcion=nuevomensaje&id="+id+"&token="
                +Utilidades.encriptaBase64(Utilidades.token)+"&asunto="+Utilidades.encriptaBase64(asunto)+"&idioma="+lan+"&plataforma=android";
        try {
            URL url = new URL("https://pool-app.example/webservice/api2.php");
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestProperty("Accept-Encoding", "");
            conn.setRequestProperty("Connection","close");
            conn.setFixedLengthStreamingMode(array.getBytes().length);
            conn.getOutputStream().write(array.getBytes());

            int respuesta = conn.getResponseCode();

            if (respuesta == HttpURLConnection.HTTP_OK) {
                final StringBuilder result = new StringBuilder();
                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                String line;
                while ((line = reader.readLine()) != null) {
                    result.append(line);
                }
                reader.close();
                String devuelto = result.toString();
                devuelto=devuelto.replaceAll("\uFEFF", "");
                // An empty reply is returned as an empty string, not as a status code.
                res = devuelto;
            }
        } catch (Exception e) {
            Log.d("testnuevomensaje", e.toString());
            return "1";
        } finally {
            if (conn != null) {
                conn.disconnect();
            }

        }
        return res;
    }

    /*funcion para enviar un nuevo mensaje al chat*/

    public static String nuevoMensajeChat(String id_chat,String username,String password,String asunto,String proveedor){
        // Sends chat text to the receiver id_chat. On success res stays "0" and the stored copy of
        // the new message goes into Utilidades2. Returns "1" for an empty body, "2" for a non-200
        // status and "3" for an exception.
        HttpURLConnection conn = null;
        String res="0";

        Utilidades.token=proveedor+"|"+username+"|"+password;
        String lan= Utilidades2.lenguaje;

        // The receiver goes in as id_receptor, while the text is passed through encriptaBase64
        // like the other free-text fields in this class.
        String array="funcion=mensajechat&token="+Utilidades.encriptaBase64(Utilidades.token)+
                "&texto="+Utilidades.encriptaBase64(asunto)+"&idioma="+lan+"&id_receptor="+id_chat+"&plataforma=android";

        try {
            URL url = new URL("https://pool-app.example/webservice/api2.php");
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestProperty("Accept-Encoding", "");
            conn.setRequestProperty("Connection","close");
            conn.setFixedLengthStreamingMode(array.getBytes().length);
            conn.getOutputStream().write(array.getBytes());
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                StringBuilder result = new StringBuilder();
                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                String line;
                while ((line = reader.readLine()) != null) {
                    result.append(line);
                }
                reader.close();
                String devuelto = result.toString();

                if(!devuelto.equalsIgnoreCase("")){
                    devuelto = devuelto.replaceAll("\uFEFF", "");
                    JSONObject jsonObject = new JSONObject(devuelto);
                    // optString turns absent keys into "", and that empty value is what then
                    // reaches decrypt.
                    Utilidades2.id_chat=jsonObject.optString("id_mensaje");
                    Utilidades2.fecha_chat=Utilidades.decrypt(jsonObject.optString("fecha"));
                    Utilidades2.hora_chat=Utilidades.decrypt(jsonObject.optString("hora"));
                    Utilidades2.texto_chat=Utilidades.decrypt(jsonObject.optString("texto"));
                    // The author id is taken from Utilidades.cliente, so a login or profile edit
                    // must have filled the profile before a chat message is sent.
                    Utilidades2.id_autor_chat=Utilidades.cliente.getId();
                }else{
                    res="1";
                }
            }else{
                res="2";
            }
        } catch (Exception e) {
            Log.d("testnuevomensaje", e.toString());
            res="3";
            return res;
        }

        finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return res;
    }

    /*funcion para ir a la lista de Contactos*/
    public static String ListaContactos(String username,String password,String proveedor) {
        // Loads contacts into TalbevelList.arrayContactos, keeping each id as sent and decrypting
        // each nombre. Returns "0", "1", "2" or "3" with the meanings used by the other list
        // loaders.
        HttpURLConnection conn = null;
        Utilidades.token=proveedor+"|"+username+"|"+password;
        String res="0";
        String lan= Utilidades2.lenguaje;
        String array = "funcion=contactos&token=" +  Utilidades.encriptaBase64(Utilidades.token)+"&idioma="+lan+"&plataforma=android";
        try {
            URL url = new URL("https://pool-app.example/webservice/api2.php");
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestProperty("Accept-Encoding", "identity");//asigno identity en lugar de gzip,deflate
            conn.setRequestProperty("Connection","close");
            conn.setFixedLengthStreamingMode(array.getBytes().length);
            conn.getOutputStream().write(array.getBytes());
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                StringBuilder result = new StringBuilder();
                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                String line;
                while ((line = reader.readLine()) != null) {
                    result.append(line);
                }
                reader.close();
                String devuelto = result.toString();
                Log.d("resultado1: ",devuelto);
                if(!devuelto.equalsIgnoreCase("")){
                    // Cleared only after a non-empty body, so an error status leaves the previous
                    // contacts in place.
                    TalbevelList.arrayContactos.clear();
                    devuelto = devuelto.replaceAll("\uFEFF", "");
                    final JSONArray jsonArray = new JSONArray(devuelto);
                    JSONObject jsonObject;
                    Contactos contactos;

                    for (int i = 0; i < jsonArray.length(); ++i) {
                        jsonObject =  jsonArray.getJSONObject(i);
                        contactos = new Contactos();
                        contactos.setId(jsonObject.optString("id"));
                        contactos.setNombre(Utilidades.decrypt(jsonObject.optString("nombre")));
                        TalbevelList.arrayContactos.add(contactos);
                    }

                    Log.d("contactos",result.toString());
                }else{
                    res="1";
                }
            }else{
                res="2";
            }
        } catch (Exception e) {
            Log.d("testcontactos", e.toString());
            res="3";
            return res;
        }

        finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return res;
    }


    /*funcion para buscar mensajes nuevos en el chat*/
    public static String obtenerMensajesChat(String array){
        // The caller passes the complete form body, including funcion and token. This method adds
        // nothing to it and does not touch Utilidades.token. It fills TalbevelList.arrayChat and
        // returns "0", "1", "2" or "3" with the meanings used by the other list loaders.
        HttpURLConnection conn = null;
        String res="0";
        try {
            URL url = new URL("https://pool-app.example/webservice/api2.php");
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestProperty("Accept-Encoding", "");
            conn.setRequestProperty("Connection","close");
            conn.setFixedLengthStreamingMode(array.getBytes().length);
            conn.getOutputStream().write(array.getBytes());
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                StringBuilder result = new StringBuilder();
                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                String line;
                while ((line = reader.readLine()) != null) {
                    result.append(line);
                }
                reader.close();
                String devuelto = result.toString();
                Log.d("envio2",devuelto);
                if(!devuelto.equalsIgnoreCase("")){
                    // The whole chat list is replaced on each successful reply, not appended to.
                    // Each poll therefore has to ask for the full message set that should be
                    // shown.
                    TalbevelList.arrayChat.clear();
                    devuelto = devuelto.replaceAll("\uFEFF", "");
                    final JSONArray jsonArray = new JSONArray(devuelto);
                    JSONObject jsonObject;
                    Chat chat;
                    for (int i = 0; i < jsonArray.length(); ++i) {
                        jsonObject =  jsonArray.getJSONObject(i);
                        chat = new Chat();
                        chat.setId(jsonObject.optString("id_mensaje"));
                        chat.setFecha(Utilidades.decrypt(jsonObject.optString("fecha")));
                        chat.setHora(Utilidades.decrypt(jsonObject.optString("hora")));
                        chat.setMensaje(Utilidades.decrypt(jsonObject.optString("texto")));
                        chat.setId_autor(jsonObject.optString("id_autor"));
                        TalbevelList.arrayChat.add(chat);
                    }
                    // Records how many messages the latest reply held. For example, a five-element
                    // array sets Utilidades2.contador to 5.
                    Utilidades2.contador=TalbevelList.arrayChat.size();
                    // res is still "0" at this point.
                    Log.d("envio4",res);
                }else{
                    res="1";
                }
            }else{
                res="2";
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("testmensajes", e.toString());
            res="3";
            return res;
        }

        finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return res;
    }

    /*funcion para enviar un nuevo mantenimiento a la piscina asociada*/
    public static String nuevoMantenimiento(String idPiscina, String propietario, String password, String asunto, String proveedor,String descripcion){
        // Creates a maintenance entry for idPiscina. The token is built from propietario in the
        // user position. Returns the server's reply on 200, "0" on another status and "1" on an
        // exception.
        HttpURLConnection conn = null;
        String res="0";
        Utilidades.token=proveedor+"|"+propietario+"|"+password;
        String lan= Utilidades2.lenguaje;
        // asunto and descripcion are each passed through encriptaBase64. The pool id goes in as
        // given.
        String array= "funcion=registromantenimiento&id_piscina="+idPiscina+"&token=" +
                Utilidades.encriptaBase64(Utilidades.token)+"&asunto="+Utilidades.encriptaBase64(asunto)+
                "&descripcion="+Utilidades.encriptaBase64(descripcion)+"&idioma="+lan+"&plataforma=android";
        Log.d("temando",descripcion);
        try {
            URL url = new URL("https://pool-app.example/webservice/api2.php");
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestProperty("Accept-Encoding", "");
            conn.setRequestProperty("Connection","close");
            conn.setFixedLengthStreamingMode(array.getBytes().length);
            conn.getOutputStream().write(array.getBytes());

            int respuesta = conn.getResponseCode();
            if (respuesta == HttpURLConnection.HTTP_OK) {
                final StringBuilder result = new StringBuilder();
                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                String line;
                while ((line = reader.readLine()) != null) {
                    result.append(line);
                }
                reader.close();
                String devuelto = result.toString();
                // The connection is closed as soon as the body has been read. finally calls
                // disconnect again.
                conn.disconnect();
                Log.d("devuelto",devuelto);
                devuelto=devuelto.replaceAll("\uFEFF", "");
                // Turns the text into bytes with the default charset and decodes those bytes as
                // UTF-8. When the default charset is UTF-8, the text comes out unchanged.
                res =new String(devuelto.getBytes(),"UTF-8");
            }
        } catch (Exception e) {
            Log.d("testnuevomantenimiento", e.toString());
            return "1";
        } finally {
            if (conn != null) {
                conn.disconnect();
            }

        }
        return res;
    }

    /*funcion para registrar una nueva averia en la piscina asociada*/
    public static String nuevaAveria(String idPiscina, String propietario, String password, String descripcion, String proveedor){
        // Registers an incident for idPiscina with an encoded descripcion. Returns the server's
        // reply on 200, "0" on another status and "1" on an exception.
        HttpURLConnection conn = null;
        String res="0";
        Utilidades.token=proveedor+"|"+propietario+"|"+password;
        String lan= Utilidades2.lenguaje;
        String array= "funcion=registroincidencia&id_piscina="+idPiscina+"&token=" +
                Utilidades.encriptaBase64(Utilidades.token)+"&descripcion="+Utilidades.encriptaBase64(descripcion)+
                "&idioma="+lan+"&plataforma=android";
        try {
            URL url = new URL("https://pool-app.example/webservice/api2.php");
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestProperty("Accept-Encoding", "");
            conn.setRequestProperty("Connection","close");
            conn.setFixedLengthStreamingMode(array.getBytes().length);
            conn.getOutputStream().write(array.getBytes());

            int respuesta = conn.getResponseCode();
            if (respuesta == HttpURLConnection.HTTP_OK) {
                final StringBuilder result = new StringBuilder();
                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                String line;
                while ((line = reader.readLine()) != null) {
                    result.append(line);
                }
                reader.close();
                String devuelto = result.toString();
                devuelto=devuelto.replaceAll("\uFEFF", "");
                // Round-trips the reply through bytes in the same way as nuevoMantenimiento.
                res =new String(devuelto.getBytes(),"UTF-8");
            }
        } catch (Exception e) {
            Log.d("testnuevaaveria", e.toString());
            return "1";
        } finally {
            if (conn != null) {
                conn.disconnect();
            }

        }
        return res;
    }

/*******************************************registro***********************************************/

    /*funcion para registrar un nuevo usuario con su piscina*/
    public static String registro(String nombre,String fecha,String email,String telefono,String direccion,String ciudad,
                                  String cod_postal, String pass,String cliente,String nombre_piscina,String via,String ubicacion,
                                  String ciudad_piscina,String medidas, String recubrimiento,String desinfeccion,String iluminacion
            ,String limpieza,String revestimiento,String ultimo_junteo,String ultimo_cambio,String proveedor) {


        // The date values are logged before and after the label replacement below.
        Log.d("fechas1: ","fecha de nac: "+ fecha +". fecha_junteo"+ultimo_junteo +". fecha cambio: "+ultimo_cambio);

        // When the junteo value equals this exact label text it is sent as an empty string. Any
        // other text, including another language's label, goes through unchanged.
        if(ultimo_junteo.equals("Último junteo piscina")){
            ultimo_junteo="";
        }

        if(ultimo_cambio.equals("Último cambio arena filtro")){
            ultimo_cambio="";
        }

        Log.d("fechas2: ","fecha de nac: "+ fecha +". fecha_junteo"+ultimo_junteo +". fecha cambio: "+ultimo_cambio);

        HttpURLConnection conn = null;
        // Starts at "1", so a non-200 status returns "1" just like an exception. On 200 the
        // server's own text is returned.
        String res="1";
        String lan= Utilidades2.lenguaje;
        // The token here is built from the email, because a new user has no other login name yet.
        Utilidades.token=proveedor+"|"+email+"|"+pass;
        // Every profile and pool field, including cliente, is passed through encriptaBase64. This
        // includes ultimo_junteo and ultimo_cambio after the label replacement above.
        String array ="funcion=registro&nombre="+Utilidades.encriptaBase64(nombre)+"&fecha="+Utilidades.encriptaBase64(fecha)+"&email="+
                Utilidades.encriptaBase64(email)+"&telefono="+Utilidades.encriptaBase64(telefono)+"&direccion="+Utilidades.encriptaBase64(direccion)+
                "&ciudad="+Utilidades.encriptaBase64(ciudad)+"&codigo_postal="+Utilidades.encriptaBase64(cod_postal)+"&password="+
                Utilidades.encriptaBase64(pass)+"&cliente="+Utilidades.encriptaBase64(cliente)+"&nombre_piscina="+Utilidades.encriptaBase64(nombre_piscina)+
                "&via="+Utilidades.encriptaBase64(via)+"&ubicacion="+Utilidades.encriptaBase64(ubicacion)+
                "&ciudad_piscina="+Utilidades.encriptaBase64(ciudad_piscina)+"&medidas="+Utilidades.encriptaBase64(medidas)+
                "&recubrimiento="+Utilidades.encriptaBase64(recubrimiento)+"&desinfeccion="+Utilidades.encriptaBase64(desinfeccion)+
                "&iluminacion="+Utilidades.encriptaBase64(iluminacion)+"&limpieza="+Utilidades.encriptaBase64(limpieza)+
                "&revestimiento="+Utilidades.encriptaBase64(revestimiento)+"&ultimo_junteo="+Utilidades.encriptaBase64(ultimo_junteo)+
                "&ultimo_cambio="+Utilidades.encriptaBase64(ultimo_cambio)+"&idioma="+lan+"&token="+Utilidades.encriptaBase64(Utilidades.token)
                +"&plataforma=android";
        try {
            URL url = new URL("https://pool-app.example/webservice/api2.php");
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestProperty("Accept-Encoding", "");
            conn.setRequestProperty("Connection","close");
            conn.setFixedLengthStreamingMode(array.getBytes().length);
            conn.getOutputStream().write(array.getBytes());

            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                StringBuilder result = new StringBuilder();
                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                String line;
                while ((line = reader.readLine()) != null) {
                    result.append(line);
                }
                reader.close();
                String devuelto = result.toString();
                conn.disconnect();
                devuelto=devuelto.replaceAll("\uFEFF", "");
                res=devuelto;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("testregistro", e.toString());
            return "1";
        }

        finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return res;
    }

    /*funcion para registrar una nueva piscina*/
    public static String registroPiscina(String username, String password, String proveedor,String nombre
            , String via, String ubicacion, String ciudad_piscina  ,String medidas, String recubrimiento,
                        String desinfeccion,String iluminacion, String limpieza,String revestimiento,
                        String ultimo_junteo,String ultimo_cambio){
        // Registers a pool for an existing user and appends externo=1 to the body. Returns the
        // server's text on 200 and "0" on another status. An exception sets "1", which is returned
        // after finally has disconnected.
        HttpURLConnection conn = null;
        String res="0";
        Utilidades.token=proveedor+"|"+username+"|"+password;
        String lan= Utilidades2.lenguaje;
        // The body's field names match registro's pool fields, so both requests carry the pool
        // data under the same keys.
        String array= "funcion=registropiscina&token=" + Utilidades.encriptaBase64(Utilidades.token)+"&nombre="+Utilidades.encriptaBase64(nombre)+
                "&via="+Utilidades.encriptaBase64(via)+"&ubicacion="+Utilidades.encriptaBase64(ubicacion)+
                "&ciudad_piscina="+Utilidades.encriptaBase64(ciudad_piscina)+"&medidas="+Utilidades.encriptaBase64(medidas)+
                "&recubrimiento="+Utilidades.encriptaBase64(recubrimiento)+"&desinfeccion="+Utilidades.encriptaBase64(desinfeccion)+
                "&iluminacion="+Utilidades.encriptaBase64(iluminacion)+"&limpieza="+Utilidades.encriptaBase64(limpieza)+
                "&revestimiento="+Utilidades.encriptaBase64(revestimiento)+"&ultimo_junteo="+Utilidades.encriptaBase64(ultimo_junteo)
                +"&ultimo_cambio="+Utilidades.encriptaBase64(ultimo_cambio)+"&idioma="+lan+"&plataforma=android&externo=1";
        Log.d("registro_piscina", "ciudad_piscina: "+ciudad_piscina);
        try {
            URL url = new URL("https://pool-app.example/webservice/api2.php");
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestProperty("Accept-Encoding", "");
            conn.setRequestProperty("Connection","close");
            conn.setFixedLengthStreamingMode(array.getBytes().length);
            conn.getOutputStream().write(array.getBytes());

            int respuesta = conn.getResponseCode();
            Log.d("registro_responce","servidor: "+respuesta);
            if (respuesta == HttpURLConnection.HTTP_OK) {
                final StringBuilder result = new StringBuilder();
                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                String line;
                while ((line = reader.readLine()) != null) {
                    result.append(line);
                }
                reader.close();
                String devuelto = result.toString();
                Log.d("registro_respuesta","servidor: "+devuelto);
                conn.disconnect();
                devuelto=devuelto.replaceAll("\uFEFF", "");
                res =devuelto;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("testregistropiscina", e.toString());
            res= "1";
        } finally {
            if (conn != null) {
                conn.disconnect();
            }

        }
        return res;

    }

    /*funcion para enviar contraseña a correo de usuario*/
    public static String recuperarContraseña(String email){
        // Sends only the encoded email, language and platform, with no token, so Utilidades.token
        // is left unchanged. Returns the server's text on 200, "0" on another status and "1" on an
        // exception.
        HttpURLConnection conn = null;
        String res="0";
        String lan= Utilidades2.lenguaje;
        String array ="funcion=recuperarpassword&email="+Utilidades.encriptaBase64(email)+
                "&idioma="+lan+"&plataforma=android";
        try {
            URL url = new URL("https://pool-app.example/webservice/api2.php");
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestProperty("Accept-Encoding", "");
            conn.setRequestProperty("Connection","close");
            conn.setFixedLengthStreamingMode(array.getBytes().length);
            conn.getOutputStream().write(array.getBytes());

            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                StringBuilder result = new StringBuilder();
                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                String line;
                while ((line = reader.readLine()) != null) {
                    result.append(line);
                }
                reader.close();
                String devuelto = result.toString();
                conn.disconnect();
                devuelto=devuelto.replaceAll("\uFEFF", "");
                res = devuelto;
            }
        } catch (Exception e) {
            Log.d("testcontraseña", e.toString());
            return "1";
        } finally {
            if (conn != null) {
                conn.disconnect();
            }

        }
        return res;
    }


/*******************************************fin registro***********************************************/

    /*funcion para obtener la lista de mensajes*/
    public static String obtenerMensajesPB(String id_averia,String username,String password,String proveedor) {
        // Loads the messages of one incident id into TalbevelList.arrayMensaje. Returns "0", "1",
        // "2" or "3" with the meanings used by the other list loaders.
        HttpURLConnection conn = null;
        Utilidades.token=proveedor+"|"+username+"|"+password;
        String res="0";
        String lan= Utilidades2.lenguaje;
        Log.d("testmensajes","id: "+id_averia);
        String array = "funcion=mensajes&id=" + id_averia +"&token="+Utilidades.encriptaBase64(Utilidades.token)+"&idioma="+lan+"&plataforma=android";
        try {
            URL url = new URL("https://pool-app.example/webservice/api2.php");
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestProperty("Accept-Encoding", "");
            conn.setRequestProperty("Connection","close");
            conn.setFixedLengthStreamingMode(array.getBytes().length);
            conn.getOutputStream().write(array.getBytes());
            // The status is stored so it can be logged next to the body below.
            int co=conn.getResponseCode();


            if (co == HttpURLConnection.HTTP_OK) {
                StringBuilder result = new StringBuilder();
                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                String line;
                while ((line = reader.readLine()) != null) {
                    result.append(line);
                }
                reader.close();
                String devuelto = result.toString();
                Log.d("testmensajes","result: "+devuelto+"       -response: "+co);
                if(!devuelto.equalsIgnoreCase("")){
                    TalbevelList.arrayMensaje.clear();
                    devuelto = devuelto.replaceAll("\uFEFF", "");
                    final JSONArray jsonArray = new JSONArray(devuelto);
                    JSONObject jsonObject;
                    Mensaje mensaje;

                    for (int i = 0; i < jsonArray.length(); ++i) {
                        jsonObject =  jsonArray.getJSONObject(i);
                        mensaje = new Mensaje();
                        mensaje.setId(jsonObject.optString("id"));
                        mensaje.setFecha(Utilidades.decrypt(jsonObject.optString("fecha")));
                        // The server's asunto fills the Mensaje description and leido fills its
                        // estado. fecha, asunto and autor go through decrypt, while id and leido
                        // are kept as sent.
                        mensaje.setDescripcion(Utilidades.decrypt(jsonObject.optString("asunto")));
                        mensaje.setEstado(jsonObject.optString("leido"));
                        mensaje.setAutor(Utilidades.decrypt(jsonObject.optString("autor")));

                        Log.d("asunto2",jsonObject.optString("asunto"));
                        TalbevelList.arrayMensaje.add(mensaje);
                    }
                }else{
                    res="1";
                }
            }else{
                res="2";
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("testmensajes", e.toString());
            res="3";
            return res;
        }

        finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return res;
    }

    /**
     * Sends id, email and password as separate fields with no proveedor and no token, and leaves
     * Utilidades.token unchanged. Returns the stripped body on 200 and "0" in every other case. On
     * an exception the exception text is stored in Utilidades.errores first.
     */
    public static String obtenerMensajesNoLeidos(String id,String username,String password) {
        HttpURLConnection conn = null;
        String array = "funcion=mensajesnoleidos&id="+id+"&email="+username+"&password="+password+"&idioma="+Utilidades2.lenguaje+"&plataforma=android";
        Log.d("noleido","0 "+id);
        Log.d("noleido","1");
        try {
            Log.d("noleido","2");
            URL url = new URL("https://pool-app.example/webservice/api2.php");
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestProperty("Accept-Encoding", "");
            conn.setRequestProperty("Connection","close");
            conn.setFixedLengthStreamingMode(array.getBytes().length);
            conn.getOutputStream().write(array.getBytes());
            Log.d("noleido","3");
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                Log.d("noleido","4");
                StringBuilder result = new StringBuilder();
                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                String line;
                while ((line = reader.readLine()) != null) {
                    Log.d("noleido","5");
                    result.append(line);
                }
                reader.close();
                String respuesta = result.toString();

                Log.d("noleido","6 "+respuesta);
                conn.disconnect();
                // This return happens inside the try, so finally still runs and calls disconnect a
                // second time.
                return respuesta.replaceAll("\uFEFF", "");
            }
            else{
                Log.d("noleido","7");
                conn.disconnect();
                return "0";
            }

        } catch (Exception e) {
            Log.d("noleido","8");
            // The exception text goes into the shared Utilidades.errores, and the call falls
            // through to the final "0".
            Utilidades.errores = e.toString();
        }finally {
            Log.d("noleido","9");
            if (conn != null) {
                conn.disconnect();
            }
        }
        return "0";
    }

    /*funcion para marcar los mensajes como leidos*/
    public static String MensajeLeido(String id,String username,String password,String proveedor){
        // Marks the message with the given id as read through funcion marcarleido. Returns the
        // server's stripped reply on 200, "0" on another status and "1" on an exception.
        HttpURLConnection conn = null;
        String res="0";
        Utilidades.token=proveedor+"|"+username+"|"+password;
        String lan= Utilidades2.lenguaje;
        String array= "funcion=marcarleido&id="+id+"&token="+Utilidades.encriptaBase64(Utilidades.token)+"&idioma="+lan+
                "&plataforma=android";

        try {
            URL url = new URL("https://pool-app.example/webservice/api2.php");
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestProperty("Accept-Encoding", "");
            conn.setRequestProperty("Connection","close");
            conn.setFixedLengthStreamingMode(array.getBytes().length);
            conn.getOutputStream().write(array.getBytes());

            int respuesta = conn.getResponseCode();

            if (respuesta == HttpURLConnection.HTTP_OK) {
                final StringBuilder result = new StringBuilder();
                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                String line;
                while ((line = reader.readLine()) != null) {
                    result.append(line);
                }
                reader.close();
                String devuelto = result.toString();
                devuelto=devuelto.replaceAll("\uFEFF", "");
                res = devuelto;
            }
        } catch (Exception e) {
            Log.d("testmensajeleido", e.toString());
            return "1";
        } finally {
            if (conn != null) {
                conn.disconnect();
            }

        }
        return res;
    }

    /*funcion para obtener del servidor la URL de la funcion indicada*/
    public static String ObtenerURL(String funcion, String username, String password,String proveedor) {
        // The caller chooses the funcion name, so one method serves any request that needs only
        // the token, language and platform. The reply text is returned as is after stripping, "0"
        // on a non-200 status and "1" on an exception.
        HttpURLConnection conn = null;
        String res="0";
        String lan= Utilidades2.lenguaje;
        Utilidades.token=proveedor+"|"+username+"|"+password;
        String array = "funcion="+funcion + "&token="+Utilidades.encriptaBase64(Utilidades.token)+"&idioma="+lan+"&plataforma=android";
        try {
            URL url = new URL("https://pool-app.example/webservice/api2.php");
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestProperty("Accept-Encoding", "");
            conn.setRequestProperty("Connection","close");
            conn.setFixedLengthStreamingMode(array.getBytes().length);
            conn.getOutputStream().write(array.getBytes());

            int respuesta = conn.getResponseCode();
            if (respuesta == HttpURLConnection.HTTP_OK) {
                StringBuilder result = new StringBuilder();
                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                String line;
                while ((line = reader.readLine()) != null) {
                    result.append(line);
                }
                reader.close();
                String devuelto = result.toString();
                Log.d("respuesta",Integer.toString(respuesta));
                Log.d("respuestita",devuelto);
                devuelto=devuelto.replaceAll("\uFEFF", "");
                res = devuelto;
            }
        } catch (Exception e){
            Log.d("testcatalogo", e.toString());
            return "1";
        } finally {
            if (conn != null) {
                conn.disconnect();
            }

        }
        return res;
    }

    /**
     * Sends the idioma argument in the body instead of Utilidades2.lenguaje, and does not change
     * Utilidades2.lenguaje itself. Returns the server's reply on 200, "0" on another status and
     * "1" on an exception.
     */
    public static String UpdateIdioma(String username, String password,String idioma,String proveedor){
        HttpURLConnection conn = null;
        String res="0";
        Utilidades.token=proveedor+"|"+username+"|"+password;

        String array = "funcion=updateidioma&token="+Utilidades.encriptaBase64(Utilidades.token)+"&idioma="+idioma+"&plataforma=android";
        try {
            URL url = new URL("https://pool-app.example/webservice/api2.php");
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestProperty("Accept-Encoding", "");
            conn.setRequestProperty("Connection","close");
            conn.setFixedLengthStreamingMode(array.getBytes().length);
            conn.getOutputStream().write(array.getBytes());

            int respuesta = conn.getResponseCode();
            Log.d("testidioma0"," - "+respuesta);
            if (respuesta == HttpURLConnection.HTTP_OK) {
                StringBuilder result = new StringBuilder();
                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                String line;
                while ((line = reader.readLine()) != null) {
                    result.append(line);
                }
                reader.close();
                String devuelto = result.toString();
                conn.disconnect();
                Log.d("testidioma1",devuelto+" - "+respuesta);
                devuelto=devuelto.replaceAll("\uFEFF", "");
                res = devuelto;
            }
        } catch (Exception e) {
            Log.d("testidioma2", e.toString());
            return "1";
        } finally {
            if (conn != null) {
                conn.disconnect();
            }

        }
        return res;
    }




    /*****************inicio de extras*******************/

    /*funcion para ir a la lista de Cupones*/
    public static String ListaCupones(String username,String password,String proveedor) {
        // Loads coupons into TalbevelList.arrayCupones. Returns "0", "1", "2" or "3" with the
        // meanings used by the other list loaders.
        HttpURLConnection conn = null;
        Utilidades.token=proveedor+"|"+username+"|"+password;
        String res="0";
        String lan= Utilidades2.lenguaje;
        String array = "funcion=cupones&token=" +  Utilidades.encriptaBase64(Utilidades.token)+"&idioma="+lan+"&plataforma=android";
        try {
            URL url = new URL("https://pool-app.example/webservice/api2.php");
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestProperty("Accept-Encoding", "");
            conn.setRequestProperty("Connection","close");
            conn.setFixedLengthStreamingMode(array.getBytes().length);
            conn.getOutputStream().write(array.getBytes());

            int respues = conn.getResponseCode();
            Log.d("cuponesrespuesta"," "+respues);
            if (respues == HttpURLConnection.HTTP_OK) {
                StringBuilder result = new StringBuilder();

                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                String line;
                while ((line = reader.readLine()) != null) {
                    result.append(line);
                }
                reader.close();
                String devuelto = result.toString();
                Log.d("cuponesresultado"," resultado: "+devuelto+". respuesta: "+respues);
                if(!devuelto.equalsIgnoreCase("")){

                    // Clearing waits for a non-empty body, so an error status keeps the previous
                    // coupons on screen.
                    TalbevelList.arrayCupones.clear();

                    devuelto = devuelto.replaceAll("\uFEFF", "");
                    final JSONArray jsonArray = new JSONArray(devuelto);
                    JSONObject jsonObject;
                    Cupones cupones;
                    for (int i = 0; i < jsonArray.length(); ++i) {
                        jsonObject =  jsonArray.getJSONObject(i);
                        // id is kept as sent and the other six fields, including estado and color,
                        // go through decrypt. A row missing any key throws and gives "3".
                        cupones = new Cupones(jsonObject.opt("id").toString(), Utilidades.decrypt(jsonObject.opt("nombre").toString()),Utilidades.decrypt(jsonObject.opt("codigo").toString()),Utilidades.decrypt(jsonObject.opt("estado").toString()),
                                Utilidades.decrypt(jsonObject.opt("valor").toString()),Utilidades.decrypt(jsonObject.opt("caducidad").toString()),Utilidades.decrypt(jsonObject.opt("color").toString()));
                        TalbevelList.arrayCupones.add(cupones);
                    }

                }else{
                    res="1";
                }
            }else{
                res="2";
            }
        } catch (Exception e) {
            Log.d("testcupones", e.toString());
            res="3";
            return res;
        }

        finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return res;
    }

    /*****************Fin de extras*******************/

    /*funcion para editar el perfil de usuario*/
    public static String editar(String id, String nombre,String email,String password,String fecha,String telefono,String ubicacion,String localidad,String cod_postal, String proveedor){
        // Sends the edited profile and refreshes Utilidades.cliente from the JSON object returned.
        // Returns "0" when that parsed, "1" for an empty body, "2" for a non-200 status and "3"
        // for an exception. Unlike login, it does not save a role.
        HttpURLConnection conn = null;
        // The token uses the email passed in, which may be the new email, as the user part.
        Utilidades.token=proveedor+"|"+email+"|"+password;
        String res="0";
        String lan= Utilidades2.lenguaje;
        // nombre is sent under the username key, and ubicacion and localidad under direccion and
        // ciudad, matching the keys login reads back.
        String array= "funcion=editarperfil&id="+id+"&username="+Utilidades.encriptaBase64(nombre)+"&email="+Utilidades.encriptaBase64(email)+"&password="+
                Utilidades.encriptaBase64(password)+
                "&fecha="+Utilidades.encriptaBase64(fecha)+"&telefono="+Utilidades.encriptaBase64(telefono)+"&direccion="+Utilidades.encriptaBase64(ubicacion)+
                "&ciudad="+Utilidades.encriptaBase64(localidad)+"&codigo_postal="+Utilidades.encriptaBase64(cod_postal)+
                "&token="+Utilidades.encriptaBase64(Utilidades.token)+"&idioma="+lan+"&plataforma=android";
        try {
            URL url = new URL("https://pool-app.example/webservice/api2.php");
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestProperty("Accept-Encoding", "");
            conn.setRequestProperty("Connection","close");
            conn.setFixedLengthStreamingMode(array.getBytes().length);
            conn.getOutputStream().write(array.getBytes());
            int respuesta = conn.getResponseCode();
            Log.d("servidor"," - "+respuesta);
            if (respuesta == HttpURLConnection.HTTP_OK) {
                StringBuilder result = new StringBuilder();
                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                String line;
                while ((line = reader.readLine()) != null) {
                    result.append(line);
                }
                reader.close();
                String devuelto = result.toString();
                Log.d("respuestaedi",devuelto);
                if(!devuelto.equalsIgnoreCase("")){
                    devuelto = devuelto.replaceAll("\uFEFF", "");
                    // The raw reply goes into Utilidades.errores before parsing, as in login.
                    Utilidades.errores=devuelto;
                    final JSONObject jsonObject = new JSONObject(devuelto);
                    Utilidades.cliente.setId(jsonObject.opt("id").toString());
                    Utilidades.cliente.setUsername(Utilidades.decrypt(jsonObject.opt("username").toString()));
                    Utilidades.cliente.setFecha_nac(Utilidades.decrypt(jsonObject.opt("fecha").toString()));
                    Utilidades.cliente.setEmail(Utilidades.decrypt(jsonObject.opt("email").toString()));
                    Utilidades.cliente.setTelefono(Utilidades.decrypt(jsonObject.opt("telefono").toString()));
                    Utilidades.cliente.setDireccion(Utilidades.decrypt(jsonObject.opt("direccion").toString()));
                    Utilidades.cliente.setCiudad(Utilidades.decrypt(jsonObject.opt("ciudad").toString()));
                    Utilidades.cliente.setCod_postal(Utilidades.decrypt(jsonObject.opt("codigo_postal").toString()));
                    res = "0";
                }else{
                    res="1";
                }
            }
            else {
                res="2";
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("testeditar", e.toString());
            return "3";
        } finally {
            if (conn != null) {
                conn.disconnect();
            }

        }
        return res;
    }


    /*funcion para editar una piscina*/
    public static String editarPiscina(String username, String password, String proveedor,String id,String nombre
            ,String via, String ubicacion, String ciudad_piscina  ,String medidas, String recubrimiento,
                        String desinfeccion,String iluminacion, String limpieza,String revestimiento,
                        String ultimo_junteo,String ultimo_cambio){
        // Sends the edited data of pool id, with every text field passed through encriptaBase64.
        // Returns the server's text on 200 and "0" on another status. An exception sets "1", which
        // is returned after finally has run.
        HttpURLConnection conn = null;
        String res="0";
        Utilidades.token=proveedor+"|"+username+"|"+password;
        String lan= Utilidades2.lenguaje;
        // The token sits in the middle of the field list. Form fields are matched by name, so
        // their order makes no difference.
        String array= "funcion=editarpiscina&id="+id+"&nombre="+Utilidades.encriptaBase64(nombre)+
                "&via="+Utilidades.encriptaBase64(via)+"&ubicacion="+Utilidades.encriptaBase64(ubicacion)+
                "&ciudad_piscina="+Utilidades.encriptaBase64(ciudad_piscina)+"&token="+ Utilidades.encriptaBase64(Utilidades.token)+
                "&medidas="+Utilidades.encriptaBase64(medidas)+
                "&recubrimiento="+Utilidades.encriptaBase64(recubrimiento)+"&desinfeccion="+Utilidades.encriptaBase64(desinfeccion)+
                "&iluminacion="+Utilidades.encriptaBase64(iluminacion)+"&limpieza="+Utilidades.encriptaBase64(limpieza)+
                "&revestimiento="+Utilidades.encriptaBase64(revestimiento)+"&ultimo_junteo="+Utilidades.encriptaBase64(ultimo_junteo)
                +"&ultimo_cambio="+Utilidades.encriptaBase64(ultimo_cambio)+"&idioma="+lan+"&plataforma=android";

        Log.d("editar_piscina", "medidas: "+medidas+". ciudad_piscina: "+ciudad_piscina);
        try {
            URL url = new URL("https://pool-app.example/webservice/api2.php");
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestProperty("Accept-Encoding", "");
            conn.setRequestProperty("Connection","close");
            conn.setFixedLengthStreamingMode(array.getBytes().length);
            conn.getOutputStream().write(array.getBytes());



            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                StringBuilder result = new StringBuilder();
                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                String line;
                while ((line = reader.readLine()) != null) {
                    result.append(line);
                }
                reader.close();
                String devuelto = result.toString();
                Log.d("resultado_piscina: ",devuelto);
                // The connection is closed right after reading. finally calls disconnect again on
                // the same object.
                conn.disconnect();
                devuelto=devuelto.replaceAll("\uFEFF", "");
                res =devuelto;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("testeditar", e.toString());
            res= "1";
        } finally {
            if (conn != null) {
                conn.disconnect();
            }

        }
        return res;

    }
}
