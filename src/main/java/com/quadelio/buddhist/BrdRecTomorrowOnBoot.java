/*
 * When isTomorrowNotify is "true", schedules an exact alarm for the day before the day
 * CalendarDatabase.getNext returns for today's date, at the hour and minute in tTomorrowTime; the
 * alarm broadcasts to BrdRecTomorrowWanpraNotify.
 */
package com.quadelio.buddhist;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class BrdRecTomorrowOnBoot extends BroadcastReceiver {

	private CalendarDatabase converter;
	private GregorianCalendar today;
	private GregorianCalendar tomorrow;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if (Preferences.getString("isTomorrowNotify", context).contentEquals("true"))
		{	
			converter = new CalendarDatabase(context);
			
			today = (GregorianCalendar) GregorianCalendar.getInstance();
			tomorrow = (GregorianCalendar) GregorianCalendar.getInstance();
			DayInfo NextDate = converter.getNext(today.get(Calendar.YEAR), today.get(Calendar.MONTH)+1, today.get(Calendar.DAY_OF_MONTH));
			tomorrow.set(NextDate.getYear(), NextDate.getMonth()-1,NextDate.getDay());
			// Stepping back one day puts the alarm on the eve of the found day: if getNext returns
			// the 15th the alarm date is the 14th, and if it returns the 1st the calendar rolls
			// back to the last day of the previous month.
			tomorrow.add(Calendar.DAY_OF_MONTH, -1);

			String DateTimeString = Preferences.getString("tTomorrowTime", context);
			String[] split = DateTimeString.split(":");
			int year  = tomorrow.get(Calendar.YEAR);
			int month = tomorrow.get(Calendar.MONTH);
			int date  = tomorrow.get(Calendar.DAY_OF_MONTH);

			int hour = Integer.parseInt(split[0]);
			int min = Integer.parseInt(split[1]);
			
			GregorianCalendar notifyTest = (GregorianCalendar) GregorianCalendar.getInstance();
			notifyTest.set(year,month,date,hour,min, 0);
			
			PendingIntent pi = PendingIntent.getBroadcast(context, 0, new Intent(context, BrdRecTomorrowWanpraNotify.class), 0);
			
			NotificationHelper.setSingleExactAlarm(notifyTest, pi, context);
		}		
	}

}
