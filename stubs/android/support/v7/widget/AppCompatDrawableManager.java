// Stands in for the support library's AppCompatDrawableManager: get() and getDrawable.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class AppCompatDrawableManager {
    private static final AppCompatDrawableManager INSTANCE = new AppCompatDrawableManager();

    public static AppCompatDrawableManager get() { return INSTANCE; }

    /**
     * A plain resource lookup without theme or tint, unlike the support library's manager.
     */
    public Drawable getDrawable(Context context, int id) { return context.getResources().getDrawable(id); }
}
