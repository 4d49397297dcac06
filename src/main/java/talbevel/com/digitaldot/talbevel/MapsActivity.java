/*
 * Shows a map with one marker at a fixed point, titled with the MAP message in the language chosen
 * by Utilidades2.idioma. onCreate asks for the map with getMapAsync and, separately, requests fine
 * location permission when it is not granted and no rationale is needed. All map drawing happens
 * in onMapReady, which does not depend on the permission result. onResume sends a screen view to
 * the analytics tracker.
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
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import talbevel.com.digitaldot.talbevel.servicio.GoogleAnalyticsApplication;
import talbevel.com.digitaldot.talbevel.utilidades.MensajesDialogs;
import talbevel.com.digitaldot.talbevel.utilidades.Utilidades2;

public class MapsActivity extends FragmentActivity implements OnMapReadyCallback {

    private GoogleMap mMap;
    private Tracker mTracker;
    /**
     * The request code that onRequestPermissionsResult matches to recognise this activity's
     * location request.
     */
    private final int REQUEST_ACCESS_FINE=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);


        // Obtener el objeto Tracker para usar en la aplicación.
        mTracker = ((GoogleAnalyticsApplication)this.getApplication()).getDefaultTracker();

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

        // The map is requested before this check, so it loads whether or not permission is
        // granted.
        if (ContextCompat.checkSelfPermission(MapsActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)) {


            }else{

                ActivityCompat.requestPermissions(MapsActivity.this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        REQUEST_ACCESS_FINE );
            }


        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mTracker.setScreenName("Catálogo Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Only this activity's request code is handled; any other code falls through the switch
        // and does nothing.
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

        // The fixed point used both for the marker and for the camera.
        LatLng aguilas = new LatLng(37.8089692,-0.8373122000000421);
        mMap.addMarker(new MarkerOptions().position(aguilas).title(MensajesDialogs.MAP[Utilidades2.idioma]));
        // The camera jumps to the marker, then zooms in one step, then animates to zoom level 15
        // over 2000 ms with no completion callback.
        mMap.moveCamera(CameraUpdateFactory.newLatLng(aguilas));
        mMap.animateCamera(CameraUpdateFactory.zoomIn());
        mMap.animateCamera(CameraUpdateFactory.zoomTo(15), 2000, null);



    }
}
