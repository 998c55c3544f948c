package com.quadelio.buddhist;

import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;

/**
 * Like DayRangeSwipeTouchListener but with no vertical limit: any horizontal drag of more than 60
 * px arms a month change.
 */
final class MonthSwipeTouchListener implements View.OnTouchListener {
    final CalendarMonthActivity activity;

    MonthSwipeTouchListener(CalendarMonthActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        final float dragDeadzone = 60.0f;
        boolean consumed = false;
        // Raw codes: 0 is down, 2 is move, 1 is up. On down, the start point is recorded.
        if (event.getAction() == 0) {
            activity.offsetX = event.getX();
            activity.offsetY = event.getY();
        } else if (event.getAction() == 2) {
            if (activity.offsetX + dragDeadzone < event.getX()) {
                // A right drag arms the previous month unless it is January of minYear.
                if (activity.currentCalendar.get(Calendar.YEAR) != activity.minYear
                        || activity.currentCalendar.get(Calendar.MONTH) != 0) {
                    activity.agendaList.startAnimation(activity.tabAnimation);
                    activity.gridView.startAnimation(activity.tabAnimation);
                    activity.flag = true;
                }
                consumed = false;
            } else if (activity.offsetX - dragDeadzone > event.getX()) {
                // A left drag arms the next month unless it is December of maxYear.
                if (activity.currentCalendar.get(Calendar.YEAR) != activity.maxYear
                        || activity.currentCalendar.get(Calendar.MONTH) != 11) {
                    activity.agendaList.startAnimation(activity.tabAnimation);
                    activity.gridView.startAnimation(activity.tabAnimation);
                    activity.flag = true;
                }
                consumed = false;
            }
        } else if (event.getAction() == 1) {
            consumed = false;
            // The month changes only on release after an armed move; flag is cleared so the next
            // gesture starts unarmed.
            if (activity.flag) {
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
        // Always false, so grid clicks and scrolling still get the event.
        return consumed;
    }
}
