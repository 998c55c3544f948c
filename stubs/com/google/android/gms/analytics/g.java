// Stands in for Google Analytics' HitBuilders.EventBuilder (obfuscated g).
package com.google.android.gms.analytics;

public class g extends HitBuilders.EventBuilder {}
