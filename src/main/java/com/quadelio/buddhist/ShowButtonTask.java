package com.quadelio.buddhist;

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
      // Reveals the button and the ad view together, where 0 is VISIBLE.
      this.button.setVisibility(0);
      this.page.adsView.setVisibility(0);
   }
}
