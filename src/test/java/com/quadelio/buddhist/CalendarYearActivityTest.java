/*
 * One long scenario covering the year calendar. It opens from the month screen's title, checks the
 * Buddhist-era title (year + 543) and the day and moon-icon cells, and pages through years with
 * swipes and with the prev/next buttons. It then taps a month to return to the month screen and
 * checks the bounds at 2041 and 1997. The title(), container() and cellOf() helpers find views by
 * title id or by a name built from the month and cell number.
 */
package com.quadelio.buddhist;

import static com.quadelio.buddhist.CalendarScreens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CalendarYearActivityTest {
    @Test
    public void yearViewIconsYearsAndMonthTapBackToMonth() {
        ActivityController<CalendarMonthActivity> mc = month("en", "default", 2024, 2);
        CalendarMonthActivity m = mc.get();
        m.titleView.performClick();
        mc.pause();
        // The year view is built from the intent that the title tap started, so it gets whatever
        // that intent carried, and the month controller is paused first, as a real launch would
        // do.
        CalendarYearActivity y = Robolectric.buildActivity(CalendarYearActivity.class, shadowOf(m).getNextStartedActivity()).setup().get();
        assertEquals("Year 2567 BE", title(y));
        // Cells are numbered from 1 starting on Sunday: the 1st of this month falls in cell 5, so
        // cell 4 is blank.
        assertEquals(" ", ((TextView) cellOf(y, 2, 4)).getText().toString());
        assertEquals("1", ((TextView) cellOf(y, 2, 5)).getText().toString());
        assertEquals(R.drawable.moondark8, res(cellOf(y, 2, 6)));
        assertEquals(R.drawable.moondark15, res(cellOf(y, 2, 13)));
        assertEquals(R.drawable.moon8, res(cellOf(y, 2, 21)));
        assertEquals(R.drawable.moon15, res(cellOf(y, 2, 28)));
        assertEquals(R.drawable.moondark15, res(cellOf(y, 3, 14)));
        // A day with no holy-day icon keeps a plain color background, not a moon drawable.
        assertTrue(cellOf(y, 2, 14).getBackground() instanceof ColorDrawable);
        assertEquals(" ", y.bottomText.getText().toString());

        // A swipe from right to left (300 to 100) over a month container moves one year forward:
        // 2567 becomes 2568.
        swipe(y.findViewById(R.id.llM1Container), 300, 100);
        assertEquals("Year 2568 BE", title(y));
        y.findViewById(R.id.llNext).performClick();
        Calendar now = Calendar.getInstance();
        // The expected title comes from the real clock, so this check requires the button to bring
        // up the current year.
        assertEquals("Year " + (now.get(Calendar.YEAR) + 543) + " BE", title(y));
        int thisMonth = now.get(Calendar.MONTH) + 1;
        assertEquals(y.getColor(R.color.grid_color), ((ColorDrawable) container(y, thisMonth).getBackground()).getColor());
        // thisMonth % 12 + 1 is the following month and wraps 12 to 1. Only the current month's
        // container takes grid_color.
        assertEquals(y.getColor(R.color.textwhitecolor), ((ColorDrawable) container(y, thisMonth % 12 + 1).getBackground()).getColor());
        // Calendar's DAY_OF_WEEK runs from 1 for Sunday, so subtracting 1 gives the index into the
        // day-name array.
        assertEquals(y.getResources().getStringArray(R.array.str_arr_daylong)[now.get(Calendar.DAY_OF_WEEK) - 1] + ", "
                + now.get(Calendar.DAY_OF_MONTH) + " " + y.getResources().getStringArray(R.array.str_arr_month)[thisMonth - 1]
                + ", " + (now.get(Calendar.YEAR) + 543) + " BE", y.bottomText.getText().toString());
        y.findViewById(R.id.llPrev).performClick();
        swipe(y.findViewById(R.id.llM5Container), 100, 300);
        assertEquals("Year 2567 BE", title(y));

        // Equal x values make a tap, and tapping month 3 closes the year view. Once resumed, the
        // month screen must show March of that year.
        swipe(container(y, 3), 50, 50);
        assertTrue(y.isFinishing());
        mc.resume();
        idle();
        assertEquals("March 2567 BE", m.titleView.getText().toString());

        // At 2041 the forward arrow is hidden, and at 1997 the back arrow is hidden. Both the
        // button and a swipe past that year must leave the title unchanged.
        for (int year : new int[] {2041, 1997}) {
            Preferences.saveInt("YearSelected", year, m);
            // Built without an intent, the year view starts from the YearSelected value stored
            // just before.
            y = Robolectric.buildActivity(CalendarYearActivity.class).setup().get();
            assertEquals(View.INVISIBLE, y.findViewById(year == 2041 ? R.id.imgNext : R.id.imgPrev).getVisibility());
            y.findViewById(year == 2041 ? R.id.llNext : R.id.llPrev).performClick();
            swipe(container(y, 6), year == 2041 ? 300 : 100, year == 2041 ? 100 : 300);
            assertEquals("Year " + (year + 543) + " BE", title(y));
        }
    }

    static String title(CalendarYearActivity y) {
        return text(y.getWindow().getDecorView(), R.id.txtCurYear);
    }

    static View container(CalendarYearActivity y, int month) {
        // getIdentifier resolves a name such as "llM3Container" at run time and returns 0 when no
        // such id exists.
        return y.findViewById(y.getResources().getIdentifier("llM" + month + "Container", "id", y.getPackageName()));
    }

    static View cellOf(CalendarYearActivity y, int month, int cell) {
        return y.findViewById(y.getResources().getIdentifier("txtm" + month + "d" + cell, "id", y.getPackageName()));
    }
}
