/*
 * Click handler bound to one CalendarYearActivity. The static showPreviousYear receives that
 * activity as its argument and decides, through its boolean result, whether the view is refreshed.
 */
package com.quadelio.buddhist;

import android.view.View;

final class PrevClickListener implements View.OnClickListener {
	final CalendarYearActivity activity;

	PrevClickListener(CalendarYearActivity activity) {
		this.activity = activity;
	}

	/**
	 * Redraws only when CalendarYearActivity.showPreviousYear returns true.
	 */
	public final void onClick(View v) {
		if (CalendarYearActivity.showPreviousYear(activity)) {
			activity.updateView();
		}
	}
}
