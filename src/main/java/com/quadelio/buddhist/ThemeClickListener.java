/*
 * Opens a single-choice dialog of theme names with the stored theme preselected. The user's pick
 * is handled by ThemeDialogClickListener.
 */
package com.quadelio.buddhist;

import android.support.v7.app.AlertDialog;
import android.view.View;

final class ThemeClickListener implements View.OnClickListener
{
	final SettingActivity activity;
	ThemeClickListener(SettingActivity a)
	{
		this.activity = a;
	}
	
	@Override
	public void onClick(View v) {
		
		String currentTheme = Preferences.getString(Preferences.themeKey, activity.context);
		// A stored theme matching none of the five names falls back to preselecting index 0.
		int selected = 0;
		
		if (currentTheme.equals(ThemeNames.themeDefault)) { selected = 0; }
		else if (currentTheme.equals(ThemeNames.themeBlue)) { selected = 1; }
		else if (currentTheme.equals(ThemeNames.themeOrange)) { selected = 2; }
		else if (currentTheme.equals(ThemeNames.themeDark)) { selected = 3; }
		else if (currentTheme.equals(ThemeNames.themePink)) { selected = 4; }
		
		AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
		builder.setTitle(activity.context.getResources().getString(R.string.theme_setting));
		// The order of activity.themeNames must match this index mapping and the cases in
		// ThemeDialogClickListener, e.g. index 3 is themeDark in all three.
		builder.setSingleChoiceItems(activity.themeNames, selected, new ThemeDialogClickListener(this));
		
		AlertDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		
	}

}
