/*
 * Click handler for the preload page's button: once the button is visible, a click plays the
 * page's exit animation on its main layout.
 */
package com.quadelio.buddhist;

import android.view.View;
import android.widget.Button;

final class ButtonVisibilityListener implements View.OnClickListener {
   final PreloadPage page;
   final Button button;

   ButtonVisibilityListener(PreloadPage page, Button button) {
      this.page = page;
      this.button = button;
   }

   @Override
   public final void onClick(View v) {
      // Clicks do nothing until ShowButtonTask makes the button visible.
      if(this.button.getVisibility() == View.VISIBLE) {
         this.page.mainLayout.startAnimation(this.page.exitAnimation);
      }
   }
}
