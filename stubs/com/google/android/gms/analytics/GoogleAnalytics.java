// Stand-in for the Google Analytics SDK class of the same name: hands out the app's trackers.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

    private static GoogleAnalytics instancia;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instancia == null) {
            instancia = new GoogleAnalytics();
        }
        return instancia;
    }

    /**
     * The trackingId is ignored in this stub; the SDK tags each hit with it.
     */
    public Tracker newTracker(String trackingId) {
        return new Tracker();
    }
}
