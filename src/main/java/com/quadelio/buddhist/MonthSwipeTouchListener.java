/*
 * Touch handler for horizontal swipes between months, sharing its state with the activity through
 * offsetX, offsetY and flag. Unlike DayRangeSwipeTouchListener, it places no limit on vertical
 * drift. ACTION_DOWN records the start point. ACTION_MOVE starts tabAnimation and sets flag once
 * the finger is more than 60 px sideways. ACTION_UP changes the month only if flag is set, then
 * clears it. It returns false on every path, so the event is never consumed.
 */
package com.quadelio.buddhist;

import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;

final class MonthSwipeTouchListener implements View.OnTouchListener {
    final CalendarMonthActivity activity;

    MonthSwipeTouchListener(CalendarMonthActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // For a start x of 200, a finger at x 130 passes 200 - 60 > 130 and counts as a left swipe
        // toward the next month.
        final float dragDeadzone = 60.0f;
        boolean consumed = false;
        // On down, the start point is recorded.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.offsetX = event.getX();
            activity.offsetY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (activity.offsetX + dragDeadzone < event.getX()) {
                // In January of minYear, a right swipe neither animates nor sets flag, so it can
                // never move before the first month. December of maxYear blocks left swipes the
                // same way.
                if (activity.currentCalendar.get(Calendar.YEAR) != activity.minYear
                        || activity.currentCalendar.get(Calendar.MONTH) != Calendar.JANUARY) {
                    activity.agendaList.startAnimation(activity.tabAnimation);
                    activity.gridView.startAnimation(activity.tabAnimation);
                    activity.flag = true;
                }
                consumed = false;
            } else if (activity.offsetX - dragDeadzone > event.getX()) {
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
                // The release point decides the direction, not the move that set flag. Releasing
                // within 60 px of the start clears flag without changing the month.
                if (activity.offsetX + dragDeadzone < event.getX()) {
                    activity.goPreviousMonth();
                    activity.refreshMonth();
                } else if (activity.offsetX - dragDeadzone > event.getX()) {
                    activity.goNextMonth();
                    activity.refreshMonth();
                }

                activity.flag = false;
            }
        }
        return consumed;
    }
}
