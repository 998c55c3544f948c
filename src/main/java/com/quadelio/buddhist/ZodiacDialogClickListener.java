/*
 * Stores the zodiac option picked in ZodiacClickListener's dialog under zodiacOptKey, closes the
 * dialog and refreshes the settings texts, without restarting the activity.
 */
package com.quadelio.buddhist;

import android.content.DialogInterface;

final class ZodiacDialogClickListener implements DialogInterface.OnClickListener
{
	final ZodiacClickListener owner;
	
	ZodiacDialogClickListener(ZodiacClickListener owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only indexes 0 to 2 are saved. The saved index is what ZodiacClickListener preselects
		// next time, so it must follow the order of activity.zodiacNames.
		switch (which) {
		case 0:
			Preferences.saveInt(Preferences.zodiacOptKey, 0, owner.activity.context);
			dialog.dismiss();
			
			owner.activity.refreshTexts();
			break;
		
		case 1:
			Preferences.saveInt(Preferences.zodiacOptKey, 1, owner.activity.context);
			dialog.dismiss();
			
			owner.activity.refreshTexts();
			break;
			
		case 2:
			Preferences.saveInt(Preferences.zodiacOptKey, 2, owner.activity.context);
			dialog.dismiss();
			
			owner.activity.refreshTexts();
			break;
		}
	}

}
