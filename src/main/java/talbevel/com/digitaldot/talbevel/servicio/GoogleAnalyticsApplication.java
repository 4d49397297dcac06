package talbevel.com.digitaldot.talbevel.servicio;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import talbevel.com.digitaldot.talbevel.R;

/**
 * Application de la app: guarda el Tracker de Google Analytics que usan las pantallas
 */
public class GoogleAnalyticsApplication extends Application {

    private Tracker mTracker;

    synchronized public Tracker getDefaultTracker() {
        if (mTracker == null) {
            mTracker = GoogleAnalytics.getInstance(this).newTracker(getString(R.string.ga_trackingId));
        }
        return mTracker;
    }
}
