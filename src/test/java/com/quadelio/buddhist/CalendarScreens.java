/*
 * Helpers that drive the calendar screens under Robolectric the way a user would. month() installs
 * the app fixture, builds the month activity, and hands off to show(). show() stores the wanted
 * month and year in preferences, cycles the activity through pause and resume, and then runs
 * idle() so posted work finishes. cell() and tapDay() turn a "y-m-d" date into a grid position
 * through the static CalendarAdapter.cellDates, which reflects the grid bound last. agenda() and
 * swipe() read the agenda list and feed raw touch events, idling afterwards.
 */
package com.quadelio.buddhist;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;
import java.time.Duration;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Drives the calendar screens as a user does. */
final class CalendarScreens {
    /** The month calendar, then the month the year view hands back (MonthSelected / YearSelected). */
    static ActivityController<CalendarMonthActivity> month(String language, String theme, int year, int month) {
        AppFixture.installed(language, theme);
        ActivityController<CalendarMonthActivity> c = Robolectric.buildActivity(CalendarMonthActivity.class).setup();
        show(c, year, month);
        return c;
    }

    static void show(ActivityController<CalendarMonthActivity> c, int year, int month) {
        Preferences.saveInt("MonthSelected", month, c.get());
        Preferences.saveInt("YearSelected", year, c.get());
        // The values are saved before the pause/resume cycle, so the resume runs with the new
        // month and year already stored.
        c.pause().resume();
        idle();
    }

    static void idle() {
        // Advances the main looper by one second, which runs any task posted with a delay of up to
        // that long, not only tasks that are already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The grid cell of a date "y-m-d". */
    static View cell(CalendarMonthActivity a, String date) {
        // indexOf gives -1 for a date the grid does not show, and getChildAt then returns null
        // instead of a cell.
        return a.gridView.getChildAt(CalendarAdapter.cellDates.indexOf(date));
    }

    /** Taps a grid cell. */
    static void tapDay(CalendarMonthActivity a, String date) {
        int p = CalendarAdapter.cellDates.indexOf(date);
        // The clicked view and the position must match, so this holds only while child indexes
        // equal adapter positions, that is while the grid is scrolled to its top.
        a.gridView.performItemClick(a.gridView.getChildAt(p), p, 0);
    }

    static int res(View v) {
        // Returns the resource id that the background drawable was inflated from, so tests can
        // compare moon and cell drawables by their R.drawable ids.
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The agenda as its rows read, one line per row ("\r\n" inside a row shown as "|"). */
    static String agenda(CalendarMonthActivity a) {
        ListAdapter ad = a.agendaList.getAdapter();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < ad.getCount(); i++) {
            // Passing a null convertView makes the adapter build a fresh row, so the text is what
            // the adapter produces for position i, not what is laid out on screen.
            sb.append(text(ad.getView(i, null, a.agendaList), R.id.txtDays).replace("\r\n", "|")).append('\n');
        }
        return sb.toString();
    }

    /** A horizontal finger move from x0 to x1 (a tap when equal), through the view's touch handling. */
    static void swipe(View v, float x0, float x1) {
        // All three events share the down time t, at t, t+50 and t+100, with y fixed at 10. For
        // example, swipe(v, 300, 100) is a 200-pixel move to the left.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, 10, 0));
        // The move is left out when x0 equals x1, so a gesture handler receives a plain down/up
        // tap.
        if (x0 != x1) v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x1, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x1, 10, 0));
        idle();
    }
}
