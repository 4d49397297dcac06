// Stand-in for the Facebook SDK class of the same name. It only keeps the application context,
// set by sdkInitialize (the app's Application calls it at process start), so that getApplicationContext() works before any of the app's code runs.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private static Context applicationContext;

    public static synchronized void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    /**
     * Null before sdkInitialize here; the SDK throws.
     */
    public static synchronized Context getApplicationContext() {
        return applicationContext;
    }
}
