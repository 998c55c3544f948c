package com.quadelio.buddhist;

import android.support.v7.app.o;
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
		
		// The stored value is used directly as the index into zodiacNames. It must stay within the
		// list's range.
		int selected = Preferences.getInt(Preferences.zodiacOptKey, activity.context);
		
		o theMsgBox = new o(activity.context, R.style.MyAlertDialogStyle);
		theMsgBox.a(activity.context.getResources().getString(R.string.zodiac_startdate));
		theMsgBox.b();			
		theMsgBox.a(activity.zodiacNames, selected, new ZodiacDialogClickListener(this));
		theMsgBox.c();
	}
}
