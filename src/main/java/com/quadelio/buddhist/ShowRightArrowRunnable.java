/*
 * Runnable that sets the month activity's next button image to arrow_right each time it runs.
 */
package com.quadelio.buddhist;

final class ShowRightArrowRunnable implements Runnable {
    final CalendarMonthActivity activity;

    ShowRightArrowRunnable(CalendarMonthActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.nextButton.setImageResource(R.drawable.arrow_right);
    }
}
