/*
 * Handles tab bar clicks for CalendarYearActivity, mapping the month, ImportantDayActivity,
 * settings and more tabs to their activities.
 */
package com.quadelio.buddhist;

import android.content.Intent;
import android.view.View;

/**
 * Each handled tab finishes this screen and starts its target with no transition animation. Tabs
 * without a case, such as year, are ignored.
 */
final class YearTabClickListener implements View.OnClickListener {
	/**
	 * Supplies the Intent context and is the screen finished on every handled tab.
	 */
	final CalendarYearActivity activity;

	YearTabClickListener(CalendarYearActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.llTabMonth:
			activity.finish();
			intent = new Intent(activity, CalendarMonthActivity.class);
			// Only this route adds the boolean extra displayCurDate set to true; the settings
			// screen's month tab starts the same activity without it.
			intent.putExtra("displayCurDate", true);
			activity.startActivity(intent);
			activity.overridePendingTransition(0, 0);
			break;
		case R.id.llTabWanpra:
			activity.finish();
			intent = new Intent(activity, ImportantDayActivity.class);
			activity.startActivity(intent);
			activity.overridePendingTransition(0, 0);
			break;
		case R.id.llTabSetting:
			activity.finish();
			intent = new Intent(activity, SettingActivity.class);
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
