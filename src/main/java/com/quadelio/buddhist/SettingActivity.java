/*
 * Settings screen for reminder notifications, notification sound, language, zodiac start option,
 * theme and widget transparency, with every value kept in Preferences. onCreate fills in missing
 * defaults, schedules each reminder alarm the first time its flag is created, binds the views and
 * attaches listener objects that each take this activity. onResume reapplies the stored language
 * and rewrites every label, so the texts follow a language change. Reminder times are stored as
 * "H:mm" strings and are split on the colon wherever they are read. restartActivity refreshes the
 * month widgets before recreating the screen.
 */
package com.quadelio.buddhist;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class SettingActivity extends Activity{
	
	/**
	 * Set to this activity in onCreate before any preference or resource access that goes through
	 * it.
	 */
	Context context;
	private CalendarDatabase calendarHelper;
	/**
	 * Captured once in onCreate; the alarm methods read only its year, month and day.
	 */
	public GregorianCalendar todayCalendar;
	/**
	 * Scratch calendar that scheduleTomorrowAlarm overwrites; it keeps the time of day it had in
	 * onCreate, but only its date fields are read.
	 */
	GregorianCalendar tomorrowCalendar;
	
	CheckBox tomorrowNotifyCheckBox;
	CheckBox todayNotifyCheckBox;
	CheckBox widgetTransparentCheckBox;
	
	TextView tomorrowNotifyTimeTitle;
	TextView tomorrowNotifyTimeDetail;
	TextView tomorrowTimeText;
	TextView todayNotifyTimeTitle;
	TextView todayNotifyTimeDetail;
	TextView todayTimeText;
	TextView soundTitle;
	TextView soundDetail;
	TextView soundValueText;
	
	TextView languageValueText;
	
	TextView zodiacValueText;
	
	TextView themeTitleText;
	TextView themeLabelText;
	TextView themeDetailText;
	TextView themeValueText;
	
	LinearLayout notifyContainer;
	LinearLayout todayWanpraContainer;
	LinearLayout languageContainer;
	LinearLayout soundContainer;
	LinearLayout themeContainer;
	LinearLayout headerColorContainer;
	LinearLayout zodiacContainer;
		
	/**
	 * Order must match the indices 0 to 4 that updateThemeLabel uses for default, blue, orange,
	 * dark and pink.
	 */
	String [] themeNames;
	String [] zodiacNames;
	
	private com.google.android.gms.analytics.Tracker analyticsTracker;
	
	// 24-hour "H:mm" form of the given time
	static String toTimeString(int hour, int minute) {
		return hour + ":" + CalendarDatabase.padTwoDigits(minute);
	}
	
	/**
	 * Expects "H:mm": "9:05" becomes formatTime(9, 5). A value without a colon or with non-digits
	 * throws from split indexing or parseInt.
	 */
	private String formatStoredTime(String time) {
		String[] ss = time.split(":");
		return formatTime(Integer.parseInt(ss[0]), Integer.parseInt(ss[1]));
	}

	/**
	 * Reloads the theme names on every call so the label is in the current language. A stored
	 * theme matching none of the five constants leaves both the label and the header color
	 * unchanged.
	 */
	private void updateThemeLabel() {
		themeNames = context.getResources().getStringArray(R.array.arr_theme);
		String theme = Preferences.getString(Preferences.themeKey, this);
		if (theme.equals(ThemeNames.themeDefault)) {
			themeValueText.setText(themeNames[0]);
			headerColorContainer.setBackgroundColor(getResources().getColor(R.color.header_color));
		} else if (theme.equals(ThemeNames.themeBlue)) {
			themeValueText.setText(themeNames[1]);
			headerColorContainer.setBackgroundColor(getResources().getColor(R.color.header_color_blue));
		} else if (theme.equals(ThemeNames.themeOrange)) {
			themeValueText.setText(themeNames[2]);
			headerColorContainer.setBackgroundColor(getResources().getColor(R.color.header_color_orange));
		} else if (theme.equals(ThemeNames.themeDark)) {
			themeValueText.setText(themeNames[3]);
			headerColorContainer.setBackgroundColor(getResources().getColor(R.color.header_color_dark));
		} else if (theme.equals(ThemeNames.themePink)) {
			themeValueText.setText(themeNames[4]);
			headerColorContainer.setBackgroundColor(getResources().getColor(R.color.header_color_pink));
		}
	}

	/**
	 * Package-level entry to the private setTomorrowTextEnabled, taking the activity explicitly.
	 */
	static void enableTomorrowText(SettingActivity activity, boolean enable) {
		activity.setTomorrowTextEnabled(enable);
	}

	// Redraws the widgets and re-creates this screen so a changed setting takes effect
	final void restartActivity() {
		updateMonthWidgets(this);
		recreate();
	}

	// Asks the month widgets to redraw themselves
	static void updateMonthWidgets(SettingActivity activity) {
		// Explicit broadcast to MonthWidgetProvider with the standard widget update action.
		// "appWidgetIds" carries the IDs of all placed instances of that provider.
		Intent intent = new Intent(activity.context, MonthWidgetProvider.class);
		intent.setAction("android.appwidget.action.APPWIDGET_UPDATE");
		intent.putExtra("appWidgetIds",
				AppWidgetManager.getInstance(activity.getApplication())
				.getAppWidgetIds(new ComponentName(activity.getApplication(), MonthWidgetProvider.class)));
		activity.context.sendBroadcast(intent);
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The theme is applied before the layout is inflated by setContentView.
		AppUtils.applyTheme(this);
		
		setContentView(R.layout.setting);
		
		// The banner is built and added only when a network is available; otherwise rlAdsBanner
		// stays empty.
		if(AppUtils.isNetworkAvailable(this)) {
			com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
	    	com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);
	        adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
	        adView.setAdUnitId(getString(R.string.admob_banner_id));
			RelativeLayout rlAdsBanner = (RelativeLayout) findViewById(R.id.rlAdsBanner);
			rlAdsBanner.addView(adView);
			adView.loadAd(adRequest);
		}
		
		context = this;
		
		calendarHelper = new CalendarDatabase(this);
		todayCalendar = (GregorianCalendar) GregorianCalendar.getInstance();
		tomorrowCalendar = (GregorianCalendar) GregorianCalendar.getInstance();
		
		// Casting requires the application class to be AppAnalytic; any other application class
		// throws ClassCastException here.
		analyticsTracker = ((AppAnalytic) getApplication()).getTracker();
		
		Log.i("Analytic", "Setting screen name: " + getClass().getSimpleName());
		analyticsTracker.setScreenName(getClass().getSimpleName());
		analyticsTracker.send(
                new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder()
                        .build());
		
		// An empty string means the time was never saved. The defaults come from string resources
		// and must be in "H:mm" form, because the alarm methods parse them.
		if(Preferences.getString("tTomorrowTime", context).contentEquals("")) {
			Preferences.saveString("tTomorrowTime", getResources().getString(R.string.set_notify_time9), context);
		}
		
		if(Preferences.getString("tTodayTime", context).contentEquals("")) {
			Preferences.saveString("tTodayTime", getResources().getString(R.string.set_notify_time6), context);
		}
		
		// Must run after the two time defaults above and after calendarHelper and todayCalendar
		// are created, because scheduling reads the stored time and both objects. The alarm is
		// scheduled only when the flag is first created, not on every visit.
		if(Preferences.getString("isTomorrowNotify", context).contentEquals("")) {
			Preferences.saveString("isTomorrowNotify", "true", context);
			scheduleTomorrowAlarm();
		}
		
		if(Preferences.getString("isTodayNotify", context).contentEquals("")) {
			Preferences.saveString("isTodayNotify", "true", context);
			scheduleTodayAlarm();
		}
		
		// The sound flag is a boolean preference, so presence is tested with contains instead of
		// an empty-string check.
		if(!Preferences.contains("isCustomSoundNotify", context)) {
			Preferences.saveBoolean("isCustomSoundNotify", true, context);
		}
		
		// Snapshots the language in effect when the screen opens into "language_old".
		Preferences.saveString("language_old", Preferences.getString("language", context), context);
		
		themeNames = context.getResources().getStringArray(R.array.arr_theme);
		zodiacNames = context.getResources().getStringArray(R.array.arr_zodiac_opt);
		
		tomorrowNotifyCheckBox = (CheckBox)findViewById(R.id.chkTomorrowWanpra);
		todayNotifyCheckBox = (CheckBox)findViewById(R.id.chkTodayWanpra);
		widgetTransparentCheckBox = (CheckBox)findViewById(R.id.chkWidgetTransparent);
		tomorrowNotifyTimeTitle = (TextView)findViewById(R.id.notifybefore2);
		tomorrowNotifyTimeDetail = (TextView)findViewById(R.id.notifybefore2_detail);
		tomorrowTimeText = (TextView)findViewById(R.id.beforewanpra_time);
		todayNotifyTimeTitle = (TextView)findViewById(R.id.notifytoday2);
		todayNotifyTimeDetail = (TextView)findViewById(R.id.notifytoday2_detail);
		todayTimeText = (TextView)findViewById(R.id.todaywanpra_time);
		notifyContainer = (LinearLayout)findViewById(R.id.NotifyContainer2);
		todayWanpraContainer = (LinearLayout)findViewById(R.id.llTodayWanpra);
		languageContainer = (LinearLayout)findViewById(R.id.llLang); 
		soundContainer = (LinearLayout)findViewById(R.id.llSound);
		themeContainer = (LinearLayout)findViewById(R.id.llTheme);
		headerColorContainer = (LinearLayout)findViewById(R.id.curColor);
		zodiacContainer = (LinearLayout)findViewById(R.id.llZodiac);
		
		languageValueText = (TextView)findViewById(R.id.txtLang);
		zodiacValueText = (TextView)findViewById(R.id.txtstartzodiac);
		soundTitle = (TextView)findViewById(R.id.setsound);
		soundDetail = (TextView)findViewById(R.id.setsound_detail);
		soundValueText = (TextView)findViewById(R.id.txtSound);
		
		themeTitleText = (TextView)findViewById(R.id.titleTheme);
		themeLabelText = (TextView)findViewById(R.id.setTheme);
		themeDetailText = (TextView)findViewById(R.id.setTheme_Detail);
		themeValueText = (TextView)findViewById(R.id.txtTheme);
		
		// Must follow the findViewById calls, since it writes themeValueText and
		// headerColorContainer.
		updateThemeLabel();
		
		// Only the exact string "true" counts as on; any other stored value shows the box
		// unchecked and the time rows greyed.
		if(Preferences.getString("isTomorrowNotify", context).contentEquals("true")) {
			tomorrowNotifyCheckBox.setChecked(true);
			setTomorrowTextEnabled(true);
		}
		else {
			tomorrowNotifyCheckBox.setChecked(false);
			setTomorrowTextEnabled(false);
		}
		
		if(Preferences.getString("isTodayNotify", context).contentEquals("true")) {
			todayNotifyCheckBox.setChecked(true);
			setTodayTextEnabled(true);
		}
		else {
			todayNotifyCheckBox.setChecked(false);
			setTodayTextEnabled(false);
		}
		
		if(Preferences.getBoolean("isCustomSoundNotify", context)) {
			setSoundLabel(true);
		}
		else {
			setSoundLabel(false);
		}
		
		if(Preferences.getBoolean(Preferences.widgetTransKey, context)) {
			widgetTransparentCheckBox.setChecked(true);
		}
		else {
			widgetTransparentCheckBox.setChecked(false);
		}
		
		View.OnClickListener clickHandler;
		clickHandler = new TomorrowNotifyClickListener(this);
		tomorrowNotifyCheckBox.setOnClickListener(clickHandler);
		clickHandler = new TodayNotifyClickListener(this);
		todayNotifyCheckBox.setOnClickListener(clickHandler);
		clickHandler = new FlagToggleClickListener(this);
		widgetTransparentCheckBox.setOnClickListener(clickHandler);
		View.OnClickListener handler;
		handler = new TomorrowTimeClickListener(this);
		notifyContainer.setOnClickListener(handler);
		handler = new TodayTimeClickListener(this);
		todayWanpraContainer.setOnClickListener(handler);
		handler = new LanguageClickListener(this);
		languageContainer.setOnClickListener(handler);
		handler = new ZodiacClickListener(this);
		zodiacContainer.setOnClickListener(handler);
		handler = new NotifySoundClickListener(this);
		soundContainer.setOnClickListener(handler);
		handler = new ThemeClickListener(this);
		themeContainer.setOnClickListener(handler);
		
		LinearLayout calendarMonthTab = (LinearLayout)findViewById(R.id.llTabMonth);
		LinearLayout calendarYearTab = (LinearLayout)findViewById(R.id.llTabYear);
		LinearLayout wanpraTab = (LinearLayout)findViewById(R.id.llTabWanpra);
		LinearLayout settingTab = (LinearLayout)findViewById(R.id.llTabSetting);
		LinearLayout moreTab = (LinearLayout)findViewById(R.id.llTabMore);
 
		// One listener instance serves all five tabs.
		tabClickListener = new SettingTabClickListener(this);
		calendarMonthTab.setOnClickListener(tabClickListener);
		calendarYearTab.setOnClickListener(tabClickListener);
		wanpraTab.setOnClickListener(tabClickListener);
		settingTab.setOnClickListener(tabClickListener);
		moreTab.setOnClickListener(tabClickListener);
		
		// Clears the tab backgrounds and gives the settings tab the themed highlight drawable.
		calendarMonthTab.setBackgroundResource(android.R.color.transparent);
		calendarYearTab.setBackgroundResource(android.R.color.transparent);
		wanpraTab.setBackgroundResource(android.R.color.transparent);
		settingTab.setBackgroundResource(AppUtils.getThemedDrawableId(this, "gradient_header_tab_click"));
	}
	
	private View.OnClickListener tabClickListener = new View.OnClickListener() {
	    public void onClick(View v) {
	    	Intent intent;
	    	switch (v.getId()) {
	    	case R.id.llTabMonth:
	    		finish();
	    		intent = new Intent(SettingActivity.this, CalendarMonthActivity.class);
	    		intent.putExtra("displayCurDate", true);
	    		startActivity(intent);
	    		overridePendingTransition(0, 0);
	    		break;
	    	case R.id.llTabWanpra:
	    		finish();
				intent = new Intent(SettingActivity.this, ImportantDayActivity.class);
	    		startActivity(intent);
	    		overridePendingTransition(0, 0);
	    		break;
	    	case R.id.llTabMore:
	    		finish();
	    		intent = new Intent(SettingActivity.this, MoreActivity.class);
	    		startActivity(intent);
	    		overridePendingTransition(0, 0);
	    		break;
	    	}
	    }
	};
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// The stored language is reapplied on each resume before any text is set. If the
		// preference is empty, applyLanguage stores and applies "th".
		LanguageHelper.applyLanguage(context, Preferences.getString("language", context));
		refreshTexts();
		
		// Both times are re-read from preferences and shown in the device's 12- or 24-hour form.
		tomorrowTimeText.setText(formatStoredTime(Preferences.getString("tTomorrowTime", context)));
		todayTimeText.setText(formatStoredTime(Preferences.getString("tTodayTime", context)));
		updateThemeLabel();
	}
	
	/**
	 * In 12-hour mode, (21, 5) is formatted with "hh:mm aa" as "09:05" plus the default locale's
	 * PM marker. In 24-hour mode, the result is the hour, a colon and padTwoDigits of the minute.
	 */
	final String formatTime(int hour, int minit) {
		String time;

		if (!DateFormat.is24HourFormat(context)) {
			// Starts from the current time, so only the hour and minute set below affect the
			// output.
			GregorianCalendar calendar = (GregorianCalendar) GregorianCalendar
					.getInstance();
			calendar.set(Calendar.HOUR_OF_DAY, hour);
			calendar.set(Calendar.MINUTE, minit);
			SimpleDateFormat formatter = new SimpleDateFormat("hh:mm aa");
			time = formatter.format(calendar.getTime());
		} else {
			time = hour + ":" + CalendarDatabase.padTwoDigits(minit);
		}

		return time;
	}
	
	/**
	 * Rewrites every label with getString, because views inflated earlier keep the strings from
	 * the old locale.
	 */
	final void refreshTexts () {
		languageValueText.setText(getString(R.string.lang_selected));
		// Reloaded so the zodiac option names follow the language that was just applied.
		zodiacNames = context.getResources().getStringArray(R.array.arr_zodiac_opt);
		
		TextView txtTitle =  (TextView)findViewById(R.id.titleNotify);
		txtTitle.setText(getString(R.string.notify));
		
		txtTitle =  (TextView)findViewById(R.id.notifybefore);
		txtTitle.setText(getString(R.string.notify_tomorrow));
		txtTitle =  (TextView)findViewById(R.id.notifybefore_detail);
		txtTitle.setText(getString(R.string.notify_tomorrow_detail));
		txtTitle =  (TextView)findViewById(R.id.notifybefore2);
		txtTitle.setText(getString(R.string.notify_time));
		txtTitle =  (TextView)findViewById(R.id.notifybefore2_detail);
		txtTitle.setText(getString(R.string.notify_time_detail));
		
		txtTitle =  (TextView)findViewById(R.id.notifytoday);
		txtTitle.setText(getString(R.string.notify_wanpra));
		txtTitle =  (TextView)findViewById(R.id.notifytoday_detail);
		txtTitle.setText(getString(R.string.notify_wanpra_detail));
		txtTitle =  (TextView)findViewById(R.id.notifytoday2);
		txtTitle.setText(getString(R.string.notify_time));
		txtTitle =  (TextView)findViewById(R.id.notifytoday2_detail);
		txtTitle.setText(getString(R.string.notify_time_detail));
		
		if(Preferences.getBoolean("isCustomSoundNotify", context)) {
			soundValueText.setText(getString(R.string.notify_sound_bell));
		}
		else {
			soundValueText.setText(getString(R.string.notify_sound_system));
		}
		soundTitle.setText(getString(R.string.notify_sound_title));
		soundDetail.setText(getString(R.string.notify_sound_opt));
		
		// The stored zodiac option index must lie within arr_zodiac_opt; an index out of range
		// throws here.
		zodiacValueText.setText(zodiacNames[Preferences.getInt(Preferences.zodiacOptKey, context)]);
		
		themeTitleText.setText(getString(R.string.theme_appearance));
		themeLabelText.setText(getString(R.string.theme_setting));
		themeDetailText.setText(getString(R.string.theme_detail));
		// Also refreshes the theme names and the header color for the new language.
		updateThemeLabel();
		
		txtTitle =  (TextView)findViewById(R.id.setWidget);
		TextView txtDetail =  (TextView)findViewById(R.id.setWidget_Detail);
		txtTitle.setText(getString(R.string.widget_transparent));
		txtDetail.setText(getString(R.string.widget_detail));
		
		txtTitle =  (TextView)findViewById(R.id.setZodiac);
		TextView txtContent = (TextView)findViewById(R.id.setzodiac_detail);
		TextView zodiacStartDate = (TextView)findViewById(R.id.txtstartzodiac);
		txtTitle.setText(getString(R.string.zodiac_startdate));
		txtContent.setText(getString(R.string.zodiac_detail));
		int zodiacIndex = Preferences.getInt(Preferences.zodiacOptKey, context);
		zodiacStartDate.setText(zodiacNames[zodiacIndex]);
	}
	
	/**
	 * Created during field initialization, with each listener holding this activity.
	 */
	private TimePickerDialog.OnTimeSetListener tomorrowTimeListener = new TomorrowTimeSetListener(this);
	
	private TimePickerDialog.OnTimeSetListener todayTimeListener = new TodayTimeSetListener(this);
	
	/**
	 * Greys out the time rows while the notification is off. The disabled color is a fixed
	 * color, not a resource.
	 */
	private void setTomorrowTextEnabled(boolean enable) {
		if(enable) {
			tomorrowNotifyTimeTitle.setTextColor(getResources().getColor(R.color.black));
			tomorrowNotifyTimeDetail.setTextColor(getResources().getColor(R.color.black));
			tomorrowTimeText.setTextColor(getResources().getColor(R.color.black));
		}
		else {
			tomorrowNotifyTimeTitle.setTextColor(Color.LTGRAY);
			tomorrowNotifyTimeDetail.setTextColor(Color.LTGRAY);
			tomorrowTimeText.setTextColor(Color.LTGRAY);
		}
	}
	
	/**
	 * The enabled color comes from R.color.black; the disabled color is fixed light grey.
	 */
	final void setTodayTextEnabled(boolean enable) {
		if(enable) {
			todayNotifyTimeTitle.setTextColor(getResources().getColor(R.color.black));
			todayNotifyTimeDetail.setTextColor(getResources().getColor(R.color.black));
			todayTimeText.setTextColor(getResources().getColor(R.color.black));
		}
		else {
			todayNotifyTimeTitle.setTextColor(Color.LTGRAY);
			todayNotifyTimeDetail.setTextColor(Color.LTGRAY);
			todayTimeText.setTextColor(Color.LTGRAY);
		}
	}
	
	/**
	 * Sets a one-shot alarm for the day before the date returned by getNext, at the stored
	 * "tTomorrowTime".
	 */
	final void scheduleTomorrowAlarm() {
		// The DayInfo month is 1-based, so one is added to Calendar's 0-based month going in and
		// subtracted coming back.
		DayInfo objDay = calendarHelper.getNext(todayCalendar.get(Calendar.YEAR),
				todayCalendar.get(Calendar.MONTH) + 1,
				todayCalendar.get(Calendar.DAY_OF_MONTH));
		tomorrowCalendar.set(objDay.getYear(), objDay.getMonth()-1, objDay.getDay());
		// add rolls across month and year boundaries. Day 1 of month index 2 becomes the last day
		// of month index 1.
		tomorrowCalendar.add(Calendar.DATE, -1);
		
		String timeString = Preferences.getString("tTomorrowTime", context);
		String[] data = timeString.split(":");
		
		int year = tomorrowCalendar.get(Calendar.YEAR);
		int month = tomorrowCalendar.get(Calendar.MONTH);
		int day = tomorrowCalendar.get(Calendar.DAY_OF_MONTH);
		int hour = Integer.parseInt(data[0]);
		int minute = Integer.parseInt(data[1]);
		
		Intent i = new Intent(SettingActivity.this, BrdRecTomorrowWanpraNotify.class);
	    // Same receiver class and request code 0 each call, so the same PendingIntent identity is
	    // used each time.
	    PendingIntent pi = PendingIntent.getBroadcast(SettingActivity.this, 0, i, 0);
	    GregorianCalendar calendar = (GregorianCalendar) GregorianCalendar.getInstance();
	    // set fixes the seconds to 0 but leaves the milliseconds from getInstance.
	    calendar.set(year, month, day, hour, minute, 0);
	    NotificationHelper.setSingleExactAlarm(calendar, pi, context);
	}
	
	final void scheduleTodayAlarm() {
		// Uses the date returned by getToday as is, at the stored "tTodayTime".
		DayInfo objDay = calendarHelper.getToday(todayCalendar.get(Calendar.YEAR),
				todayCalendar.get(Calendar.MONTH) + 1,
				todayCalendar.get(Calendar.DAY_OF_MONTH));
		String timeString = Preferences.getString("tTodayTime", context);
		String[] data = timeString.split(":");
		
		int year = objDay.getYear();
		// Converts the 1-based DayInfo month to Calendar's 0-based month.
		int month = objDay.getMonth() - 1;
		int day = objDay.getDay();
		int hour = Integer.parseInt(data[0]);
		int minute = Integer.parseInt(data[1]);
		
		Intent i = new Intent(this, BrdRecTodayWanpraNotify.class);
	    PendingIntent pi = PendingIntent.getBroadcast(this, 0, i, 0);
	    GregorianCalendar calendar = (GregorianCalendar) GregorianCalendar.getInstance();
	    calendar.set(year, month, day, hour, minute, 0);
	    NotificationHelper.setSingleExactAlarm(calendar, pi, context);
	}
	
	/**
	 * Uses the same bell and system labels that refreshTexts picks from "isCustomSoundNotify".
	 */
	final void setSoundLabel(boolean isCustomSound) {
		if(isCustomSound) {
			soundValueText.setText(getString(R.string.notify_sound_bell));
		}
		else {
			soundValueText.setText(getString(R.string.notify_sound_system));
		}
	}
	
	
	@Override
	protected void onStart() {
		super.onStart();
		// Analytics activity reporting is paired: start here and stop in onStop.
		com.google.android.gms.analytics.GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		com.google.android.gms.analytics.GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}
}
