/*
 * Shows the chat with the one contact whose id arrives in the intent extra "id_contacto", polls
 * the server for messages every five seconds and lets the user send new ones. onResume starts a
 * Timer whose task posts to the UI thread a new ExecuteMensajesChat, and onPause cancels it. Each
 * poll asks either for the last numero_mensajes messages (first load, or after the "+" row is
 * tapped) or, once relleLista is true, for the messages after the last shown id; the answer is
 * read from the shared TalbevelList.arrayChat. ExecuteNuevoMensaje sends a message and appends it
 * locally on success. Flags shared with other screens live in Utilidades2 (refresca, main,
 * new_sms).
 */
package talbevel.com.digitaldot.talbevel;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.DataSetObserver;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import talbevel.com.digitaldot.talbevel.adapters.ChatListAdapter;
import talbevel.com.digitaldot.talbevel.modal.Chat;
import talbevel.com.digitaldot.talbevel.network.Connection;
import talbevel.com.digitaldot.talbevel.servicio.GoogleAnalyticsApplication;
import talbevel.com.digitaldot.talbevel.utilidades.CustomsDialogs;
import talbevel.com.digitaldot.talbevel.utilidades.MensajesDialogs;
import talbevel.com.digitaldot.talbevel.utilidades.TalbevelList;
import talbevel.com.digitaldot.talbevel.utilidades.Utilidades;
import talbevel.com.digitaldot.talbevel.utilidades.Utilidades2;

public class ChatActivity extends AppCompatActivity {

    private ListView listado_chat;
    private EditText ET_mensaje;
    private ImageButton IB_enviar;
    /**
     * Backing list of the adapter; after a full load, index 0 holds the synthetic "+" row and real
     * messages follow in server order.
     */
    private ArrayList<Chat> chatsitems = new ArrayList<>();
    private ChatListAdapter adaptadorChat;
    /**
     * Set to the size of TalbevelList.arrayChat after each load or refresh; here it is only read
     * by a log line.
     */
    private int tamaño_lista = 0;
    /**
     * False makes the next poll ask for a count of messages; true makes it ask for messages newer
     * than the last item shown.
     */
    private boolean relleLista = false;
    /**
     * Replaced by setRepeatingAsyncTask on every resume, because a java.util.Timer cannot schedule
     * new tasks once cancelled.
     */
    private Timer timer = new Timer();
    /**
     * Count requested on a full load: 20 at start, plus 50 per tap on the "+" row (20, 70,
     * 120...).
     */
    private int numero_mensajes;

    private Tracker mTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Requested before super.onCreate so the activity is laid out in portrait from the start.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        //Impide capturas de pantalla del contenido
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_chat);

        // 20 is also the value onPostExecute uses to tell the first load, which creates the
        // adapter, from a later "more messages" reload.
        numero_mensajes = 20;
        chatsitems.clear();

        /************** Google Analytics **********************/
        // Obtain the shared Tracker instance.
        GoogleAnalyticsApplication application = (GoogleAnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();
        /******************************************************/

        //Comprobamos si el usuario acaba de venir desde una notificacion o no.
        try {
            // getExtras() returns null when the intent carries no extras, and parseInt throws on a
            // non-numeric id; the catch below absorbs both cases and the screen still loads.
            String num_noti = getIntent().getExtras().getString("num_noti");
            String id_notificacion = null;
            if (num_noti != null) {

                id_notificacion = getIntent().getExtras().getString("id_chat");
                NotificationManager notificationManager = (NotificationManager)getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                // The notification for a chat is posted under id_chat + 200, so chat "7" cancels
                // notification 207.
                notificationManager.cancel(Integer.parseInt(id_notificacion) + 200);
                Utilidades2.new_sms--;
                Utilidades2.main = 1; //Permitimos volver a la activity principal desde el menu
            }
        }catch(Exception error){
            error.printStackTrace();
        }

        /*********** Carga los elementos de la Vista ***********/
        listado_chat = findViewById(R.id.listado_chat);
        //Al clicar el El + para ver mas mensajes incremento el numero se los mismos.
        listado_chat.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes chatsitems directly because the adapter is built on that
                // same list.
                Chat chatView = chatsitems.get(position);
                String autor = chatView.getId_autor();
                // The synthetic row added by rellenaLista carries the author "Servidor"; tapping
                // it raises the count and clears relleLista, so the next poll does a full reload
                // of, for example, 70 messages instead of 20.
                if (autor.equals("Servidor")){
                    //aquí hacemos que al pulsar al boton para ver más mensajes pida otros 50 mas.
                    numero_mensajes = numero_mensajes+50;
                    relleLista = false;
                    Utilidades2.refresca = false;
                }

            }
        });
        ET_mensaje = findViewById(R.id.ET_mensaje);
        // TYPE_NULL keeps the soft keyboard from opening until the field is tapped and the click
        // listener sets a text type.
        ET_mensaje.setInputType(InputType.TYPE_NULL);
        IB_enviar = findViewById(R.id.IB_enviar);

        //Habilitamos el keyboard cualdo se toque en el campo de escribir.
        ET_mensaje.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ET_mensaje.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);//Habilitar el keyboard
            }
        });

        //Enviamos el mensaje al pulsar en el boton de enviar
        IB_enviar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check uses the untrimmed text, while the message passed on is trimmed.
                if (ET_mensaje.getText().toString().equalsIgnoreCase("")){
                    Toast.makeText(getApplicationContext(), MensajesDialogs.TOAS[Utilidades2.idioma], Toast.LENGTH_LONG).show();
                }else{
                    new ExecuteNuevoMensaje(ET_mensaje.getText().toString().trim()).execute();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        //Cargamos el menu de la aplicacion
        Utilidades.loadMenu(ChatActivity.this);
        //Cargamos el timer para ejecutar el obtener los mensajes nuevos.
        setRepeatingAsyncTask();

        /************** Google Analytics - Seguimiento **********************/
        // [START screen_view_hit]
        mTracker.setScreenName("Chat Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        /********************************************************************/
    }

    @Override
    protected void onPause() {
        super.onPause();
        //Paramos el timer; onResume lo vuelve a cargar
        timer.cancel();
    }

    //Cargamos los elementos de la lista que hemos recibido desde el servidor
    private void rellenaLista(){
        chatsitems.clear();
        try {
            for (Chat chat : TalbevelList.arrayChat) {
                relleLista = true;
                Utilidades2.refresca = true;
                Chat chatItem = new Chat();
                chatItem.setId(chat.getId());
                chatItem.setFecha(chat.getFecha());
                chatItem.setHora(chat.getHora());
                chatItem.setMensaje(chat.getMensaje());
                chatItem.setId_autor(chat.getId_autor());
                chatsitems.add(chatItem);
            }

            if (!TalbevelList.arrayChat.isEmpty()) {
                Chat chatMas = new Chat();
                chatMas.setId("-1");
                chatMas.setFecha("");
                chatMas.setHora("Ver más mensajes");
                chatMas.setMensaje("+");
                chatMas.setId_autor("Servidor");
                chatsitems.add(0, chatMas);
            }
            //Igualamos en primera instancia los tamaños
            tamaño_lista = TalbevelList.arrayChat.size();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //Sino es la primera vez que recargamos y hay nuevos mensajes hay que añadirlos al arraylist.
    public void refrescaLista(){
        try {
            for (Chat chat : TalbevelList.arrayChat) {
                relleLista = true;
                Utilidades2.refresca = true;
                Chat chatItem = new Chat();
                chatItem.setId(chat.getId());
                chatItem.setFecha(chat.getFecha());
                chatItem.setHora(chat.getHora());
                chatItem.setMensaje(chat.getMensaje());
                chatItem.setId_autor(chat.getId_autor());
                chatsitems.add(chatItem);
            }
            adaptadorChat.notifyDataSetChanged();
        }catch (Exception e){
        }
    }

    /************ Timer para ejecutar cada ciertos segundos *************/
    private void setRepeatingAsyncTask() {
        // The Handler is created on the thread running onResume, the UI thread, so the posted
        // Runnable calls execute() where AsyncTask requires it.
        final Handler handler = new Handler();
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            ExecuteMensajesChat perform = new ExecuteMensajesChat();
                            perform.execute();
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.d("asintask", e.toString());
                        }
                    }
                });
            }
        };
        // No initial delay, then one run every 5000 ms until onPause or the back key cancels the
        // timer.
        timer.schedule(task, 0, 5000);  // interval of five second
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key stops polling and resets the shared chat state so the next opening starts
        // again with a first load of 20. Menu and home return false without reaching super.
        boolean consume = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //Sino se ha salido de esta activity a propesito (Noti_situacion) vuelvo al menu prinipal.
            if (Utilidades2.main == 1){
                Utilidades2.main = 0;
                Intent intent = new Intent(ChatActivity.this, MenuActivity.class);
                startActivity(intent);
                finish();
            }
            timer.cancel();
            timer.purge();
            TalbevelList.arrayChat.clear();
            numero_mensajes = 20;
            relleLista = false;
            Utilidades2.refresca = false;
            chatsitems.clear();
            // Delegates to the default handling, which finishes this activity.
            return super.onKeyDown(keyCode, event);
        }
        else if (keyCode == KeyEvent.KEYCODE_MENU) {
            consume = false;
        }
        else if (keyCode == KeyEvent.KEYCODE_HOME) {
            consume = false;
        }
        else {
            consume = super.onKeyDown(keyCode, event);
        }
        return consume;
    }

    /************ Obtenemos los mensajes chat *************/
    private class ExecuteMensajesChat extends AsyncTask {

        /**
         * Status code returned by Connection; only "0" changes the list.
         */
        private String resultado = "";

        protected Object doInBackground(Object... params) {

            //Obtenemos preferencias del usuario
            SharedPreferences datosUsuario = getApplicationContext().getSharedPreferences("PreferenciasCodigo", Context.MODE_PRIVATE);
            //coge el usuario y el password (si no encuentra nada, por defecto devuelve "")
            String email = datosUsuario.getString("usuario", "");
            String passw = datosUsuario.getString("password", "");
            //Cogemos el mac y el id del contacto
            String mac = Utilidades.getMac(ChatActivity.this);
            // Requires the launching intent to carry extras with "id_contacto"; this is not
            // guarded here.
            String id_otro = getIntent().getExtras().getString("id_contacto");
            Log.d("id_contacto2","id_contacto: "+id_otro);
            String numero_mensajes2 = Integer.toString(numero_mensajes);

            // The token is written to a static field of Utilidades and passed through
            // Utilidades.encriptaBase64 before going into the request.
            Utilidades.token = mac + "|" + email + "|" + passw;
            String idioma = Utilidades2.lenguaje;

            String parametros;
            String ultimo_id = "";
            if (relleLista){
                if (!chatsitems.isEmpty()){
                    // Uses the adapter's count as the index into chatsitems; both refer to the
                    // same list once the first load has set the adapter. With four rows, index 3
                    // gives the id of the newest message.
                    ultimo_id = chatsitems.get(listado_chat.getAdapter().getCount() - 1).getId();
                }else{
                    // When the list is empty, "0" is sent as the last id.
                    ultimo_id = "0";
                }
                Log.d("ordentask","segunda... id_ultimo mensaje: "+ultimo_id);
                parametros = "funcion=mensajeschat" +
                        "&id_mensaje=" + ultimo_id +
                        "&token=" + Utilidades.encriptaBase64(Utilidades.token)+
                        "&idioma="+idioma+
                        "&id_otro="+id_otro+
                        "&plataforma="+"android";
            }else {
                Log.d("ordentask","primera... numeros_mensajes: "+numero_mensajes2);
                parametros = "funcion=mensajeschat" +
                        "&num_mensajes=" + numero_mensajes2 +
                        "&token=" + Utilidades.encriptaBase64(Utilidades.token)+
                        "&idioma="+idioma+
                        "&id_otro="+id_otro+
                        "&plataforma="+"android";
            }

            // The messages themselves are read afterwards from TalbevelList.arrayChat, not from
            // this return value.
            resultado = Connection.obtenerMensajesChat(parametros);

            Log.d("envio",ultimo_id+numero_mensajes2);
            return null;
        }

        //se ejecuta despues de doinbackground
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);

            // Codes "1", "2", "3" and any other value leave the list as it is, and the next poll
            // tries again.
            if (resultado.equalsIgnoreCase("0")) {
                Log.d("deses",numero_mensajes+" - "+chatsitems.toString());
                if (relleLista) {
                    Log.d("dentro2..","tamaño array chat: "+TalbevelList.arrayChat.size()+" - tamaño lista: "+tamaño_lista+".   tamaño contador: "+Utilidades2.contador+".  itemchat: "+chatsitems.size());
                    // An empty answer to an incremental request changes nothing.
                    if (!TalbevelList.arrayChat.isEmpty()){
                        tamaño_lista = TalbevelList.arrayChat.size();
                        refrescaLista();
                    }
                }else{
                    // 20 means the first load, so the adapter is created here; any other count
                    // means the "+" row was tapped and the adapter already exists, so the list is
                    // rebuilt in place.
                    if (numero_mensajes == 20){
                        rellenaLista();
                        //Cargo los dados en el listado
                        adaptadorChat = new ChatListAdapter(ChatActivity.this, chatsitems);
                        listado_chat.setAdapter(adaptadorChat);
                        listado_chat.setSelection(chatsitems.size() - 1);
                        // Registered once per adapter, so every later notifyDataSetChanged also
                        // scrolls to the newest message.
                        adaptadorChat.registerDataSetObserver(new DataSetObserver() {
                            @Override
                            public void onChanged() {
                                super.onChanged();
                                listado_chat.setSelection(adaptadorChat.getCount() - 1);
                            }
                        });
                    }else{
                        rellenaLista();
                        adaptadorChat.notifyDataSetChanged();
                    }
                }
            }else if (resultado.equalsIgnoreCase("1")){
            }else if (resultado.equalsIgnoreCase("2")){
            }else if (resultado.equalsIgnoreCase("3")) {
            }
        }
    }

    /********* Nuevo Mensaje *********/
    private class ExecuteNuevoMensaje extends AsyncTask {

        /**
         * Status code returned by Connection.nuevoMensajeChat.
         */
        private String resultado = "";
        /**
         * Text already trimmed by the send button's listener.
         */
        private String mensaje;

        public ExecuteNuevoMensaje(String mensaje) {
            this.mensaje = mensaje;
        }

        protected Object doInBackground(Object... params) {

            //Obtenemos preferencias del usuario
            SharedPreferences datosUsuario = getApplicationContext().getSharedPreferences("PreferenciasCodigo", Context.MODE_PRIVATE);
            //coge el usuario y el password (si no encuentra nada, por defecto devuelve "")
            String email = datosUsuario.getString("usuario", "");
            String passw = datosUsuario.getString("password", "");
            //Cogemos el mac y el id del contacto
            String mac = Utilidades.getMac(ChatActivity.this);
            String id_otro = getIntent().getExtras().getString("id_contacto");
            Log.d("id_contacto3","id_contacto: "+id_otro);
            resultado = Connection.nuevoMensajeChat(id_otro,email,passw,mensaje,mac);
            return null;
        }

        //se ejecuta despues de doinbackground
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            if (resultado.equalsIgnoreCase("0")) {
                // Builds the local copy from the id, date and time held in Utilidades2, with the
                // current client's id as author.
                Chat chatMensaje = new Chat(Utilidades2.id_chat,Utilidades2.fecha_chat,Utilidades2.hora_chat,mensaje,Utilidades.cliente.getId());
                chatsitems.add(chatMensaje);
                //Sin adaptador aun, la primera carga mostrara el mensaje
                if (adaptadorChat != null) {
                    adaptadorChat.notifyDataSetChanged();
                }
                // Scrolls to the message just appended; the observer does the same when an adapter
                // exists.
                listado_chat.setSelection(chatsitems.size()-1);
                ET_mensaje.getText().clear();
            }else if (resultado.equalsIgnoreCase("1")){
                // Codes 1 to 3 each open their own localized warning; any other code opens the
                // general message followed by the raw code.
                CustomsDialogs.openWarningDialog(ChatActivity.this,MensajesDialogs.SMS_ERROR_1[Utilidades2.idioma]);
            }else if (resultado.equalsIgnoreCase("2")) {
                CustomsDialogs.openWarningDialog(ChatActivity.this, MensajesDialogs.ERROR_CONEXION[Utilidades2.idioma]);
            }else if (resultado.equalsIgnoreCase("3")) {
                CustomsDialogs.openWarningDialog(ChatActivity.this, MensajesDialogs.SMS_ERROR_3[Utilidades2.idioma]);
            }else{
                CustomsDialogs.openWarningDialog(ChatActivity.this, MensajesDialogs.SMS_GENERAL[Utilidades2.idioma]+resultado);
            }
        }
    }
}
