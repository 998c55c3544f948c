/*
 * When tomorrow's reminder is enabled, opens a time picker preset to the stored tTomorrowTime,
 * with the result going to TomorrowTimePickedListener. When it is disabled, the click does
 * nothing.
 */
package com.quadelio.buddhist;

import android.app.TimePickerDialog;
import android.text.format.DateFormat;
import android.view.View;

final class TomorrowTimeClickListener implements View.OnClickListener
{
	final SettingActivity activity;
	TomorrowTimeClickListener(SettingActivity a)
	{
		this.activity = a;
	}
	
	@Override
	public void onClick(View v) {
		
		if (activity.tomorrowNotifyCheckBox.isChecked()) {
			
			// Select time to notify
			String time = Preferences.getString("tTomorrowTime", activity.context);
			// The stored time must be two colon-separated integers. For example "18:05" gives hour
			// 18 and minute 5, while a value without a colon or with non-digits throws here.
			String[] toks = time.split(":");
			
			// The picker follows the device's 12- or 24-hour setting.
			TimePickerDialog timePicker = new TimePickerDialog(activity.context, new TomorrowTimePickedListener(this), Integer.parseInt(toks[0]), Integer.parseInt(toks[1]), DateFormat.is24HourFormat(activity.context));
			timePicker.setTitle(activity.context.getResources().getString(R.string.notify_time));
			timePicker.show();
		}
	}
}
