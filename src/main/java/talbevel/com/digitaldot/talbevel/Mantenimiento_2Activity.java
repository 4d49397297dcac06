/*
 * Shows one maintenance item from the extras of the Intent that started it: the title and
 * description go straight into the two text views, and the image at "ruta_imagen" is fetched by
 * ExecuteImagen. That task loads the bitmap in doInBackground and sets it on the ImageView in
 * onPostExecute. onResume reloads the menu and sends a screen view to the tracker set up in
 * onCreate.
 */
package talbevel.com.digitaldot.talbevel;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import talbevel.com.digitaldot.talbevel.servicio.GoogleAnalyticsApplication;
import talbevel.com.digitaldot.talbevel.utilidades.Utilidades;

public class Mantenimiento_2Activity extends AppCompatActivity {
    private Tracker mTracker;
    private TextView TV_nombre, TV_descripcion;
    private ImageView TV_imagen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //Valida orientacion en vertical
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mantenimiento_2);

        // Obtener el objeto Tracker para usar en la aplicación.
        mTracker = ((GoogleAnalyticsApplication) this.getApplication()).getDefaultTracker();

        TV_nombre = findViewById(R.id.TV_nombre);
        TV_descripcion = findViewById(R.id.TV_descripcion);
        TV_imagen = findViewById(R.id.TV_imagen);

        //Nombre mantenimiento
        String nombre_mantenimiento = getIntent().getExtras().getString("titulo_mantenimiento");
        // Every extra is read through getExtras(), so the activity must be started with a Bundle;
        // without one, these calls throw before any view is filled.
        String descripcion_mantenimiento = getIntent().getExtras().getString("descripcion");
        String ruta_imagen = getIntent().getExtras().getString("ruta_imagen");


       // execute() returns at once, so the title and description below are shown while the image
       // is still loading; the bitmap appears later, when the task finishes.
       ExecuteImagen connection2 = new ExecuteImagen(ruta_imagen, Mantenimiento_2Activity.this, TV_imagen);
       connection2.execute();



        TV_nombre.setText(nombre_mantenimiento);
        TV_descripcion.setText(descripcion_mantenimiento);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Utilidades.loadMenu(Mantenimiento_2Activity.this);

        //Id mantenimiento
        String id_mantenimiento = getIntent().getExtras().getString("id_mantenimiento");

        mTracker.setScreenName("Descripción Mantenimiento (Usuario) Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * The bitmap passes from the background step to the UI step through the bmp field, not through
     * the task's return value, which is always null.
     */
    class ExecuteImagen extends AsyncTask<Object, Integer, Object> {

        private Context context;
        private ImageView imagen;
        private String ruta;
        private Bitmap bmp;


        public ExecuteImagen(String ruta, Context context,
                             ImageView imagen)
        {

            this.context = context;
            this.ruta = ruta;
            this.imagen = imagen;

        }

        @Override
        protected Object doInBackground(Object[] arg0) {
            bmp = Utilidades.DownloadImageFromPath(this.ruta, context);
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);

            // When the download yields null, the ImageView keeps whatever the layout gave it.
            if (bmp != null){
                this.imagen.setImageBitmap(bmp);


            }

        }


    }


}
