/*
 * Runs the same steps as TomorrowTimePickedListener but is bound directly to SettingActivity: it
 * updates tomorrow's time label, stores tTomorrowTime, then reschedules.
 */
package com.quadelio.buddhist;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

final class TomorrowTimeSetListener implements TimePickerDialog.OnTimeSetListener
{
	final SettingActivity activity;
	TomorrowTimeSetListener(SettingActivity a)
	{
		this.activity = a;
	}
	
	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		
		// Set field label
		activity.tomorrowTimeText.setText(activity.formatTime(hourOfDay, minute));
		
		// Save notification time
		Preferences.saveString("tTomorrowTime", SettingActivity.toTimeString(hourOfDay, minute), activity.context);
		
		// Set next notification
		if (activity.tomorrowNotifyCheckBox.isChecked()) {
			// Scheduling happens only while the checkbox is ticked; with the reminder off, the new
			// time is just kept for later.
			activity.scheduleTomorrowAlarm();
		}
	}

	
}
