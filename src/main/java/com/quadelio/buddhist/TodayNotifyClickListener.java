/*
 * Turns the daily today reminder on or off from its checkbox. It saves the state as the string
 * "true" or "false" and enables or disables the time label. Then it either schedules the alarm
 * through SettingActivity or cancels it.
 */
package com.quadelio.buddhist;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;

final class TodayNotifyClickListener implements View.OnClickListener
{
	final SettingActivity activity;
	TodayNotifyClickListener(SettingActivity a)
	{
		this.activity = a;
	}
	
	@Override
	public void onClick(View v) {
		
		// Save setting
		Preferences.saveString("isTodayNotify", activity.todayNotifyCheckBox.isChecked() + "", activity.context);
		
		// To set enabled status of text
		activity.setTodayTextEnabled(activity.todayNotifyCheckBox.isChecked());
		
		// This PendingIntent is built for cancelling. AlarmManager.cancel removes alarms whose
		// intent targets the same receiver class with the same request code, 0.
		Intent intent = new Intent(activity, BrdRecTodayWanpraNotify.class);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, 0, intent, 0);
		AlarmManager alarmManager = (AlarmManager)activity.getSystemService(Context.ALARM_SERVICE);
		
		if (activity.todayNotifyCheckBox.isChecked()) {
			
			// Start alarm to notify
			activity.scheduleTodayAlarm();
			
		}
		else {
			// Stop alarm
			alarmManager.cancel(pendingIntent);
		}
	}

	
}
