// Stands in for Google Analytics' GoogleAnalytics: activity start/stop reports, which send nothing here.
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;

public class GoogleAnalytics {
    public static GoogleAnalytics getInstance(Context context) { return c.a(context); }

    public void a(Activity activity) {}

    public void e() {}
}
