// Stands in for Google Analytics' GoogleAnalytics (obfuscated c): the shared instance and newTracker.
package com.google.android.gms.analytics;

import android.content.Context;

public class c extends GoogleAnalytics {
    private static c instance;

    public static synchronized c a(Context context) {
        if (instance == null) instance = new c();
        return instance;
    }

    public m g() { return new m(); }
}
