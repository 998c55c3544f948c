/*
 * Negative button of the language dialog: sets the English locale, closes the dialog and shows the
 * theme dialog only if no theme has been saved yet.
 */
package com.quadelio.buddhist;

import android.view.View;

final class PreloadDialogNegativeListener implements View.OnClickListener {
   final PreloadPage page;

   PreloadDialogNegativeListener(PreloadPage page) {
      this.page = page;
   }

   @Override
   public final void onClick(View v) {
      LanguageHelper.setEnglishLocale(this.page);
      this.page.dialog.dismiss();
      if(!Preferences.contains(Preferences.themeKey, this.page)) {
         this.page.showThemeDialog();
      }
   }
}
