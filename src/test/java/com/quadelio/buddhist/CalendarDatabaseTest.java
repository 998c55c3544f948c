/*
 * Checks CalendarDatabase lookups against the installed database. It covers the nearest holy days
 * around a date, the holy day date and Chinese New Year date of a year, and how the zodiac option
 * changes the year name of holy days near the start of the year. line renders a DayInfo as one
 * comparable string.
 */
package com.quadelio.buddhist;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CalendarDatabaseTest {
    /**
     * Produces year-month-day, moon phase, lunar day/lunar month, year name and the holiday name
     * in brackets, for example "2024-7-20 Waxing Moon 15/8 Dragon [Asanha Bucha Day]".
     */
    private static String line(Object o) {
        DayInfo d = (DayInfo) o;
        return d.getYear() + "-" + d.getMonth() + "-" + d.getDay() + " " + d.getMoonPhase() + " " + d.getLunarDay() + "/"
                + d.getLunarMonth() + " " + d.getYearName() + " [" + d.getHolidayName() + "]";
    }

    @Test
    public void nearestHolyDaysAroundADate() {
        CalendarDatabase db = new CalendarDatabase(AppFixture.installed("en", "default"));
        // The day after Asanha Bucha (Khao Phansa, waning 1) is no holy day of its own.
        List days = db.getNearestDays(2024, 7, 21);
        assertEquals(2, days.size());
        assertEquals("2024-7-20 Waxing Moon 15/8 Dragon [Asanha Bucha Day]", line(days.get(0)));
        assertEquals("2024-7-28 Waning Moon 8/8 Dragon []", line(days.get(1)));
        // When the date is itself a holy day, both entries are that same day, as the next two
        // assertions show.
        days = db.getNearestDays(2024, 5, 22);
        assertEquals("2024-5-22 Waxing Moon 15/6 Dragon [Visakha Bucha Day]", line(days.get(0)));
        assertEquals(line(days.get(0)), line(days.get(1)));
    }

    @Test
    public void zodiacYearStartsWithTheChosenOption() {
        Context context = AppFixture.installed("en", "default");
        CalendarDatabase db = new CalendarDatabase(context);
        assertEquals("2024-04-09", db.getHolyDayDate(2024));
        assertEquals("2025-03-29", db.getHolyDayDate(2025));
        assertEquals("2024-02-10", db.getChineseNewYearDate(2024));
        // A year with no Chinese New Year row gives an empty string, not null.
        assertEquals("", db.getChineseNewYearDate(2043));
        // Holy days 2024-02-09, 02-17, 04-08 and 04-16 under options 0 (row's own), 1 (month 4) and 2 (Chinese New Year).
        String[] expected = {"Dragon Dragon Dragon Dragon", "Rabbit Rabbit Rabbit Dragon", "Rabbit Dragon Dragon Dragon"};
        for (int option = 0; option < 3; option++) {
            // The option is read at query time, so the same db gives different year names once the
            // preference changes.
            Preferences.saveInt(Preferences.zodiacOptKey, option, context);
            List feb = db.getNearestDays(2024, 2, 10);
            List apr = db.getNearestDays(2024, 4, 9);
            assertEquals(expected[option], ((DayInfo) feb.get(0)).getYearName() + " " + ((DayInfo) feb.get(1)).getYearName() + " "
                    + ((DayInfo) apr.get(0)).getYearName() + " " + ((DayInfo) apr.get(1)).getYearName());
        }
    }
}
