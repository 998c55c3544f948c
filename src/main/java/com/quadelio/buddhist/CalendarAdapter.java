/*
 * Backs a Sunday-first month grid with one cell per day, running from the last days of the
 * previous month to the first days of the next. loadMonth reads the wanpra rows for the previous,
 * current and next month into DayInfo objects. It seeds a date-keyed note map for those three
 * months and passes it to the English or Thai note builder, picked by the app language. It then
 * walks the grid, putting each cell's unpadded date key in cellDates and its date label plus note
 * in cellNotes. getView reads both static lists by position and matches the key against
 * wanpraDays, dayOffs and noteDays to pick colours and icons.
 */
package com.quadelio.buddhist;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class CalendarAdapter extends BaseAdapter {
	private Context context;
	
	/**
	 * The same object as the constructor's monthCalendar, moved to day 1 of the shown month.
	 * loadMonth reads the grid, the query range and the data loads from it and never moves it.
	 */
	private Calendar calendar;
	/**
	 * Starts as the same object as calendar. loadMonth swaps it for a clone before stepping it
	 * through three months, so those steps never move calendar.
	 */
	private Calendar workCalendar;
	/**
	 * Cloned before calendar is set to day 1, so it keeps the day that was passed in; todayKey is
	 * formatted from it.
	 */
	private GregorianCalendar today;
	
	private int monthNumber;
 	/**
 	 * Day 1 of the month before the shown one, set in loadMonth; its length decides the first day
 	 * in the grid.
 	 */
 	public GregorianCalendar previousMonth;

    /**
     * Cursor for the cell loop. It starts at the first shown day and moves one day per cell, so
     * after loadMonth it sits one day past the last cell.
     */
    public GregorianCalendar gridDate;
    
    /**
     * Calendar.DAY_OF_WEEK of day 1, with Sunday as 1. The grid has firstWeekday - 1 leading cells
     * from the previous month, and getView compares positions against this value.
     */
    int firstWeekday;
    int weekCount;
    int previousMonthDays;
    int leadingDays;
	/**
	 * Always weekCount * 7, so getCount returns whole rows.
	 */
	int cellCount;
	
	String currentCellDate;
	/**
	 * Uses the unpadded yyyy-M-d form of cellDates entries, so getView can match it with equals.
	 */
	String todayKey;
	
    private ArrayList buffer;
    /**
     * Unpadded keys for cellDates and todayKey; isoDateFormat below makes the zero-padded keys of
     * dayNotes.
     */
    DateFormat dateFormat;
    SimpleDateFormat isoDateFormat;
    /**
     * DayInfo rows for three months, in the order the query returns them. The note builders pair
     * each entry with the next one in this list.
     */
    List wanpraDays;
    /**
     * Static, so each loadMonth replaces the list for every reader.
     */
    public static List monthEvents;
    
    private View selectedView;
    private CalendarDatabase dbHelper;

	/**
	 * Indexed by DAY_OF_WEEK - 1, Sunday first; monthsInThai below is indexed by Calendar.MONTH.
	 */
	private String[] daysInThai = { 
			"อาทิตย์", "จันทร์", "อังคาร", "พุธ", 
			"พฤหัสบดี", "ศุกร์", "เสาร์"
	};
	private String[] monthsInThai = { 
		      "มกราคม", "กุมภาพันธ์", "มีนาคม", "เมษายน", 
		      "พฤษภาคม", "มิถุนายน", "กรกฏาคม", "สิงหาคม", 
		      "กันยายน", "ตุลาคม", "พฤศจิกายน", "ธันวาคม"
	};
	
	/**
	 * Resource labels for the English cell text, indexed like daysInThai and monthsInThai.
	 */
	private String[] dayLongLabels;
	private String[] monthNames;
	
	 /**
	  * Maps a yyyy-MM-dd key to note text. loadMonth rebuilds it, and every day of the three
	  * loaded months starts with an empty string.
	  */
	 Map dayNotes;
     /**
      * Both stay null until loadMonth fills them, and getView walks both lists, so loadMonth must
      * run before the first getView; the constructor does this.
      */
     List dayOffs = null;
     List noteDays = null;
	
    public CalendarAdapter(Context context, GregorianCalendar monthCalendar) {
    	// cellDates and cellNotes are static, so building an adapter replaces the lists that any
    	// other instance reads.
    	cellDates = new ArrayList();
    	cellNotes = new ArrayList();
        
    	 this.context = context;
    	 
    	 dayLongLabels = context.getResources().getStringArray(R.array.str_arr_daylong);
    	 monthNames = context.getResources().getStringArray(R.array.str_arr_month);
		
		this.calendar = monthCalendar;
		// Both fields hold monthCalendar itself, not copies, so setting day 1 below also moves the
		// caller's calendar.
		this.workCalendar = monthCalendar;
		
		today = (GregorianCalendar)monthCalendar.clone();
		
		this.calendar.set(Calendar.DAY_OF_MONTH, 1);
		buffer = new ArrayList();
		dateFormat = new SimpleDateFormat("yyyy-M-d");
		isoDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		todayKey = dateFormat.format(today.getTime());
		
		dbHelper = new CalendarDatabase(this.context);
				
		monthNumber = calendar.get(Calendar.MONTH) + 1;		
		loadMonth();		
	}
	
	/**
	 * Writes Thai notes into dayNotes from wanpraDays, so loadMonth must set both first. Each
	 * entry except the last gets its own note, plus a counted lunar day on each date up to the
	 * next entry. The last entry gets neither because the loop reads pairs.
	 */
	private void buildThaiNotes() {
		String lastYearZodiac = dbHelper.getPreviousYearZodiac(calendar.get(Calendar.YEAR));
		String zodiac = dbHelper.getYearZodiac(calendar.get(Calendar.YEAR));
		
		// Option 1 or 2 picks a switch date in the year, and dates before it take the previous
		// year's zodiac. Any other value leaves zodiacRefDate empty, and every note uses the
		// current zodiac.
		int zodiacOpt = Preferences.getInt(Preferences.zodiacOptKey, context);
		String zodiacRefDate = "";
		
		if (zodiacOpt == 1) zodiacRefDate = dbHelper.getHolyDayDate(calendar.get(Calendar.YEAR));
		if (zodiacOpt == 2) zodiacRefDate = dbHelper.getChineseNewYearDate(calendar.get(Calendar.YEAR));
		
		Calendar sc = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		
		// Stopping at size() - 1 keeps i + 1 in range; with fewer than two entries nothing is
		// written.
		for (int i=0; i<wanpraDays.size()-1; i++) {
			DayInfo di = (DayInfo)wanpraDays.get(i);
			DayInfo nt = (DayInfo)wanpraDays.get(i+1);
			
			// Zero-padded by hand so it matches the isoDateFormat keys that loadMonth seeds and
			// looks up.
			String diKey = di.getYear() +"-"+ String.format("%02d", di.getMonth()) +"-"+ String.format("%02d", di.getDay());
			
			String dNote = "";
			if(di.getHolidayName().contentEquals("")) {
				dNote = "วันพระ";
			} else {
				dNote = "วัน" + di.getHolidayName();
			}			
			// The moon phase is the day-type name set in loadMonth, followed by the lunar day and
			// the lunar month.
			dNote = dNote + " " + di.getMoonPhase() + " " + di.getLunarDay() + " ค่ำ เดือน " + di.getLunarMonth() + " ปี";
			
			if ((zodiacOpt == 1) || (zodiacOpt == 2)) {
				sc.set(di.getYear(), di.getMonth()-1, di.getDay());
				String eventDate = sdf.format(sc.getTime());
				
				// Fixed-width yyyy-MM-dd strings compare in date order, so a negative result means
				// before the switch date. An empty zodiacRefDate never compares lower, and an
				// empty previous zodiac falls back to the current one.
				if (eventDate.compareTo(zodiacRefDate) < 0 && !lastYearZodiac.isEmpty()) {
					dNote = dNote + lastYearZodiac;
				} else {
					dNote = dNote + zodiac;
				}
				
			} else {
				dNote = dNote + zodiac;
			}
			
			dayNotes.put(diKey, dNote);
			
			// Fills the days between this entry and the next one. For day type 1, lunar day 8
			// followed by lunar day 15, daynum runs 9 to 14, and each of the six days is one day
			// after the previous one.
			if (di.getDayType() == 1 && di.getLunarDay() == 8) {
				int zc = di.getLunarDay() + 1;				
				GregorianCalendar gc = (GregorianCalendar)GregorianCalendar.getInstance();
				gc.set(di.getYear(), di.getMonth()-1, di.getDay());
									
				for (int daynum=zc; daynum<nt.getLunarDay(); daynum++) {
					gc.add(GregorianCalendar.DATE, 1);
					
					// ขึ้น here, and แรม in the next branch, stand where buildEnglishNotes uses
					// day-type names 1 and 0.
					String v = "ขึ้น "+ daynum + " ค่ำ เดือน "+ di.getLunarMonth() + " ปี" + zodiac;
					
					if ((zodiacOpt == 1) || (zodiacOpt == 2)) {						
						String evtDate = sdf.format(gc.getTime());
						v = "ขึ้น "+ daynum + " ค่ำ เดือน "+ di.getLunarMonth() + " ปี" + (evtDate.compareTo(zodiacRefDate) < 0 && !lastYearZodiac.isEmpty() ? lastYearZodiac : zodiac);
					}
					
					dayNotes.put(isoDateFormat.format(gc.getTime()), v);
				}
				
			} else if (di.getDayType() == 1 && di.getLunarDay() == 15) {
				// After a type-1 day 15 the count restarts at 1 and keeps di's lunar month. If the
				// next entry is lunar day 8, the seven days after di are numbered 1 to 7.
				int zc = 1;				
				GregorianCalendar gc = (GregorianCalendar)GregorianCalendar.getInstance();
				gc.set(di.getYear(), di.getMonth()-1, di.getDay());
									
				// gc moves before each put, so the first filled date is the day after di. If nt's
				// lunar day is not above the start count, nothing is written.
				for (int daynum=zc; daynum<nt.getLunarDay(); daynum++) {
					gc.add(GregorianCalendar.DATE, 1);
					
					String v = "แรม "+ daynum + " ค่ำ เดือน "+ di.getLunarMonth() + " ปี" + zodiac;
					if ((zodiacOpt == 1) || (zodiacOpt == 2)) {						
						String evtDate = sdf.format(gc.getTime());
						v = "แรม "+ daynum + " ค่ำ เดือน "+ di.getLunarMonth() + " ปี" + (evtDate.compareTo(zodiacRefDate) < 0 && !lastYearZodiac.isEmpty() ? lastYearZodiac : zodiac);
					}
					
					dayNotes.put(isoDateFormat.format(gc.getTime()), v);
				}
			} else if (di.getDayType() == 0 && (di.getLunarDay() == 1 || di.getLunarDay() == 8) ) {
				// For type 0 the count goes on from the entry's own lunar day. Day 8 followed by
				// day 14 numbers the five days after it 9 to 13.
				int zc = di.getLunarDay() + 1;				
				GregorianCalendar gc = (GregorianCalendar)GregorianCalendar.getInstance();
				gc.set(di.getYear(), di.getMonth()-1, di.getDay());
									
				for (int daynum=zc; daynum<nt.getLunarDay(); daynum++) {
					gc.add(GregorianCalendar.DATE, 1);
					
					String v = "แรม "+ daynum + " ค่ำ เดือน "+ di.getLunarMonth() + " ปี" + zodiac;
					if ((zodiacOpt == 1) || (zodiacOpt == 2)) {						
						String evtDate = sdf.format(gc.getTime());
						v = "แรม "+ daynum + " ค่ำ เดือน "+ di.getLunarMonth() + " ปี" + (evtDate.compareTo(zodiacRefDate) < 0 && !lastYearZodiac.isEmpty() ? lastYearZodiac : zodiac);
					}
					
					dayNotes.put(isoDateFormat.format(gc.getTime()), v);
				}
			} else if (di.getDayType() == 0 && (di.getLunarDay() == 14 || di.getLunarDay() == 15) ) {
				
				// After a type-0 day 14 or 15 the count restarts at 1 and uses nt's lunar month,
				// not di's. If nt is lunar day 8, the seven days after di are numbered 1 to 7 of
				// nt's month.
				GregorianCalendar gc = (GregorianCalendar)GregorianCalendar.getInstance();
				gc.set(di.getYear(), di.getMonth()-1, di.getDay());
									
				for (int daynum=1; daynum<nt.getLunarDay(); daynum++) {
					gc.add(GregorianCalendar.DATE, 1);
					
					String v = "ขึ้น "+ daynum + " ค่ำ เดือน "+ nt.getLunarMonth() + " ปี" + zodiac;
					if ((zodiacOpt == 1) || (zodiacOpt == 2)) {						
						String evtDate = sdf.format(gc.getTime());
						v = "ขึ้น "+ daynum + " ค่ำ เดือน "+ nt.getLunarMonth() + " ปี" + (evtDate.compareTo(zodiacRefDate) < 0 && !lastYearZodiac.isEmpty() ? lastYearZodiac : zodiac);
					}
					
					dayNotes.put(isoDateFormat.format(gc.getTime()), v);
				}
			}
		}
	}
	
	/**
	 * Same walk as buildThaiNotes, with English text built from ordinal and the day type
	 * names.
	 */
	private void buildEnglishNotes() {
		
		// Same resource array that loadMonth uses for moon phase names, so daytypes[i] is the name
		// for day type i.
		String[] daytypes = context.getResources().getStringArray(R.array.str_arr_day_type);
		String lastYearZodiac = dbHelper.getPreviousYearZodiac(calendar.get(Calendar.YEAR));
		String zodiac = dbHelper.getYearZodiac(calendar.get(Calendar.YEAR));
		
		int zodiacOpt = Preferences.getInt(Preferences.zodiacOptKey, context);
		String zodiacRefDate = "";
		
		if (zodiacOpt == 1) zodiacRefDate = dbHelper.getHolyDayDate(calendar.get(Calendar.YEAR));
		if (zodiacOpt == 2) zodiacRefDate = dbHelper.getChineseNewYearDate(calendar.get(Calendar.YEAR));
		
		Calendar sc = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		
		for (int i=0; i<wanpraDays.size()-1; i++) {
			DayInfo di = (DayInfo)wanpraDays.get(i);
			DayInfo nt = (DayInfo)wanpraDays.get(i+1);
			
			String diKey = di.getYear() +"-"+ String.format("%02d", di.getMonth()) +"-"+ String.format("%02d", di.getDay());
			
			String dNote = "";
			
			// Each entry note starts with " - " and puts the lunar line after a CRLF, built with
			// CalendarDatabase.ordinal.
			if(di.getHolidayName().contentEquals("")) {
				dNote = " - " + context.getResources().getString(R.string.wanpra);
				dNote += "\r\n" + CalendarDatabase.ordinal(di.getLunarDay()) + " day of " 
						+ CalendarDatabase.ordinal(di.getLunarMonth()) +" "+ di.getMoonPhase() + "; Year of the ";
				
			} else {
				dNote = " - " + di.getHolidayName();
				dNote += "\r\n" + CalendarDatabase.ordinal(di.getLunarDay()) + " day of " 
						+ CalendarDatabase.ordinal(di.getLunarMonth()) +" "+ di.getMoonPhase() + "; Year of the ";
			}
			
			if ((zodiacOpt == 1) || (zodiacOpt == 2)) {
				sc.set(di.getYear(), di.getMonth()-1, di.getDay());
				String eventDate = sdf.format(sc.getTime());
				
				if (eventDate.compareTo(zodiacRefDate) < 0 && !lastYearZodiac.isEmpty()) {
					dNote = dNote + lastYearZodiac;
				} else {
					dNote = dNote + zodiac;
				}
				
			} else {
				dNote = dNote + zodiac;
			}
						
			dayNotes.put(diKey, dNote);
			
			// Filled days take the type name of their span. After a type-1 day 8 they use
			// daytypes[1]. After a type-1 day 15, or a type-0 day 1 or 8, they use daytypes[0].
			// After a type-0 day 14 or 15 they use daytypes[1] with nt's lunar month.
			if (di.getDayType() == 1 && di.getLunarDay() == 8) {
				int zc = di.getLunarDay() + 1;				
				GregorianCalendar gc = (GregorianCalendar)GregorianCalendar.getInstance();
				gc.set(di.getYear(), di.getMonth()-1, di.getDay());
				
				for (int daynum=zc; daynum<nt.getLunarDay(); daynum++) {
					gc.add(GregorianCalendar.DATE, 1);
					
					String v = "";
					
					if ((zodiacOpt == 1) || (zodiacOpt == 2)) {						
						String evtDate = sdf.format(gc.getTime());
						
						// Same switch-date test as for the entry itself, applied to each filled
						// date.
						if (evtDate.compareTo(zodiacRefDate) < 0 && !lastYearZodiac.isEmpty()) {
							v = CalendarDatabase.ordinal(daynum) + " day of " + CalendarDatabase.ordinal(di.getLunarMonth()) +" "+ ""+ daytypes[1] +"; Year of the " + lastYearZodiac;
						} else {
							v = CalendarDatabase.ordinal(daynum) + " day of " + CalendarDatabase.ordinal(di.getLunarMonth()) +" "+ ""+ daytypes[1] +"; Year of the " + zodiac;
						}
						
					} else {
						v = CalendarDatabase.ordinal(daynum) + " day of " + CalendarDatabase.ordinal(di.getLunarMonth()) +" "+ ""+ daytypes[1] +"; Year of the " + zodiac;						
					}
					
					dayNotes.put(isoDateFormat.format(gc.getTime()), v);
				}
			} else if (di.getDayType() == 1 && di.getLunarDay() == 15) {
				int zc = 1;				
				GregorianCalendar gc = (GregorianCalendar)GregorianCalendar.getInstance();
				gc.set(di.getYear(), di.getMonth()-1, di.getDay());
									
				for (int daynum=zc; daynum<nt.getLunarDay(); daynum++) {
					gc.add(GregorianCalendar.DATE, 1);
					
					String v = "";
					
					if ((zodiacOpt == 1) || (zodiacOpt == 2)) {						
						String evtDate = sdf.format(gc.getTime());
						
						if (evtDate.compareTo(zodiacRefDate) < 0 && !lastYearZodiac.isEmpty()) {
							v = CalendarDatabase.ordinal(daynum) + " day of " + CalendarDatabase.ordinal(di.getLunarMonth()) +" "+ ""+ daytypes[0] +"; Year of the " + lastYearZodiac;
						} else {
							v = CalendarDatabase.ordinal(daynum) + " day of " + CalendarDatabase.ordinal(di.getLunarMonth()) +" "+ ""+ daytypes[0] +"; Year of the " + zodiac;
						}
						
					} else {
						v = CalendarDatabase.ordinal(daynum) + " day of " + CalendarDatabase.ordinal(di.getLunarMonth()) +" "+ ""+ daytypes[0] +"; Year of the " + zodiac;						
					}
										
					dayNotes.put(isoDateFormat.format(gc.getTime()), v);
				}
			} else if (di.getDayType() == 0 && (di.getLunarDay() == 1 || di.getLunarDay() == 8) ) {
				int zc = di.getLunarDay() + 1;				
				GregorianCalendar gc = (GregorianCalendar)GregorianCalendar.getInstance();
				gc.set(di.getYear(), di.getMonth()-1, di.getDay());
									
				for (int daynum=zc; daynum<nt.getLunarDay(); daynum++) {
					gc.add(GregorianCalendar.DATE, 1);
					
					String v = "";
					
					if ((zodiacOpt == 1) || (zodiacOpt == 2)) {						
						String evtDate = sdf.format(gc.getTime());
						
						if (evtDate.compareTo(zodiacRefDate) < 0 && !lastYearZodiac.isEmpty()) {
							v = CalendarDatabase.ordinal(daynum) + " day of " + CalendarDatabase.ordinal(di.getLunarMonth()) +" "+ ""+ daytypes[0] +"; Year of the " + lastYearZodiac;
						} else {
							v = CalendarDatabase.ordinal(daynum) + " day of " + CalendarDatabase.ordinal(di.getLunarMonth()) +" "+ ""+ daytypes[0] +"; Year of the " + zodiac;
						}
						
					} else {
						v = CalendarDatabase.ordinal(daynum) + " day of " + CalendarDatabase.ordinal(di.getLunarMonth()) +" "+ ""+ daytypes[0] +"; Year of the " + zodiac;						
					}
					
					dayNotes.put(isoDateFormat.format(gc.getTime()), v);
				}
			} else if (di.getDayType() == 0 && (di.getLunarDay() == 14 || di.getLunarDay() == 15) ) {
				
				GregorianCalendar gc = (GregorianCalendar)GregorianCalendar.getInstance();
				gc.set(di.getYear(), di.getMonth()-1, di.getDay());
									
				// As in the Thai builder, these days are numbered from 1 and dated from the day
				// after di.
				for (int daynum=1; daynum<nt.getLunarDay(); daynum++) {
					gc.add(GregorianCalendar.DATE, 1);
					
					String v = "";
					
					if ((zodiacOpt == 1) || (zodiacOpt == 2)) {						
						String evtDate = sdf.format(gc.getTime());
						
						if (evtDate.compareTo(zodiacRefDate) < 0 && !lastYearZodiac.isEmpty()) {
							v = CalendarDatabase.ordinal(daynum) + " day of " + CalendarDatabase.ordinal(nt.getLunarMonth()) +" "+ ""+ daytypes[1] +"; Year of the " + lastYearZodiac;
						} else {
							v = CalendarDatabase.ordinal(daynum) + " day of " + CalendarDatabase.ordinal(nt.getLunarMonth()) +" "+ ""+ daytypes[1] +"; Year of the " + zodiac;
						}
						
					} else {
						v = CalendarDatabase.ordinal(daynum) + " day of " + CalendarDatabase.ordinal(nt.getLunarMonth()) +" "+ ""+ daytypes[1] +"; Year of the " + zodiac;						
					}
					
					dayNotes.put(isoDateFormat.format(gc.getTime()), v);
				}
			}
		}
	}

    /**
     * Rebuilds all the month's data from calendar: the grid layout, the three months of wanpra
     * rows, the notes, the cell labels, and the day-off and note lists. It clears cellDates and
     * cellNotes first, so repeated calls don't stack cells.
     */
    public final void loadMonth() {
    	buffer.clear();
    	cellDates.clear();
    	cellNotes.clear();

    	// Clones, so the month changes below leave calendar on day 1. Because the day is 1, moving
    	// the month back one can't roll into the next month.
    	previousMonth = (GregorianCalendar)calendar.clone();
    	workCalendar = (GregorianCalendar)calendar.clone();
    	
        // ได้ day of the week ของวันแรกของเดือน
        firstWeekday = calendar.get(Calendar.DAY_OF_WEEK);
        // จำนวนสัปดาห์ของเดือนนั้น
        weekCount = calendar.getActualMaximum(Calendar.WEEK_OF_MONTH);
        // จำนวนช่องที่ต้องการ
        cellCount = weekCount * 7;

        // เดือนก่อนหน้า ใช้เติมช่องต้นตาราง
        if (calendar.get(Calendar.MONTH) == calendar.getActualMinimum(Calendar.MONTH)) {
            // เดือนแรกของปี
        	previousMonth.set((calendar.get(Calendar.YEAR) - 1), calendar.getActualMaximum(Calendar.MONTH), 1);
        } else {
            // อื่น ๆ เดือน
        	previousMonth.set(Calendar.MONTH, (calendar.get(Calendar.MONTH) - 1));
        }
      
        // Example: a month that starts on Wednesday has firstWeekday 4. With a 31-day previous
        // month, leadingDays is 31 - 3 = 28 and the grid opens on the 29th, so cells 0 to 2 hold
        // the 29th to 31st and cell 3 holds the 1st. If day 1 is a Sunday, leadingDays equals the
        // month length, and the lenient calendar rolls gridDate to day 1 of the shown month.
        previousMonthDays = previousMonth.getActualMaximum(Calendar.DAY_OF_MONTH);

        // คำนวณวันที่เริ่มต้นในเดือนก่อน (ก่อน days of the current month)
        leadingDays = previousMonthDays - (firstWeekday - 1);
        // ระบุ template date
        gridDate = (GregorianCalendar)previousMonth.clone();
        // วันแรกที่แสดงในตาราง
        gridDate.set(Calendar.DAY_OF_MONTH, (leadingDays + 1));
        
		// วันพระของเดือนก่อน เดือนนี้ และเดือนถัดไป
		int year = calendar.get(Calendar.YEAR);
		// 1-based, to match strftime('%m') once padded.
		int month = calendar.get(Calendar.MONTH) + 1;
		List moonDays = new ArrayList();
		
		String[] zodiacNames = dbHelper.context.getResources().getStringArray(R.array.str_arr_zodiac);
		String[] dayTypeNames = dbHelper.context.getResources().getStringArray(R.array.str_arr_day_type);
		String[] buddhistDayNames = dbHelper.context.getResources().getStringArray(R.array.str_arr_buddhist_day);
		
		// ltrim drops leading zeros, so '03' comes back as '3'. The code below reads the columns
		// by position: 3 is day type (both moon phase index and day type), 4 is lunar day, 5 is lunar
		// month, 6 is zodiac index and 7 is holy-day name index.
		String select = "SELECT strftime('%Y', n_date) as n_year, ltrim(strftime('%m', n_date),0) as n_month, ltrim(strftime('%d', n_date),0) as n_day, day_type , j_day, j_month , zodiac_year, buddhist_day FROM wanpra WHERE ";
		String sql;
		
		// January and December reach across the year boundary. Month 1 selects December of year -
		// 1 plus January and February of year, and month 12 selects January of year + 1 plus
		// November and December.
		if (month == 1) {
			sql = select + "(strftime('%Y', n_date) = \"" + (year - 1) + "\" AND strftime('%m', n_date) = \"12\" ) "
					+ "OR (strftime('%Y', n_date) = \"" + year + "\" AND (strftime('%m', n_date) = \"" + CalendarDatabase.padTwoDigits(month)
					+ "\" OR strftime('%m', n_date) = \"" + CalendarDatabase.padTwoDigits(month + 1) + "\" ) )  ";
		} else if (month == 12) {
			sql = select + "(strftime('%Y', n_date) = \"" + (year + 1) + "\" AND strftime('%m', n_date) = \"01\" ) "
					+ "OR (strftime('%Y', n_date) = \"" + year + "\" AND (strftime('%m', n_date) = \"" + CalendarDatabase.padTwoDigits(month)
					+ "\" OR strftime('%m', n_date) = \"" + CalendarDatabase.padTwoDigits(month - 1) + "\" ) )  ";
		} else {
			// Any other month reads the month before, the month itself and the month after, all in
			// the same year.
			sql = select + "(strftime('%Y', n_date) = \"" + year + "\") "
					+ "AND (strftime('%m', n_date) = \"" + CalendarDatabase.padTwoDigits(month - 1)
					+ "\" OR strftime('%m', n_date) = \"" + CalendarDatabase.padTwoDigits(month)
					+ "\"  OR strftime('%m', n_date) = \"" + CalendarDatabase.padTwoDigits(month + 1) + "\" ) ";
		}
		
		// The cursor and the database are both closed once the rows are read.
		SQLiteDatabase readableDatabase = dbHelper.getReadableDatabase();
		Cursor cursor = readableDatabase.rawQuery(sql, null);
		
		String lastYearZodiac = dbHelper.getPreviousYearZodiac(year);
		String zodiacRefDate = "";
		int zodiacOpt = Preferences.getInt(Preferences.zodiacOptKey, dbHelper.context);
		
		if (zodiacOpt == 1) {
			zodiacRefDate = dbHelper.getHolyDayDate(year);
		} else if (zodiacOpt == 2) {
			zodiacRefDate = dbHelper.getChineseNewYearDate(year);
		}
		
		Calendar sc = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		
		if (cursor.moveToFirst()) {
			do {
				DayInfo dayInfo = new DayInfo();
				// strftime returns text, so year, month and day are parsed; ltrim has already
				// dropped the leading zeros.
				int dYear = Integer.parseInt(cursor.getString(0));
				int dMonth = Integer.parseInt(cursor.getString(1));
				int dDay = Integer.parseInt(cursor.getString(2));
				
				dayInfo.setYear(dYear);
				dayInfo.setMonth(dMonth);
				dayInfo.setDay(dDay);
				dayInfo.setMoonPhase(dayTypeNames[cursor.getInt(3)]);
				dayInfo.setDayType(cursor.getInt(3));
				dayInfo.setLunarDay(Integer.parseInt(cursor.getString(4)));
				dayInfo.setLunarMonth(cursor.getInt(5));
				dayInfo.setYearName(zodiacNames[cursor.getInt(6)]);
				
				// ก่อนวันเปลี่ยนปีนักษัตร ใช้นักษัตรของปีก่อน
				if ((zodiacOpt == 1) || (zodiacOpt == 2)) {
					sc.set(dYear, dMonth - 1, dDay);
					if (sdf.format(sc.getTime()).compareTo(zodiacRefDate) < 0 && !lastYearZodiac.isEmpty()) {
						dayInfo.setYearName(lastYearZodiac);
					}
				}
				
				// The note builders treat an empty holiday name as an ordinary holy day.
				dayInfo.setHolidayName(buddhistDayNames[cursor.getInt(7)]);
				moonDays.add(dayInfo);
			} while (cursor.moveToNext());
		}
		
		cursor.close();
		readableDatabase.close();
		
		// Replaces the list that getView and the note builders read.
		wanpraDays = moonDays;
		// Both lists are loaded for calendar's year and 1-based month only.
		monthEvents = dbHelper.getDaysOfMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)+ 1);
		dayOffs = dbHelper.getGovDayoffsOfMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)+ 1);
		
		// Seeds an empty note for each day of the three loaded months. The grid never leaves those
		// months, so a grid day without a note reads "" rather than null.
		Map allDays = new HashMap<String, String>();
		
		// workCalendar is on day 1, so one month back is day 1 of the previous month; from January
		// this moves to December of the year before. The next two steps reach the shown month and
		// the month after.
		workCalendar.add(Calendar.MONTH, -1);
		int dayMax = workCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		
		for (int i=1; i<=dayMax; i++) {
			String key = workCalendar.get(Calendar.YEAR) +"-"+ String.format("%02d", (workCalendar.get(Calendar.MONTH)+1)) +"-"+ String.format("%02d", i);
			allDays.put(key, "");		        
		}			
		
		workCalendar.add(Calendar.MONTH, 1);			
		dayMax = workCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		
		for (int i=1; i<=dayMax; i++) {
			String key = workCalendar.get(Calendar.YEAR) +"-"+ String.format("%02d", (workCalendar.get(Calendar.MONTH)+1)) +"-"+ String.format("%02d", i);
			allDays.put(key, "");		        
		}			
		
		workCalendar.add(Calendar.MONTH, 1);			
		dayMax = workCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);		
		
		for (int i=1; i<=dayMax; i++) {
			String key = workCalendar.get(Calendar.YEAR) +"-"+ String.format("%02d", (workCalendar.get(Calendar.MONTH)+1)) +"-"+ String.format("%02d", i);
			allDays.put(key, "");		        
		}
		
		// TreeMap keeps the keys sorted, and the note builders may overwrite the seeded values.
		dayNotes = new TreeMap<String, String>(allDays);

		int loc;
		// loc picks langTexts[0], the English label, or langTexts[1], the Thai label.
		if (LanguageHelper.isLanguage(this.context, "en")) {
			buildEnglishNotes();
			loc = 0;
		} else {
			buildThaiNotes();
			loc = 1;
		}
		
		
		String[] langTexts = new String[2];
		
		// Builds cellDates and cellNotes in step, so index i in both describes grid cell i.
		for (int i = 0; i < cellCount; i++) {
            currentCellDate = dateFormat.format(gridDate.getTime());
            cellDates.add(currentCellDate);
            
            String dayTH = daysInThai[gridDate.get(Calendar.DAY_OF_WEEK) - 1];
            String monthTH = monthsInThai[gridDate.get(Calendar.MONTH)];
            
            langTexts[0] = dayLongLabels[gridDate.get(Calendar.DAY_OF_WEEK)-1] +", "+ gridDate.get(Calendar.DATE) +" "+ monthNames[gridDate.get(Calendar.MONTH)] +", "+ gridDate.get(Calendar.YEAR);
            // Adds 543 to the Gregorian year for the year shown after พ.ศ.
            langTexts[1] = "วัน" + dayTH + "ที่ "+ gridDate.get(Calendar.DATE) +" "+ monthTH +" พ.ศ. "+ (gridDate.get(Calendar.YEAR)+543);
            
            String s = langTexts[loc] +"\r\n";
            
            String dayKey = isoDateFormat.format(gridDate.getTime());
            // Appends the note, or the seeded empty string, after the label line.
            s = s + dayNotes.get(dayKey);
            
            cellNotes.add(s);
            
            gridDate.add(Calendar.DATE, 1);
        }
        
        // Only the shown month is loaded; getView checks it against in-month cells only.
        noteDays = dbHelper.getNotesOfMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)+1);
    }
	
	/**
	 * Static and parallel by position. cellNotes holds the label-and-note text for the cell at the
	 * same index in cellDates.
	 */
	public static List cellDates;
	public static List cellNotes;
	
	
	
	@Override
    public final int getCount() {
        // Equals cellCount from the last loadMonth.
        return cellDates.size();
    }

    @Override
    public final Object getItem(int position) {
        // Returns the cell's unpadded yyyy-M-d key.
        return cellDates.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Views are reused, so the code below also resets the colours, backgrounds and icons left
        // over from an earlier cell.
        if (convertView == null) {
            final LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.calendar_item, null);
            
        }

        TextView gridcell = (TextView) convertView.findViewById(R.id.date);
        String cellDate = cellDates.get(position).toString();
        String[] cellDatearr = cellDate.split("-");
        
        // Takes the day part of the key; the unpadded form has no leading zeros, so the key for
        // the 9th gives "9".
        cellDate = cellDatearr[2].replaceFirst("^0*", "");
        
        boolean mMonthDay = true;
        
        boolean wanpradata = false;
        
        // Leading cells come from the previous month. With firstWeekday 4, positions 0 to 2 hold
        // days above 1 and turn grey, while position 3 holds the 1st and stays active.
        if (Integer.parseInt(cellDate) > 1 && position < firstWeekday) {
        	gridcell.setTextColor(Color.LTGRAY);
        	gridcell.setClickable(false);
        	gridcell.setFocusable(false);
        	mMonthDay = false;
        } else if (Integer.parseInt(cellDate) < 7 && position > 28) {
        	gridcell.setTextColor(Color.LTGRAY);
        	gridcell.setClickable(false);
        	gridcell.setFocusable(false);
        	mMonthDay = false;
        } else {
        	// The grid starts on Sunday, so column 0 is Sunday and the listed positions, each with
        	// position % 7 equal to 6, are Saturdays in up to six rows.
        	if ((position % 7) == 0) { // วันอาทิตย์
        		
        		gridcell.setTextColor(context.getResources().getColor(R.color.grid_sunday_color));
        		
        	} else if (position==6 || position==13 || position==20 || position==27 || position==34 || position==41) { // วันเสาร์
        		
        		gridcell.setTextColor(context.getResources().getColor(R.color.grid_saturday_color));
        		
        	} else { //วันอื่น ๆ
        		
        		gridcell.setTextColor(Color.BLACK);
        		
        	}
        	
        }
        
        ImageView imgMoon = (ImageView) convertView.findViewById(R.id.moon_icon);
        
        Iterator it = wanpraDays.iterator();
        
        while (it.hasNext()) {
        	DayInfo dayInfo = (DayInfo)it.next();
        	// Built unpadded, like cellDates, so equals can match it.
        	String wanpraDate = dayInfo.getYear() + "-" + dayInfo.getMonth() + "-" + dayInfo.getDay();
        	
        	if (cellDates.get(position).equals(wanpraDate)) {
        		
        		int datePriority = dayInfo.getDayType();
        		
        		// Type 1 shows moon8 on lunar day 8 and moon15 on any other day. Other types show
        		// moondark8 on day 8, moondark15 on days 14 and 15, and no new icon on any other
        		// day.
        		if (datePriority == 1) {
        			
        			if (dayInfo.getLunarDay() == 8) {
        				imgMoon.setBackgroundResource(R.drawable.moon8);
        			} else {
        				imgMoon.setBackgroundResource(R.drawable.moon15);
        			}
        			         			
        			imgMoon.setVisibility(View.VISIBLE);
                	
        		} else if (dayInfo.getLunarDay() == 8) {
        			imgMoon.setBackgroundResource(R.drawable.moondark8);
        			imgMoon.setVisibility(View.VISIBLE);

        		} else if (dayInfo.getLunarDay() == 14 || dayInfo.getLunarDay() == 15) {
        			imgMoon.setBackgroundResource(R.drawable.moondark15);
        			imgMoon.setVisibility(View.VISIBLE);
        		}
        		
        		wanpradata = true;
        		break;
        	}
        }
        
        // datefull[1] is today's month number.
        String[] datefull = this.todayKey.split("-");
        
        if (wanpradata && mMonthDay) {
        	// The month check keeps the today highlight off when today's date shows as a grey
        	// spill-over cell from a neighbouring month.
        	if (cellDates.get(position).equals(this.todayKey) && Integer.valueOf(datefull[1]) == (this.calendar.get(Calendar.MONTH))+1) {
        		selectedView = convertView;
        		convertView.setBackgroundResource(
        						AppUtils.getThemedDrawableId(this.context, "grid_item_wanpra_cur_bg"));
        		
        	} else {
        		convertView.setBackgroundResource(
        						AppUtils.getThemedDrawableId(this.context, "grid_item_wanpra_bg"));
        	}
        	
        } else {
        	if (cellDates.get(position).equals(this.todayKey) && Integer.valueOf(datefull[1]) == (this.calendar.get(Calendar.MONTH))+1) {
        		selectedView = convertView;
        		convertView.setBackgroundResource(AppUtils.getThemedDrawableId(this.context, "grid_item_cur_bg"));
        		
        	} else {
        		convertView.setBackgroundResource(AppUtils.getThemedDrawableId(this.context, "grid_item_bg"));
        	}
        }
        
        gridcell.setText(cellDate);
        
        int dayLength = ((String)cellDates.get(position)).length();
        int monLength = String.valueOf((this.calendar.get(Calendar.MONTH))+1).length();
        
        
        ImageView imgGdayoff = (ImageView) convertView.findViewById(R.id.dayoff_icon);
        ImageView imgNote = (ImageView) convertView.findViewById(R.id.note_icon);
        
        boolean isDayoff = false;
        
        for (int i=0; i<dayOffs.size(); i++) {            	
        	List dop = (List) dayOffs.get(i);
        	// Builds a key in the unpadded cellDates form from elements 3, 2 and 1, adding one to
        	// element 2 for the month number.
        	String goffDayKey = dop.get(3).toString() +"-"+ (Integer.valueOf(dop.get(2).toString())+1) +"-"+ dop.get(1).toString();
        	        	
        	if (cellDates.get(position).equals(goffDayKey)) {
        		        		        		
        		isDayoff = true;
        		
        		imgGdayoff.setVisibility(View.VISIBLE);
        		
                break;
        	}            	
        }
        
        
        // Hidden unless this cell matched a day off.
        if (!isDayoff) {
        	imgGdayoff.setVisibility(View.INVISIBLE);
        }
        
        // Reset first because the view may be reused from a cell that showed the icon.
        imgNote.setVisibility(View.INVISIBLE);
        
        if (mMonthDay) {
        	// Matches on the day number alone, so this is limited to in-month cells; a grey cell
        	// from another month with the same number gets no icon.
        	for (int i=0; i<noteDays.size(); i++) {
        		String[] nd = (String[])noteDays.get(i);
        		int noteDate = Integer.valueOf(nd[2]);
        		
        		if (Integer.valueOf(cellDate) == noteDate) {
        			imgNote.setVisibility(View.VISIBLE);
        			break;
        		}
        	}
        }
        
        
        ImageView imgDate = (ImageView) convertView.findViewById(R.id.date_icon);
        
        if (wanpradata) {
        	imgDate.setVisibility(View.VISIBLE);
        	imgDate.setBackgroundResource(R.drawable.pra);
        	gridcell.setTypeface(null, Typeface.BOLD);
        	
        } else {
        	// Also hides the moon icon, which a reused view may still show from a holy-day cell.
        	imgDate.setVisibility(View.INVISIBLE);
        	imgMoon.setVisibility(View.INVISIBLE);
        	gridcell.setTypeface(null, Typeface.NORMAL);
        }
        return convertView;
    }
}
