// Stands in for Google Mobile Ads' AdView: an empty view; no ad is ever served.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) { super(context); }

    @Override
    protected void onMeasure(int w, int h) { setMeasuredDimension(0, 0); }

    public void setAdSize(AdSize size) {}

    public void setAdUnitId(String id) {}

    public void loadAd(AdRequest request) {}
}
