// Stands in for the support library's R.styleable (obfuscated k): the ColorStateListItem attributes.
package android.support.v7.a;

public final class k {
    public static final int[] az = {android.R.attr.color, android.R.attr.alpha, 2130903082};
    public static final int aA = 0, aB = 1, aC = 2;
}
