// Stands in for Google Analytics' Tracker: keeps each hit, with the screen name, in a list; sends nothing.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hits are kept in a list, never dispatched as in Google Analytics.
 */
public class Tracker {
    public final List<Map<String, String>> hits = new ArrayList<>();
    private String screen;

    public void setScreenName(String screenName) { screen = screenName; }

    public void send(Map<String, String> hit) {
        Map<String, String> h = new HashMap<>(hit);
        h.put("screen", screen);
        hits.add(h);
    }
}
