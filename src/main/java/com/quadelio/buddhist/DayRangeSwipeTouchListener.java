/*
 * Touch handler for horizontal swipes between months, sharing its state with the activity through
 * offsetX, offsetY and flag. ACTION_DOWN records the start point. ACTION_MOVE sets flag and starts
 * tabAnimation once the finger is more than 60 px sideways and within 20 px vertically. ACTION_UP
 * changes the month only if flag is set. It never consumes an event, so other listeners on the
 * view still receive it.
 */
package com.quadelio.buddhist;

import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;

final class DayRangeSwipeTouchListener implements View.OnTouchListener {
    final CalendarMonthActivity activity;

    DayRangeSwipeTouchListener(CalendarMonthActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Distances are in pixels: a swipe needs more than 60 px of horizontal travel and no more
        // than 20 px of vertical drift while moving.
        final float dragDeadzone = 60.0f;
        final float verticalDeadzone = 20.0f;
        boolean consumed = false;
        // On down, the start point is recorded for the later checks.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.offsetX = event.getX();
            activity.offsetY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // For a start x of 100, a move to 170 passes 100 + 60 < 170 and counts as a right
            // swipe toward the previous month.
            if (activity.offsetX + dragDeadzone < event.getX()) {
                if (Math.abs(event.getY() - activity.offsetY) <= verticalDeadzone) {
                    // A right swipe does nothing in January of minYear, so the calendar cannot
                    // move before its first month. flag stays false there, so ACTION_UP changes
                    // nothing.
                    if (activity.currentCalendar.get(Calendar.YEAR) != activity.minYear
                            || activity.currentCalendar.get(Calendar.MONTH) != Calendar.JANUARY) {
                        activity.agendaList.startAnimation(activity.tabAnimation);
                        activity.gridView.startAnimation(activity.tabAnimation);
                        activity.flag = true;
                    }
                    consumed = false;
                }
            } else if (activity.offsetX - dragDeadzone > event.getX()
                    && Math.abs(event.getY() - activity.offsetY) <= verticalDeadzone) {
                // The mirror bound: a left swipe in December of maxYear starts no animation and
                // sets no flag.
                if (activity.currentCalendar.get(Calendar.YEAR) != activity.maxYear
                        || activity.currentCalendar.get(Calendar.MONTH) != Calendar.DECEMBER) {
                    activity.agendaList.startAnimation(activity.tabAnimation);
                    activity.gridView.startAnimation(activity.tabAnimation);
                    activity.flag = true;
                }
                consumed = false;
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            consumed = false;
            if (activity.flag) {
                // The end x is checked again here against the start, so a swipe that drifts back
                // within 60 px leaves the month unchanged. The vertical limit is not rechecked on
                // release.
                if (activity.offsetX + dragDeadzone < event.getX()) {
                    activity.goPreviousMonth();
                    activity.refreshMonth();
                    consumed = false;
                } else if (activity.offsetX - dragDeadzone > event.getX()) {
                    activity.goNextMonth();
                    activity.refreshMonth();
                    consumed = false;
                }

                // Clearing flag here means the next gesture must pass the move checks again before
                // it can change the month.
                activity.flag = false;
            }
        }

        return consumed;
    }
}
