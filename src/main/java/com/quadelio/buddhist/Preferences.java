/*
 * Reads and writes typed values in the private SharedPreferences file named after the app's
 * package, and reports the app's version code. Every method fetches that file again through the
 * given Context, so no setup call or order is needed. Writes use commit, and reads return "", 0 or
 * false for a key that was never stored; contains tells a stored default apart from a missing key.
 */
package com.quadelio.buddhist;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class Preferences {
    /**
     * zodiacOptKey is read by CalendarDatabase, where the values 1 and 2 select a zodiac cutoff
     * and anything else, including the unset 0, selects none.
     */
    public static String zodiacOptKey = "ZodiacOpt", themeKey = "Theme", widgetTransKey = "WidgetTrans";
    /**
     * Reassigned by every call before use, so these hold only the last file and editor touched.
     */
    private static SharedPreferences prefs;
    private static SharedPreferences.Editor prefsEditor;

    /**
     * Returns 0 when the package lookup fails, after printing the stack trace.
     */
    public static int getVersionCode(Context context) {
        PackageInfo manager;
        int code = 0;
        try {
            manager = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            code = manager.versionCode;
        } catch (PackageManager.NameNotFoundException nnfe) {
            nnfe.printStackTrace();
        }

        return code;
    }

    public static void saveInt(String key, int value, Context context) {
        prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        prefsEditor.putInt(key, value);
        // commit writes synchronously; its success result is ignored.
        prefsEditor.commit();
    }

    public static void saveString(String key, String value, Context context) {
        prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        prefsEditor.putString(key, value);
        prefsEditor.commit();
    }

    public static void saveBoolean(String key, boolean value, Context context) {
        prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        prefsEditor.putBoolean(key, value);
        prefsEditor.commit();
    }

    public static String getString(String key, Context context) {
        String value;
        prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // A missing key reads as the empty string.
        value = prefs.getString(key, "");
        return value;
    }

    public static int getInt(String key, Context context) {
        int value;
        prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // A missing key reads as 0, which CalendarDatabase treats as no zodiac cutoff.
        value = prefs.getInt(key, 0);
        return value;
    }

    public static boolean getBoolean(String key, Context context) {
        boolean value;
        prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // A missing key reads as false.
        value = prefs.getBoolean(key, false);
        return value;
    }

    public static boolean contains(String key, Context context) {
        boolean value;
        prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        value = prefs.contains(key);
        return value;
    }
}
