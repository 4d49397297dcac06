// Stand-in for the Google Analytics SDK class of the same name. Nothing leaves the device: every hit
// sent is kept, with the screen name set at that moment under "screen", so a test can read them
// (getHits()).
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

    private String screenName;
    private final List<Map<String, String>> hits = new ArrayList<>();

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public synchronized void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(params);
        // The SDK keys the screen name as "&cd"; this stub uses "screen".
        hit.put("screen", screenName);
        hits.add(hit);
    }

    public synchronized List<Map<String, String>> getHits() {
        return new ArrayList<>(hits);
    }
}
