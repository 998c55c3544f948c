/*
 * Mutable holder for one entry of the important-day list: a date, a weekday name, a day name,
 * government and bank day names and a day type. Every field starts as an empty string or zero, so
 * a getter returns null only if its setter was given null.
 */
package com.quadelio.buddhist;

public final class DayItem {
   private String dayOfWeek = "";
   private int dayOfMonth = 0;
   /**
    * One-based: ImportantDayAdapter reads month names at getMonth() - 1, so month 1 maps to the
    * first name.
    */
   private int month = 0;
   private int year = 0;
   private String name = "";
   private String lunarName = "";
   private String govDayName = "";
   private String bankDayName = "";
   private int lunarDay = 0;
   private String note = "";
   /**
    * ImportantDayAdapter draws type 1 as a month header and any other value as a day row.
    */
   private int dayType = 0;

   public final String getDayOfWeek() {
      return this.dayOfWeek;
   }

   public final void setDayOfMonth(int dayOfMonth) {
      this.dayOfMonth = dayOfMonth;
   }

   public final void setDayOfWeek(String dayOfWeek) {
      this.dayOfWeek = dayOfWeek;
   }

   public final int getDayOfMonth() {
      return this.dayOfMonth;
   }

   public final void setMonth(int month) {
      this.month = month;
   }

   public final void setName(String name) {
      this.name = name;
   }

   public final int getMonth() {
      return this.month;
   }

   public final void setYear(int year) {
      this.year = year;
   }

   public final void setGovDayName(String govDayName) {
      this.govDayName = govDayName;
   }

   public final String getName() {
      return this.name;
   }

   public final void setLunarDay(int lunarDay) {
      this.lunarDay = lunarDay;
   }

   public final void setBankDayName(String bankDayName) {
      this.bankDayName = bankDayName;
   }

   public final String getGovDayName() {
      return this.govDayName;
   }

   public final void setDayType(int dayType) {
      this.dayType = dayType;
   }

   public final void setNote(String note) {
      this.note = note;
   }

   public final String getBankDayName() {
      return this.bankDayName;
   }

   public final int getDayType() {
      return this.dayType;
   }
}
