package com.quadelio.buddhist;

import android.view.View;

/**
 * Plays the tab animation on the agenda list and the grid, then calls goPreviousMonth before
 * refreshMonth.
 */
final class CalendarNavigationListener implements View.OnClickListener {
   final CalendarMonthActivity activity;

   CalendarNavigationListener(CalendarMonthActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View v) {
      this.activity.agendaList.startAnimation(this.activity.tabAnimation);
      this.activity.gridView.startAnimation(this.activity.tabAnimation);
      this.activity.goPreviousMonth();
      this.activity.refreshMonth();
   }
}
