/*
 * Runnable that switches the important-day screen's next arrow to the theme's arrow_right_click
 * drawable, found through AppUtils.getThemedDrawableId.
 */
package com.quadelio.buddhist;

final class RightArrowIconUpdater implements Runnable {
   final ImportantDayActivity activity;

   RightArrowIconUpdater(ImportantDayActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      this.activity.nextArrow.setImageResource(AppUtils.getThemedDrawableId(this.activity, "arrow_right_click"));
   }
}
