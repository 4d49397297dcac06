/*
 * Turns the messages queued in TalbevelList.arrayNotiNuevas into system notifications, one per
 * message, and then empties that queue. showNotificaciones first registers the message channel.
 * For each message it builds coloured HTML headlines from estado_tipo and wakes the screen if it
 * is off. It then branches on tipo to choose the activity opened on tap, that activity's extras,
 * and a notification id of id_tipo plus a per-type offset. Four branches also increment the shared
 * Utilidades2.new_sms counter and persist it through Utilidades.GuardarNotificaciones.
 * showNotificacionesOldVersions posts a single generic notification that opens AveriasActivity.
 */
package talbevel.com.digitaldot.talbevel.utilidades;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import talbevel.com.digitaldot.talbevel.AveriasActivity;
import talbevel.com.digitaldot.talbevel.AveriasDescripcion_2Activity;
import talbevel.com.digitaldot.talbevel.ChatActivity;
import talbevel.com.digitaldot.talbevel.FAQ_NOTICIASActivity;
import talbevel.com.digitaldot.talbevel.MantenimientoActivity;
import talbevel.com.digitaldot.talbevel.MantenimientoHistorialActivity;
import talbevel.com.digitaldot.talbevel.R;
import talbevel.com.digitaldot.talbevel.modal.MensajesGlobales;

/**
 * Has only static members, so the manager stored by showNotificaciones is shared across the whole
 * process and replaced on every call.
 */
public class Notificacion {

    /**
     * Used to create the channel and passed to every builder in showNotificaciones. On Android 8.0
     * and later the channel's importance and vibration settings, not the builder's priority, sound
     * or vibration, decide how posted notifications behave.
     */
    public static final String CHANNEL_ID = "channel_01";
    /**
     * Assigned from the application context on each call to showNotificaciones;
     * showNotificacionesOldVersions fetches its own manager and never reads this field.
     */
    public static NotificationManager notificationManager;

    /*
     *  Crear las notificaciones de los mensajes nuevos
     */
    public static void showNotificaciones(Context context) {
        // Reassigned for every message further down, so no builder settings carry over from one
        // notification to the next.
        NotificationCompat.Builder builder = null;
        // Goes through the application context, so the stored static manager does not keep an
        // Activity alive.
        notificationManager = (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26. Creating a channel whose id already exists does not add
        // a second one, so running this on every call leaves exactly one channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(
                    CHANNEL_ID,
                    "Notificaciones de mensajes",
                    NotificationManager.IMPORTANCE_DEFAULT
            );
            mChannel.setDescription("Notificaciones de mensajes");
            mChannel.enableVibration(true);
            notificationManager.createNotificationChannel(mChannel);
        }

        // Crear una notificacion por cada mensaje nuevo
        for(MensajesGlobales msg_noti:  TalbevelList.arrayNotiNuevas) {
            // A new expanded layout per message. Its two text views receive the HTML headlines
            // built below, and its ver_button later receives the branch's PendingIntent.
            RemoteViews customView = new RemoteViews(context.getPackageName(), R.layout.notificacion_dialog_pb);

            String mensaje = "";
            String id_averia = "";
            // The strings "1" to "4" choose colour and wording, and any other value falls to
            // default. Because switching on a String calls hashCode, a null estado_tipo throws
            // NullPointerException. Example: estado "2", tipo "averia", id_tipo "7" gives
            // "Notificacion de averia en reparación" and "averia 7", both orange (#CB7A24).
            switch (msg_noti.getEstado_tipo()){
                case "1":
                    mensaje = "<font color=\"#8B8B8B\"><strong>"+"Notificacion de "+msg_noti.getTipo() +" reciente"+"</strong></font>";
                    id_averia = "<font color=\"#8B8B8B\"><strong>"+msg_noti.getTipo()+" "+msg_noti.getId_tipo()+"</strong></font>";
                    break;

                case "2":
                    mensaje = "<font color=\"#CB7A24\"><strong>"+"Notificacion de "+msg_noti.getTipo() +" en reparación"+"</strong></font>";
                    id_averia = "<font color=\"#CB7A24\"><strong>"+msg_noti.getTipo()+" "+msg_noti.getId_tipo()+"</strong></font>";
                    break;

                case "3":
                    mensaje = "<font color=\"#00C4FB\"><strong>"+"Notificacion de "+msg_noti.getTipo() +" que ha finalizado"+"</strong></font>";
                    id_averia = "<font color=\"#00C4FB\"><strong>"+msg_noti.getTipo()+" "+msg_noti.getId_tipo()+"</strong></font>";
                    break;

                case "4":
                    mensaje = "<font color=\"#00C4FB\"><strong>"+"Notificacion de "+" "+msg_noti.getTipo() +" nuevo"+"</strong></font>";
                    id_averia = "<font color=\"#00C4FB\"><strong>"+msg_noti.getTipo()+" "+msg_noti.getId_tipo()+"</strong></font>";
                    break;

                default:
                    // Only maintenance-created messages show their own descripcion_mensaje as the
                    // headline. All other unmatched states get the generic "Notificacion de
                    // <tipo>" in dark blue. A null tipo throws here.
                    if (msg_noti.getTipo().equals("mantenimiento creado")){
                        mensaje = "<font color=\"#004C98\"" + "><strong>" + msg_noti.getDescripcion_mensaje() + "</strong></font>";
                        id_averia = "<font color=\"#004C98\"><strong>"+msg_noti.getTipo()+" "+msg_noti.getId_tipo()+"</strong></font>";
                    }else {
                        mensaje = "<font color=\"#004C98\"><strong>" + "Notificacion de " + msg_noti.getTipo() + "</strong></font>";
                        id_averia = "<font color=\"#004C98\"><strong>" + msg_noti.getTipo() + " " + msg_noti.getId_tipo() + "</strong></font>";
                    }
                    break;
            }

            // Html.fromHtml turns the font and strong tags into colour and bold spans.
            // setTextViewText takes a CharSequence, so the spans survive into the notification
            // layout.
            customView.setTextViewText(R.id.id_averia, Html.fromHtml(id_averia));
            customView.setTextViewText(R.id.mensaje_notificacion, Html.fromHtml(mensaje));

            // isInteractive exists only from API 20 (KITKAT_WATCH), so older devices skip the
            // wake-up step entirely.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH){
                PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);

                // Wakes the device only when the screen is off. If the screen is already on, no
                // lock is taken.
                if(!pm.isInteractive()) {

                    // FULL_WAKE_LOCK combined with ACQUIRE_CAUSES_WAKEUP switches the screen on at
                    // acquire time, and ON_AFTER_RELEASE keeps it lit briefly after release. The
                    // tag only labels the lock in system diagnostics.
                    PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "talbevel:MyLock");

                    // The 10000 ms timeout releases this lock automatically, and no explicit
                    // release call follows, so the timeout alone ends it.
                    wl.acquire(10000);

                    // A partial lock keeps the CPU running for the same 10 seconds while the
                    // notification is being posted.
                    PowerManager.WakeLock wl_cpu = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,"talbevel:MyCpuLock");
                    wl_cpu.acquire(10000);
                }
            }

            // The title is the same two-colour text for every message. The collapsed text carries
            // the message data, e.g. tipo "chat" and id_tipo "12" give "Mensaje de chat. ID: 12".
            builder = new NotificationCompat.Builder(context.getApplicationContext().getApplicationContext(), CHANNEL_ID)
                    .setContentTitle(Html.fromHtml(
                            "<font color=\"#CB7A24\">" + "<strong>" + "Pisci" + "</strong>" + "</font>" +
                                    "<font color=\"#014898\">" + "<strong>" + "blue" + "</strong>" + "</font>"
                    ))
                    .setContentText("Mensaje de "+msg_noti.getTipo()+". ID: "+msg_noti.getId_tipo())
                    .setSmallIcon(R.drawable.logo_noti);

            Log.d("notifii", "notificacion creada:  " + msg_noti.getTipo());

            // Procesar el intent del mensaje sms
            if (msg_noti.getTipo().equals("mensaje averia")){

                // Logs every field that is copied into the intent extras below.
                Log.d("notifii", "tipo:  " + msg_noti.getTipo() + ". id_averia: " + msg_noti.getId_tipo() + ". fecha_mensaje: " + msg_noti.getFecha_mensaje() + ". mensaje: " + msg_noti.getDescripcion_mensaje() + ". autor_mensaje: " + msg_noti.getAutor_mensaje() + ". id_mensaje: " + msg_noti.getId_mensaje());

                // Guardar el numero de notificaciones que hay
                Utilidades2.new_sms++;
                // The counter is incremented before saving, so the saved value already includes
                // this message: 2 becomes 3, and 3 is stored.
                Utilidades.GuardarNotificaciones(Utilidades2.new_sms);

                // As the big content view, the custom layout appears only when the notification is
                // expanded; the collapsed view keeps the title and text set above.
                builder.setCustomBigContentView(customView);

                // Construye un Intent.
                TaskStackBuilder stackBuilder = TaskStackBuilder.create(context.getApplicationContext().getApplicationContext());

                Intent notIntent = new Intent(context.getApplicationContext().getApplicationContext(),
                        AveriasDescripcion_2Activity.class);
                notIntent.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

                // Every extra here and num_noti ("1") are put as Strings. id_tipo is known to be a
                // String because it is parsed below; the receiving activity reads these keys.
                notIntent.putExtra("id_averia", msg_noti.getId_tipo());
                notIntent.putExtra("fecha_mensaje", msg_noti.getFecha_mensaje());
                notIntent.putExtra("mensaje", msg_noti.getDescripcion_mensaje());
                notIntent.putExtra("num_noti", "1");
                notIntent.putExtra("autor_mensaje", msg_noti.getAutor_mensaje());
                notIntent.putExtra("id_mensaje", msg_noti.getId_mensaje());
                // addParentStack reads the parent activities declared in the manifest, so pressing
                // Back from the opened screen returns to that parent instead of leaving the app.
                stackBuilder.addParentStack(AveriasDescripcion_2Activity.class);
                stackBuilder.addNextIntent(notIntent);

                // id_tipo must parse as a decimal int. Otherwise NumberFormatException ends the
                // loop early, and the queue is not cleared. Example: "7" gives 107.
                int requestCode = Integer.parseInt(msg_noti.getId_tipo()) + 100;

                // The request code is the notification id, so each notification keeps its own extras.
                PendingIntent pendingIntent = stackBuilder.getPendingIntent(requestCode, PendingIntent.FLAG_UPDATE_CURRENT);

                // establecer el intent al botón En mas info
                customView.setOnClickPendingIntent(R.id.ver_button, pendingIntent);

                // Both the body of the notification and the ver_button in the expanded layout fire
                // the same PendingIntent.
                builder.setContentIntent(pendingIntent);

                builder.setVibrate(new long[]{0, 250, 250, 250});

                // Blue LED, 2000 ms on and 3000 ms off. Below Android 8.0 only, because channels
                // control lights from then on.
                builder.setLights(Color.BLUE, 2000, 3000);

                builder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);

                // VISIBILITY_PUBLIC lets the full content show on the lock screen.
                builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);

                builder.getNotification().flags |= Notification.FLAG_AUTO_CANCEL;
                builder.setAutoCancel(true);
                // This call overwrites the pattern set above, so the effective pattern is 0 ms
                // wait, 1000 ms vibrate, 200 ms pause, 1000 ms vibrate. The later setSound
                // likewise replaces the earlier one.
                builder.setVibrate(new long[]{0, 1000, 200, 1000});
                // PRIORITY_MAX matters only before Android 8.0. After that the channel's
                // IMPORTANCE_DEFAULT applies.
                builder.setPriority(Notification.PRIORITY_MAX);
                builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                builder.setChannelId(CHANNEL_ID);
                // Uses the same value as requestCode. Posting again with an id that is already
                // showing replaces that notification rather than adding another.
                notificationManager.notify(Integer.parseInt(msg_noti.getId_tipo()) + 100, builder.build());

            }else
                // Procesar el intent de averia creada
                if (msg_noti.getTipo().equals("averia creada")) {

                // Guardar el numero de notificaciones que hay
                Utilidades2.new_sms++;
                // Fault-creation messages count toward the same stored counter as fault messages.
                Utilidades.GuardarNotificaciones(Utilidades2.new_sms);

                builder.setCustomBigContentView(customView);

                // Construye un Intent.
                TaskStackBuilder stackBuilder = TaskStackBuilder.create(context.getApplicationContext().getApplicationContext());

                Intent notIntent = new Intent(context.getApplicationContext().getApplicationContext(),
                        AveriasActivity.class);
                notIntent.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

                notIntent.putExtra("num_noti", "1");
                notIntent.putExtra("id_averia", msg_noti.getId_tipo());
                // AveriasActivity receives the pool id and name besides the fault id.
                notIntent.putExtra("id_piscina", msg_noti.getId_piscina());
                notIntent.putExtra("nombre", msg_noti.getNombre_piscina());
                stackBuilder.addParentStack(AveriasActivity.class);
                stackBuilder.addNextIntent(notIntent);

                // Same +100 offset as the fault-message branch, e.g. "7" gives 107.
                int requestCode = Integer.parseInt(msg_noti.getId_tipo()) + 100;

                PendingIntent pendingIntent = stackBuilder.getPendingIntent(requestCode, PendingIntent.FLAG_UPDATE_CURRENT);

                // establecer el intent al botón En mas info
                customView.setOnClickPendingIntent(R.id.ver_button, pendingIntent);

                builder.setContentIntent(pendingIntent);

                builder.setVibrate(new long[]{0, 250, 250, 250});

                builder.setLights(Color.BLUE, 2000, 3000);

                builder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);

                builder.setVisibility(Notification.VISIBILITY_PUBLIC);

                builder.getNotification().flags |= Notification.FLAG_AUTO_CANCEL;
                builder.setAutoCancel(true);
                builder.setVibrate(new long[]{0, 1000, 200, 1000});
                builder.setPriority(Notification.PRIORITY_MAX);
                builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                builder.setChannelId(CHANNEL_ID);
                // This uses the same id offset (+100) as the fault's message notifications;
                // maintenance notifications use +400, so fault 7 (107) and maintenance 7 (407)
                // both stay.
                notificationManager.notify(Integer.parseInt(msg_noti.getId_tipo()) + 100, builder.build());

            }else
            // Procesar el intent de chat
                if (msg_noti.getTipo().equals("chat")){

                    // Chat and news notifications swap the alert background image and do not touch
                    // the new_sms counter.
                    customView.setInt(R.id.alerta, "setBackgroundResource", R.mipmap.alerta_mensaje_man);
                    builder.setCustomBigContentView(customView);

                    // Construye un Intent.
                    TaskStackBuilder stackBuilder = TaskStackBuilder.create(context.getApplicationContext().getApplicationContext());

                    Intent notIntent = new Intent(context.getApplicationContext().getApplicationContext(),
                            ChatActivity.class);
                    notIntent.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

                    notIntent.putExtra("num_noti", "1");
                    // The contact id comes from getSu_id, not from id_tipo.
                    notIntent.putExtra("id_chat", msg_noti.getId_tipo());
                    notIntent.putExtra("id_contacto", msg_noti.getSu_id());
                    stackBuilder.addParentStack(ChatActivity.class);
                    stackBuilder.addNextIntent(notIntent);

                    // Chat ids are offset by +200, e.g. chat "7" gives 207.
                    int requestCode = Integer.parseInt(msg_noti.getId_tipo()) + 200;

                    PendingIntent pendingIntent = stackBuilder.getPendingIntent(requestCode, PendingIntent.FLAG_UPDATE_CURRENT);

                    // establecer el intent al botón En mas info
                    customView.setOnClickPendingIntent(R.id.ver_button, pendingIntent);

                    builder.setContentIntent(pendingIntent);
                    builder.setVibrate(new long[]{0, 250, 250, 250});

                    builder.setLights(Color.BLUE, 2000, 3000);

                    builder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);

                    builder.setVisibility(Notification.VISIBILITY_PUBLIC);

                    builder.getNotification().flags |= Notification.FLAG_AUTO_CANCEL;
                    builder.setAutoCancel(true);
                    builder.setVibrate(new long[]{0, 1000, 200, 1000});
                    builder.setPriority(Notification.PRIORITY_MAX);
                    builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                    // No setChannelId call in this branch; the channel comes from the CHANNEL_ID
                    // passed to the builder's constructor.
                    notificationManager.notify(Integer.parseInt(msg_noti.getId_tipo()) + 200, builder.build());

                }else
            // Procesar el intent de noticias
                if (msg_noti.getTipo().equals("noticia")){

                    // Uses its own alert image, distinct from the chat one.
                    customView.setInt(R.id.alerta, "setBackgroundResource", R.mipmap.alerta_mensaje_noti);
                    builder.setCustomBigContentView(customView);

                    // Construye un Intent.
                    TaskStackBuilder stackBuilder = TaskStackBuilder.create(context.getApplicationContext().getApplicationContext());

                    Intent notIntent = new Intent(context.getApplicationContext().getApplicationContext(),
                            FAQ_NOTICIASActivity.class);
                    notIntent.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

                    notIntent.putExtra("num_noti", "1");
                    notIntent.putExtra("id_noticia", msg_noti.getId_tipo());
                    stackBuilder.addParentStack(FAQ_NOTICIASActivity.class);
                    stackBuilder.addNextIntent(notIntent);

                    // News ids are offset by +300, e.g. news "7" gives 307.
                    int requestCode = Integer.parseInt(msg_noti.getId_tipo()) + 300;

                    PendingIntent pendingIntent = stackBuilder.getPendingIntent(requestCode, PendingIntent.FLAG_UPDATE_CURRENT);

                    // establecer el intent al botón En mas info
                    customView.setOnClickPendingIntent(R.id.ver_button, pendingIntent);

                    builder.setContentIntent(pendingIntent);

                    builder.setVibrate(new long[]{0, 250, 250, 250});

                    builder.setLights(Color.BLUE, 2000, 3000);

                    builder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);

                    builder.setVisibility(Notification.VISIBILITY_PUBLIC);

                    builder.getNotification().flags |= Notification.FLAG_AUTO_CANCEL;
                    builder.setAutoCancel(true);
                    builder.setVibrate(new long[]{0, 1000, 200, 1000});
                    builder.setPriority(Notification.PRIORITY_MAX);
                    builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                    notificationManager.notify(Integer.parseInt(msg_noti.getId_tipo()) + 300, builder.build());

                }else
                // Procesar el intent del mantenimiento creado
                    if (msg_noti.getTipo().equals("mantenimiento creado")){
                        // Guardar el numero de notificaciones que hay
                        Utilidades2.new_sms++;
                        // Counted and persisted like the fault branches.
                        Utilidades.GuardarNotificaciones(Utilidades2.new_sms);

                        builder.setCustomBigContentView(customView);

                        // Construye un Intent.
                        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context.getApplicationContext().getApplicationContext());

                        Intent notIntent = new Intent(context.getApplicationContext().getApplicationContext(),
                                MantenimientoActivity.class);
                        notIntent.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

                        notIntent.putExtra("num_noti", "1");
                        // The maintenance id travels under id_mantenimiento, together with the
                        // pool id and name.
                        notIntent.putExtra("id_mantenimiento", msg_noti.getId_tipo());
                        notIntent.putExtra("id_piscina", msg_noti.getId_piscina());
                        notIntent.putExtra("nombre", msg_noti.getNombre_piscina());
                        stackBuilder.addParentStack(MantenimientoActivity.class);
                        stackBuilder.addNextIntent(notIntent);

                        // Maintenance ids are offset by +400, e.g. "7" gives 407.
                        int requestCode = Integer.parseInt(msg_noti.getId_tipo()) + 400;

                        PendingIntent pendingIntent = stackBuilder.getPendingIntent(requestCode, PendingIntent.FLAG_UPDATE_CURRENT);

                        // establecer el intent al botón En mas info
                        customView.setOnClickPendingIntent(R.id.ver_button, pendingIntent);
                        builder.setContentIntent(pendingIntent);
                        builder.setVibrate(new long[]{0, 250, 250, 250});
                        builder.setLights(Color.BLUE, 2000, 3000);
                        builder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
                        builder.setVisibility(Notification.VISIBILITY_PUBLIC);
                        builder.getNotification().flags |= Notification.FLAG_AUTO_CANCEL;
                        builder.setAutoCancel(true);
                        builder.setVibrate(new long[]{0, 1000, 200, 1000});
                        builder.setPriority(Notification.PRIORITY_MAX);
                        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                        builder.setChannelId(CHANNEL_ID);
                        notificationManager.notify(Integer.parseInt(msg_noti.getId_tipo()) + 400, builder.build());

                    }else
                // Procesar el intent del mantenimiento finalizado
                    if (msg_noti.getTipo().equals("mantenimiento finalizado")){
                        // Guardar el numero de notificaciones que hay
                        Utilidades2.new_sms++;
                        // Finished-maintenance messages are counted and persisted as well.
                        Utilidades.GuardarNotificaciones(Utilidades2.new_sms);

                        builder.setCustomBigContentView(customView);

                        // Construye un Intent.
                        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context.getApplicationContext().getApplicationContext());

                        Intent notIntent = new Intent(context.getApplicationContext().getApplicationContext(),
                                MantenimientoHistorialActivity.class);
                        notIntent.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

                        notIntent.putExtra("num_noti", "1");
                        // The id is sent as id_historial and opens MantenimientoHistorialActivity
                        // instead of MantenimientoActivity.
                        notIntent.putExtra("id_historial", msg_noti.getId_tipo());
                        notIntent.putExtra("id_piscina", msg_noti.getId_piscina());
                        stackBuilder.addParentStack(MantenimientoHistorialActivity.class);
                        stackBuilder.addNextIntent(notIntent);

                        // Same +400 offset as the maintenance-created branch, e.g. "7" gives 407.
                        int requestCode = Integer.parseInt(msg_noti.getId_tipo()) + 400;

                        PendingIntent pendingIntent = stackBuilder.getPendingIntent(requestCode, PendingIntent.FLAG_UPDATE_CURRENT);

                        // establecer el intent al botón En mas info
                        customView.setOnClickPendingIntent(R.id.ver_button, pendingIntent);
                        builder.setContentIntent(pendingIntent);
                        builder.setVibrate(new long[]{0, 250, 250, 250});
                        builder.setLights(Color.BLUE, 2000, 3000);
                        builder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
                        builder.setVisibility(Notification.VISIBILITY_PUBLIC);
                        builder.getNotification().flags |= Notification.FLAG_AUTO_CANCEL;
                        builder.setAutoCancel(true);
                        builder.setVibrate(new long[]{0, 1000, 200, 1000});
                        builder.setPriority(Notification.PRIORITY_MAX);
                        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                        builder.setChannelId(CHANNEL_ID);
                        notificationManager.notify(Integer.parseInt(msg_noti.getId_tipo()) + 400, builder.build());

                    }
        }

        // Borrar arrayNotiNuevas
        TalbevelList.arrayNotiNuevas.clear();
    }

    /*
     * Crear las notificaciones de los mensajes nuevos para versiones antiguas
     */
    public static void showNotificacionesOldVersions(Context context) {
        // Debug log only; it has no effect on the notification.
        Log.d("Rosa", "hola6");

        // Uses the passed context directly and does not assign the static notificationManager
        // field.
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Content is fixed text only, with no data from any message. It is posted under the
        // constant id 100, so each call replaces the previous one. The expanded view uses
        // BigTextStyle.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setContentTitle(Html.fromHtml(
                        "<font color=\"#CB7A24\">"+"<strong>"+"Pisci"+"</strong>"+"</font>"+
                                "<font color=\"#014898\">"+"<strong>"+"blue"+"</strong>"+"</font>"
                ))
                .setContentText("message")
                .setSmallIcon(R.drawable.logo_noti)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(Html.fromHtml(" <font color=\"#00C4FB\"><strong>Hay un nuevo mensaje</strong></font>")))
                .setDefaults(Notification.DEFAULT_ALL)
                .setPriority(Notification.PRIORITY_MAX)
                .setAutoCancel(true);

        // Construye un Intent.
        TaskStackBuilder stackBuilder =  TaskStackBuilder.create(context.getApplicationContext().getApplicationContext());
        // CLEAR_TOP with SINGLE_TOP reuses an AveriasActivity already at the top of the stack, and
        // clears any activities above one lower in the stack.
        Intent notificationIntent = new Intent(context.getApplicationContext().getApplicationContext(), AveriasActivity.class);
        // Establecer los flags del intent de inicio de actividad
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 with FLAG_ONE_SHOT: this PendingIntent can be sent only once, so a second
        // tap finds it spent.
        PendingIntent intent = PendingIntent.getActivity(context.getApplicationContext(), 0, notificationIntent,
                PendingIntent.FLAG_ONE_SHOT);
        stackBuilder.addParentStack(AveriasActivity.class);
        stackBuilder.addNextIntent(notificationIntent);

        builder.setContentIntent(intent);
        // Cerrar la notificacion al pulsarla
        builder.getNotification().flags |= Notification.FLAG_AUTO_CANCEL;
        builder.setAutoCancel(true);
        builder.setVibrate(new long[] {0, 1000, 200, 1000});
        // Blue LED flashing 500 ms on and 500 ms off, applied on devices before Android 8.0.
        builder.setLights(Color.BLUE, 500, 500);
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        // Mostrar la notificacion
        manager.notify(100, builder.build());
    }
}
