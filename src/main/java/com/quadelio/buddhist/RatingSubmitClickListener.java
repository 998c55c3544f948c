/*
 * Submit handler for the rating dialog. It logs an analytics event labelled with the current
 * rating, stores preference state for any nonzero rating, opens this app's Play Store page for 3
 * stars or more, and then closes the dialog.
 */
package com.quadelio.buddhist;

import android.app.Dialog;
import android.view.View;

final class RatingSubmitClickListener implements View.OnClickListener {
    final CalendarMonthActivity activity;
    final Dialog dialog;

    RatingSubmitClickListener(CalendarMonthActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        String category = "Action";
        // A rating of 4 sends the label "CalendarMonthActivity dialog Rating(4)". A rating of 0 is
        // logged too.
        activity.analyticsTracker.send(new com.google.android.gms.analytics.HitBuilders.EventBuilder()
                .setCategory(category).setAction("Rating")
                .setLabel("CalendarMonthActivity dialog Rating(" + activity.ratingState
                        + ")")
                .build());
        if (activity.ratingState > 0) {
            // Any rating from 1 up writes 99 to show_dialog_count, while 0 leaves that count
            // unchanged.
            Preferences.saveInt("show_dialog_count", 99, activity.context);
        }
        if (activity.ratingState >= 3) {
            AppUtils.openPlayStore(activity.context, 0);
        }
        dialog.dismiss();
    }
}
