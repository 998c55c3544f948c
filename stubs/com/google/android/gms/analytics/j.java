// Stands in for Google Analytics' HitBuilders.ScreenViewBuilder (obfuscated j).
package com.google.android.gms.analytics;

import java.util.Map;

public class j extends HitBuilders.ScreenViewBuilder {
    public Map<String, String> a() { return build(); }
}
