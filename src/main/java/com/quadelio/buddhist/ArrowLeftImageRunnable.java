/*
 * When run, sets the year screen's previous-arrow image to the current theme's "arrow_left_click"
 * drawable.
 */
package com.quadelio.buddhist;

final class ArrowLeftImageRunnable implements Runnable {
	final CalendarYearActivity activity;

	ArrowLeftImageRunnable(CalendarYearActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		activity.prevArrow.setImageResource(AppUtils.getThemedDrawableId(activity, "arrow_left_click"));
	}
}
