package com.quadelio.buddhist;

import android.app.Application;

public class AppAnalytic extends Application
{
    private com.google.android.gms.analytics.m tracker;
  
      /**
       * The tracker is created once, on the first call. The method is synchronized so concurrent
       * callers share one tracker.
       */
      public final synchronized com.google.android.gms.analytics.m getTracker() {
      if (tracker == null) {
    	  com.google.android.gms.analytics.c analytics = com.google.android.gms.analytics.c.a(this);
          tracker = analytics.g();
      }
      return tracker;
    }
}
