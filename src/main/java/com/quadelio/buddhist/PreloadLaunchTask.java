/*
 * Delayed runnable that leaves the preload page. It hides the main layout, finishes the page and
 * opens the month calendar with no transition. It then shows the interstitial ad if one has
 * loaded.
 */
package com.quadelio.buddhist;

import android.content.Intent;
import android.view.View;

final class PreloadLaunchTask implements Runnable {
   final PreloadAnimationListener animationListener;

   PreloadLaunchTask(PreloadAnimationListener animationListener) {
      this.animationListener = animationListener;
   }

   @Override
   public final void run() {
      // Hides the page before it finishes.
      this.animationListener.page.mainLayout.setVisibility(View.INVISIBLE);
      this.animationListener.page.finish();
      Intent tabIntent = new Intent(this.animationListener.page, CalendarMonthActivity.class);
      this.animationListener.page.startActivity(tabIntent);

      this.animationListener.page.overridePendingTransition(0, 0);
      // The null check covers the case where the static ad was never created.
      if(PreloadPage.interstitialAd != null && PreloadPage.interstitialAd.isLoaded()) {
         PreloadPage.interstitialAd.show();
      }
   }
}
