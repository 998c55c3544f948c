/*
 * Runnable for the preload page that makes its button and ad view visible. Once it has run,
 * ButtonVisibilityListener lets clicks on the button start the exit animation.
 */
package com.quadelio.buddhist;

import android.view.View;
import android.widget.Button;

final class ShowButtonTask implements Runnable {
   final PreloadPage page;
   final Button button;

   ShowButtonTask(PreloadPage page, Button button) {
      this.page = page;
      this.button = button;
   }

   @Override
   public final void run() {
      // Reveals the button and the ad view together.
      this.button.setVisibility(View.VISIBLE);
      this.page.adsView.setVisibility(View.VISIBLE);
   }
}
