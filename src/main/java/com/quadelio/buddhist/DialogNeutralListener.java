/*
 * Dialog button handler holding the month activity; its click does nothing, leaving the dialog's
 * default dismissal as the only effect.
 */
package com.quadelio.buddhist;

import android.content.DialogInterface;

final class DialogNeutralListener implements DialogInterface.OnClickListener {
    final CalendarMonthActivity activity;

    DialogNeutralListener(CalendarMonthActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
