/*
 * Click handler that moves the important-day screen forward by calling
 * ImportantDayActivity.showNextYear on its activity.
 */
package com.quadelio.buddhist;

import android.view.View;

final class ImportantDayNavigateListener implements View.OnClickListener {
   final ImportantDayActivity activity;

   ImportantDayNavigateListener(ImportantDayActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View v) {
      ImportantDayActivity.showNextYear(this.activity);
   }
}
