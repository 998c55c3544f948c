/*
 * When run, sets the year screen's next-arrow image to the current theme's "arrow_right_click"
 * drawable.
 */
package com.quadelio.buddhist;

final class ArrowRightImageRunnable implements Runnable {
	final CalendarYearActivity activity;

	ArrowRightImageRunnable(CalendarYearActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		activity.nextArrow.setImageResource(AppUtils.getThemedDrawableId(activity, "arrow_right_click"));
	}
}
