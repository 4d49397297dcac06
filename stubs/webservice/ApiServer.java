/*
 * Stand-in for the app's web service https://pool-app.example/webservice/api2.php, which can't be had here.
 * Written from network/Connection.java (each funcion, its parameters, what each reply is parsed into) and from
 * the callers' checks of the replies. State in memory, seeded from seed.json, changed by what the app posts.
 */
package webservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import talbevel.com.digitaldot.talbevel.utilidades.AesCipher;

/**
 * Servidor HTTPS en el puerto 443 de la direccion local a la que apunta pool-app.example que contesta a las funciones de api2.php. Los valores cifrados
 * usan el esquema de AesCipher con la clave que se le pasa en start (R.string.secretKey).
 */
public class ApiServer {

    private static final String[] CAMPOS_PISCINA = {"nombre", "via", "ubicacion", "ciudad_piscina", "medidas",
            "recubrimiento", "desinfeccion", "iluminacion", "limpieza", "revestimiento", "ultimo_junteo", "ultimo_cambio"};
    private static final String[] CAMPOS_PERFIL = {"username", "fecha", "email", "telefono", "direccion", "ciudad", "codigo_postal"};
    private static final List<String> URLS = Arrays.asList("noticias", "galeria", "preguntasfrecuentes");
    private static final List<String> NOTI_CIFRADOS = Arrays.asList("fecha_mensaje", "descripcion_mensaje", "autor_mensaje");

    private static HttpsServer servidor;
    private static String clave;
    private static JSONObject datos;
    private static File carpeta;

    /*arranca el servidor (una sola vez) con el estado del seed*/
    public static synchronized void start(String secretKey) {
        if (servidor != null) return;
        clave = secretKey;
        reset();
        try {
            char[] pass = System.getProperty("javax.net.ssl.trustStorePassword", "").toCharArray();
            KeyStore ks = KeyStore.getInstance(new File(System.getProperty("javax.net.ssl.trustStore")), pass);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, pass);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            final HttpsServer s = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("pool-app.example"), 443), 0);
            s.setHttpsConfigurator(new HttpsConfigurator(ssl));
            s.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r); t.setDaemon(true); return t; }));
            s.createContext("/", ApiServer::atiende);
            // el hilo del dispatcher hereda el daemon del hilo que llama a start()
            Thread t = new Thread(s::start);
            t.setDaemon(true);
            t.start();
            t.join();
            servidor = s;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /*vuelve al estado del seed*/
    public static synchronized void reset() {
        File seed = new File(System.getProperty("webservice.seed", "stubs/webservice/seed.json"));
        try {
            datos = new JSONObject(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        carpeta = seed.getAbsoluteFile().getParentFile();
    }

    public static synchronized void stop() {
        if (servidor != null) servidor.stop(0);
        servidor = null;
    }

    /*copia de todo el estado (usuarios, piscinas, mantenimientos, averias, mensajes, chat, cupones, rutas, notificaciones)*/
    public static synchronized JSONObject datos() {
        try {
            return new JSONObject(datos.toString());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /*copia del usuario con ese email, o null*/
    public static synchronized JSONObject usuario(String email) {
        JSONObject u = porEmail(email);
        try {
            return u == null ? null : new JSONObject(u.toString());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static void atiende(HttpExchange ex) {
        try {
            String ruta = ex.getRequestURI().getPath();
            byte[] cuerpo = ex.getRequestBody().readAllBytes();
            byte[] salida = new byte[0];
            int codigo = 200;
            File imagen = new File(carpeta, ruta.substring(ruta.lastIndexOf('/') + 1));
            try {
                if (ruta.equals("/webservice/api2.php")) {
                    synchronized (ApiServer.class) {
                        salida = ascii(responde(campos(new String(cuerpo, StandardCharsets.UTF_8)))).getBytes(StandardCharsets.US_ASCII);
                    }
                } else if (ruta.startsWith("/webservice/imagenes/") && ruta.endsWith(".png") && imagen.isFile()) {
                    salida = Files.readAllBytes(imagen.toPath());
                    ex.getResponseHeaders().set("Content-Type", "image/png");
                } else if (ruta.startsWith("/paginas/")) {
                    salida = ("<html><body><h1>" + ruta.substring(9) + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
                    ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
                } else {
                    codigo = 404;
                }
            } catch (Exception e) {
                e.printStackTrace();
                codigo = 500;
            }
            ex.sendResponseHeaders(codigo, salida.length == 0 ? -1 : salida.length);
            if (salida.length > 0) ex.getResponseBody().write(salida);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ex.close();
        }
    }

    /*el cuerpo llega sin URL-encoding: se parte por & y por el primer =*/
    private static Map<String, String> campos(String cuerpo) {
        Map<String, String> p = new HashMap<>();
        for (String par : cuerpo.split("&")) {
            int i = par.indexOf('=');
            if (i > 0) p.put(par.substring(0, i), par.substring(i + 1));
        }
        return p;
    }

    private static String responde(Map<String, String> p) throws Exception {
        String f = p.getOrDefault("funcion", "");
        switch (f) {
            case "login": {
                JSONObject u = porEmail(des(p, "email"));
                if (u == null) return "usuario inexistente";
                if (!u.optString("password").equals(des(p, "password"))) return "";
                u.put("idioma", p.getOrDefault("idioma", u.optString("idioma")));
                return perfil(u);
            }
            case "recuperarpassword":
                return porEmail(des(p, "email")) != null ? "mensaje enviado" : "usuario inexistente";
            case "registro": {
                String email = des(p, "email");
                if (email.isEmpty() || des(p, "password").isEmpty()) return "";
                if (porEmail(email) != null) return "usuario existente";
                JSONObject u = new JSONObject().put("id", nuevoId("usuarios")).put("username", des(p, "nombre"));
                for (String k : new String[]{"fecha", "email", "telefono", "direccion", "ciudad", "codigo_postal", "password", "cliente"}) u.put(k, des(p, k));
                lista("usuarios").put(u.put("tipo", "usuario").put("idioma", p.getOrDefault("idioma", "es")));
                if (!des(p, "nombre_piscina").isEmpty()) {
                    p.put("nombre", p.get("nombre_piscina"));
                    nuevaPiscina(u, p);
                }
                return "usuario registrado";
            }
            case "editarperfil": {
                // el token de Connection.editar lleva el email y la contraseña nuevos: el usuario se busca por id
                JSONObject u = buscar("usuarios", "id", p.get("id"));
                if (u == null) return "";
                JSONObject otro = porEmail(des(p, "email"));
                if (otro != null && otro != u) return "email existente";
                for (String k : CAMPOS_PERFIL) u.put(k, des(p, k));
                u.put("password", des(p, "password"));
                return perfil(u);
            }
        }
        JSONObject u = delToken(p.get("token"));
        if (u == null) return URLS.contains(f) ? "1" : "";
        String yo = u.optString("id");
        JSONArray res = new JSONArray();
        switch (f) {
            case "updateidioma":
                u.put("idioma", p.getOrDefault("idioma", ""));
                return "idioma cambiado";
            case "noticias":
            case "galeria":
            case "preguntasfrecuentes":
                return datos.getJSONObject("urls").optString(f, "1");
            case "piscinas":
            case "piscinasconmantenimientos":
            case "piscinasconincidencias":
                for (JSONObject pi : piscinasDe(u)) {
                    if (f.equals("piscinasconincidencias") && filtrar("averias", "id_piscina", pi.optString("id")).isEmpty()) continue;
                    JSONObject o = new JSONObject().put("id", pi.optString("id"));
                    for (String k : CAMPOS_PISCINA) o.put(k, cifra(pi.optString(k)));
                    // estas dos listas leen el nombre sin descifrar
                    if (!f.equals("piscinas")) o.put("nombre", pi.optString("nombre"));
                    res.put(o);
                }
                return res.toString();
            case "registropiscina":
                nuevaPiscina(u, p);
                return "piscina registrada";
            case "editarpiscina": {
                JSONObject pi = buscar("piscinas", "id", p.get("id"));
                if (!accede(u, pi)) return "";
                for (String k : CAMPOS_PISCINA) pi.put(k, des(p, k));
                return "piscina editada";
            }
            case "mantenimientos":
            case "mantenimientostecnico":
            case "historialmantenimientos": {
                if (!accede(u, buscar("piscinas", "id", p.get("id_piscina")))) return "";
                List<JSONObject> l = filtrar("mantenimientos", "id_piscina", p.get("id_piscina"));
                for (int i = l.size() - 1; i >= 0; i--) {
                    JSONObject m = l.get(i);
                    // la lista de la piscina tiene los que no han finalizado; el historial, solo los finalizados
                    if (m.optString("estado").equals("3") != f.equals("historialmantenimientos")) continue;
                    res.put(salida(m, new String[]{"id", "estado"}, "asunto", "descripcion", "imagen", "fecha", "hora"));
                }
                return res.toString();
            }
            case "registromantenimiento": {
                JSONObject pi = buscar("piscinas", "id", p.get("id_piscina"));
                if (!accede(u, pi)) return "";
                String id = nuevoId("mantenimientos", "averias");
                lista("mantenimientos").put(new JSONObject().put("id", id).put("id_piscina", pi.optString("id")).put("estado", "1")
                        .put("asunto", des(p, "asunto")).put("descripcion", des(p, "descripcion")).put("imagen", "")
                        .put("fecha", ahora("yyyy-MM-dd")).put("hora", ahora("HH:mm")));
                avisa(pi.optString("propietario"), yo, new JSONObject().put("tipo", "mantenimiento creado").put("id_objeto", id)
                        .put("id_piscina", pi.optString("id")).put("nombre_piscina", pi.optString("nombre")).put("mensaje", des(p, "asunto")));
                return "mantenimiento creado";
            }
            case "cambiarestado": {
                JSONObject o = buscar("mantenimientos", "id", p.get("id"));
                boolean mantenimiento = o != null;
                if (o == null) o = buscar("averias", "id", p.get("id"));
                String estado = p.getOrDefault("estado", "");
                if (o == null || !accede(u, buscar("piscinas", "id", o.optString("id_piscina"))) || !estado.matches("[123]")) return "";
                if (mantenimiento && estado.equals("3") && !o.optString("estado").equals("3")) {
                    JSONObject pi = buscar("piscinas", "id", o.optString("id_piscina"));
                    avisa(pi.optString("propietario"), yo, new JSONObject().put("tipo", "mantenimiento finalizado")
                            .put("id_objeto", o.optString("id")).put("id_piscina", pi.optString("id")));
                }
                o.put("estado", estado);
                return "estado actualizado";
            }
            case "incidencias":
            case "incidenciastecnico": {
                if (!accede(u, buscar("piscinas", "id", p.get("id_piscina")))) return "";
                List<JSONObject> l = filtrar("averias", "id_piscina", p.get("id_piscina"));
                for (int i = l.size() - 1; i >= 0; i--) {
                    JSONObject a = l.get(i);
                    int noLeidos = 0;
                    for (JSONObject m : filtrar("mensajes", "id_averia", a.optString("id"))) {
                        if (m.optString("leido").equals("0") && !m.optString("autor").equals(yo)) noLeidos++;
                    }
                    res.put(salida(a, new String[]{"id", "estado"}, "descripcion", "imagen", "asunto").put("mensajes", cifra("" + noLeidos)));
                }
                return res.toString();
            }
            case "registroincidencia": {
                JSONObject pi = buscar("piscinas", "id", p.get("id_piscina"));
                if (!accede(u, pi) || des(p, "descripcion").isEmpty()) return "";
                String id = nuevoId("mantenimientos", "averias");
                lista("averias").put(new JSONObject().put("id", id).put("id_piscina", pi.optString("id")).put("estado", "1")
                        .put("asunto", des(p, "descripcion")).put("descripcion", des(p, "descripcion")).put("imagen", ""));
                for (String destino : implicados(pi)) {
                    avisa(destino, yo, new JSONObject().put("tipo", "averia creada").put("id_objeto", id)
                            .put("id_piscina", pi.optString("id")).put("nombre_piscina", pi.optString("nombre")));
                }
                return "averia creada";
            }
            case "mensajes": {
                JSONObject a = buscar("averias", "id", p.get("id"));
                if (a == null || !accede(u, buscar("piscinas", "id", a.optString("id_piscina")))) return "";
                for (JSONObject m : filtrar("mensajes", "id_averia", a.optString("id"))) {
                    res.put(salida(m, new String[]{"id", "leido"}, "fecha", "asunto").put("autor", cifra(nombre(m.optString("autor")))));
                }
                return res.toString();
            }
            case "nuevomensaje": {
                JSONObject a = buscar("averias", "id", p.get("id"));
                JSONObject pi = a == null ? null : buscar("piscinas", "id", a.optString("id_piscina"));
                if (!accede(u, pi) || des(p, "asunto").isEmpty()) return "";
                JSONObject m = new JSONObject().put("id", nuevoId("mensajes")).put("id_averia", a.optString("id"))
                        .put("fecha", ahora("yyyy-MM-dd HH:mm:ss")).put("asunto", des(p, "asunto")).put("leido", "0").put("autor", yo);
                lista("mensajes").put(m);
                for (String destino : implicados(pi)) {
                    avisa(destino, yo, new JSONObject().put("tipo", "mensaje averia").put("id_objeto", a.optString("id"))
                            .put("id_mensaje", m.optString("id")).put("fecha_mensaje", m.optString("fecha"))
                            .put("descripcion_mensaje", m.optString("asunto")).put("autor_mensaje", u.optString("username")));
                }
                return "mensaje enviado";
            }
            case "marcarleido": {
                JSONObject m = buscar("mensajes", "id", p.get("id"));
                JSONObject a = m == null ? null : buscar("averias", "id", m.optString("id_averia"));
                if (a == null || !accede(u, buscar("piscinas", "id", a.optString("id_piscina")))) return "";
                m.put("leido", "1");
                return "mensaje leido";
            }
            case "contactos":
                for (int i = 0; i < lista("contactos").length(); i++) {
                    JSONArray par = lista("contactos").getJSONArray(i);
                    String otro = par.optString(0).equals(yo) ? par.optString(1) : par.optString(1).equals(yo) ? par.optString(0) : null;
                    if (otro != null) res.put(new JSONObject().put("id", otro).put("nombre", cifra(nombre(otro))));
                }
                return res.toString();
            case "mensajeschat": {
                String otro = p.getOrDefault("id_otro", "");
                List<JSONObject> l = new ArrayList<>();
                for (JSONObject c : filtrar("chat", null, null)) {
                    boolean entre = (c.optString("autor").equals(yo) && c.optString("receptor").equals(otro))
                            || (c.optString("autor").equals(otro) && c.optString("receptor").equals(yo));
                    if (entre && (!p.containsKey("id_mensaje") || c.optInt("id") > entero(p.get("id_mensaje")))) l.add(c);
                }
                if (!p.containsKey("id_mensaje")) l = l.subList(Math.max(0, l.size() - entero(p.get("num_mensajes"))), l.size());
                for (JSONObject c : l) {
                    res.put(salida(c, new String[0], "fecha", "hora", "texto").put("id_mensaje", c.optString("id")).put("id_autor", c.optString("autor")));
                }
                return res.toString();
            }
            case "mensajechat": {
                String otro = p.getOrDefault("id_receptor", "");
                if (buscar("usuarios", "id", otro) == null || des(p, "texto").isEmpty()) return "";
                JSONObject c = new JSONObject().put("id", nuevoId("chat")).put("autor", yo).put("receptor", otro)
                        .put("texto", des(p, "texto")).put("fecha", ahora("yyyy-MM-dd")).put("hora", ahora("HH:mm"));
                lista("chat").put(c);
                avisa(otro, yo, new JSONObject().put("tipo", "chat").put("id_objeto", c.optString("id")).put("su_id", yo));
                return salida(c, new String[0], "fecha", "hora", "texto").put("id_mensaje", c.optString("id")).toString();
            }
            case "cupones":
                for (JSONObject c : filtrar("cupones", "usuario", yo)) {
                    res.put(salida(c, new String[]{"id"}, "nombre", "codigo", "estado", "valor", "caducidad", "color"));
                }
                return res.toString();
            case "canjearcupon": {
                JSONObject c = buscar("cupones", "id", p.get("id"));
                if (c == null || !c.optString("usuario").equals(yo)) return "";
                if (!c.optString("estado").equals("disponible")) return "1";
                c.put("estado", "canjeado");
                return "cupon canjeado";
            }
            case "rutas":
                for (JSONObject r : filtrar("rutas", "tecnico", yo)) {
                    JSONObject pi = buscar("piscinas", "id", r.optString("id_piscina"));
                    if (pi == null) continue;
                    res.put(salida(r, new String[0], "nombre", "localizacion", "pdf").put("id", pi.optString("id"))
                            .put("ubicacion", cifra(pi.optString("ubicacion"))));
                }
                return res.toString();
            case "notificaciones": {
                JSONArray todas = lista("notificaciones");
                for (int i = 0; i < todas.length(); i++) {
                    JSONObject n = todas.getJSONObject(i);
                    if (!n.optString("para").equals(yo)) continue;
                    todas.remove(i--);
                    n.remove("para");
                    for (String k : NOTI_CIFRADOS) if (n.has(k)) n.put(k, cifra(n.optString(k)));
                    res.put(n);
                }
                return res.toString();
            }
        }
        return "";
    }

    /*respuesta de login y editarperfil*/
    private static String perfil(JSONObject u) throws Exception {
        return salida(u, new String[]{"id", "tipo"}, CAMPOS_PERFIL).toString();
    }

    private static void nuevaPiscina(JSONObject u, Map<String, String> p) throws Exception {
        JSONObject pi = new JSONObject().put("id", nuevoId("piscinas")).put("propietario", u.optString("id"));
        for (String k : CAMPOS_PISCINA) pi.put(k, des(p, k));
        lista("piscinas").put(pi);
    }

    /*un cliente ve sus piscinas; un tecnico, las de sus rutas*/
    private static List<JSONObject> piscinasDe(JSONObject u) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject pi : filtrar("piscinas", null, null)) {
            if (accede(u, pi)) l.add(pi);
        }
        return l;
    }

    private static boolean accede(JSONObject u, JSONObject pi) {
        if (pi == null) return false;
        if (u.optString("tipo").equals("tecnico")) {
            for (JSONObject r : filtrar("rutas", "id_piscina", pi.optString("id"))) {
                if (r.optString("tecnico").equals(u.optString("id"))) return true;
            }
            return false;
        }
        return pi.optString("propietario").equals(u.optString("id"));
    }

    /*propietario y tecnicos de una piscina*/
    private static List<String> implicados(JSONObject pi) {
        List<String> l = new ArrayList<>();
        l.add(pi.optString("propietario"));
        for (JSONObject r : filtrar("rutas", "id_piscina", pi.optString("id"))) {
            if (!l.contains(r.optString("tecnico"))) l.add(r.optString("tecnico"));
        }
        return l;
    }

    /*deja una notificacion pendiente para otro usuario*/
    private static void avisa(String para, String autor, JSONObject n) throws Exception {
        if (!para.equals(autor)) lista("notificaciones").put(n.put("para", para));
    }

    private static JSONObject delToken(String token) {
        String plano = token == null ? null : AesCipher.decrypt(clave, token).getData();
        String[] t = (plano == null ? "" : plano).split("\\|", 3);
        if (t.length < 3) return null;
        JSONObject u = porEmail(t[1]);
        return u != null && u.optString("password").equals(t[2]) ? u : null;
    }

    private static JSONObject porEmail(String email) {
        for (JSONObject u : filtrar("usuarios", null, null)) {
            if (!email.isEmpty() && u.optString("email").equalsIgnoreCase(email)) return u;
        }
        return null;
    }

    private static String nombre(String id) {
        JSONObject u = buscar("usuarios", "id", id);
        return u == null ? "" : u.optString("username");
    }

    private static JSONArray lista(String tabla) {
        JSONArray l = datos.optJSONArray(tabla);
        if (l == null) {
            l = new JSONArray();
            try {
                datos.put(tabla, l);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return l;
    }

    /*los objetos de una tabla con campo == valor (todos si campo es null)*/
    private static List<JSONObject> filtrar(String tabla, String campo, String valor) {
        List<JSONObject> l = new ArrayList<>();
        JSONArray a = lista(tabla);
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.optJSONObject(i);
            if (o != null && (campo == null || o.optString(campo).equals(valor))) l.add(o);
        }
        return l;
    }

    private static JSONObject buscar(String tabla, String campo, String valor) {
        List<JSONObject> l = filtrar(tabla, campo, valor == null ? "" : valor);
        return l.isEmpty() ? null : l.get(0);
    }

    /*mantenimientos y averias comparten contador: cambiarestado solo recibe el id*/
    private static String nuevoId(String... tablas) {
        int max = 0;
        for (String t : tablas) for (JSONObject o : filtrar(t, null, null)) max = Math.max(max, o.optInt("id"));
        return "" + (max + 1);
    }

    /*copia los campos planos tal cual y cifra los demas*/
    private static JSONObject salida(JSONObject o, String[] planos, String... cifrados) throws Exception {
        JSONObject r = new JSONObject();
        for (String k : planos) r.put(k, o.optString(k));
        for (String k : cifrados) r.put(k, cifra(o.optString(k)));
        return r;
    }

    private static String cifra(String texto) {
        return AesCipher.encrypt(clave, texto).getData();
    }

    private static String des(Map<String, String> p, String campo) {
        String v = p.get(campo);
        String d = v == null ? null : AesCipher.decrypt(clave, v).getData();
        return d == null ? "" : d;
    }

    private static int entero(String s) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return 0;
        }
    }

    private static String ahora(String formato) {
        return new SimpleDateFormat(formato).format(new Date());
    }

    /*la app lee algunas respuestas con el charset por defecto: todo lo que no es ASCII va como \\uXXXX*/
    private static String ascii(String s) {
        StringBuilder sb = new StringBuilder();
        for (char c : s.toCharArray()) sb.append(c < 128 ? String.valueOf(c) : String.format("\\u%04x", (int) c));
        return sb.toString();
    }
}
