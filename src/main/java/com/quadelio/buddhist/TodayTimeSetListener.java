/*
 * Runs the same steps as TodayTimePickedListener but is bound directly to SettingActivity: it
 * updates today's time label, stores tTodayTime, then reschedules.
 */
package com.quadelio.buddhist;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

final class TodayTimeSetListener implements TimePickerDialog.OnTimeSetListener
{
	final SettingActivity activity;
	TodayTimeSetListener(SettingActivity a)
	{
		this.activity = a;
	}
	
	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		
		// Set field label
		activity.todayTimeText.setText(activity.formatTime(hourOfDay, minute));
		
		// Save notification time
		Preferences.saveString("tTodayTime", SettingActivity.toTimeString(hourOfDay, minute), activity.context);
		
		// Set next notification
		if (activity.todayNotifyCheckBox.isChecked()) {
			// Scheduling happens only while the checkbox is ticked; with the reminder off, the new
			// time is just kept for later.
			activity.scheduleTodayAlarm();
		}
		
	}

	
}
