// Stands in for Google Analytics' GoogleAnalytics: one shared instance that makes trackers; the activity
// start/stop reports send nothing here.
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    /**
     * The context is ignored and every call returns the same instance.
     */
    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) instance = new GoogleAnalytics();
        return instance;
    }

    public Tracker newTracker() { return new Tracker(); }

    public void reportActivityStart(Activity activity) {}

    public void reportActivityStop(Activity activity) {}
}
