/*
 * Mutable record for one calendar day, pairing the Gregorian year, month and day with a year name,
 * moon phase, holiday name and day-type code. It also keeps the lunar day and month, each read and
 * written only through its own accessor pair.
 */
package com.quadelio.buddhist;

/**
 * Plain holder of one day's date and lunar fields. No setter checks its value, and a field
 * that is never set keeps the Java default of 0 or null.
 */
public final class DayInfo {
    private int year;
    private int month;
    private int day;
    private String yearName;

    private String moonPhase;
    private String holidayName;
    private int dayType;
    /**
     * The lunar day and month are kept apart from the Gregorian day and month, so one instance
     * carries both calendars for the same date.
     */
    private int lunarDay;
    private int lunarMonth;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public void setMoonPhase(String moonPhase) {
        this.moonPhase = moonPhase;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setYearName(String yearName) {
        this.yearName = yearName;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setHolidayName(String holidayName) {
        this.holidayName = holidayName;
    }

    public String getMoonPhase() {
        return moonPhase;
    }

    public void setDayType(int dayType) {
        this.dayType = dayType;
    }

    public int getDayType() {
        return dayType;
    }

    public void setLunarDay(int lunarDay) {
        this.lunarDay = lunarDay;
    }

    public int getLunarDay() {
        return lunarDay;
    }

    public void setLunarMonth(int lunarMonth) {
        this.lunarMonth = lunarMonth;
    }

    public int getLunarMonth() {
        return lunarMonth;
    }

    public String getYearName() {
        return yearName;
    }

    public String getHolidayName() {
        return holidayName;
    }
}
