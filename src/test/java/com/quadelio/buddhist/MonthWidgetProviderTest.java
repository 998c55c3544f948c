/*
 * Checks the month home-screen widget through Robolectric's widget manager shadow. createWidget
 * makes the provider draw a new widget id. view() fetches the widget's current view, and each
 * redraw must be fetched again. cell() and resId() find the numbered day and moon views and read
 * the drawable they came from. Expected moon icons are read from the wanpra table in
 * CalendarDatabase, and the tests also change language, theme and transparency through preferences
 * or the settings screen and check the redraw.
 */
package com.quadelio.buddhist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class MonthWidgetProviderTest {
    private static View view(Context context, int widgetId) {
        // The shadow returns the view built from the widget's latest RemoteViews, so callers fetch
        // it again after every update.
        return shadowOf(AppWidgetManager.getInstance(context)).getViewFor(widgetId);
    }

    private static View cell(View widget, String name, int n) {
        return widget.findViewById(widget.getResources().getIdentifier(name + n, "id", "com.quadelio.buddhist"));
    }

    private static int resId(View v) {
        // For an ImageView the image drawable is compared, and for any other view its background.
        return shadowOf(v instanceof ImageView ? ((ImageView) v).getDrawable() : v.getBackground()).getCreatedFromResId();
    }

    private static String text(View widget, int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }

    @Test
    public void placedWidgetShowsTodayAndOpensTheApp() {
        Context context = AppFixture.installed("en", "default");
        int id = shadowOf(AppWidgetManager.getInstance(context)).createWidget(MonthWidgetProvider.class, R.layout.widget_month);
        View widget = view(context, id);
        Calendar today = Calendar.getInstance();
        // The title must be today's full English date, such as weekday, day, month name and year.
        assertEquals(new SimpleDateFormat("EEEE, d MMMM, yyyy", Locale.ENGLISH).format(today.getTime()), text(widget, R.id.txtm1title));
        assertTrue(text(widget, R.id.txtZodiacEn).contains(" day of "));
        // Tapping anywhere on the widget must start PreloadPage, which is read from the
        // application's shadow because no activity is involved.
        widget.findViewById(R.id.rlWidgetContainer).performClick();
        assertEquals(PreloadPage.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void todayCellAndMoonIcons() {
        Context context = AppFixture.installed("en", "default");
        int id = shadowOf(AppWidgetManager.getInstance(context)).createWidget(MonthWidgetProvider.class, R.layout.widget_month);
        View widget = view(context, id);
        // Indexed by day of month from 1 to 31; a value of 0 means no icon, and index 0 itself is
        // never used.
        int[] moons = new int[32];
        Calendar day = Calendar.getInstance();
        int today = day.get(Calendar.DATE);
        Cursor c = new CalendarDatabase(context).getReadableDatabase().rawQuery(
                "SELECT CAST(strftime('%d', n_date) AS INTEGER), day_type, j_day FROM wanpra WHERE n_date LIKE ?",
                new String[] {new SimpleDateFormat("yyyy-MM").format(day.getTime()) + "%"});
        while (c.moveToNext()) {
            int d = c.getInt(0), waxing = c.getInt(1), lunar = c.getInt(2);
            // Lunar day 1 gets no icon. day_type 1 picks the moon8 and moon15 drawables, and any
            // other value picks the dark ones, with 8 or 15 chosen by the lunar day.
            moons[d] = lunar == 1 ? 0 : waxing == 1 ? (lunar == 8 ? R.drawable.moon8 : R.drawable.moon15)
                    : (lunar == 8 ? R.drawable.moondark8 : R.drawable.moondark15);
        }
        c.close();
        day.set(Calendar.DATE, 1);
        // first is 0 for Sunday up to 6 for Saturday. Cell n shows day n - first, so a month
        // starting on a Wednesday (first = 3) leaves cells 1 to 3 blank and puts 1 in cell 4.
        int first = day.get(Calendar.DAY_OF_WEEK) - 1;
        // Forty-two cells make six rows of seven, enough for any month's layout.
        for (int n = 1; n <= 42; n++) {
            int d = n - first;
            boolean inMonth = d >= 1 && d <= day.getActualMaximum(Calendar.DATE);
            assertEquals(inMonth ? String.valueOf(d) : "", ((TextView) cell(widget, "txtm1d", n)).getText().toString());
            View moon = cell(widget, "moonm1d", n);
            assertEquals("moon of cell " + n, inMonth && moons[d] != 0, moon.getVisibility() == View.VISIBLE);
            if (inMonth && moons[d] != 0) assertEquals(moons[d], resId(moon));
            // The today outline is expected on exactly the cell for today's date and on no other
            // day of the month.
            if (inMonth) assertEquals(d == today, resId(cell(widget, "txtm1d", n)) == R.drawable.widget_cell_today_stoke);
        }

        // a box left on cell 42 (never of this month) by a draw on an earlier day goes with the system's update
        cell(widget, "txtm1d", 42).setBackgroundResource(R.drawable.widget_cell_today_stoke);
        // The update goes to the provider directly for this id. The test passes only if the redraw
        // sets cell 42 back to transparent.
        context.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(context, MonthWidgetProvider.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {id}));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(android.R.color.transparent, resId(cell(view(context, id), "txtm1d", 42)));
    }

    @Test
    public void refreshIconRedrawsInThaiAfterTheProcessRestarts() throws Exception {
        Context context = AppFixture.installed("en", "default");
        int id = shadowOf(AppWidgetManager.getInstance(context)).createWidget(MonthWidgetProvider.class, R.layout.widget_month);
        // The moon-phase line is hidden while the language is English.
        assertEquals(View.GONE, view(context, id).findViewById(R.id.txtZodiacMoon).getVisibility());
        Preferences.saveString("language", "th", context);
        Field placed = MonthWidgetProvider.class.getDeclaredField("widgetIds");
        placed.setAccessible(true);
        // Clearing the static widgetIds field stands for a fresh process in which the provider has
        // lost its remembered ids, yet the refresh tap must still redraw.
        placed.set(null, null);
        view(context, id).findViewById(R.id.imgRefresh).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View widget = view(context, id);
        Calendar today = Calendar.getInstance();
        // After the Thai redraw, the title is in Thai with the Buddhist-era year (year + 543) at
        // its end, the moon line appears, and the English zodiac line is hidden.
        assertTrue(text(widget, R.id.txtm1title).startsWith("วัน"));
        assertTrue(text(widget, R.id.txtm1title).endsWith(" พ.ศ. " + (today.get(Calendar.YEAR) + 543)));
        assertTrue(text(widget, R.id.txtZodiacMoon).endsWith(" ค่ำ"));
        assertEquals(View.GONE, widget.findViewById(R.id.txtZodiacEn).getVisibility());
    }

    @Test
    public void themeAndTransparencyChangesRedrawTheWidget() {
        Context context = AppFixture.installed("en", "default");
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
        int id = widgets.createWidget(MonthWidgetProvider.class, R.layout.widget_month);
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        screen.themeContainer.performClick();
        // Item 3 of the theme dialog is the choice that must switch the widget header to
        // widget_top_dark.
        shadowOf((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).clickOnItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.widget_top_dark, resId(view(context, id).findViewById(R.id.llM1Title)));

        screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // One checkbox tap must both store the transparency preference and redraw the widget with
        // the transparent header color and outline.
        screen.widgetTransparentCheckBox.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(true, Preferences.getBoolean(Preferences.widgetTransKey, context));
        View widget = view(context, id);
        assertEquals(0x06159EEE, ((ColorDrawable) widget.findViewById(R.id.llM1Title).getBackground()).getColor());
        assertEquals(R.drawable.widget_stoke_transparent, resId(widget.findViewById(R.id.rlWidgetContainer)));
    }
}
