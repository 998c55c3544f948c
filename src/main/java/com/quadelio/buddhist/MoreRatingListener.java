/*
 * Rating bar listener for the more screen's rating dialog. It stores the chosen star count as an
 * integer in the activity's index, which RatingDialogListener reads later. It then enables the
 * dialog's button and restyles it based on that count.
 */
package com.quadelio.buddhist;

import android.graphics.Color;
import android.widget.Button;
import android.widget.RatingBar;

final class MoreRatingListener implements RatingBar.OnRatingBarChangeListener {
   final MoreActivity activity;
   final Button button;

   MoreRatingListener(MoreActivity activity, Button button) {
      this.activity = activity;
      this.button = button;
   }

   @Override
   public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
      // The float rating is truncated, so 3.5 stars becomes 3 and 0.5 becomes 0.
      this.activity.index = (int)ratingBar.getRating();
      this.button.setEnabled(true);
      // 1-2 stars give a dark gray feedback button. 3-5 stars give
      // the top color with Play Store text. Other values only enable the button.
      switch(this.activity.index) {
      case 1:
         this.button.setBackgroundColor(Color.DKGRAY);
         this.button.setText(this.activity.context.getResources().getString(R.string.s_give_feedback));
         break;
      case 2:
         this.button.setBackgroundColor(Color.DKGRAY);
         this.button.setText(this.activity.context.getResources().getString(R.string.s_give_feedback));
         break;
      case 3:
         // The 3-to-5 range matches RatingDialogListener, which opens the Play Store only for an
         // index of 3 or more.
         this.button.setBackgroundColor(this.activity.getResources().getColor(R.color.top_color));
         this.button.setText(this.activity.context.getResources().getString(R.string.s_go_playstore));
         break;
      case 4:
         this.button.setBackgroundColor(this.activity.getResources().getColor(R.color.top_color));
         this.button.setText(this.activity.context.getResources().getString(R.string.s_go_playstore));
         break;
      case 5:
         this.button.setBackgroundColor(this.activity.getResources().getColor(R.color.top_color));
         this.button.setText(this.activity.context.getResources().getString(R.string.s_go_playstore));
      default:
      }
   }
}
