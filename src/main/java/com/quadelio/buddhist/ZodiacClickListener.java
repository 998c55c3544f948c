/*
 * Opens a single-choice dialog of zodiac start-date options, styled with MyAlertDialogStyle. The
 * stored zodiacOptKey integer is preselected and the user's pick goes to
 * ZodiacDialogClickListener.
 */
package com.quadelio.buddhist;

import android.support.v7.app.AlertDialog;
import android.view.View;

final class ZodiacClickListener implements View.OnClickListener
{
	final SettingActivity activity;
	ZodiacClickListener(SettingActivity a)
	{
		this.activity = a;
	}
	
	@Override
	public void onClick(View v) {
		
		int selected = Preferences.getInt(Preferences.zodiacOptKey, activity.context);
		
		AlertDialog.Builder builder = new AlertDialog.Builder(activity.context, R.style.MyAlertDialogStyle);
		builder.setTitle(activity.context.getResources().getString(R.string.zodiac_startdate));
		builder.create();
		builder.setSingleChoiceItems(activity.zodiacNames, selected, new ZodiacDialogClickListener(this));
		// show() builds and displays a dialog that includes the items set above.
		builder.show();
	}
}
