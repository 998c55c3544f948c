/*
 * Stores the sound picked in NotifySoundClickListener's dialog, updates the settings label to
 * match and closes the dialog.
 */
package com.quadelio.buddhist;

import android.content.DialogInterface;

final class NotifySoundDialogClickListener implements DialogInterface.OnClickListener
{
	final NotifySoundClickListener owner;
	
	NotifySoundDialogClickListener(NotifySoundClickListener owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Index 0 saves true, which makes NotificationHelper use its custom sound URI. Index 1
		// saves false, which gives the device default sound; other indexes change nothing.
		switch (which) {
		case 0:
			Preferences.saveBoolean("isCustomSoundNotify", true, owner.activity.context);
			owner.activity.setSoundLabel(true);
			dialog.dismiss();
			
			break;
		
		case 1:
			Preferences.saveBoolean("isCustomSoundNotify", false, owner.activity.context);
			owner.activity.setSoundLabel(false);
			dialog.dismiss();
			
			break;
			
		}
	}

	
}
