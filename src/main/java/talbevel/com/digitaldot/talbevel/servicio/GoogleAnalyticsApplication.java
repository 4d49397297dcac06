package talbevel.com.digitaldot.talbevel.servicio;

import android.app.Application;

import com.facebook.FacebookSdk;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import talbevel.com.digitaldot.talbevel.R;

/**
 * Application de la app: guarda el Tracker de Google Analytics que usan las pantallas
 */
public class GoogleAnalyticsApplication extends Application {

    private Tracker mTracker;

    @Override
    public void onCreate() {
        super.onCreate();
        // El SDK de Facebook se inicia con el proceso: Utilidades lo usa antes que LoginActivity
        FacebookSdk.sdkInitialize(this);
    }

    /**
     * Synchronized, so concurrent first calls create a single Tracker; later calls return the same
     * one.
     */
    synchronized public Tracker getDefaultTracker() {
        if (mTracker == null) {
            // The tracking id comes from the ga_trackingId string resource.
            mTracker = GoogleAnalytics.getInstance(this).newTracker(getString(R.string.ga_trackingId));
        }
        return mTracker;
    }
}
