/*
 * Click handler that saves the displayed year under the YearSelected preference and then opens
 * CalendarYearActivity. Saving happens before the start, so the value is stored by the time the
 * new activity launches.
 */
package com.quadelio.buddhist;

import android.content.Intent;
import android.view.View;

import java.util.Calendar;

final class YearViewClickListener implements View.OnClickListener {
    final CalendarMonthActivity activity;

    YearViewClickListener(CalendarMonthActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Preferences.saveInt("YearSelected", activity.currentCalendar.get(Calendar.YEAR),
                activity);
        Intent intent = new Intent(activity, CalendarYearActivity.class);
        activity.startActivity(intent);
        // Passing 0 for both enter and exit animations makes the switch to the year screen
        // instant.
        activity.overridePendingTransition(0, 0);
    }
}
