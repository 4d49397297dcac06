/*
 * Works out in onMapReady, from the "nombre" and "coordenada" extras, whether to draw a single
 * point or the shared route list. In route mode mostrarRutas draws the markers and then clears
 * TalbevelList.arrayRutas. If it runs again before the list is refilled, it draws no markers and
 * centres on the default point. The location permission request and the screen view work as in the
 * single-point map screen.
 */
package talbevel.com.digitaldot.talbevel;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import talbevel.com.digitaldot.talbevel.modal.Rutas;
import talbevel.com.digitaldot.talbevel.servicio.GoogleAnalyticsApplication;
import talbevel.com.digitaldot.talbevel.utilidades.TalbevelList;
import talbevel.com.digitaldot.talbevel.utilidades.Utilidades;

/**
 * Shows a single named point when "nombre" and "coordenada" are both non-empty. Otherwise it shows
 * every pool in TalbevelList.arrayRutas.
 */
public class MapsRutaActivity extends FragmentActivity implements OnMapReadyCallback {

    private GoogleMap mMap;
    private Tracker mTracker;
    private final int REQUEST_ACCESS_FINE=1;


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps_ruta);

        // Obtener el objeto Tracker para usar en la aplicación.
        mTracker = ((GoogleAnalyticsApplication)this.getApplication()).getDefaultTracker();

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

        if (ContextCompat.checkSelfPermission(MapsRutaActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)) {


            }else{

                ActivityCompat.requestPermissions(MapsRutaActivity.this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        REQUEST_ACCESS_FINE );
            }


        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        mTracker.setScreenName("Google maps (Rutas) Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case REQUEST_ACCESS_FINE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0) {

                    int responseGPS = grantResults[0];
                }

                return;
            }
        }
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        // Both extras must be present: a null "nombre" throws on equals, and so does a null
        // "coordenada" when the title is not empty.
        String title = getIntent().getExtras().getString("nombre");
        String coordenada = getIntent().getExtras().getString("coordenada");

        //nombre coordenadas

        if (!title.equals("")&& !coordenada.equals("")){

            // The same coordinate string is parsed into a LatLng twice by
            // Utilidades.getCoordenadas: once for the marker and once for the camera. The view
            // ends at zoom 15.
            mMap.addMarker(new MarkerOptions().position(Utilidades.getCoordenadas(coordenada)).title(title));
            mMap.moveCamera(CameraUpdateFactory.newLatLng(Utilidades.getCoordenadas(coordenada)));
            mMap.animateCamera(CameraUpdateFactory.zoomIn());
            mMap.animateCamera(CameraUpdateFactory.zoomTo(15), 2000, null);

        }else {
          // Used when either extra is empty. The map goes to mostrarRutas, which assigns mMap
          // again.
          mostrarRutas(googleMap);
        }







    }


    /**
     * Adds a blue marker for each route pool that has coordinates, centres the map on the first
     * route's pool (or the default point), then empties the shared route list.
     */
    public void mostrarRutas(GoogleMap googleMap){

        mMap = googleMap;


        // Each route is checked on its own. A pool whose coordinates are the text "null" gets no
        // marker, and the rest of the loop goes on.
        for(Rutas ruta: TalbevelList.arrayRutas){


            String coordenada_piscina ="";

            //Agrega las coordenadas
            if(!ruta.getCoordenadas_piscina().equals("null")){
                //Icono de piscina
                coordenada_piscina = ruta.getCoordenadas_piscina();




                // The title joins the pool id and the name with a space, so id "12" and name
                // "Casa" give "12 Casa". The blue hue sets route markers apart from the default
                // red.
                mMap.addMarker(new MarkerOptions()
                        .position(Utilidades.getCoordenadas(coordenada_piscina))
                        .title(ruta.getId_piscina()+" "+ruta.getNombre())
                        .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE)));


            }
        }


        // Centred on the first route's pool; with no route, or one without coordinates ("null"),
        // on the default point.
        String coordenada_piscina = TalbevelList.arrayRutas.isEmpty() ? "null" : TalbevelList.arrayRutas.get(0).getCoordenadas_piscina();

        LatLng coordenadaDefecto = new LatLng(36.5239712, -6.2238146);


        // The centre comes only from the first route. If that route has no coordinates while later
        // ones do, their markers are drawn but the view opens on the default point.
        mMap.moveCamera(CameraUpdateFactory.newLatLng(coordenada_piscina.equals("null") ? coordenadaDefecto : Utilidades.getCoordenadas(coordenada_piscina)));
        mMap.animateCamera(CameraUpdateFactory.zoomIn());
        // Zoom 9 is wider than the single-point view's 15, so that more of the route's markers are
        // in view.
        mMap.animateCamera(CameraUpdateFactory.zoomTo(9), 2000, null);

        //Borra el contenido
        TalbevelList.arrayRutas.clear();

    }


}
