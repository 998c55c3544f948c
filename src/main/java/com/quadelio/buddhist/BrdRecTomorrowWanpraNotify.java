/*
 * Shows a notification with a random message from arr_notify_msg under the tomorrow title, then,
 * when isTomorrowNotify is "true", arms the next alarm to this same receiver. onReceive only shows
 * the notification and leaves scheduling to setNextNotifyTomorrowWanPra, so each firing sets up
 * the following one.
 */
package com.quadelio.buddhist;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Random;

public class BrdRecTomorrowWanpraNotify extends BroadcastReceiver {

	private CalendarDatabase converter;
	private GregorianCalendar nextDay;
	GregorianCalendar tomorrowNotify;
	
	
	@Override
	public void onReceive(Context context, Intent arg1) {
		
		LanguageHelper.applyLanguage(context, Preferences.getString("language", context));
		
		Resources resources = context.getResources();
		String arrayMessage[] = resources.getStringArray(R.array.arr_notify_msg);
		Random rand = new Random();
		// The index, 0 to length-1, is stored as NotiMsgNum; an empty array would make nextInt
		// throw.
		int n = rand.nextInt(arrayMessage.length);
		String randMessage = arrayMessage[n];
		
		Preferences.saveInt("NotiMsgNum", n, context);
		
		// ======== Produce Notification
		NotificationHelper.showNotification(context, context.getString(R.string.t_tomorrow_wanpra), randMessage);
		
		// ======== Set next date alarm.
		setNextNotifyTomorrowWanPra(context);
		
	}
	
	/**
	 * Searches getNext from tomorrow's date, steps back one day to the eve of the found day, and
	 * sets the alarm there at the tTomorrowTime hour and minute. Example: if the search returns
	 * the 20th, the alarm date is the 19th; if it returns tomorrow's date, the alarm falls on
	 * today at the stored time.
	 */
	private void setNextNotifyTomorrowWanPra(Context context)
	{	
		if (Preferences.getString("isTomorrowNotify", context).contentEquals("true"))
		{	
			converter = new CalendarDatabase(context);
			nextDay = (GregorianCalendar) GregorianCalendar.getInstance();
			tomorrowNotify = (GregorianCalendar) GregorianCalendar.getInstance();
			nextDay.add(Calendar.DAY_OF_MONTH, 1);
			DayInfo NextDate = converter.getNext(nextDay.get(Calendar.YEAR), nextDay.get(Calendar.MONTH)+1, nextDay.get(Calendar.DAY_OF_MONTH));
			tomorrowNotify.set(NextDate.getYear(), NextDate.getMonth()-1,NextDate.getDay());
			tomorrowNotify.add(Calendar.DAY_OF_MONTH, -1);

			String DateTimeString = Preferences.getString("tTomorrowTime", context);
			String[] split = DateTimeString.split(":");
			int year  = tomorrowNotify.get(Calendar.YEAR);
			int month = tomorrowNotify.get(Calendar.MONTH);
			int date  = tomorrowNotify.get(Calendar.DAY_OF_MONTH);

			int hour = Integer.parseInt(split[0]);
			int min = Integer.parseInt(split[1]);
			
			GregorianCalendar notifyTest = (GregorianCalendar) GregorianCalendar.getInstance();
			notifyTest.set(year,month,date,hour,min, 0);
			
			PendingIntent pi = PendingIntent.getBroadcast(context, 0, new Intent(context, BrdRecTomorrowWanpraNotify.class), 0);
			
			NotificationHelper.setSingleExactAlarm(notifyTest, pi, context);
		}		
	}




}
