/*
 * Button handler of the rating dialog. It logs the current star index as an analytics event, opens
 * the app's Play Store page when the index is 3 or more, and then closes the dialog.
 */
package com.quadelio.buddhist;

import android.app.Dialog;
import android.view.View;

final class RatingDialogListener implements View.OnClickListener {
   final MoreActivity activity;
   final Dialog dialog;

   RatingDialogListener(MoreActivity activity, Dialog dialog) {
      this.activity = activity;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View v) {
      this.activity.tracker.send(new com.google.android.gms.analytics.HitBuilders.EventBuilder().setCategory("Action").setAction("Rating").setLabel("MoreActivity dialog Rating(" + this.activity.index + ")").build());
      if(this.activity.index >= 3) {
         AppUtils.openPlayStore(this.activity.context, 0);
      }
      this.dialog.dismiss();
   }
}
