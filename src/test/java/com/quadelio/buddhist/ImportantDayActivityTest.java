/*
 * Covers the important-days list for a year, with a header row for each month. It checks that the
 * list opens on the current year, scrolled to the current month's header. It then pages back with
 * swipes to 2567 BE and checks the leading rows, pages forward with the next button, and checks
 * the upper and lower year bounds. rows() flattens the adapter's output into one line per row so
 * that the order and content can be compared as text.
 */
package com.quadelio.buddhist;

import static com.quadelio.buddhist.CalendarScreens.*;
import static org.junit.Assert.*;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListAdapter;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImportantDayActivityTest {
    @Test
    public void importantDaysUnderMonthHeadersAndYearChange() {
        AppFixture.installed("en", "default");
        ImportantDayActivity d = Robolectric.buildActivity(ImportantDayActivity.class).setup().get();
        idle();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        assertEquals("Important days " + (year + 543) + " BE", d.titleView.getText().toString());
        String month = d.getResources().getStringArray(R.array.str_arr_month)[Calendar.getInstance().get(Calendar.MONTH)];
        // The first visible row must be this month's header, so opening on the current year
        // scrolls the list to the current month.
        assertEquals("# " + month, rows(d).split("\n")[d.listView.getFirstVisiblePosition()]);

        while (year-- > 2024) swipe(d.listView, 100, 300);
        assertEquals("Important days 2567 BE", d.titleView.getText().toString());
        assertTrue(rows(d).startsWith("# January\n1 Jan Mon New Year's Day Public holiday [off]\n"
                + "# February\n10 Feb Sat Chinese New Year Day \n24 Feb Sat Makha Bucha Day Public holiday [off]\n# April\n"));
        // A year other than the current one opens at the top of its list.
        assertEquals(0, d.listView.getFirstVisiblePosition());
        swipe(d.listView, 300, 100);
        d.findViewById(R.id.llNext).performClick();
        assertEquals("Important days 2569 BE", d.titleView.getText().toString());
        // Twenty more clicks from 2569 plus one swipe would pass 2590, but the title stops at
        // 2584, and 50 back swipes stop at 2540, so paging is held within those years.
        for (int i = 0; i < 20; i++) d.findViewById(R.id.llNext).performClick();
        swipe(d.listView, 300, 100);
        assertEquals("Important days 2584 BE", d.titleView.getText().toString());
        for (int i = 0; i < 50; i++) swipe(d.listView, 100, 300);
        assertEquals("Important days 2540 BE", d.titleView.getText().toString());
        assertTrue(rows(d).startsWith("# January\n1 Jan Wed New Year's Day"));
        // The back button closes the screen instead of paging to an earlier year.
        d.findViewById(R.id.llPrev).performClick();
        assertTrue(d.isFinishing());
    }

    static String rows(ImportantDayActivity d) {
        ListAdapter ad = d.listView.getAdapter();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < ad.getCount(); i++) {
            View v = ad.getView(i, null, d.listView);
            // Only header rows contain txtm1title. Other rows give date, weekday, name and holiday
            // label, with " [off]" added when the background is not -1 (opaque white).
            if (v.findViewById(R.id.txtm1title) != null) sb.append("# ").append(text(v, R.id.txtm1title));
            else sb.append(text(v, R.id.txtDate)).append(' ').append(text(v, R.id.txtDayOfWeek)).append(' ').append(text(v, R.id.txtName)).append(' ').append(text(v, R.id.txtGovDay))
                    .append(((ColorDrawable) v.getBackground()).getColor() == -1 ? "" : " [off]");
            sb.append('\n');
        }
        return sb.toString();
    }
}
