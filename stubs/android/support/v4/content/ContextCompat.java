// Stands in for the support library's ContextCompat: getColorStateList.
package android.support.v4.content;

import android.content.Context;
import android.content.res.ColorStateList;

public final class ContextCompat {
    /**
     * Theme attributes are not resolved here, unlike the support library, which resolves them
     * against the context's theme.
     */
    public static ColorStateList getColorStateList(Context context, int id) { return context.getResources().getColorStateList(id); }
}
