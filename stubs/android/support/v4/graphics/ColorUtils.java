// Stands in for the support library's ColorUtils: setAlphaComponent.
package android.support.v4.graphics;

public final class ColorUtils {
    /**
     * No 0 to 255 check on alpha, unlike the support library, which throws for values outside that
     * range.
     */
    public static int setAlphaComponent(int color, int alpha) { return (color & 0xFFFFFF) | (alpha << 24); }
}
