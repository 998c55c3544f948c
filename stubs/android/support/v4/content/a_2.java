// Stands in for the support library's ContextCompat (obfuscated a): getColorStateList.
package android.support.v4.content;

import android.content.Context;
import android.content.res.ColorStateList;

public final class a_2 {
    public static ColorStateList b(Context context, int id) { return context.getResources().getColorStateList(id); }
}
