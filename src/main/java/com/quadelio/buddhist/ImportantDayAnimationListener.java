/*
 * Animation listener for the important-day screen. On each animation end it builds a 100 ms
 * AlphaAnimation that holds alpha at 0.4, starts after 1 ms and has this listener attached. Start
 * and repeat are ignored.
 */
package com.quadelio.buddhist;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

final class ImportantDayAnimationListener implements Animation.AnimationListener {
   final ImportantDayActivity activity;

   ImportantDayAnimationListener(ImportantDayActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onAnimationEnd(Animation anim) {
      AlphaAnimation fadeInAnimation = new AlphaAnimation(0.4F, 0.4F);
      fadeInAnimation.setDuration(100L);
      fadeInAnimation.setStartOffset(1L);
      fadeInAnimation.setAnimationListener(this);
   }

   @Override
   public final void onAnimationRepeat(Animation animation) {

   }

   @Override
   public final void onAnimationStart(Animation animation) {

   }
}
