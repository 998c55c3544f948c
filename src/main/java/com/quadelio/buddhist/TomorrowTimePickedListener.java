/*
 * Handles a time picked for tomorrow's reminder. The label shows the callback's hour and minute,
 * while the value saved as tTomorrowTime is read from the picker view. The alarm is rescheduled
 * after saving, and only if the reminder is enabled.
 */
package com.quadelio.buddhist;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

final class TomorrowTimePickedListener implements TimePickerDialog.OnTimeSetListener
{
	final TomorrowTimeClickListener owner;
	TomorrowTimePickedListener(TomorrowTimeClickListener owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		
		// Set field label
		owner.activity.tomorrowTimeText.setText(owner.activity.formatTime(hourOfDay, minute));
		
		// Save time
		Preferences.saveString("tTomorrowTime", SettingActivity.toTimeString(view.getCurrentHour(), view.getCurrentMinute()),
				               owner.activity.context);
		
		// Start notify
		if (owner.activity.tomorrowNotifyCheckBox.isChecked())
			owner.activity.scheduleTomorrowAlarm();
	}
}
