/*
 * Applies the language picked in LanguageClickListener's dialog. It sets the locale, closes the
 * dialog, refreshes the settings texts and restarts the activity, in that order.
 */
package com.quadelio.buddhist;

import android.content.DialogInterface;

final class LanguageDialogClickListener implements DialogInterface.OnClickListener
{
	final LanguageClickListener owner;
	
	LanguageDialogClickListener(LanguageClickListener owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which is the tapped item's index, so cases 0 and 1 must stay aligned with the items
		// array; any other value does nothing.
		switch (which) {
		case 0: // Thai
			LanguageHelper.setThaiLocale(owner.activity.context);
			dialog.dismiss();
			
			owner.activity.refreshTexts();
			owner.activity.restartActivity();
			break;
		
		case 1: // Eng
			LanguageHelper.setEnglishLocale(owner.activity.context);
			
			dialog.dismiss();
			
			owner.activity.refreshTexts();
			owner.activity.restartActivity();
			break;
		}
	}

}
