/*
 * Theme dialog button that stores the orange theme name under the theme key, then lets the page
 * proceed via onThemeSelected.
 */
package com.quadelio.buddhist;

import android.view.View;

final class PreloadThemeOrangeListener implements View.OnClickListener {
   final PreloadPage page;

   PreloadThemeOrangeListener(PreloadPage page) {
      this.page = page;
   }

   @Override
   public final void onClick(View v) {
      Preferences.saveString(Preferences.themeKey, ThemeNames.themeOrange, this.page);
      this.page.onThemeSelected();
   }
}
