/*
 * Closes the owning ImportantDayActivity by calling finish whenever the view this listener is
 * attached to is clicked.
 */
package com.quadelio.buddhist;

import android.view.View;

final class ImportantDayClickListener implements View.OnClickListener {
    final ImportantDayActivity activity;

    ImportantDayClickListener(ImportantDayActivity importantDayactivity) {
        activity = importantDayactivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
