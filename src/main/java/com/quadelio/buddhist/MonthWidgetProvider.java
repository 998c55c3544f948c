/*
 * Renders a home-screen widget with three parts: a title with today's date, a six-week month grid
 * marked with moon-phase icons, and today's lunar day, month, zodiac year and holy-day note.
 * onUpdate and the refresh broadcast both load the ids of every placed widget into the static
 * widgetIds and then call refreshWidgets. That method reloads the language, today's dates, the
 * CalendarDatabase helper and the name arrays into instance fields. Then, for each widget, it
 * builds a RemoteViews, fills it with fillCalendarGrid and fillDayInfo, and pushes it to the
 * AppWidgetManager. Both fill methods read those fields, so refreshWidgets must set them first.
 */
package com.quadelio.buddhist;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.view.View;
import android.widget.RemoteViews;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;


public class MonthWidgetProvider extends AppWidgetProvider {
    /**
     * Static; assigned in onUpdate and on a refresh, from the placed widgets.
     */
    private static int[] widgetIds;
    /**
     * Holds today at refresh time; fillDayInfo briefly moves it one day ahead to test for
     * tomorrow, then moves it back.
     */
    private GregorianCalendar calendarDate;
    /**
     * Overwritten by each fillCalendarGrid call with the events of the month being drawn.
     */
    public static List monthEvents;
    private GregorianCalendar todayDate;
    private CalendarDatabase dataHelper;
    private String[] longDayNames,
            shortDayNames,
            monthNames;

    String statusText = "";

    /**
     * Recomputes everything for each widget id, even though the data is the same for all of them.
     * widgetIds must already be set, which both callers do before calling.
     */
    private void refreshWidgets(Context context, AppWidgetManager widgetManager)
    {
        // The language is applied before any name array or string is read from the resources
        // below.
        LanguageHelper.applyLanguage(context, Preferences.getString("language", context));

        calendarDate = (GregorianCalendar) GregorianCalendar.getInstance();
        todayDate = (GregorianCalendar) GregorianCalendar.getInstance();
        dataHelper = new CalendarDatabase(context);
        longDayNames = context.getResources().getStringArray(R.array.str_arr_daylong);
        shortDayNames = context.getResources().getStringArray(R.array.str_arr_day);
        monthNames = context.getResources().getStringArray(R.array.str_arr_month);
        String title = "";

        for (int widgetId : widgetIds) {
            RemoteViews rv;
            rv = new RemoteViews(context.getPackageName(),
                    R.layout.widget_month);

            // Register an onClickListener

            // for the button that refresh widgets -------------------------
            Intent intent = new Intent(context, getClass());
            // The refresh button broadcasts this action back to this provider, where onReceive
            // handles it. Request code 0 and no flags give every widget the same PendingIntent.
            intent.setAction("automaticWidgetSyncButtonClick");
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
            rv.setOnClickPendingIntent(R.id.imgRefresh, pendingIntent);

            // Transparent mode swaps the frame drawable and uses a plain colour for the title and
            // sidebar; the default mode uses themed drawables.
            if(Preferences.getBoolean(Preferences.widgetTransKey, context))
            {
                rv.setInt(R.id.rlWidgetContainer, "setBackgroundResource", R.drawable.widget_stoke_transparent);
                rv.setInt(R.id.llM1Title, "setBackgroundColor", Color.parseColor("#06159EEE"));
                rv.setInt(R.id.llSidebarContainer, "setBackgroundColor", Color.parseColor("#06159EEE"));
            }
            else
            {
                rv.setInt(R.id.rlWidgetContainer, "setBackgroundResource", R.drawable.widget_stoke);
                rv.setInt(R.id.llM1Title, "setBackgroundResource", AppUtils.getThemedDrawableId(context,"widget_top"));
                rv.setInt(R.id.llSidebarContainer, "setBackgroundResource", AppUtils.getThemedDrawableId(context,"widget_sidebar"));
            }

            if(LanguageHelper.isLanguage(context, "en"))
            {
                // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 gives the array index;
                // for example, Wednesday is 4 and gives index 3. MONTH is already zero-based.
                title = longDayNames[todayDate.get(Calendar.DAY_OF_WEEK)-1] + ", " + todayDate.get(Calendar.DATE) + " " + monthNames[todayDate.get(Calendar.MONTH)] + ", " + todayDate.get(Calendar.YEAR);
                setWeekdayLabels(context, rv);
                rv.setViewVisibility(R.id.txtZodiacEn, View.VISIBLE);
            }
            else
            {
                // The Thai form shows the Buddhist Era year as the Gregorian year plus 543, so
                // 2024 becomes 2567.
                title = "วัน" + shortDayNames[todayDate.get(Calendar.DAY_OF_WEEK)-1] + " ที่ " + todayDate.get(Calendar.DATE) + " " + monthNames[todayDate.get(Calendar.MONTH)] + " พ.ศ. " + (todayDate.get(Calendar.YEAR)+543);
                setWeekdayLabels(context, rv);
                rv.setViewVisibility(R.id.txtZodiacEn, View.GONE);
            }

            rv.setTextViewText(R.id.txtm1title,
                    title);

            // The grid is drawn for today's month. fillDayInfo must run after setWeekdayLabels
            // because it clears the txtwanpra text that setWeekdayLabels fills.
            fillCalendarGrid(context, rv, calendarDate.get(Calendar.YEAR), calendarDate.get(Calendar.MONTH));
            fillDayInfo(context, rv);

            // Set the pending intent

            Intent appIntent = new Intent(context, PreloadPage.class);
            // Tapping anywhere on the widget opens PreloadPage; FLAG_UPDATE_CURRENT keeps one
            // PendingIntent and replaces its extras.
            PendingIntent pi = PendingIntent.getActivity(context, 0, appIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            rv.setOnClickPendingIntent(R.id.rlWidgetContainer, pi);

            // update the widget
            widgetManager.updateAppWidget(widgetId, rv);
        }
    }

    /**
     * Fills the seven weekday headers in Sunday-first order, matching the grid. It also sets a
     * default txtwanpra text that fillDayInfo later replaces.
     */
    private static void setWeekdayLabels(Context context, RemoteViews rv) {
        rv.setTextViewText(R.id.txtm1sun, context.getString(R.string.short_sun));
        rv.setTextViewText(R.id.txtm1mon, context. getString(R.string.short_mon));
        rv.setTextViewText(R.id.txtm1tue, context. getString(R.string.short_tue));
        rv.setTextViewText(R.id.txtm1wed, context. getString(R.string.short_wed));
        rv.setTextViewText(R.id.txtm1thu, context. getString(R.string.short_thu));
        rv.setTextViewText(R.id.txtm1fri, context. getString(R.string.short_fri));
        rv.setTextViewText(R.id.txtm1sat, context. getString(R.string.short_sat));
        rv.setTextViewText(R.id.txtwanpra,context. getString(R.string.t_tomorrow_wanpra));
    }

    /**
     * Draws 42 cells, starting at the Sunday on or before the first of the month. Each cell's four
     * views are found by name from its 1-based number; for example, row 2, column 3 gives cell 17
     * and "txtm1d17". Cells in the month show the date, the today box and moon icons; cells from
     * other months are blanked.
     */
    private void fillCalendarGrid(Context context, RemoteViews rv, int year, int month) {
        int day;
        String dayText;
        int layoutId, textId, imgId, containerId;
        GregorianCalendar calendar;
        calendar = new GregorianCalendar(year, month, 1);
        // Example: a month that begins on a Wednesday has DAY_OF_WEEK 4, so the date moves back 3
        // days to the previous Sunday; a month that begins on a Sunday moves back 0 days.
        calendar.add(Calendar.DAY_OF_YEAR, 1-calendar.get(Calendar.DAY_OF_WEEK));
        // The query takes a 1-based month, hence month + 1.
        monthEvents = dataHelper.getDaysOfMonth(year, month+1);

        for (int row=0; row < 6; row++)
            for (int col=0; col < 7; col++)
            {
            dayText = String.valueOf(calendar.get(Calendar.DATE));
            day = row*7+(col+1);
            textId = context.getResources().getIdentifier("txtm1d"+day, "id", context.getPackageName());
            imgId = context.getResources().getIdentifier("moonm1d"+day, "id", context.getPackageName());
            containerId = context.getResources().getIdentifier("bgm1d"+day, "id", context.getPackageName());
            layoutId = context.getResources().getIdentifier("llBoxm1d"+day, "id", context.getPackageName());
            // Every cell first hides its moon icon, so only a matching event below can show one.
            rv.setImageViewResource(imgId, R.drawable.pra_null);
            rv.setViewVisibility(imgId, View.INVISIBLE);
            if(calendar.get(Calendar.MONTH) == month){
                rv.setTextViewText(textId, dayText);
                // Matches on day number and month only. The year is not checked; refreshWidgets
                // draws the month of calendarDate, which is created alongside todayDate.
                if( Integer.parseInt(dayText) == todayDate.get(Calendar.DATE) && calendar.get(Calendar.MONTH) == todayDate.get(Calendar.MONTH) )
                {
                    if(Preferences.getBoolean(Preferences.widgetTransKey,context))
                        rv.setInt(textId, "setBackgroundResource", R.drawable.widget_cell_today_stoke_transparent);
                    else { rv.setInt(textId, "setBackgroundResource", R.drawable.widget_cell_today_stoke); }

                    rv.setViewVisibility(layoutId, (View.VISIBLE));
                } else {
                    // Non-today cells hide their background container and clear any text
                    // background left by an earlier refresh.
                    rv.setImageViewResource(containerId, R.drawable.calendar_cell);
                    rv.setViewVisibility(containerId, View.INVISIBLE);
                    rv.setInt(textId, "setBackgroundResource", android.R.color.transparent);
                }
                // Events are scanned for every cell. Icon by (day type, lunar day): (1,8) moon8,
                // (1,15) moon15, (0,8) moondark8, (0,14 or 15) moondark15, (0,1) no icon. With
                // several events on one day, the last match wins.
                for (int k=0; k < monthEvents.size();k++) {
                    DayInfo dayInfo = (DayInfo) monthEvents.get(k);
                    if (Integer.parseInt(dayText) == dayInfo.getDay()){
                        if (dayInfo.getDayType() == 1 && dayInfo.getLunarDay() == 8) {
                            rv.setImageViewResource(imgId, R.drawable.moon8);
                            rv.setViewVisibility(imgId, View.VISIBLE);
                        }
                        else if (dayInfo.getDayType() == 1 && dayInfo.getLunarDay() == 15) {
                            rv.setImageViewResource(imgId, R.drawable.moon15);
                            rv.setViewVisibility(imgId, View.VISIBLE);
                        }
                        else if (dayInfo.getDayType() == 0 && dayInfo.getLunarDay() == 1) {
                            // no moon icon for this day
                        }
                        else if (dayInfo.getDayType() == 0 && dayInfo.getLunarDay() == 8) {
                            rv.setImageViewResource(imgId, R.drawable.moondark8);
                            rv.setViewVisibility(imgId, View.VISIBLE);
                        }
                        else if (dayInfo.getDayType() == 0 && ( dayInfo.getLunarDay() == 14 || dayInfo.getLunarDay() == 15) ) {
                            rv.setImageViewResource(imgId, R.drawable.moondark15);
                            rv.setViewVisibility(imgId, View.VISIBLE);
                        }
                    }
                }
            }else{
                // Days from neighbouring months show no number and no today box.
                rv.setTextViewText(textId, "");
                rv.setInt(textId, "setBackgroundResource", android.R.color.transparent);
            }
            // Advancing one day per cell carries the walk across month ends into the next month's
            // leading days.
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
    }

    /**
     * Works out today's lunar data and the holy-day text. If the wanpra table has a row for today,
     * that row is used. Otherwise today is placed between the two nearest listed days, and its
     * lunar day is counted from the earlier one. Finally it writes the important-day name and,
     * depending on the language, either one English line or three Thai-style fields.
     */
    private void fillDayInfo(Context context, RemoteViews rv) {
        List specialDays;
        DayInfo dayInfo = new DayInfo();

        // Clears the text and icon left by setWeekdayLabels and by any earlier refresh, so that
        // only the branches below set them.
        rv.setTextViewText(R.id.txtwanpra, "");
        DayItem specialDay;
        String tTodayWanpra = context.getResources().getString(R.string.t_today_wanpra);
        String tTomorrowWanpra = context.getResources().getString(R.string.t_tomorrow_wanpra);
        rv.setImageViewResource(R.id.imgIcon, R.drawable.appicon_transparent);

        int year = calendarDate.get(Calendar.YEAR);
        int month = calendarDate.get(Calendar.MONTH)+1;
        int day = calendarDate.get(Calendar.DATE);
        specialDays = new ArrayList();
        String[] zodiacNames = dataHelper.context.getResources().getStringArray(R.array.str_arr_zodiac);
        String[] dayTypes = dataHelper.context.getResources().getStringArray(R.array.str_arr_day_type);
        String[] buddhistDays = dataHelper.context.getResources().getStringArray(R.array.str_arr_buddhist_day);
        SQLiteDatabase db = dataHelper.getReadableDatabase();
        // Builds a zero-padded key such as 2024-06-05 to compare against date(n_date) in SQL.
        String date = year + "-" + CalendarDatabase.padTwoDigits(month) + "-" + CalendarDatabase.padTwoDigits(day);
        // ltrim with 0 strips leading zeros, so "06" parses as 6. Columns 3, 6 and 7 are indexes
        // into the day-type, zodiac and holiday name arrays.
        Cursor cursor = db.rawQuery("SELECT strftime('%Y', n_date) as n_year, ltrim(strftime('%m', n_date),0) as n_month, ltrim(strftime('%d', n_date),0) as n_day, day_type , j_day, j_month , zodiac_year, buddhist_day FROM wanpra WHERE date( n_date) = date(\""
                + date + "\") ", null);
        // zodiac name that applies before the zodiac year changes
        String zodiacBeforeChange = dataHelper.getPreviousYearZodiac(year);
        // Zodiac option 1 uses the holy-day date as the change point and option 2 uses the Chinese
        // New Year date. Any other value leaves the change date empty and skips the override
        // below.
        String zodiacChangeDate = "";
        int zodiacMode = Preferences.getInt(Preferences.zodiacOptKey, dataHelper.context);
        if (zodiacMode == 1) {
            zodiacChangeDate = dataHelper.getHolyDayDate(year);
        } else if (zodiacMode == 2) {
            zodiacChangeDate = dataHelper.getChineseNewYearDate(year);
        }
        Calendar rowDate = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // Only the first matching row is read.
        if (cursor.moveToFirst()) {
            DayInfo row = new DayInfo();
            int rowYear = Integer.parseInt(cursor.getString(0));
            int rowMonth = Integer.parseInt(cursor.getString(1));
            int rowDay = Integer.parseInt(cursor.getString(2));
            row.setYear(rowYear);
            row.setMonth(rowMonth);
            row.setDay(rowDay);
            // Column 3 is used both as the index into dayTypes and as the day type.
            row.setMoonPhase(dayTypes[cursor.getInt(3)]);
            row.setDayType(cursor.getInt(3));
            row.setLunarDay(Integer.parseInt(cursor.getString(4)));
            row.setLunarMonth(cursor.getInt(5));
            row.setYearName(zodiacNames[cursor.getInt(6)]);
            if (zodiacMode == 1 || zodiacMode == 2) {
                // Example: with a change date of 2024-02-10 and a row dated 2024-01-20,
                // "2024-01-20" sorts first, so the name of the previous zodiac year is shown.
                rowDate.set(rowYear, rowMonth - 1, rowDay);
                // yyyy-MM-dd strings sort chronologically, so a string comparison decides whether
                // the day falls before the change. An empty zodiacBeforeChange leaves the year name
                // untouched.
                if (format.format(rowDate.getTime()).compareTo(zodiacChangeDate) < 0 && !zodiacBeforeChange.isEmpty()) {
                    row.setYearName(zodiacBeforeChange);
                }
            }
            row.setHolidayName(buddhistDays[cursor.getInt(7)]);
            specialDays.add(row);
        }
        // The cursor and database are closed before the helper is queried again below.
        cursor.close();
        db.close();

        if (specialDays.isEmpty()){
            List dateRangeDays;
            DayInfo dayInfo1, dayInfo2;

            // Needs at least two entries. Index 0 is where the walk starts, and index 1 is the
            // next listed day, which bounds the loop.
            dateRangeDays = dataHelper.getNearestDays(calendarDate.get(Calendar.YEAR), calendarDate.get(Calendar.MONTH)+1, calendarDate.get(Calendar.DATE));
            dayInfo1 = (DayInfo) dateRangeDays.get(0);
            dayInfo2 = (DayInfo) dateRangeDays.get(1);

            int startAt;

            // The count resumes on the day after the earlier entry: after an 8th it starts at 9,
            // and after a 14th or 15th it restarts at 1.
            if( dayInfo1.getLunarDay() == 8){startAt = 9;}
            else if( dayInfo1.getLunarDay() == 14){startAt = 1;}
            else if( dayInfo1.getLunarDay() == 15){startAt = 1;}
            else{startAt = 0;}

            GregorianCalendar w;
            w = (GregorianCalendar) GregorianCalendar.getInstance();
            w.set(dayInfo1.getYear(), dayInfo1.getMonth()-1, dayInfo1.getDay());

            // Each step moves w forward one day and pairs it with lunar day i. Example: dayInfo1
            // falls on the 14th with lunar day 8, dayInfo2 has lunar day 15, and today is the
            // 17th. Then i=9 gives the 15th, i=10 the 16th and i=11 the 17th, so today is lunar
            // day 11. Only the day of the month is compared. If no step matches, dayInfo keeps its
            // fresh default values.
            for(int i=startAt; i < dayInfo2.getLunarDay() ; i++){
                w.add(Calendar.DATE, 1);
                if(calendarDate.get(Calendar.DATE) == w.get(Calendar.DATE)) {
                    // After a dark 14th/15th, lunar month, zodiac and holiday come from the next entry.
                    // After a bright 15th, only day type and moon phase do. Otherwise everything comes
                    // from the earlier entry.
                    if( (dayInfo1.getDayType() == 0) && (dayInfo1.getLunarDay() == 14 || dayInfo1.getLunarDay() == 15)){
                        dayInfo.setYear(w.get(Calendar.YEAR));
                        dayInfo.setMonth(w.get(Calendar.MONTH));
                        dayInfo.setDay(w.get(Calendar.DATE));
                        dayInfo.setDayType(dayInfo2.getDayType());
                        dayInfo.setMoonPhase(dayInfo2.getMoonPhase());
                        dayInfo.setLunarDay(i);
                        dayInfo.setLunarMonth(dayInfo2.getLunarMonth());
                        dayInfo.setYearName(dayInfo2.getYearName());
                        dayInfo.setHolidayName(dayInfo2.getHolidayName());
                    }
                    else if( (dayInfo1.getDayType() == 1) && (dayInfo1.getLunarDay() == 15)){
                        dayInfo.setYear(w.get(Calendar.YEAR));
                        dayInfo.setMonth(w.get(Calendar.MONTH));
                        dayInfo.setDay(w.get(Calendar.DATE));
                        dayInfo.setDayType(dayInfo2.getDayType());
                        dayInfo.setMoonPhase(dayInfo2.getMoonPhase());
                        dayInfo.setLunarDay(i);
                        dayInfo.setLunarMonth(dayInfo1.getLunarMonth());
                        dayInfo.setYearName(dayInfo1.getYearName());
                        dayInfo.setHolidayName(dayInfo1.getHolidayName());
                    }else{
                        dayInfo.setYear(w.get(Calendar.YEAR));
                        dayInfo.setMonth(w.get(Calendar.MONTH));
                        dayInfo.setDay(w.get(Calendar.DATE));
                        dayInfo.setDayType(dayInfo1.getDayType());
                        dayInfo.setMoonPhase(dayInfo1.getMoonPhase());
                        dayInfo.setLunarDay(i);
                        dayInfo.setLunarMonth(dayInfo1.getLunarMonth());
                        dayInfo.setYearName(dayInfo1.getYearName());
                        dayInfo.setHolidayName(dayInfo1.getHolidayName());
                    }
                    break;
                }
            }
            // Moves to tomorrow to test whether the next listed day is tomorrow, comparing the day
            // of the month only. The -1 below restores today for the getImportantDay lookup.
            calendarDate.add(Calendar.DATE, 1);
            if(calendarDate.get(Calendar.DATE) == dayInfo2.getDay())
            {
                // When the listed day is tomorrow, the appicon_2 icon is shown; otherwise the
                // transparent icon set above stays.
                rv.setImageViewResource(R.id.imgIcon, R.drawable.appicon_2);
                // An empty holiday name gives the generic tomorrow text. Thai adds a prefix to the named
                // day.
                if(dayInfo2.getHolidayName().contentEquals(""))
                    rv.setTextViewText(R.id.txtwanpra, tTomorrowWanpra);
                else{
                    if(LanguageHelper.isLanguage(context, "th"))
                        rv.setTextViewText(R.id.txtwanpra, context.getString(R.string.s_tomorrow_day)+dayInfo2.getHolidayName());
                    else
                        rv.setTextViewText(R.id.txtwanpra, dayInfo2.getHolidayName());
                }
            }
            calendarDate.add(Calendar.DATE, -1);
        }else{
            // Today is a listed day, so the plain app icon is shown with either the generic today
            // text or the holiday name, which gets the s_day prefix in Thai.
            dayInfo = (DayInfo) specialDays.get(0);
            if(dayInfo.getHolidayName().contentEquals(""))
            {
                rv.setTextViewText(R.id.txtwanpra, tTodayWanpra);
                rv.setImageViewResource(R.id.imgIcon, R.drawable.appicon);
            }
            else{
                if(LanguageHelper.isLanguage(context, "th")){
                    rv.setTextViewText(R.id.txtwanpra, context.getString(R.string.s_day)+dayInfo.getHolidayName());
                    rv.setImageViewResource(R.id.imgIcon, R.drawable.appicon);
                } else{
                    rv.setTextViewText(R.id.txtwanpra, dayInfo.getHolidayName());
                    rv.setImageViewResource(R.id.imgIcon, R.drawable.appicon);
                }
            }
        }

        // Looks up today's named important day; its name fills txtSpecialDay in both language
        // branches.
        specialDay = dataHelper.getImportantDay(calendarDate.get(Calendar.YEAR), calendarDate.get(Calendar.MONTH)+1, calendarDate.get(Calendar.DATE), shortDayNames, "");
        String[] dayTypeNames = context.getResources().getStringArray(R.array.str_arr_day_type);

        if(LanguageHelper.isLanguage(context, "en"))
        {
            String title;

            // Ordinals for the lunar day and month. The day type indexes the day-type names.
            title = CalendarDatabase.ordinal(dayInfo.getLunarDay()) + " day of " + CalendarDatabase.ordinal(dayInfo.getLunarMonth()) + " " +
                    dayTypeNames[dayInfo.getDayType()] + "; Year of the " + dayInfo.getYearName();

            rv.setTextViewText(R.id.txtSpecialDay, specialDay.getName());
            rv.setTextViewText(R.id.txtZodiacEn, title);
            // The three Thai-style fields are hidden and emptied, so only txtZodiacEn shows in
            // English.
            rv.setViewVisibility(R.id.txtZodiacMoon, View.GONE);
            rv.setViewVisibility(R.id.txtZodiacMonth, View.GONE);
            rv.setViewVisibility( R.id.txtZodiacYear, View.GONE);
            rv.setTextViewText(R.id.txtZodiacMoon, "");
            rv.setTextViewText(R.id.txtZodiacMonth, "");
            rv.setTextViewText(R.id.txtZodiacYear, "" );
        }
        else
        {
            // txtZodiacMonths holds the lunar day and txtZodiacCount holds the lunar month; the
            // moon field shows the phase followed by the day number.
            String txtZodiacMonths = String.valueOf(dayInfo.getLunarDay());
            String txtZodiacCount = String.valueOf(dayInfo.getLunarMonth());
            rv.setTextViewText(R.id.txtSpecialDay, specialDay.getName());
            rv.setViewVisibility(R.id.txtZodiacMoon, View.VISIBLE);
            rv.setViewVisibility(R.id.txtZodiacMonth, View.VISIBLE);
            rv.setViewVisibility( R.id.txtZodiacYear, View.VISIBLE);
            rv.setTextViewText(R.id.txtZodiacMoon, dayInfo.getMoonPhase()+" "+txtZodiacMonths+" ค่ำ" );
            rv.setTextViewText(R.id.txtZodiacMonth, "เดือน "+txtZodiacCount );
            rv.setTextViewText(R.id.txtZodiacYear, context.getString(R.string.s_year)+" "+dayInfo.getYearName() );
        }
    }

    // NOTE: This intent will be an explicit intent
    // Detect when a refresh is requested
    @Override
    public void onReceive(Context context, Intent intent) {
        // super.onReceive runs first so that standard widget broadcasts still reach onUpdate. The
        // refresh action then reloads every placed widget id, because the static widgetIds may be
        // null in a freshly started process.
        super.onReceive(context, intent);
        if ("automaticWidgetSyncButtonClick".equals(intent.getAction())) {
            AppWidgetManager widgetManager = AppWidgetManager
                    .getInstance(context);
            widgetIds = widgetManager.getAppWidgetIds(new ComponentName(context, MonthWidgetProvider.class));

            refreshWidgets(context, widgetManager);
        }
    }

    // NOTE: This intent will be an implicit intent, automatic intent from android
    @Override
    public void onUpdate(Context context, AppWidgetManager widgetManager,
                         int[] widgetIdsArray) {

        // Maintain a list of all the widget ids that are created.
        widgetIds = widgetManager
                .getAppWidgetIds(
                        new ComponentName(context, MonthWidgetProvider.class));

        // The ids passed in are not used; every placed instance of this provider is redrawn
        // together.
        statusText = "";
        refreshWidgets(context, widgetManager);
    }

}
