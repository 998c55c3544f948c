// Stands in for the support library's AppCompatDrawableManager (obfuscated af): get() and getDrawable.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class af {
    private static final af INSTANCE = new af();

    public static af a() { return INSTANCE; }

    public Drawable a(Context context, int id) { return context.getResources().getDrawable(id); }
}
