/*
 * Runnable that sets the month activity's previous button image to arrow_left each time it runs.
 */
package com.quadelio.buddhist;

final class ShowLeftArrowRunnable implements Runnable {
    final CalendarMonthActivity activity;

    ShowLeftArrowRunnable(CalendarMonthActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.prevButton.setImageResource(R.drawable.arrow_left);
    }
}
