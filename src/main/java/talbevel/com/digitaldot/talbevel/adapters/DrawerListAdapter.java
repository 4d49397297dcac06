/*
 * Adapter for the side drawer menu. Each row from drawer_item shows a MenuItems title and icon,
 * and a tap on the title opens an activity chosen by the row position. The position-to-activity
 * mapping depends on the role stored under "rol" in the RolUsuario preferences. "tecnico" maps
 * positions 0 to 6, and any other value, including a missing key, maps positions 0 to 8. The menu
 * list passed in must be ordered to match the mapping for the current role.
 */
package talbevel.com.digitaldot.talbevel.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import talbevel.com.digitaldot.talbevel.CatalogoActivity;
import talbevel.com.digitaldot.talbevel.ContactoMapsActivity;
import talbevel.com.digitaldot.talbevel.CuponesActivity;
import talbevel.com.digitaldot.talbevel.FAQ_PREGUNTASActivity;
import talbevel.com.digitaldot.talbevel.MantenimientoTecnicoActivity;
import talbevel.com.digitaldot.talbevel.MiPerfilActivity;
import talbevel.com.digitaldot.talbevel.MiPiscinaActivity;
import talbevel.com.digitaldot.talbevel.MiPiscinaAveriasActivity;
import talbevel.com.digitaldot.talbevel.MiRutaActivity;
import talbevel.com.digitaldot.talbevel.OfertasActivity;
import talbevel.com.digitaldot.talbevel.R;
import talbevel.com.digitaldot.talbevel.WebActivity;
import talbevel.com.digitaldot.talbevel.modal.MenuItems;

//Clase que obtiene en el menu lateral de la aplicación que indica las pestañas de las diferentes actividad
//la acción necesaria que realiza cada uno.

public class DrawerListAdapter extends ArrayAdapter {

    /**
     * Used to read the preferences and to start every target activity.
     */
    private Context contexto;
    private Activity cont;

    /**
     * ArrayAdapter keeps the list and serves getItem from it. The resource id 0 is not used by
     * getView, which inflates drawer_item itself.
     */
    public DrawerListAdapter(Context context,Activity act, List drawerItemList) {
        super(context, 0, drawerItemList);
        this.contexto=context;
        this.cont=act;

    }

    @Override
    public View getView(final int pos, View convertView, ViewGroup parent) {

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A row is inflated only when there is none to recycle. A recycled row keeps its old
            // click listener until it is replaced below.
            convertView = inflater.inflate(R.layout.drawer_item, null);
        }

        try {

            ImageView icon = convertView.findViewById(R.id.icon);
            TextView name = convertView.findViewById(R.id.name);
            TextView iconoNotificacion = convertView.findViewById(R.id.icon_notificacion);

            //declaramos el objeto del menu items y añadimos el icono y texto.

            MenuItems menu_items = (MenuItems) getItem(pos);
            // Every list element must be a MenuItems; anything else makes the cast throw. The
            // catch then prints the exception and the row is returned unfilled.
            name.setText(menu_items.getTituloMenu());
            icon.setImageResource(menu_items.getImagenMenu1());


            SharedPreferences sharedPreferences = contexto.getSharedPreferences("RolUsuario", Context.MODE_PRIVATE);
            // The role is read on every bind, so a role change shows up as rows are redrawn; a
            // missing key falls to the non-tecnico menu.
            String rol = sharedPreferences.getString("rol", "");

            if (rol.equals("tecnico")){

                // The listener is set on the title text only, not on the whole row. It captures
                // the final pos, so each bind installs a listener for that row's current position.
                name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // tecnico mapping: 0 MiPerfilActivity, 1 MiRutaActivity, 2
                        // MantenimientoTecnicoActivity, 3 MiPiscinaAveriasActivity, 4 WebActivity
                        // with a url extra, 5 OfertasActivity, 6 ContactoMapsActivity. Positions
                        // past 6 do nothing.
                        if (pos == 0) {
                            Intent intent = new Intent(contexto, MiPerfilActivity.class);
                            contexto.startActivity(intent);
                        }
                        if (pos == 1) {
                            Intent intent2 = new Intent(contexto, MiRutaActivity.class);
                            contexto.startActivity(intent2);
                        }

                        if (pos == 2) {
                            Intent intent3 = new Intent(contexto, MantenimientoTecnicoActivity.class);
                            contexto.startActivity(intent3);
                        }

                        if (pos == 3) {
                            Intent intent4 = new Intent(contexto, MiPiscinaAveriasActivity.class);
                            contexto.startActivity(intent4);
                        }
                        if (pos == 4) {
                            Intent intent5 = new Intent(contexto, WebActivity.class).putExtra("url", "http://portal.example/analitica.php");
                            contexto.startActivity(intent5);
                        }
                        if (pos == 5) {
                            Intent intent10 = new Intent(contexto, OfertasActivity.class);
                            contexto.startActivity(intent10);
                        }
                        if (pos == 6){
                            Intent intent9 = new Intent(contexto, ContactoMapsActivity.class);
                            contexto.startActivity(intent9);
                        }
                    }
                });

            } else {

                name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Other roles: 0 MiPerfilActivity, 1 MiPiscinaActivity, 2
                        // MiPiscinaAveriasActivity, 3 OfertasActivity, 4 CatalogoActivity with
                        // funcion=galeria, 5 FAQ_PREGUNTASActivity, 6 ContactoMapsActivity, 7
                        // WebActivity with a url extra, 8 CuponesActivity. Since pos is fixed, at
                        // most one of these checks matches.
                        if (pos == 0) {
                            Intent intent = new Intent(contexto, MiPerfilActivity.class);
                            contexto.startActivity(intent);
                        }
                        if (pos == 1) {
                            Intent intent2 = new Intent(contexto, MiPiscinaActivity.class);
                            contexto.startActivity(intent2);
                        }

                        if (pos == 2) {
                            Intent intent3 = new Intent(contexto, MiPiscinaAveriasActivity.class);
                            contexto.startActivity(intent3);

                        }

                        if (pos == 3) {
                            Intent intent4 = new Intent(contexto, OfertasActivity.class);
                            contexto.startActivity(intent4);
                        }

                        if (pos == 4) {
                            Intent intent5 = new Intent(contexto, CatalogoActivity.class).putExtra("funcion", "galeria");
                            contexto.startActivity(intent5);
                        }

                        if (pos == 5) {
                            Intent intent6 = new Intent(contexto, FAQ_PREGUNTASActivity.class);
                            contexto.startActivity(intent6);
                        }
                        if (pos == 6) {
                            Intent intent11 = new Intent(contexto, ContactoMapsActivity.class);
                            contexto.startActivity(intent11);

                        }
                        if (pos == 7) {
                            Intent intent7 = new Intent(contexto, WebActivity.class).putExtra("url", "http://portal.example/analitica.php");
                            contexto.startActivity(intent7);
                        }
                        if (pos == 8) {
                            Intent intent8 = new Intent(contexto, CuponesActivity.class);
                            contexto.startActivity(intent8);
                        }

                    }
                });

            }

        } catch (Exception e) {
            // Any failure while binding is printed and the row is still returned, possibly without
            // text, icon or listener.
            e.printStackTrace();
        }

        return convertView;
    }
}
