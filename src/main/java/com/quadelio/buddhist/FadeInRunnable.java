/*
 * Runnable that makes a preload-page layout visible and fades it in with the fade_bottom_in
 * animation, which it loads from the application context each time it runs. It touches views, so
 * it must run on the UI thread.
 */
package com.quadelio.buddhist;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

final class FadeInRunnable implements Runnable {
   final PreloadPage page;
   final RelativeLayout layout;

   FadeInRunnable(PreloadPage page, RelativeLayout layout) {
      this.page = page;
      this.layout = layout;
   }

   @Override
   public final void run() {
      // The layout is shown before the fade starts, otherwise nothing would appear.
      this.layout.setVisibility(View.VISIBLE);
      Animation fadeIn = AnimationUtils.loadAnimation(this.page.getApplicationContext(), R.anim.fade_bottom_in);
      this.layout.startAnimation(fadeIn);
   }
}
