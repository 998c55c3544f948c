/*
 * Maps each tab id on the settings screen to the activity it opens: CalendarMonthActivity,
 * ImportantDayActivity, CalendarYearPreload for the year tab, and MoreActivity. The month tab
 * starts CalendarMonthActivity without the displayCurDate extra that the year screen's listener
 * adds.
 */
package com.quadelio.buddhist;

import android.content.Intent;
import android.view.View;

final class SettingTabClickListener implements View.OnClickListener
{
	/**
	 * Serves as the Intent context and as the screen to finish. finish only schedules the close,
	 * so startActivity still works on it afterwards.
	 */
	final SettingActivity activity;
	SettingTabClickListener(SettingActivity a)
	{
		this.activity = a;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent;
		// Each tab finishes this screen before starting its target, so settings is not left on the
		// back stack. Ids not listed do nothing.
		switch (v.getId()) {
		case R.id.llTabMonth:
			activity.finish();
			intent = new Intent(activity, CalendarMonthActivity.class);
			activity.startActivity(intent);
			// Passing 0, 0 suppresses the transition animation so switching tabs looks instant.
			activity.overridePendingTransition(0, 0);
			break;
		case R.id.llTabWanpra:
			activity.finish();
			intent = new Intent(activity, ImportantDayActivity.class);
			activity.startActivity(intent);
			activity.overridePendingTransition(0, 0);
			break;
		case R.id.llTabYear:
			activity.finish();
			intent = new Intent(activity, CalendarYearPreload.class);
			activity.startActivity(intent);
			activity.overridePendingTransition(0, 0);
			break;
		case R.id.llTabMore:
			activity.finish();
			intent = new Intent(activity, MoreActivity.class);
			activity.startActivity(intent);
			activity.overridePendingTransition(0, 0);
			break;
		}
		
	}

	
}
