/*
 * Runnable that sets the important-day screen's previous arrow to the current theme's
 * arrow_left_click drawable, which AppUtils.getThemedDrawableId looks up.
 */
package com.quadelio.buddhist;

final class LeftArrowIconUpdater implements Runnable {
   final ImportantDayActivity activity;

   LeftArrowIconUpdater(ImportantDayActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      this.activity.prevArrow.setImageResource(AppUtils.getThemedDrawableId(this.activity, "arrow_left_click"));
   }
}
