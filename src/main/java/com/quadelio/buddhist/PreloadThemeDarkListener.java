/*
 * Theme dialog button that stores the dark theme name under the theme key, then calls the page's
 * onThemeSelected to continue.
 */
package com.quadelio.buddhist;

import android.view.View;

final class PreloadThemeDarkListener implements View.OnClickListener {
   final PreloadPage page;

   PreloadThemeDarkListener(PreloadPage page) {
      this.page = page;
   }

   @Override
   public final void onClick(View v) {
      Preferences.saveString(Preferences.themeKey, ThemeNames.themeDark, this.page);
      this.page.onThemeSelected();
   }
}
