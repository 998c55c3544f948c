/*
 * On click, saves the widget-transparency checkbox state under widgetTransKey, then restarts
 * SettingActivity.
 */
package com.quadelio.buddhist;

import android.view.View;

final class FlagToggleClickListener implements View.OnClickListener
{
	final SettingActivity activity;
	FlagToggleClickListener(SettingActivity a)
	{
		this.activity = a;
	}
	
	@Override
	public void onClick(View v) {
		Preferences.saveBoolean(Preferences.widgetTransKey, activity.widgetTransparentCheckBox.isChecked(), activity.context);
		activity.restartActivity();
	}

}
