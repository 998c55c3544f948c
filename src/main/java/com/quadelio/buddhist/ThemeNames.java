package com.quadelio.buddhist;

/**
 * Six theme name strings kept as public static fields, with no other logic.
 */
public final class ThemeNames {
    public static String themeDefault = "default", themeBlue = "blue", themeOrange = "orange", themePink = "pink",
            themeDark = "dark", themeLightBlue = "lightblue";
}
