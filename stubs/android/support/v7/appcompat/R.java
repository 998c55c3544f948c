// Stands in for the support library's R: the alpha attribute and the ColorStateListItem attributes.
package android.support.v7.appcompat;

public final class R {
    public static final class attr {
        public static final int alpha = 2130903082;
    }

    public static final class styleable {
        public static final int[] ColorStateListItem = {android.R.attr.color, android.R.attr.alpha, attr.alpha};
        public static final int ColorStateListItem_android_color = 0, ColorStateListItem_android_alpha = 1,
                ColorStateListItem_alpha = 2;
    }
}
