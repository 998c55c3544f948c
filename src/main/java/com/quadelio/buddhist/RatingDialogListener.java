package com.quadelio.buddhist;

import android.app.Dialog;
import android.view.View;

/**
 * Submit button of the rating dialog.
 */
final class RatingDialogListener implements View.OnClickListener {
   final MoreActivity activity;
   final Dialog dialog;

   RatingDialogListener(MoreActivity activity, Dialog dialog) {
      this.activity = activity;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View v) {
      // Reports the rating through tracker before acting on it.
      this.activity.tracker.a((new com.google.android.gms.analytics.g()).a("Action").b("Rating").c("MoreActivity dialog Rating(" + this.activity.index + ")").a());
      // Only 3 stars or more opens the Play Store. Lower ratings just report and close.
      if(this.activity.index >= 3) {
         AppUtils.openPlayStore(this.activity.context, 0);
      }
      this.dialog.dismiss();
   }
}
