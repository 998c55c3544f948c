/*
 * Checks that a boot broadcast reschedules the notification alarms from saved preferences. booted
 * installs the app state, saves both switches and both times, sends ACTION_BOOT_COMPLETED and
 * idles the main looper so the receivers have run. Each expected alarm is a date from
 * NotificationReceiversTest.holyDay with the saved time appended.
 */
package com.quadelio.buddhist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BootReceiversTest {
    private static Context booted(String tomorrowOn, String todayOn) {
        Context context = AppFixture.installed("en", "default");
        Preferences.saveString("isTomorrowNotify", tomorrowOn, context);
        Preferences.saveString("isTodayNotify", todayOn, context);
        // The expectations append these strings unchanged, for example a date followed by " 6:05".
        Preferences.saveString("tTomorrowTime", "21:10", context);
        Preferences.saveString("tTodayTime", "6:05", context);
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // The broadcast is delivered through the main looper, so the receivers have not run until
        // it is idled.
        shadowOf(Looper.getMainLooper()).idle();
        return context;
    }

    @Test
    public void bootRecreatesTheEnabledAlarms() throws Exception {
        Context context = booted("true", "true");
        // The two alarms use different holyDay queries, ">" with -1 and ">=" with 0, so each has
        // its own expected date.
        assertEquals(NotificationReceiversTest.holyDay(context, ">", 0, -1) + " 21:10",
                SettingActivityTest.alarmAt(context, BrdRecTomorrowWanpraNotify.class));
        assertEquals(NotificationReceiversTest.holyDay(context, ">=", 0, 0) + " 6:05",
                SettingActivityTest.alarmAt(context, BrdRecTodayWanpraNotify.class));
    }

    @Test
    public void bootLeavesASwitchedOffAlarmUnset() throws Exception {
        Context context = booted("false", "true");
        // With isTomorrowNotify set to "false" no tomorrow alarm exists, while the today alarm is
        // set regardless of the other switch.
        assertNull(SettingActivityTest.alarmAt(context, BrdRecTomorrowWanpraNotify.class));
        assertEquals(NotificationReceiversTest.holyDay(context, ">=", 0, 0) + " 6:05",
                SettingActivityTest.alarmAt(context, BrdRecTodayWanpraNotify.class));
    }
}
