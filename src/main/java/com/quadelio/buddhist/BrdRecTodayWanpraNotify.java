/*
 * Shows a notification with a randomly chosen message and, when isTodayNotify is "true", schedules
 * itself again, so each firing arms the following one. The next alarm is the day
 * CalendarDatabase.getNext returns when asked from tomorrow's date, at the tTodayTime hour and
 * minute.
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

public class BrdRecTodayWanpraNotify extends BroadcastReceiver
{

	private CalendarDatabase converter;
	private GregorianCalendar nextDay;
	GregorianCalendar notifyCalendar;
  
  @Override
  public void onReceive(Context context, Intent arg1)
  {
    LanguageHelper.applyLanguage(context, Preferences.getString("language", context));
    Resources resources = context.getResources();
    String[] messages = resources.getStringArray(R.array.arr_notify_msg);
    Random rand = new Random();
    // nextInt(length) gives an index from 0 to length-1, which is saved as NotiMsgNum; an empty
    // array would make nextInt throw.
    int n = rand.nextInt(messages.length);
    String randMessage = messages[n];
    Preferences.saveInt("NotiMsgNum", n, context);
    NotificationHelper.showNotification(context, context.getString(R.string.t_today_wanpra), randMessage);
    if (Preferences.getString("isTodayNotify", context).contentEquals("true")) {
        converter = new CalendarDatabase(context);
        nextDay = (GregorianCalendar) GregorianCalendar.getInstance();
        notifyCalendar = (GregorianCalendar) GregorianCalendar.getInstance();
        // Moving one day ahead first means getNext is asked from tomorrow, not today; on a month's
        // last day the add rolls into the next month, and MONTH+1 turns the 0-based month into 1
        // to 12.
        nextDay.add(Calendar.DAY_OF_MONTH, 1);
        DayInfo NextDate = converter.getNext(nextDay.get(Calendar.YEAR), nextDay.get(Calendar.MONTH) + 1, nextDay.get(Calendar.DAY_OF_MONTH));
        notifyCalendar.set(NextDate.getYear(), NextDate.getMonth() - 1, NextDate.getDay());
        String DateTimeString = Preferences.getString("tTodayTime", context);
        String[] split = DateTimeString.split(":");
        int year = notifyCalendar.get(Calendar.YEAR);
        int month = notifyCalendar.get(Calendar.MONTH);
        int date = notifyCalendar.get(Calendar.DAY_OF_MONTH);
        int hour = Integer.parseInt(split[0]);
        int min = Integer.parseInt(split[1]);

        GregorianCalendar notifyTest = (GregorianCalendar) GregorianCalendar.getInstance();
        notifyTest.set(year, month, date, hour, min, 0);
        // Request code 0 with an Intent for the same class matches the one built in
        // BrdRecTodayOnBoot, so both paths refer to the same PendingIntent.
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, new Intent(context, BrdRecTodayWanpraNotify.class), 0);

        NotificationHelper.setSingleExactAlarm(notifyTest, pi, context);
    }
  }

}
