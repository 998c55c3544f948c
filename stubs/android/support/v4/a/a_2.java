// Stands in for the support library's ColorUtils (obfuscated a): setAlphaComponent.
package android.support.v4.a;

public final class a_2 {
    public static int b(int color, int alpha) { return (color & 0xFFFFFF) | (alpha << 24); }
}
