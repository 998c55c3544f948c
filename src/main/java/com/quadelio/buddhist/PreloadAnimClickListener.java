/*
 * Click handler that plays the preload page's exit animation on its main layout, with no check of
 * visibility.
 */
package com.quadelio.buddhist;

import android.view.View;

final class PreloadAnimClickListener implements View.OnClickListener {
   final PreloadPage page;

   PreloadAnimClickListener(PreloadPage page) {
      this.page = page;
   }

   @Override
   public final void onClick(View v) {
      this.page.mainLayout.startAnimation(this.page.exitAnimation);
   }
}
