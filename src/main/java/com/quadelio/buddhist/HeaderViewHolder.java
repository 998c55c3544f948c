/*
 * Keeps the title view of a month header row in ImportantDayAdapter.
 */
package com.quadelio.buddhist;

import android.widget.TextView;

public final class HeaderViewHolder {
    public TextView titleView;
}
