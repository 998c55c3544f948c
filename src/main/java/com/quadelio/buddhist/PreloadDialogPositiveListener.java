/*
 * Positive button of the language dialog: sets the Thai locale, closes the dialog and shows the
 * theme dialog when no theme is stored yet.
 */
package com.quadelio.buddhist;

import android.view.View;

final class PreloadDialogPositiveListener implements View.OnClickListener {
   final PreloadPage page;

   PreloadDialogPositiveListener(PreloadPage page) {
      this.page = page;
   }

   @Override
   public final void onClick(View v) {
      LanguageHelper.setThaiLocale(this.page);
      this.page.dialog.dismiss();
      if(!Preferences.contains(Preferences.themeKey, this.page)) {
         this.page.showThemeDialog();
      }
   }
}
