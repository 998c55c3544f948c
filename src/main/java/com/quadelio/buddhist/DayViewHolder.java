/*
 * Keeps the five text views of one day row so ImportantDayAdapter can fill them.
 */
package com.quadelio.buddhist;

import android.widget.TextView;

public final class DayViewHolder {
    public TextView dateView;
    public TextView dayOfWeekView;
    public TextView nameView;
    public TextView govDayView;
    public TextView bankDayView;
}
