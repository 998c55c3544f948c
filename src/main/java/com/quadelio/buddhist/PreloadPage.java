/*
 * Splash page that finishes first-run setup, then shows today's Gregorian and lunar date before
 * moving on to the month calendar. onCreate sets up a static interstitial ad. It shows a language
 * dialog when the stored language is empty, or a theme dialog when a language exists but no theme
 * does. It copies the bundled database when the stored version code differs from the installed
 * one. It then calls loadTodayInfo, which picks the layout and fills its views. Listener and task
 * classes receive the page and call back into methods such as onThemeSelected, prepareLaunch,
 * markAdClosed and openMainCalendar. needsSetup holds back the go-button timer and default
 * preferences while a setup dialog is up.
 */
package com.quadelio.buddhist;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class PreloadPage extends Activity {

	/**
	 * Holds whichever setup dialog is open, language or theme; onThemeSelected dismisses it, and
	 * onDestroy dismisses it if it is still showing.
	 */
	Dialog dialog;
	private GregorianCalendar calendar;
	private String[] months;
	private String[] days;
	private String[] longDays;
	private CalendarDatabase dbHelper;
	private boolean needsSetup = false;
	private boolean introShown = false;
	/**
	 * Set to true only through markAdClosed.
	 */
	boolean adClosed = false;
	/**
	 * Static, so it can be reached without a page instance; every onCreate replaces it with a new
	 * ad bound to the new activity.
	 */
	public static InterstitialAd interstitialAd;
	String[] notifyMessages;
	RelativeLayout mainLayout;
	Animation exitAnimation;
	TextView notiMsgView;
	TextView adsView;
	/**
	 * Filled by loadTodayInfo and shown as Thai numerals in the top and right text views.
	 */
	private int lunarDay = 0;
	private int lunarMonth = 0;
	int notifyIndex = 0;
	private String wanpraText;

	@SuppressLint("InlinedApi")
	final void showThemeDialog() {
		dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.dialog_settheme);
		dialog.setTitle(getString(R.string.theme_setting));

		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		// Copying the current attributes first keeps everything except the width, which is then
		// overridden.
		lp.copyFrom(dialog.getWindow().getAttributes());
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		dialog.getWindow().setAttributes(lp);

		dialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(getResources().getColor(
						android.R.color.transparent)));

		LinearLayout greenTheme = (LinearLayout) dialog.findViewById(R.id.llDlgGreen);
		LinearLayout blueTheme = (LinearLayout) dialog.findViewById(R.id.llDlgBlue);
		LinearLayout orangeTheme = (LinearLayout) dialog.findViewById(R.id.llDlgOrange);
		LinearLayout darkTheme = (LinearLayout) dialog.findViewById(R.id.llDlgDark);
		LinearLayout pinkTheme = (LinearLayout) dialog.findViewById(R.id.llDlgPink);

		greenTheme.setOnClickListener(new PreloadThemeDefaultListener(this));
		blueTheme.setOnClickListener(new PreloadThemeBlueListener(this));
		orangeTheme.setOnClickListener(new PreloadThemeOrangeListener(this));
		darkTheme.setOnClickListener(new PreloadThemeDarkListener(this));
		pinkTheme.setOnClickListener(new PreloadThemePinkListener(this));

		dialog.show();

	}

	// Closes the theme dialog and restarts this page under the theme just saved
	final void onThemeSelected() {
		dialog.dismiss();
		AppUtils.refreshWidgetAndRestart(this, Preferences.getString(Preferences.themeKey, this));
	}

	// Requests the interstitial that PreloadLaunchTask shows once it has loaded
	final void prepareLaunch() {
		// With no network no request is made, so no interstitial is loaded.
		if (AppUtils.isNetworkAvailable(this)) {
			interstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
		}
	}

	/**
	 * Static with an explicit page so listener classes can flip the flag; the return value is
	 * always true.
	 */
	static boolean markAdClosed(PreloadPage page) {
		page.adClosed = true;
		return true;
	}

	/**
	 * Finds today's lunar data in one of two ways. A wanpra row dated today with j_day above 1 is
	 * used directly. Otherwise the lunar day is counted forward from the nearest previous holy
	 * day. The method then formats date strings per language, picks the waning or waxing layout
	 * and fills its views. dbHelper, days, months and longDays must be set before it is called.
	 */
	private void loadTodayInfo() {
		calendar = (GregorianCalendar) GregorianCalendar.getInstance();
		DayInfo dayInfo = new DayInfo();
		// Set only in the fallback branch, where the next holy day is also used to decide the
		// "tomorrow" text.
		DayInfo nextDay = null;

		String wanpraToday = getResources().getString(R.string.t_today_wanpra);
		String wanpraTomorrow = getResources().getString(
				R.string.t_tomorrow_wanpra);

		int day = calendar.get(Calendar.DAY_OF_MONTH);
		// Calendar.MONTH is zero-based, so March (2) becomes 3 for the SQL date literal and the
		// tomorrow check.
		int month = calendar.get(Calendar.MONTH) + 1;

		int year = calendar.get(Calendar.YEAR);

		List dList = new ArrayList();

		String[] zodiacArr = dbHelper.context.getResources()
				.getStringArray(R.array.str_arr_zodiac);
		String[] dayTypeArr = dbHelper.context.getResources().getStringArray(
				R.array.str_arr_day_type);
		String[] bDayArr = dbHelper.context.getResources().getStringArray(
				R.array.str_arr_buddhist_day);

		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// The literal is built as yyyy-MM-dd from zero-padded parts to match date(n_date), and
		// ltrim strips leading zeros from the returned month and day.
		String sql = "SELECT strftime('%Y', n_date) as n_year, ltrim(strftime('%m', n_date),0) as n_month, ltrim(strftime('%d', n_date),0) as n_day, day_type , j_day, j_month , zodiac_year, buddhist_day FROM wanpra WHERE  (j_day > 1) AND date( n_date) = date(\""
				+ year
				+ "-"
				+ CalendarDatabase.padTwoDigits(month)
				+ "-"
				+ CalendarDatabase.padTwoDigits(day)
				+ "\") ";

		Cursor cursor = db.rawQuery(sql, null);
		// May be empty; it replaces the zodiac name only when non-empty.
		String lastYearZodiac = dbHelper.getPreviousYearZodiac(year);

		String zodiacYearStartDate = "";
		// Option 1 takes the year's start from the holy-day date and option 2 from the Chinese new
		// year date; any other value leaves it empty and skips the zodiac override below.
		int iZodiacStartDateOpt = Preferences.getInt(
				Preferences.zodiacOptKey, dbHelper.context);

		if (iZodiacStartDateOpt == 1) {
			zodiacYearStartDate = dbHelper.getHolyDayDate(year);
		} else if (iZodiacStartDateOpt == 2) {
			zodiacYearStartDate = dbHelper.getChineseNewYearDate(year);
		}

		Calendar cal = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

		if (cursor.moveToFirst()) {

			DayInfo di = new DayInfo();
			// Column indexes 0 to 7 follow the SELECT list order, so reordering the query breaks
			// these reads.
			int n_year = Integer.parseInt(cursor.getString(0));
			int n_month = Integer.parseInt(cursor.getString(1));
			int n_day = Integer.parseInt(cursor.getString(2));

			di.setYear(n_year);
			di.setMonth(n_month);
			di.setDay(n_day);
			// day_type is both the index into the moon-phase names and the stored type that later
			// picks the layout.
			di.setMoonPhase(dayTypeArr[cursor.getInt(3)]);
			di.setDayType(cursor.getInt(3));
			di.setLunarDay(Integer.parseInt(cursor.getString(4)));
			di.setLunarMonth(cursor.getInt(5));
			di.setYearName(zodiacArr[cursor.getInt(6)]);

			if (iZodiacStartDateOpt == 1 || iZodiacStartDateOpt == 2) {
				cal.set(n_year, n_month - 1, n_day);

				// Both strings are fixed-width yyyy-MM-dd, so comparing them as text orders them
				// like dates; days before the zodiac year starts take last year's animal.
				if (sdf.format(cal.getTime()).compareTo(zodiacYearStartDate) < 0) {
					if (!lastYearZodiac.isEmpty()) {
						di.setYearName(lastYearZodiac);
					}
				}
			}
			di.setHolidayName(bDayArr[cursor.getInt(7)]);

			dList.add(di);
		}

		cursor.close();
		db.close();

		List nearestDays;

		int lastDay = 0;

		if (dList.isEmpty()) {

			nearestDays = dbHelper.getNearestDays(
					calendar.get(Calendar.YEAR),
					calendar.get(Calendar.MONTH) + 1,
					calendar.get(Calendar.DAY_OF_MONTH));

			DayInfo[] dInfo_arr = new DayInfo[2];

			// At least two entries are required: index 0 is the previous holy day and index 1 the
			// next one.
			dInfo_arr[0] = (DayInfo) nearestDays.get(0);
			dInfo_arr[1] = (DayInfo) nearestDays.get(1);

			nextDay = dInfo_arr[1];

			// Seeds the lunar day count at the previous holy day: lunar day 8 gives 9, lunar day 14
			// or 15 gives 1, anything else 0. With a seed of 9 and today three days later, the two
			// non-matching steps raise it to 11, which becomes today's lunar day.
			if (dInfo_arr[0].getLunarDay() == 8) {
				lastDay = 9;
			} else if (dInfo_arr[0].getLunarDay() == 14
					|| dInfo_arr[0].getLunarDay() == 15) {
				lastDay = 1;
			} else {
				lastDay = 0;
			}

			// gc starts on the previous holy day and moves one day per loop step.
			Calendar gc = Calendar.getInstance();

			gc.set(dInfo_arr[0].getYear(), dInfo_arr[0].getMonth() - 1,
					dInfo_arr[0].getDay());

			// Walk forward from the previous holy day until today is reached
			while (lastDay < dInfo_arr[1].getLunarDay()) {
				gc.add(Calendar.DAY_OF_MONTH, 1);

				// Only day of month is compared. If the count reaches the next day's lunar day
				// without a match, the loop ends and dayInfo keeps its defaults.
				if (calendar.get(Calendar.DAY_OF_MONTH) != gc
						.get(Calendar.DAY_OF_MONTH)) {
					lastDay++;
				} else {
					// The three cases pick which holy day supplies today's fields. After a type-0
					// day on lunar 14 or 15, all descriptive fields come from the next day. After
					// a type-1 day on lunar 15, type and phase come from the next day but month,
					// year and holiday come from the previous one. In every other case all of them
					// come from the previous day.
					if (dInfo_arr[0].getDayType() == 0
							&& (dInfo_arr[0].getLunarDay() == 14 || dInfo_arr[0]
									.getLunarDay() == 15)) {
						dayInfo.setYear(gc.get(Calendar.YEAR));

						dayInfo.setMonth(gc.get(Calendar.MONTH));

						dayInfo.setDay(gc.get(Calendar.DAY_OF_MONTH));

						dayInfo.setDayType(dInfo_arr[1].getDayType());

						dayInfo.setMoonPhase(dInfo_arr[1].getMoonPhase());

						dayInfo.setLunarDay(lastDay);
						dayInfo.setLunarMonth(dInfo_arr[1].getLunarMonth());
						dayInfo.setYearName(dInfo_arr[1].getYearName());
						dayInfo.setHolidayName(dInfo_arr[1].getHolidayName());
					} else if (dInfo_arr[0].getDayType() == 1
							&& (dInfo_arr[0].getLunarDay() == 15)) {
						dayInfo.setYear(gc.get(Calendar.YEAR));
						dayInfo.setMonth(gc.get(Calendar.MONTH));
						dayInfo.setDay(gc.get(Calendar.DAY_OF_MONTH));
						dayInfo.setDayType(dInfo_arr[1].getDayType());
						dayInfo.setMoonPhase(dInfo_arr[1].getMoonPhase());
						dayInfo.setLunarDay(lastDay);
						dayInfo.setLunarMonth(dInfo_arr[0].getLunarMonth());
						dayInfo.setYearName(dInfo_arr[0].getYearName());
						dayInfo.setHolidayName(dInfo_arr[0].getHolidayName());
					} else {
						dayInfo.setYear(gc.get(Calendar.YEAR));
						dayInfo.setMonth(gc.get(Calendar.MONTH));
						dayInfo.setDay(gc.get(Calendar.DAY_OF_MONTH));
						dayInfo.setDayType(dInfo_arr[0].getDayType());
						dayInfo.setMoonPhase(dInfo_arr[0].getMoonPhase());
						dayInfo.setLunarDay(lastDay);
						dayInfo.setLunarMonth(dInfo_arr[0].getLunarMonth());
						dayInfo.setYearName(dInfo_arr[0].getYearName());
						dayInfo.setHolidayName(dInfo_arr[0].getHolidayName());
					}

					break;
				}
			}

			lunarDay = dayInfo.getLunarDay();
			lunarMonth = dayInfo.getLunarMonth();
			// The calendar moves forward one day to test whether tomorrow is the next holy day,
			// comparing only the day of month; it moves back below so the date text shows today.
			calendar.add(Calendar.DATE, 1);
			if (calendar.get(Calendar.DAY_OF_MONTH) == nextDay.getDay()) {
				// If tomorrow is not the next holy day, wanpraText is not assigned in this branch.
				if (nextDay.getHolidayName().contentEquals("")) {
					wanpraText = wanpraTomorrow;
				} else {
					if (LanguageHelper.isLanguage(this, "th")) {
						wanpraText = getString(R.string.s_tomorrow_day)
								+ nextDay.getHolidayName();
					} else {
						wanpraText = nextDay.getHolidayName();
					}
				}
			}
			calendar.add(Calendar.DATE, -1);

		} else {
			dayInfo = (DayInfo) dList.get(0);
			lunarDay = dayInfo.getLunarDay();
			lunarMonth = dayInfo.getLunarMonth();

			// An empty holiday name falls back to the generic "today" text; Thai prefixes the name
			// with s_day.
			if (dayInfo.getHolidayName().contentEquals("")) {
				wanpraText = wanpraToday;
			} else {
				if (LanguageHelper.isLanguage(this, "th")) {
					wanpraText = getString(R.string.s_day) + dayInfo.getHolidayName();
				} else {
					wanpraText = dayInfo.getHolidayName();
				}
			}
		}

		String safeDate = "";
		String safeLunarDate = "";
		String[] dayTypeArr2 = getResources().getStringArray(
				R.array.str_arr_day_type);

		if (LanguageHelper.isLanguage(this, "en")) {
			// DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 indexes the seven-entry day
			// arrays. Adding 543 gives the Buddhist Era year, e.g. 2000 becomes 2543.
			safeDate = longDays[calendar.get(Calendar.DAY_OF_WEEK) - 1] + ", "
					+ calendar.get(Calendar.DAY_OF_MONTH) + " "
					+ months[calendar.get(Calendar.MONTH)] + ", "
					+ (calendar.get(Calendar.YEAR) + 543)
					+ (LanguageHelper.isLanguage(this, "en") ? " BE" : "");
			// The English lunar line joins the ordinal lunar day, the ordinal lunar month, the
			// day-type name and the zodiac year.
			safeLunarDate = CalendarDatabase.ordinal(dayInfo.getLunarDay())
					+ " day of "
					+ CalendarDatabase.ordinal(dayInfo.getLunarMonth()) + " "
					+ dayTypeArr2[dayInfo.getDayType()] + "; Year of the "
					+ dayInfo.getYearName();
		} else {
			// Other languages use Thai numerals for the day, the Buddhist Era year and the lunar
			// day and month, with the s_day, s_tee and s_buddhist_era labels.
			String dayText = AppUtils.toThaiNumerals(calendar
					.get(Calendar.DAY_OF_MONTH));
			String yearText = AppUtils.toThaiNumerals(calendar.get(Calendar.YEAR)
					+ 543);
			String lDay = AppUtils.toThaiNumerals(dayInfo.getLunarDay());
			String lMonth = AppUtils.toThaiNumerals(dayInfo.getLunarMonth());
			safeDate = getString(R.string.s_day)
					+ days[calendar.get(Calendar.DAY_OF_WEEK) - 1]
					+ getString(R.string.s_tee) + " " + dayText + " "
					+ months[calendar.get(Calendar.MONTH)] + " "
					+ getString(R.string.s_buddhist_era) + " " + yearText;
			safeLunarDate = dayInfo.getMoonPhase()
					+ " "
					+ lDay
					+ " "
					+ getString(R.string.s_moon_month)
					+ " "
					+ lMonth
					+ " "
					+ getString(R.string.s_year)
					+ " "
					+ dayInfo.getYearName();
		}

		// Day type 0 selects the waning layout and anything else the waxing one. This must run
		// before the findViewById calls below.
		if (dayInfo.getDayType() == 0) {
			setContentView(R.layout.preload_page_waning);
		} else {
			setContentView(R.layout.preload_page_waxing);
		}

		notiMsgView = (TextView) findViewById(R.id.txtNotiMsg);
		notiMsgView.setVisibility(View.GONE);
		TextView txtTop = (TextView) findViewById(R.id.txtTop);
		TextView txtLeft = (TextView) findViewById(R.id.txtLeft);
		TextView txtRight = (TextView) findViewById(R.id.txtRight);
		TextView txtDate = (TextView) findViewById(R.id.txtDate);
		TextView txtMoon = (TextView) findViewById(R.id.txtMoon);
		TextView txtWanpra = (TextView) findViewById(R.id.txtWanpra);

		txtDate.setText(safeDate);
		txtMoon.setText(safeLunarDate);
		txtWanpra.setText(wanpraText);
		txtTop.setText(AppUtils.toThaiNumerals(lunarDay));
		txtRight.setText(AppUtils.toThaiNumerals(lunarMonth));
		// Shows the raw DAY_OF_WEEK number, so Sunday appears as 1.
		txtLeft.setText(AppUtils.toThaiNumerals(calendar
				.get(Calendar.DAY_OF_WEEK)));
	}

	/**
	 * Starts the month calendar with no transition animation and finishes this page, so Back does
	 * not return to the splash.
	 */
	static void openMainCalendar(PreloadPage page) {
		page.startActivity(new Intent(page, CalendarMonthActivity.class));
		page.overridePendingTransition(0, 0);
		page.finish();
	}

	@SuppressLint("InlinedApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppUtils.applyTheme(this);

		// Recreated on every onCreate; the unit id is trimmed so stray whitespace in the resource
		// does not reach the ad request.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getResources()
				.getString(R.string.admob_fullads_id).trim());

		AppUtils.isNetworkAvailable(this);

		// Check Language setting
		if (LanguageHelper.isLanguage(this, "")) {
			needsSetup = true;

			// Thai is applied before the dialog opens; the Thai and English rows each get their
			// own listener.
			LanguageHelper.applyLanguage(this, "th");
			
			dialog = new Dialog(this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setCancelable(false);
			dialog.setContentView(R.layout.dialog_setlang);
			dialog.setTitle("Language Setting");

			LinearLayout bThai = (LinearLayout) dialog
					.findViewById(R.id.bLangThai);
			LinearLayout bEng = (LinearLayout) dialog
					.findViewById(R.id.bLangEng);

			bThai.setOnClickListener(new PreloadDialogPositiveListener(this));
			bEng.setOnClickListener(new PreloadDialogNegativeListener(this));

			dialog.show();
		} else {
			LanguageHelper.applyLanguage(this, Preferences.getString(
					"language", this));

			// The theme dialog only appears once a language is stored, so a first run shows just
			// the language dialog in this call.
			if (!Preferences.contains(Preferences.themeKey, this)) {

				needsSetup = true;
				showThemeDialog();
			}

		}

		// Check new DB version
		int versionCode = Preferences.getVersionCode(this);
		
		int curVersionCode = Preferences.getInt("iCurVersionCode", this);
		
		// Any mismatch, upgrade or downgrade, recopies the database. Saving the code afterward
		// limits this to once per installed version. It runs before dbHelper is built so the
		// queries read the copied file.
		if (curVersionCode != versionCode) {
			// New version installed
			CalendarDatabase.copyDatabase(this);
			Preferences.saveInt("iCurVersionCode", versionCode, this);
		}

		// These arrays must load before loadTodayInfo, which indexes them by weekday and month.
		days = getResources().getStringArray(R.array.str_arr_day);
		months = getResources().getStringArray(R.array.str_arr_month);
		longDays = getResources().getStringArray(R.array.str_arr_daylong);
		notifyMessages = getResources().getStringArray(R.array.arr_notify_msg);

		dbHelper = new CalendarDatabase(this);

		// loadTodayInfo calls setContentView, so every findViewById below depends on it running
		// first.
		loadTodayInfo();

		mainLayout = (RelativeLayout) findViewById(R.id.rlMain);
		RelativeLayout oneLayout = (RelativeLayout) findViewById(R.id.rlCircle);
		RelativeLayout twoLayout = (RelativeLayout) findViewById(R.id.rlText);
		final Button goButton = (Button) findViewById(R.id.btnGoMain);

		// The go button and ads text start hidden; ShowButtonTask and the main layout's click
		// listener both receive the button to reveal it.
		goButton.setVisibility(View.INVISIBLE);
		adsView = (TextView) findViewById(R.id.txtHaveAds);
		adsView.setVisibility(View.INVISIBLE);

		exitAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.push_left_out);
		exitAnimation.setAnimationListener(new PreloadAnimationListener(this));

		Animation tt = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.fade_top_in);

		oneLayout.startAnimation(tt);

		// The text block fades in after 600 ms and the notification message task runs after 2000
		// ms, both counted from onCreate.
		new Handler().postDelayed(new FadeInRunnable(this, twoLayout), 300L * 2);
		new Handler().postDelayed(new NotificationMessageTask(this), 1000L * 2);

		mainLayout.setOnClickListener(new ButtonVisibilityListener(this,
				goButton));

		goButton.setOnClickListener(new PreloadAnimClickListener(this));

		if (!needsSetup) {
			final ShowButtonTask showButtonTask = new ShowButtonTask(this,
					goButton);

			// Only without a pending setup dialog does the go button appear on its own after 5000
			// ms.
			new Handler().postDelayed(showButtonTask, 1000L * 5);

			// Default theme
			if (!Preferences.contains(Preferences.themeKey, this)) {
				Preferences.saveString(Preferences.themeKey,
						ThemeNames.themeBlue, this);
			}

			// Widget transparency defaults to false when it has never been set.
			if (!Preferences.contains(Preferences.widgetTransKey, this)) {
				Preferences.saveBoolean(Preferences.widgetTransKey, false, this);
			}
		}
	}

	@Override
	public void onDestroy() {
		// Dismissing only a showing dialog before super.onDestroy keeps the dialog from outliving
		// its window; the field is cleared only in that case.
		if (dialog != null) {
			if (dialog.isShowing()) {
				dialog.dismiss();
				dialog = null;
			}
		}

		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

}
