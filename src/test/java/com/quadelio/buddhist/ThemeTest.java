/*
 * Installs the pink theme and checks that the month, year and important-day screens take its
 * colours. The checks cover the status bar, the header, the active tab, the arrow icons, the
 * month-grid cells and the current month on the year view. themed and arrows hold the checks the
 * screens share; cell, res and idle come from CalendarScreens by static import.
 */
package com.quadelio.buddhist;

import static com.quadelio.buddhist.CalendarScreens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThemeTest {
    @Test
    public void pinkThemeColoursTheCalendarScreens() {
        AppFixture.installed("en", "pink");
        CalendarMonthActivity m = Robolectric.buildActivity(CalendarMonthActivity.class).setup().get();
        idle();
        themed(m, R.id.title, R.id.llTabMonth);
        Calendar now = Calendar.getInstance();
        // Cells are keyed "Y-M-D" without zero padding; Calendar months are zero-based, hence + 1.
        View today = cell(m, now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-" + now.get(Calendar.DAY_OF_MONTH));
        // A holy day shows date_icon and takes the wanpra background, so the test reads which case
        // applies rather than fixing a date.
        boolean holy = today.findViewById(R.id.date_icon).getVisibility() == View.VISIBLE;
        assertEquals(holy ? R.drawable.grid_item_wanpra_cur_bg_pink : R.drawable.grid_item_cur_bg_pink, res(today));
        // day % 28 + 1 always lies in 1 to 28 and never equals today, so the cell exists and is
        // not the current one: 28 gives 1, 31 gives 4, 5 gives 6.
        View other = cell(m, now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-" + (now.get(Calendar.DAY_OF_MONTH) % 28 + 1));
        holy = other.findViewById(R.id.date_icon).getVisibility() == View.VISIBLE;
        assertEquals(holy ? R.drawable.grid_item_wanpra_bg_pink : R.drawable.grid_item_bg_pink, res(other));
        // After a click, nextButton carries the pink pressed arrow.
        m.findViewById(R.id.next).performClick();
        assertEquals(R.drawable.arrow_right_click_pink, shadowOf(m.nextButton.getDrawable()).getCreatedFromResId());

        CalendarYearActivity y = Robolectric.buildActivity(CalendarYearActivity.class).setup().get();
        themed(y, R.id.txtCurYear, R.id.llTabYear);
        arrows(y);
        // Looks the month container up by name, so March gives llM3Container.
        View thisMonth = y.findViewById(y.getResources().getIdentifier("llM" + (now.get(Calendar.MONTH) + 1) + "Container", "id", y.getPackageName()));
        assertEquals(y.getColor(R.color.grid_color_pink), ((ColorDrawable) thisMonth.getBackground()).getColor());

        ImportantDayActivity d = Robolectric.buildActivity(ImportantDayActivity.class).setup().get();
        themed(d, R.id.txtSpecialDayTitle, R.id.llTabWanpra);
        arrows(d);
    }

    /** Status bar, the header around the title and the screen's own tab. */
    private static void themed(Activity a, int title, int tab) {
        assertEquals(Color.parseColor("#880E4F"), a.getWindow().getStatusBarColor());
        // The header is the title's parent view, and its background must be a ColorDrawable.
        assertEquals(a.getColor(R.color.header_color_pink), ((ColorDrawable) ((View) a.findViewById(title).getParent()).getBackground()).getColor());
        assertEquals(R.drawable.gradient_header_tab_click_pink, res(a.findViewById(tab)));
    }

    private static void arrows(Activity a) {
        assertEquals(R.drawable.arrow_left_click_pink, shadowOf(((ImageView) a.findViewById(R.id.imgPrev)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.arrow_right_click_pink, shadowOf(((ImageView) a.findViewById(R.id.imgNext)).getDrawable()).getCreatedFromResId());
    }
}
