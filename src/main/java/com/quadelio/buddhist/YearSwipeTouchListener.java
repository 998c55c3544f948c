package com.quadelio.buddhist;

import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;

/**
 * Touch handler for one month cell. A horizontal move of more than 40 px to the right goes to the
 * previous year, and to the left goes to the next year. A release with no move past 40 px is a
 * tap. Start point and touched flag live on the activity, so all cells share them.
 */
final class YearSwipeTouchListener implements View.OnTouchListener {
	final CalendarYearActivity activity;
	final int position;

	YearSwipeTouchListener(CalendarYearActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	public final boolean onTouch(View v, MotionEvent m) {
		if (m.getAction() == MotionEvent.ACTION_DOWN) {
			activity.touchStartX = m.getX();
			activity.touchStartY = m.getY();
		} else if (m.getAction() == MotionEvent.ACTION_MOVE) {
			// Fades out only while the year is still inside minYear..maxYear. touched is set
			// either way, so the release is not read as a tap.
			if (activity.touchStartX + 40 < m.getX()) {

				if (activity.displayedCalendar.get(Calendar.YEAR) > activity.minYear) {
					activity.fadeOut();
					activity.calendarLayout.startAnimation(activity.fadeAnimation);
				}

				activity.touched = true;
			} else if (activity.touchStartX - 40 > m.getX()) {

				if (activity.displayedCalendar.get(Calendar.YEAR) < activity.maxYear) {
					activity.fadeOut();
					activity.calendarLayout.startAnimation(activity.fadeAnimation);
				}

				activity.touched = true;
			}
		} else if (m.getAction() == MotionEvent.ACTION_UP) {
			if (activity.touched) {
				if (activity.touchStartX + 40 < m.getX()) {

					if (CalendarYearActivity.showPreviousYear(activity)) {
						activity.fadeIn();
						activity.calendarLayout.startAnimation(activity.fadeAnimation);
						activity.updateView();
					}

				} else if (activity.touchStartX - 40 > m.getX()) {

					if (CalendarYearActivity.showNextYear(activity)) {
						activity.fadeIn();
						activity.calendarLayout.startAnimation(activity.fadeAnimation);
						activity.updateView();
					}

				} else {
					// Released back near the start: no year change and no tap, and the faded
					// calendar comes back.
					activity.fadeIn();
					activity.calendarLayout.startAnimation(activity.fadeAnimation);
				}
				activity.touched = false;
			} else {
				if (this.position > 0)
					CalendarYearActivity.selectMonth(activity, this.position);
			}
		}
		// Always consumes the event so the later MOVE and UP events reach this listener.
		return true;
	}
}
