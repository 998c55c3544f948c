/*
 * The theme helpers read the theme key from Preferences and derive resource or style names from
 * it; refreshWidgetAndRestart is the one helper that writes that key. The default theme maps to
 * bare resource names, and any other theme appends "_" plus its name. A restarted activity calls
 * applyTheme to pick the matching style and status bar colour. The date helpers turn Gregorian
 * values into Buddhist-era text, Thai digits or the next yyyy-MM-dd string.
 */
package com.quadelio.buddhist;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.Window;
import android.view.WindowManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Static helpers for themes, dates, Play Store links and network state.
 */
public final class AppUtils {
    /**
     * Index i holds the Thai numeral for i: entries 0 to 9 are single Thai digits, and entries 10
     * to 15 are two-digit pairs. toThaiNumerals only indexes it with single decimal digits 0 to 9.
     */
    public static final String[] thaiDigits = {
        "\u0E50", "\u0E51", "\u0E52", "\u0E53", "\u0E54",
        "\u0E55", "\u0E56", "\u0E57", "\u0E58", "\u0E59",
        "\u0E51\u0E50", "\u0E51\u0E51", "\u0E51\u0E52", "\u0E51\u0E53",
        "\u0E51\u0E54", "\u0E51\u0E55"};

    /**
     * The suffix rule in action: with a non-default stored theme "x", the name "bg" resolves to
     * drawable "bg_x". getIdentifier returns 0 when no drawable has that name, so callers get 0
     * rather than an exception.
     */
    public static int getThemedDrawableId(Context context, String resourceName) {
        String currentTheme = Preferences.getString(Preferences.themeKey, context);
        String suffix = "";
        if (!currentTheme.equals(ThemeNames.themeDefault)) {
            suffix = "_" + currentTheme;
        }

        return context.getResources().getIdentifier(resourceName + suffix,
                "drawable", context.getPackageName());
    }

    /**
     * Converts digit by digit, so 305 gives thaiDigits[3] + thaiDigits[0] + thaiDigits[5].
     */
    public static String toThaiNumerals(int number) {
        String input = String.valueOf(number);
        String result = "";
        for (int i = 0; i < input.length(); i++) {
            // For a negative number, the '-' character has numeric value -1, so indexing throws
            // ArrayIndexOutOfBoundsException.
            result += thaiDigits[Character.getNumericValue(input.charAt(i))];
        }

        return result;
    }

    /**
     * setTheme only affects views inflated afterwards, so this must run before the activity sets
     * its content view. An unrecognised theme falls through to the default style. The returned
     * string is the style's name, for example "WanPraThemeBlue".
     */
    public static String applyTheme(Activity activity) {
        String currentTheme = Preferences.getString(Preferences.themeKey, activity);
        String barColorKey = "";
        final TypedArray typedArray;

        if (currentTheme.equals(ThemeNames.themeDefault)) {
            activity.setTheme(R.style.WanPraTheme);
            barColorKey = "WanPraTheme";
            typedArray = activity.obtainStyledAttributes(
                    R.style.WanPraTheme, AttrStyleables.attrsImage);
        } else if (currentTheme.equals(ThemeNames.themeBlue)) {
            activity.setTheme(R.style.WanPraThemeBlue);
            barColorKey = "WanPraThemeBlue";
            typedArray = activity.obtainStyledAttributes(
                    R.style.WanPraThemeBlue, AttrStyleables.attrsImage);
        } else if (currentTheme.equals(ThemeNames.themeOrange)) {
            activity.setTheme(R.style.WanPraThemeOrange);
            barColorKey = "WanPraThemeOrange";
            typedArray = activity.obtainStyledAttributes(
                    R.style.WanPraThemeOrange, AttrStyleables.attrsImage);
        } else if (currentTheme.equals(ThemeNames.themeDark)) {
            activity.setTheme(R.style.WanPraThemeDark);
            barColorKey = "WanPraThemeDark";
            typedArray = activity.obtainStyledAttributes(
                    R.style.WanPraThemeDark, AttrStyleables.attrsImage);
        } else if (currentTheme.equals(ThemeNames.themePink)) {
            activity.setTheme(R.style.WanPraThemePink);
            barColorKey = "WanPraThemePink";
            typedArray = activity.obtainStyledAttributes(
                    R.style.WanPraThemePink, AttrStyleables.attrsImage);
        } else {
            activity.setTheme(R.style.WanPraTheme);
            barColorKey = "WanPraTheme";
            typedArray = activity.obtainStyledAttributes(
                    R.style.WanPraTheme, AttrStyleables.attrsImage);
        }
        // Status bar colouring exists only from API 21. Clearing the translucent flag and adding
        // the draw-system-bar-backgrounds flag is what lets setStatusBarColor take effect. The
        // colour string is attribute 0 of attrsImage in the chosen style, and Color.parseColor
        // throws if that string is not a valid colour.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(typedArray.getString(0)));
        }
        // The TypedArray is recycled after the colour is read, on both API branches.
        typedArray.recycle();

        return barColorKey;
    }

    /**
     * month is 1-based, and year + 543 converts Gregorian to Buddhist Era. For example, (2020, 5,
     * 3) in English gives monthNames[4] + " 3, 2563 BE." A month outside 1 to 12 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String formatBuddhistDate(Context context, int year, int month, int dayOfMonth) {
        String[] monthNames = context.getResources().getStringArray(R.array.str_arr_month);
        String dateText = "";
        if (LanguageHelper.isLanguage(context, "en")) {
            dateText = monthNames[month - 1] + " " + dayOfMonth + ", "
                    + (year + 543) + " BE.";
        } else {
            dateText = context.getResources().getString(R.string.s_date)
                    + " " + dayOfMonth + " " + monthNames[month - 1]
                    + " " + context.getResources().getString(R.string.s_buddhist_era)
                    + " " + (year + 543);
        }

        return dateText;
    }

    /**
     * "2020-02-28" becomes "2020-02-29", and "2020-12-31" becomes "2021-01-01". If parsing fails,
     * the stack trace is printed and the calendar keeps the current time, so the result is
     * tomorrow's date.
     */
    public static String nextDay(String currentDate) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(format.parse(currentDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.add(Calendar.DAY_OF_MONTH, 1);

        return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
    }

    /**
     * The theme is saved first so both the widget update and the restarted activity read the new
     * value. The broadcast carries every id of this widget provider so all placed widgets redraw.
     * finish followed by startActivity recreates the same activity class, which runs applyTheme
     * again.
     */
    public static void refreshWidgetAndRestart(Activity activity, String selectedTheme) {
        Preferences.saveString(Preferences.themeKey, selectedTheme, activity);

        Intent broadcastIntent = new Intent(activity, MonthWidgetProvider.class);
        broadcastIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        AppWidgetManager widgetManager = AppWidgetManager.getInstance(activity.getApplication());
        ComponentName componentName = new ComponentName(activity.getApplication(), MonthWidgetProvider.class);
        broadcastIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetManager.getAppWidgetIds(componentName));
        activity.sendBroadcast(broadcastIntent);

        activity.finish();
        activity.startActivity(new Intent(activity, activity.getClass()));
    }

    /**
     * Mode 0 opens this app's store page, and any other mode searches for the publisher named in
     * R.string.publisher. The market: URI is tried first; if no activity handles it,
     * ActivityNotFoundException triggers the web URL instead.
     */
    public static void openPlayStore(Context context, int mode) {
        String appPackageName = "";
        String webUrl = "";
        if (mode == 0) {
            appPackageName = "market://details?id=" + context.getPackageName();
            webUrl = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
        } else {
            appPackageName = "market://search?q=pub:" + context.getResources().getString(R.string.publisher);
            webUrl = "http://play.google.com/store/search?q=pub:" + context.getResources().getString(R.string.publisher);
        }

        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(appPackageName)));
        } catch (ActivityNotFoundException exception) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(webUrl)));
        }
    }

    /**
     * Returns true while a connection is still being set up, not only once it is connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // if no network is available networkInfo will be null
        // otherwise check if we are connected
        if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
            return true;
        }

        return false;
    }

    /**
     * Uses the same suffix rule as getThemedDrawableId. If the suffixed colour does not exist,
     * getIdentifier returns 0 and getColor throws Resources.NotFoundException.
     */
    public static int getThemedColor(Context context, String colorName) {
        String currentTheme = Preferences.getString(Preferences.themeKey, context);
        String suffix = "";
        if (!currentTheme.equals(ThemeNames.themeDefault)) {
            suffix = "_" + currentTheme;
        }

        Resources resources = context.getResources();
        return resources.getColor(resources.getIdentifier(colorName + suffix,
                "color", context.getPackageName()));
    }
}
