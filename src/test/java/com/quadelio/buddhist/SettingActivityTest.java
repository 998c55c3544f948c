/*
 * Exercises SettingActivity under Robolectric: the notification switches and time pickers, the
 * sound, zodiac, language and theme lists, the tab bar, and the dates the two holy-day alarms are
 * set for. Alarms are read back from ShadowAlarmManager by alarmAt, which matches the receiver
 * class that each PendingIntent targets. Each test starts from AppFixture.installed and may preset
 * times in Preferences before the activity is built, because the screen reads them at setup. The
 * scheduling tests replace todayCalendar and then toggle a checkbox off and on, because switching
 * a notification on works out its alarm again from that date.
 */
package com.quadelio.buddhist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /** "yyyy-MM-dd H:mm" of the exact alarm set for the receiver, or null. */
    static String alarmAt(Context context, Class<?> receiver) {
        // The first alarm whose saved intent names the receiver wins. The time is formatted in the
        // default zone with an unpadded hour, so 7:05 stays "7:05" rather than "07:05".
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(context.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName().equals(receiver.getName())) {
                return new SimpleDateFormat("yyyy-MM-dd H:mm").format(new Date(alarm.triggerAtTime));
            }
        }
        // A null result means no alarm targets that receiver, as after a notification is switched
        // off.
        return null;
    }

    private static AlertDialog tapRow(android.view.View row) {
        row.performClick();
        // getLatestDialog gives the dialog shown most recently; the cast assumes the row opens an
        // AlertDialog list.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void notificationControls() {
        Context context = AppFixture.installed("en", "default");
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // the first visit switches both notifications on and sets their alarms
        assertEquals("true", Preferences.getString("isTomorrowNotify", context));
        // The label shows a padded 12-hour time, "09:00 AM", while the alarm sits at 9:00. The
        // same-day alarm defaults to 6:00.
        assertEquals("09:00 AM", screen.tomorrowTimeText.getText().toString());
        assertEquals("9:00", alarmAt(context, BrdRecTomorrowWanpraNotify.class).split(" ")[1]);
        assertEquals("6:00", alarmAt(context, BrdRecTodayWanpraNotify.class).split(" ")[1]);

        screen.tomorrowNotifyCheckBox.performClick();
        // Unchecking saves "false" and cancels that receiver's alarm.
        assertEquals("false", Preferences.getString("isTomorrowNotify", context));
        assertNull(alarmAt(context, BrdRecTomorrowWanpraNotify.class));
        // Switched back on first, so the picked time can be checked on an alarm as well as in
        // Preferences.
        screen.tomorrowNotifyCheckBox.performClick();
        screen.notifyContainer.performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 7:05 is saved as "7:05", with the hour unpadded and the minutes padded. An afternoon
        // time such as 18:30 keeps the 24-hour form.
        picker.updateTime(7, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("7:05", Preferences.getString("tTomorrowTime", context));
        assertEquals("07:05 AM", screen.tomorrowTimeText.getText().toString());
        assertEquals("7:05", alarmAt(context, BrdRecTomorrowWanpraNotify.class).split(" ")[1]);

        screen.todayWanpraContainer.performClick();
        picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(18, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("18:30", Preferences.getString("tTodayTime", context));
        assertEquals("18:30", alarmAt(context, BrdRecTodayWanpraNotify.class).split(" ")[1]);

        // Item 1 of the sound list is the system sound, which saves isCustomSoundNotify as false.
        shadowOf(tapRow(screen.soundContainer)).clickOnItem(1);
        assertEquals(false, Preferences.getBoolean("isCustomSoundNotify", context));
        assertEquals("System sound", screen.soundValueText.getText().toString());
    }

    @Test
    public void displayControlsAndTabs() {
        Context context = AppFixture.installed("en", "default");
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity screen = controller.get();
        // Zodiac option index 2 is saved as-is and labelled "Chinese New Year".
        shadowOf(tapRow(screen.zodiacContainer)).clickOnItem(2);
        assertEquals(2, Preferences.getInt(Preferences.zodiacOptKey, context));
        assertEquals("Chinese New Year", screen.zodiacValueText.getText().toString());

        // Item 0 is Thai. Idling lets the switch finish, and the screen is fetched again so the
        // checks see the labels, the zodiac one included, in Thai.
        shadowOf(tapRow(screen.languageContainer)).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        screen = controller.get();
        assertEquals("ไทย", screen.languageValueText.getText().toString());
        assertEquals("วันตรุษจีน", screen.zodiacValueText.getText().toString());

        // Theme item 1 saves "blue" and starts a new SettingActivity; a fresh build stands in for
        // that restart.
        shadowOf(tapRow(screen.themeContainer)).clickOnItem(1);
        assertEquals("blue", Preferences.getString(Preferences.themeKey, context));
        assertEquals(SettingActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The new screen reads the saved Thai language, so the theme label is Thai.
        assertEquals("น้ำเงิน", screen.themeValueText.getText().toString());
        screen.findViewById(R.id.llTabYear).performClick();
        assertEquals(CalendarYearPreload.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** Puts the screen on the given day, then switches the notification off and on again. */
    private static String rescheduled(SettingActivity screen, android.widget.CheckBox box, Class<?> receiver, int y, int m, int d) {
        // GregorianCalendar months are zero-based, hence m - 1: 2026, 12, 28 gives December 28.
        screen.todayCalendar = new GregorianCalendar(y, m - 1, d);
        // The first click switches the box off and must clear the alarm; the second switches it on
        // and reschedules from todayCalendar.
        box.performClick();
        assertNull(alarmAt(screen, receiver));
        box.performClick();
        return alarmAt(screen, receiver);
    }

    @Test
    public void dayBeforeAlarmLandsTheDayBeforeTheNextHolyDay() {
        Context context = AppFixture.installed("en", "default");
        // Preset before the build, so every alarm this screen sets uses 20:15.
        Preferences.saveString("tTomorrowTime", "20:15", context);
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // next holy day 2027-01-01: back across the year
        assertEquals("2026-12-31 20:15", rescheduled(screen, screen.tomorrowNotifyCheckBox, BrdRecTomorrowWanpraNotify.class, 2026, 12, 28));
        // on a holy day the next one counts
        assertEquals("2027-01-06 20:15", rescheduled(screen, screen.tomorrowNotifyCheckBox, BrdRecTomorrowWanpraNotify.class, 2027, 1, 1));
    }

    @Test
    public void holyDayAlarmLandsOnTheHolyDay() {
        Context context = AppFixture.installed("th", "default");
        Preferences.saveString("tTodayTime", "5:30", context);
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Unlike the day-before alarm, a holy day itself counts for the same-day alarm. From
        // 2026-12-25 the next holy day, 2027-01-01, is used.
        assertEquals("2026-12-24 5:30", rescheduled(screen, screen.todayNotifyCheckBox, BrdRecTodayWanpraNotify.class, 2026, 12, 24));
        assertEquals("2027-01-01 5:30", rescheduled(screen, screen.todayNotifyCheckBox, BrdRecTodayWanpraNotify.class, 2026, 12, 25));
    }
}
