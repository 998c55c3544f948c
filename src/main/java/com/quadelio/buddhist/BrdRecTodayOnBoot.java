/*
 * When isTodayNotify is "true", schedules an exact alarm for the day CalendarDatabase.getToday
 * returns for the current date, at the hour and minute stored in tTodayTime; the alarm broadcasts
 * to BrdRecTodayWanpraNotify.
 */
package com.quadelio.buddhist;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class BrdRecTodayOnBoot extends BroadcastReceiver{

	private CalendarDatabase converter;
	private GregorianCalendar today;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if (Preferences.getString("isTodayNotify", context).contentEquals("true"))
		{	
			converter = new CalendarDatabase(context);
			
			today = (GregorianCalendar) GregorianCalendar.getInstance();
			// Calendar.MONTH runs 0 to 11, so 1 is added for the database; DayInfo's month is
			// lowered by 1 again before it goes back into a Calendar.
			DayInfo CurrentDate = converter.getToday(today.get(Calendar.YEAR), today.get(Calendar.MONTH)+1, today.get(Calendar.DAY_OF_MONTH));
			
			String DateTimeString = Preferences.getString("tTodayTime", context);
			// The stored time is "hour:minute", e.g. "18:30" yields hour 18 and minute 30 with
			// seconds 0; a value without a colon or with non-digits makes the parsing below throw.
			String[] split = DateTimeString.split(":");
			int year  = CurrentDate.getYear();
			int month = CurrentDate.getMonth() - 1;
			int date  = CurrentDate.getDay();
			int hour = Integer.parseInt(split[0]);
			int min = Integer.parseInt(split[1]);
			
			GregorianCalendar notifyTest = (GregorianCalendar) GregorianCalendar.getInstance();
			notifyTest.set(year,month,date,hour,min, 0);
			
			PendingIntent pi = PendingIntent.getBroadcast(context, 0, new Intent(context, BrdRecTodayWanpraNotify.class), 0);
			
			NotificationHelper.setSingleExactAlarm(notifyTest, pi, context);
		}		
	}

}
