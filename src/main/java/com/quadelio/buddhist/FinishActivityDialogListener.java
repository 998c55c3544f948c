/*
 * Dialog button handler that finishes the month activity it was built with, whichever button index
 * the click reports.
 */
package com.quadelio.buddhist;

import android.content.DialogInterface;

final class FinishActivityDialogListener implements DialogInterface.OnClickListener {
    final CalendarMonthActivity activity;

    FinishActivityDialogListener(CalendarMonthActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
