package com.quadelio.buddhist;

/**
 * Plain holder of one day's date, note and event fields. No setter checks its value, and a field
 * that is never set keeps the Java default of 0 or null.
 */
public final class DayInfo {
    private int year;
    private int month;
    private int day;
    private String note;

    private String title;
    private String detail;
    private int priority;
    private int category;
    private int count;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getTitle() {
        return title;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public int getCategory() {
        return category;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public String getNote() {
        return note;
    }

    public String getDetail() {
        return detail;
    }
}
