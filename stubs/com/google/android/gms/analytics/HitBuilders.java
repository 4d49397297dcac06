// Stand-in for the Google Analytics SDK class of the same name: builds the screen-view hit that
// Tracker.send takes.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    public static class ScreenViewBuilder {

        public Map<String, String> build() {
            Map<String, String> hit = new HashMap<>();
            // The SDK keys the hit type as "&t"; this stub uses "type".
            hit.put("type", "screenview");
            return hit;
        }
    }
}
