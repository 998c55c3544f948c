/*
 * Clicks each of the five tabs on the month, year and important-day screens and names the activity
 * each click starts. It also checks that the year and month preloads hand on to their full
 * screens. targets joins the names in tab order with commas and writes a dash where a click starts
 * nothing, which happens on the screen's own tab. idle comes from CalendarScreens by static
 * import.
 */
package com.quadelio.buddhist;

import static com.quadelio.buddhist.CalendarScreens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TabBarTest {
    @Test
    public void eachTabStartsItsScreen() throws Exception {
        AppFixture.installed("en", "default");
        Activity month = Robolectric.buildActivity(CalendarMonthActivity.class).setup().get();
        assertEquals("-,CalendarYearPreload,ImportantDayActivity,SettingActivity,MoreActivity", targets(month));
        Activity year = Robolectric.buildActivity(CalendarYearActivity.class).setup().get();
        assertEquals("CalendarMonthActivity,-,ImportantDayActivity,SettingActivity,MoreActivity", targets(year));
        Activity days = Robolectric.buildActivity(ImportantDayActivity.class).setup().get();
        assertEquals("CalendarMonthActivity,CalendarYearPreload,-,SettingActivity,MoreActivity", targets(days));

        // the year tab's preload goes on to the year view; the month preload to the month calendar
        Activity preload = Robolectric.buildActivity(CalendarYearPreload.class).setup().get();
        // Polls up to 100 times, sleeping 20 ms of real time and idling the looper on each pass,
        // about two seconds at most. The real sleeps give work outside the main looper time to
        // finish.
        for (int i = 0; i < 100 && !preload.isFinishing(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(preload.isFinishing());
        assertEquals(CalendarYearActivity.class.getName(), shadowOf(preload).getNextStartedActivity().getComponent().getClassName());
        preload = Robolectric.buildActivity(CalendarMonthPreload.class).setup().get();
        // The month preload is already finishing once setup returns, so it needs no wait.
        assertTrue(preload.isFinishing());
        assertEquals(CalendarMonthActivity.class.getName(), shadowOf(preload).getNextStartedActivity().getComponent().getClassName());
    }

    private static String targets(Activity a) {
        StringBuilder sb = new StringBuilder();
        for (int tab : new int[] {R.id.llTabMonth, R.id.llTabYear, R.id.llTabWanpra, R.id.llTabSetting, R.id.llTabMore}) {
            a.findViewById(tab).performClick();
            // getNextStartedActivity takes the intent out of the queue, so each tab reads only
            // what its own click started.
            Intent i = shadowOf(a).getNextStartedActivity();
            sb.append(sb.length() > 0 ? "," : "").append(i == null ? "-" : i.getComponent().getClassName().replace("com.quadelio.buddhist.", ""));
        }
        return sb.toString();
    }
}
