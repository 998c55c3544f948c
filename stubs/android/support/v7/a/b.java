// Stands in for the support library's R.attr (obfuscated b): the alpha attribute.
package android.support.v7.a;

public final class b {
    public static final int p = 2130903082;
}
