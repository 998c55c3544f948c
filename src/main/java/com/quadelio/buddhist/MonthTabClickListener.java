/*
 * Handles taps on the month screen's bottom tab bar. The month tab works on the activity's own
 * fields: it resets currentCalendar and originalCalendar to now, replaces dayItems and
 * monthAdapter, attaches the new adapter to the grid and calls refreshMonth. The other tabs start
 * another activity on top of this one without finishing it, so back returns here. Ids with no case
 * are ignored.
 */
package com.quadelio.buddhist;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

final class MonthTabClickListener implements View.OnClickListener {
    /**
     * Held so the listener can read and replace the activity's calendar, adapter and grid fields
     * directly.
     */
    final CalendarMonthActivity activity;

    MonthTabClickListener(CalendarMonthActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            // The month tab jumps to today's month only when another year or month is shown.
            // Otherwise a tap does nothing, so repeated taps do not rebuild the grid.
            case R.id.llTabMonth:
                // Only year and month are compared. Viewing March of last year during March this
                // year still differs by year and triggers the reset.
                GregorianCalendar nowyear = (GregorianCalendar) GregorianCalendar.getInstance();
                if (activity.currentCalendar.get(Calendar.YEAR) != nowyear
                        .get(Calendar.YEAR)
                        || activity.currentCalendar.get(Calendar.MONTH) != nowyear
                        .get(Calendar.MONTH)) {
                    // Not the current month.
                    activity.currentCalendar = (GregorianCalendar) GregorianCalendar.getInstance();
                    // A clone, so later moves of currentCalendar leave originalCalendar on today's
                    // month.
                    activity.originalCalendar = (GregorianCalendar) activity.currentCalendar.clone();
                    // The day items and the adapter are rebuilt for the new calendar before the
                    // refresh and event load use them.
                    activity.dayItems = new ArrayList<>();
                    activity.monthAdapter = new CalendarAdapter(activity, activity.currentCalendar);
                    // setAdapter swaps the grid over to the rebuilt adapter; the old adapter still
                    // holds the previous calendar.
                    activity.gridView.setAdapter(activity.monthAdapter);
                    activity.refreshMonth();
                }
                break;
            // The other tabs start their screen with no transition animation. The year tab opens
            // CalendarYearPreload.
            case R.id.llTabWanpra:
                Intent intent = new Intent(activity, ImportantDayActivity.class);
                // The month screen is left running, unlike the settings and year listeners, which
                // finish their screen first.
                activity.startActivity(intent);
                activity.overridePendingTransition(0, 0);
                break;
            case R.id.llTabYear:
                Intent intent2 = new Intent(activity, CalendarYearPreload.class);
                activity.startActivity(intent2);
                activity.overridePendingTransition(0, 0);
                break;
            case R.id.llTabSetting:
                Intent intent3 = new Intent(activity, SettingActivity.class);
                activity.startActivity(intent3);
                activity.overridePendingTransition(0, 0);
                break;
            case R.id.llTabMore:
                Intent intent4 = new Intent(activity, MoreActivity.class);
                activity.startActivity(intent4);
                activity.overridePendingTransition(0, 0);
                break;
        }
    }
}
