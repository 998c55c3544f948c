/*
 * Theme dialog button that saves the default theme name under the theme key and then hands control
 * to onThemeSelected.
 */
package com.quadelio.buddhist;

import android.view.View;

final class PreloadThemeDefaultListener implements View.OnClickListener {
   final PreloadPage page;

   PreloadThemeDefaultListener(PreloadPage page) {
      this.page = page;
   }

   @Override
   public final void onClick(View v) {
      Preferences.saveString(Preferences.themeKey, ThemeNames.themeDefault, this.page);
      this.page.onThemeSelected();
   }
}
