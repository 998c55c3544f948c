/*
 * When today's reminder is enabled, opens a time picker preset to the stored tTodayTime, with the
 * result going to TodayTimePickedListener. When it is disabled, the click does nothing.
 */
package com.quadelio.buddhist;

import android.app.TimePickerDialog;
import android.text.format.DateFormat;
import android.view.View;

final class TodayTimeClickListener implements View.OnClickListener
{
	final SettingActivity activity;
	TodayTimeClickListener(SettingActivity a)
	{
		this.activity = a;
	}
	
	@Override
	public void onClick(View v) {
		
		if (activity.todayNotifyCheckBox.isChecked()) {
			
			// Select time to notify
			String time = Preferences.getString("tTodayTime", activity.context);
			// The stored time must be two colon-separated integers. For example "07:30" gives hour
			// 7 and minute 30, while a value without a colon or with non-digits throws here.
			String[] toks = time.split(":");
			
			// The picker follows the device's 12- or 24-hour setting.
			TimePickerDialog timePicker = new TimePickerDialog(activity.context, new TodayTimePickedListener(this), Integer.parseInt(toks[0]), Integer.parseInt(toks[1]), DateFormat.is24HourFormat(activity.context));
			timePicker.setTitle(activity.context.getResources().getString(R.string.notify_time));
			timePicker.show();
		}
	}

	
}
