/*
 * Checks the two holy-day notification receivers. fire() fires every scheduled alarm aimed at a
 * given receiver class, runs the main looper, and returns the notification posted with id 0.
 * holyDay() asks the wanpra table for the holy day that each next alarm should be set for. The
 * tests check the posted title, text and sound, and whether the next alarm is rescheduled
 * depending on whether notifications are on.
 */
package com.quadelio.buddhist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationReceiversTest {
    /** The first holy day (lunar day above 1) on or after (">=") or after (">") today + days, moved by shift days. */
    static String holyDay(Context context, String op, int days, int shift) throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, days);
        Cursor c = new CalendarDatabase(context).getReadableDatabase().rawQuery(
                "SELECT n_date FROM wanpra WHERE j_day > 1 AND n_date " + op + " ? ORDER BY n_date LIMIT 1",
                new String[] {format.format(day.getTime())});
        c.moveToFirst();
        day.setTime(format.parse(c.getString(0)));
        c.close();
        // A shift of -1 gives the day before the holy day, when the "tomorrow" reminder is due.
        day.add(Calendar.DATE, shift);
        return format.format(day.getTime());
    }

    private static Notification fire(Context context, Class<?> receiver) {
        ShadowAlarmManager alarms = shadowOf(context.getSystemService(AlarmManager.class));
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            // Alarms are matched by their receiver's class name, so passing Object.class fires
            // none and only idles and reads the notification that a direct broadcast posted.
            if (shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName().equals(receiver.getName())) {
                alarms.fireAlarm(alarm);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(context.getSystemService(NotificationManager.class)).getNotification(0);
    }

    @Test
    public void alarmsPostTheNotificationAndSetTheNextOne() throws Exception {
        Context context = AppFixture.installed("en", "default");
        // The alarm checks below rely on the settings screen having scheduled both receivers when
        // it was built.
        Robolectric.buildActivity(SettingActivity.class).setup();

        Notification posted = fire(context, BrdRecTomorrowWanpraNotify.class);
        assertEquals("Tomorrow is a holy day", posted.extras.getString(Notification.EXTRA_TITLE));
        assertTrue(Arrays.asList(context.getResources().getStringArray(R.array.arr_notify_msg))
                .contains(posted.extras.getString(Notification.EXTRA_TEXT)));
        // After firing, the next "tomorrow" alarm must fall at 9:00 on the day before the first
        // holy day after tomorrow.
        assertEquals(holyDay(context, ">", 1, -1) + " 9:00", SettingActivityTest.alarmAt(context, BrdRecTomorrowWanpraNotify.class));

        posted = fire(context, BrdRecTodayWanpraNotify.class);
        assertEquals("Today is a holy day", posted.extras.getString(Notification.EXTRA_TITLE));
        // The next "today" alarm must fall at 6:00 on that same holy day.
        assertEquals(holyDay(context, ">", 1, 0) + " 6:00", SettingActivityTest.alarmAt(context, BrdRecTodayWanpraNotify.class));
    }

    @Test
    public void bellOrDefaultSoundAndThaiTitle() {
        Context context = AppFixture.installed("th", "default");
        Preferences.saveBoolean("isCustomSoundNotify", true, context);
        context.sendBroadcast(new Intent(context, BrdRecTodayWanpraNotify.class));
        Notification posted = fire(context, Object.class);
        assertEquals("วันนี้วันพระ", posted.extras.getString(Notification.EXTRA_TITLE));
        // With the custom-sound flag on, the notification uses the raw bell resource and leaves
        // the default-sound bit clear.
        assertEquals("android.resource://com.quadelio.buddhist/" + R.raw.bell, String.valueOf(posted.sound));
        assertEquals(0, posted.defaults & Notification.DEFAULT_SOUND);

        Preferences.saveBoolean("isCustomSoundNotify", false, context);
        context.sendBroadcast(new Intent(context, BrdRecTomorrowWanpraNotify.class));
        posted = fire(context, Object.class);
        assertEquals("พรุ่งนี้วันพระ", posted.extras.getString(Notification.EXTRA_TITLE));
        assertNull(posted.sound);
        // With the flag off, there is no sound URI and the default-sound bit is set.
        assertEquals(Notification.DEFAULT_SOUND, posted.defaults & Notification.DEFAULT_SOUND);
        // notifications not switched on: no next alarm
        assertNull(SettingActivityTest.alarmAt(context, BrdRecTodayWanpraNotify.class));
        assertNull(SettingActivityTest.alarmAt(context, BrdRecTomorrowWanpraNotify.class));
    }
}
