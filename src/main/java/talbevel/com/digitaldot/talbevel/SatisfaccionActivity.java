/*
 * Confirmation screen that shows the "mensaje" extra and then navigates according to the static
 * Utilidades2.satisfaccion code, which is set before this screen opens. The exit button and the
 * back key both map codes 1 to 6 onto the login, menu, pool, maintenance or breakdown screens, and
 * each resets the code to 0 before leaving. Codes 3 and 4 also forward the "id_piscina" and
 * "nombre" extras. With any other code the button does nothing and the back key is consumed
 * without effect.
 */
package talbevel.com.digitaldot.talbevel;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import talbevel.com.digitaldot.talbevel.utilidades.Utilidades;
import talbevel.com.digitaldot.talbevel.utilidades.Utilidades2;

public class SatisfaccionActivity extends AppCompatActivity {

    private TextView mensaje_dialog2;
    private Button salir;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_satisfaccion);

        salir = findViewById(R.id.salir);
        mensaje_dialog2 = findViewById(R.id.mensaje_dialog2);

        // Requires the starting intent to carry extras.
        String mensaje2 = getIntent().getExtras().getString("mensaje");

        mensaje_dialog2.setText(mensaje2);

        salir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                /* Login Facebook o Google */
                if(Utilidades2.satisfaccion==1){
                    // Resetting the shared code before leaving means a later visit to this screen
                    // does nothing unless a caller sets the code again.
                    Utilidades2.satisfaccion = 0;
                    if (Utilidades.LoginFacebook) {
                        // The flag is cleared here, so it affects only this one pass.
                        Utilidades.LoginFacebook = false;
                        startActivity(new Intent(SatisfaccionActivity.this, MenuActivity.class));
                        finish();
                    }

                    startActivity(new Intent(SatisfaccionActivity.this, LoginActivity.class));
                    finish();
                }
                /* Fin Login Facebook o Google */

                /* Nueva Piscina */

                else if(Utilidades2.satisfaccion==2) {
                    Utilidades2.satisfaccion = 0;
                    startActivity(new Intent(SatisfaccionActivity.this, MiPiscinaActivity.class));
                    finish();
                }
                /* Fin Nueva Piscina */


                /* Envio informe de Rutas */
                if(Utilidades2.satisfaccion==3){
                    Utilidades2.satisfaccion = 0;
                    // The extras are read only for codes 3 and 4, so only those callers need to
                    // supply them.
                    String id_piscina = getIntent().getExtras().getString("id_piscina");
                    String nombre2 = getIntent().getExtras().getString("nombre");
                    startActivity(new Intent(SatisfaccionActivity.this, MantenimientoActivity.class)
                            .putExtra("id_piscina", id_piscina)
                            .putExtra("nombre", nombre2));
                    finish();
                }
                /* Fin Envio informe de Rutas */

                /* Envio informe de Averia */
                if(Utilidades2.satisfaccion==4){
                    Utilidades2.satisfaccion = 0;
                    String id_piscina = getIntent().getExtras().getString("id_piscina");
                    String nombre2 = getIntent().getExtras().getString("nombre");
                    startActivity(new Intent(SatisfaccionActivity.this, AveriasActivity.class)
                            .putExtra("id_piscina", id_piscina)
                            .putExtra("nombre", nombre2));
                    finish();
                }
                /* Fin informe de Averia */

                /* Registo correcto */
                if(Utilidades2.satisfaccion==5){
                    Utilidades2.satisfaccion = 0;
                    startActivity(new Intent(SatisfaccionActivity.this, LoginActivity.class));
                    finish();
                }

                /* Nueva Cuenta y Piscina */
                if(Utilidades2.satisfaccion==6) {
                    Utilidades2.satisfaccion = 0;
                    startActivity(new Intent(SatisfaccionActivity.this, MiPiscinaActivity.class));
                    finish();
                }
                /* Fin Nueva Cuenta y Piscina */
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {

        // Unlike the button, code 1 here always opens LoginActivity and leaves
        // Utilidades.LoginFacebook unchanged.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            if(Utilidades2.satisfaccion==1){
                Utilidades2.satisfaccion = 0;
                startActivity(new Intent(SatisfaccionActivity.this, LoginActivity.class));
                finish();
            }

            /* Nueva Piscina */
            else if(Utilidades2.satisfaccion==2) {
                Utilidades2.satisfaccion = 0;
                startActivity(new Intent(SatisfaccionActivity.this, MiPiscinaActivity.class));
                finish();
            }
            /* Fin Nueva Piscina */

            /* Envio informe de Rutas */
            if(Utilidades2.satisfaccion==3){
                Utilidades2.satisfaccion = 0;
                String id_piscina = getIntent().getExtras().getString("id_piscina");
                String nombre2 = getIntent().getExtras().getString("nombre");
                startActivity(new Intent(SatisfaccionActivity.this, MantenimientoActivity.class)
                        .putExtra("id_piscina", id_piscina)
                        .putExtra("nombre", nombre2));
                finish();
            }
            /* Fin Envio informe de Rutas */

            /* Envio informe de Averia */
            if(Utilidades2.satisfaccion==4){
                Utilidades2.satisfaccion = 0;
                String id_piscina = getIntent().getExtras().getString("id_piscina");
                String nombre2 = getIntent().getExtras().getString("nombre");
                startActivity(new Intent(SatisfaccionActivity.this, AveriasActivity.class)
                        .putExtra("id_piscina", id_piscina)
                        .putExtra("nombre", nombre2));
                finish();
            }
            /* Fin informe de Averia */

            /* Registo correcto */
            if(Utilidades2.satisfaccion==5){
                Utilidades2.satisfaccion = 0;
                startActivity(new Intent(SatisfaccionActivity.this, LoginActivity.class));
                finish();
            }

            if(Utilidades2.satisfaccion==6) {
                Utilidades2.satisfaccion = 0;
                startActivity(new Intent(SatisfaccionActivity.this, MiPiscinaActivity.class));
                finish();
            }

            // Back is always consumed, so with a code outside 1 to 6 this screen cannot be left
            // with the back key.
            return true;
        }


        // si se presiona menu o home
        if ((keyCode == KeyEvent.KEYCODE_MENU) || (keyCode == KeyEvent.KEYCODE_HOME))
        {
            // no realizamos nada.
            return false;
        }else{
            // All other keys keep their default handling.
            return super.onKeyDown(keyCode, event);
        }
    }
}
