/*
 * Listener on the preload page's animation. When the animation starts, it calls prepareLaunch and
 * then posts a PreloadLaunchTask that leaves the page 400 ms later. End and repeat are ignored.
 */
package com.quadelio.buddhist;

import android.os.Handler;
import android.view.animation.Animation;

final class PreloadAnimationListener implements Animation.AnimationListener {
   final PreloadPage page;

   PreloadAnimationListener(PreloadPage page) {
      this.page = page;
   }

   @Override
   public final void onAnimationEnd(Animation animation) {

   }

   @Override
   public final void onAnimationRepeat(Animation animation) {

   }

   @Override
   public final void onAnimationStart(Animation animation) {
      this.page.prepareLaunch();
      (new Handler()).postDelayed(new PreloadLaunchTask(this), 400L);
   }
}
