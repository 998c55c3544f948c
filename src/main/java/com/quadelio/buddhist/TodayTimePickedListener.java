/*
 * Handles a time picked for today's reminder. It shows the time formatted in the label, saves it
 * as tTodayTime and reschedules the alarm if the reminder is enabled. Saving comes before
 * scheduleTodayAlarm, so the stored time is already the new one when scheduling runs.
 */
package com.quadelio.buddhist;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

final class TodayTimePickedListener implements TimePickerDialog.OnTimeSetListener
{
	final TodayTimeClickListener owner;
	TodayTimePickedListener(TodayTimeClickListener owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		
		// Set field label
		owner.activity.todayTimeText.setText(owner.activity.formatTime(hourOfDay, minute));
		
		// Save time
		Preferences.saveString("tTodayTime", SettingActivity.toTimeString(hourOfDay, minute), 
				               owner.activity.context);
		
		// Start notify
		if (owner.activity.todayNotifyCheckBox.isChecked())
			owner.activity.scheduleTodayAlarm();
	}
}
