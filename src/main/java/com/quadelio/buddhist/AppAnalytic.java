/*
 * Keeps one analytics Tracker for the whole app, created on the first getTracker call;
 * synchronized so concurrent first calls still share one instance.
 */
package com.quadelio.buddhist;

import android.app.Application;

public class AppAnalytic extends Application
{
    private com.google.android.gms.analytics.Tracker tracker;
  
      public final synchronized com.google.android.gms.analytics.Tracker getTracker() {
      if (tracker == null) {
    	  com.google.android.gms.analytics.GoogleAnalytics analytics = com.google.android.gms.analytics.GoogleAnalytics.getInstance(this);
          tracker = analytics.newTracker();
      }
      return tracker;
    }
}
