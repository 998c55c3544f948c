/*
 * Opens a single-choice dialog for the notification sound with the stored choice preselected. The
 * user's pick is handled by NotifySoundDialogClickListener.
 */
package com.quadelio.buddhist;

import android.support.v7.app.AlertDialog;
import android.view.View;

final class NotifySoundClickListener implements View.OnClickListener
{
	final SettingActivity activity;
	NotifySoundClickListener(SettingActivity a)
	{
		this.activity = a;
	}
	
	@Override
	public void onClick(View v) {
		
		// Index 0 is the bell sound and index 1 the system sound. A stored true preselects 0 and
		// false preselects 1, the same mapping the dialog listener writes back.
		CharSequence[] items = new CharSequence[] {activity.getString(R.string.notify_sound_bell), activity.getString(R.string.notify_sound_system)};
		// Find current selected to set selected item
		int selected = Preferences.getBoolean("isCustomSoundNotify", activity.context) ? 0 : 1;
		
		AlertDialog.Builder builder;
		builder = new AlertDialog.Builder(activity.context);
		builder.setTitle(activity.context.getResources().getString(R.string.notify_sound_title));
		builder.setSingleChoiceItems(items, selected, new NotifySoundDialogClickListener(this));
		
		AlertDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		
	}

	
}
