/*
 * Applies the theme picked in ThemeClickListener's dialog by passing its name to
 * AppUtils.refreshWidgetAndRestart, then closes the dialog.
 */
package com.quadelio.buddhist;

import android.content.DialogInterface;

final class ThemeDialogClickListener implements DialogInterface.OnClickListener
{
	final ThemeClickListener owner;
	
	ThemeDialogClickListener(ThemeClickListener owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Indexes 0 to 4 map to default, blue, orange, dark and pink, mirroring the preselection
		// in ThemeClickListener; any other index is ignored.
		switch (which) {
		case 0:
			AppUtils.refreshWidgetAndRestart(owner.activity, ThemeNames.themeDefault);
			dialog.dismiss();
			break;
		
		case 1:
			AppUtils.refreshWidgetAndRestart(owner.activity, ThemeNames.themeBlue);
			dialog.dismiss();
			break;
			
		case 2:
			AppUtils.refreshWidgetAndRestart(owner.activity, ThemeNames.themeOrange);
			dialog.dismiss();
			break;
			
		case 3:
			AppUtils.refreshWidgetAndRestart(owner.activity, ThemeNames.themeDark);
			dialog.dismiss();
			break;
			
		case 4:
			AppUtils.refreshWidgetAndRestart(owner.activity, ThemeNames.themePink);
			dialog.dismiss();
			break;
		}
	}

}
