/*
 * Click handler that plays tabAnimation on the agenda list and the grid, then moves the month
 * activity forward one month and redraws it.
 */
package com.quadelio.buddhist;

import android.view.View;

final class MonthTransitionClickListener implements View.OnClickListener {
    final CalendarMonthActivity activity;

    MonthTransitionClickListener(CalendarMonthActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.agendaList.startAnimation(activity.tabAnimation);
        activity.gridView.startAnimation(activity.tabAnimation);

        activity.goNextMonth();
        activity.refreshMonth();
    }
}
