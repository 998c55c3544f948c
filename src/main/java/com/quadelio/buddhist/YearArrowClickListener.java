/*
 * Click listener holding a CalendarYearActivity. Each click calls the activity's static
 * showNextYear and can lead to a redraw.
 */
package com.quadelio.buddhist;

import android.view.View;

final class YearArrowClickListener implements View.OnClickListener {
	final CalendarYearActivity activity;

	YearArrowClickListener(CalendarYearActivity activity) {
		this.activity = activity;
	}

	/**
	 * Redraws only when CalendarYearActivity.showNextYear returns true.
	 */
	public final void onClick(View v) {
		if (CalendarYearActivity.showNextYear(activity)) {
			activity.updateView();
		}
	}
}
