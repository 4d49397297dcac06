/*
 * Holds the app's shared in-memory data as public static collections, one per kind of record. Any
 * class in the process reads and writes them directly; Notificacion, for example, iterates
 * arrayNotiNuevas and clears it once every message has been posted.
 */
package talbevel.com.digitaldot.talbevel.utilidades;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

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

/**
 * No constructor or methods. Static fields last as long as the process and start empty again in a
 * new one.
 */
public class TalbevelList {
    /**
     * None of these collections is synchronized. Changing one while another thread iterates over
     * it can throw ConcurrentModificationException.
     */
    public static ArrayList<Piscina> arrayUbicacionPiscinas = new ArrayList<>();
    public static ArrayList<Mantenimiento> arrayMantenimientoPiscinas = new ArrayList<>();
    public static ArrayList<Mantenimiento> arrayHistorialMantenimientos = new ArrayList<>();
    public static ArrayList<Cupones> arrayCupones = new ArrayList<>();
    public static ArrayList<Averia> arrayAverias = new ArrayList<>();
    public static ArrayList<Contactos> arrayContactos = new ArrayList<>();
    public static ArrayList<Noticias> arrayNoticias = new ArrayList<>();
    public static ArrayList<Rutas> arrayRutas = new ArrayList<>();
    public static List<String> listGroup = new ArrayList<>();
    public static HashMap<String, List<String>> listData = new HashMap<>();
    public static  ArrayList<Mensaje> arrayMensaje = new ArrayList<>();
    public static  ArrayList<Chat> arrayChat = new ArrayList<>();
    public static  ArrayList<Mensaje> arrayPrueba = new ArrayList<>();
    public static  ArrayList<Mensaje> arrayNuevos = new ArrayList<>();
    public static  ArrayList<MensajesGlobales> arrayNotiPrueba = new ArrayList<>();
    public static  ArrayList<MensajesGlobales> arrayNoti = new ArrayList<>();
    /**
     * Input queue for showNotificaciones: each entry becomes one notification, and the list is
     * emptied after the loop completes.
     */
    public static  ArrayList<MensajesGlobales> arrayNotiNuevas = new ArrayList<>();
    public static  ArrayList<MensajesGlobales> arrayMsnMantenimiento = new ArrayList<>();
    public static  ArrayList<MensajesGlobales> arrayMsn = new ArrayList<>();
}
