/*
 * Reads a prepared SQLite calendar (the wanpra day table and the importantday holiday table) plus
 * a local note table, and turns rows into DayInfo or DayItem objects or plain lists. copyDatabase
 * puts the asset file at the database path, and the constructor makes sure the note table exists.
 * Each query builds its SQL from int arguments, walks a cursor and maps stored index numbers onto
 * string arrays from resources or from the caller. The day queries share one zodiac rule: when the
 * zodiac preference is 1 or 2, days before a cutoff date take the zodiac of the previous December
 * instead of their own. Those cutoff and zodiac lookups run on the handle getReadableDatabase
 * returns, after the caller's rawQuery and before its first cursor step, and the caller closes
 * that handle at the end.
 */
package com.quadelio.buddhist;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Helper over the calendar database file. Every public query opens a database handle and closes it
 * before returning, so no connection is held between calls. The four year lookups
 * (getHolyDayDate, getChineseNewYearDate, getPreviousYearZodiac, getYearZodiac) leave the shared
 * handle open, because their callers are still reading a cursor on it.
 */
public final class CalendarDatabase extends SQLiteOpenHelper {
    /**
     * Static, so every instance shares it; getImportantDaysOfYear writes the list position of the
     * requested month's header here and keeps the old value when that month has no rows.
     */
    public static int monthStartIndex = 0;
    /**
     * Source of the string arrays, the language check and the zodiac preference used by the
     * queries.
     */
    Context context;

    public CalendarDatabase(Context context) {
        // Version 5 goes to SQLiteOpenHelper; since onCreate and onUpgrade do nothing, changing it
        // alters no tables.
        super(context, "DB_WANPRA3.db", null, 5);
        this.context = context;

        // Opening the writable database runs the helper's create or upgrade callbacks before the
        // note table statement.
        SQLiteDatabase db = this.getWritableDatabase();

        // IF NOT EXISTS makes this a no-op on every construction after the first, so stored notes
        // survive; is_notify defaults to 0 and the three create_ date parts are required.
        String str = "CREATE TABLE IF NOT EXISTS `note` ( `id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, `content` TEXT, `is_notify` INTEGER NOT NULL DEFAULT 0, `notify_h` INTEGER, `notify_m` INTEGER, `create_year` INTEGER NOT NULL, `create_month` INTEGER NOT NULL, `create_day` INTEGER NOT NULL);";

        db.execSQL(str);
        // The handle is closed again, so the constructor leaves no connection open.
        if (db.isOpen()) {
            db.close();
        }
    }

    /**
     * Overwrites the database file with the asset of the same name, byte for byte; a null context
     * does nothing.
     */
    public static void copyDatabase(Context c) {
        if (c != null) {
            String DB_PATH = c.getDatabasePath("DB_WANPRA3.db").toString();
            String DB_NAME = "DB_WANPRA3.db";
            // Keeps the directory part of the path, e.g. a/databases/DB_WANPRA3.db gives
            // a/databases, so that folder can be created before writing.
            String DATABASE_PATH = DB_PATH.substring(0, DB_PATH.lastIndexOf("/"));
            File f = new File(DATABASE_PATH);
            if (!f.exists()) {
                // mkdir creates only the last folder level, so its parent must already exist.
                f.mkdir();
            }

            // Any exception while opening or copying is caught and dropped, so the caller gets no
            // sign of failure.
            try {
                InputStream myInput = c.getAssets().open(DB_NAME);
                // Open the empty db as the output stream
                OutputStream myOutput = new FileOutputStream(DATABASE_PATH + "/" + DB_NAME);

                // transfer bytes from the input file to the output file
                byte[] buffer = new byte[1024];
                int length;
                // read returns -1 at end of stream, which ends the loop; each write copies only
                // the bytes actually read into the 1024-byte buffer.
                while ((length = myInput.read(buffer)) > 0) {
                    myOutput.write(buffer, 0, length);
                }

                // Close the streams
                myInput.close();
                myOutput.close();

            } catch (Exception ex) {
            }
        }
    }

    /**
     * Only 1, 2 and 3 get st, nd and rd; every other value, including 0 and negatives, gets th, so
     * 4 gives 4th and 11 gives 11th.
     */
    public static String ordinal(int i) {
        String suffix;
        switch (i) {
            case 1:
                suffix = "st";
                break;
            case 2:
                suffix = "nd";
                break;
            case 3:
                suffix = "rd";
                break;
            default:
                suffix = "th";
                break;
        }
        return i + suffix;
    }

    /**
     * Zero-pads to at least two digits: 5 gives 05, 12 stays 12 and 123 keeps all three digits;
     * used to build yyyy-MM-dd text.
     */
    public static String padTwoDigits(int i) {
        return String.format("%02d", i);
    }

    /**
     * Adds the 543-year offset, so 2000 gives 2543; getImportantDay and getImportantDaysOfYear
     * apply the same offset inline.
     */
    public static int toBuddhistYear(int year) {
        return year + 543;
    }

    /**
     * Returns the importantday entry for one exact date that is a government or bank day off with
     * type 0, or a freshly constructed DayItem when no row matches.
     */
    public final DayItem getImportantDay(int id_y, int id_m, int id_d, String[] day_of_week, String getgov_dayoff) {
        String selectQuery;
        DayItem d = new DayItem();



        // The English locale reads name_en and remark_en, any other locale the Thai columns; both
        // are aliased to name and remark so the row mapping below stays the same.
        if (LanguageHelper.isLanguage(context, "en")) {
            selectQuery = "SELECT  dayofweek,n_day ,n_month ,n_year , name_en as name ,gov_dayoff ,bank_dayoff ,type , remark_en as remark  FROM importantday WHERE n_year='"+id_y+"' and n_month='"+id_m+"' and n_day='"+id_d+"' and (gov_dayoff='1' or bank_dayoff='1') and type='0' ";
        } else {
            selectQuery = "SELECT  dayofweek,n_day ,n_month ,n_year ,name_th as name ,gov_dayoff ,bank_dayoff ,type ,remark_th as remark  FROM importantday WHERE n_year='"+id_y+"' and n_month='"+id_m+"' and n_day='"+id_d+"' and (gov_dayoff='1' or bank_dayoff='1') and type='0' ";


        }

        SQLiteDatabase db = getReadableDatabase();

        Cursor cursor = db.rawQuery(selectQuery, null);

        // If several rows match, each overwrites the same DayItem, so the last row read wins.
        if (cursor.moveToFirst()) {
            do {

                String today_dayofweek, txt_name;
                int get_day, get_month, gov_dayoff, bank_dayoff;

                // dayofweek is an index into the caller's day_of_week array, which must cover
                // every stored value.
                today_dayofweek = day_of_week[cursor.getInt(cursor.getColumnIndex("dayofweek"))];
                get_day = cursor.getInt(cursor.getColumnIndex("n_day"));
                get_month = cursor.getInt(cursor.getColumnIndex("n_month"));
                txt_name = cursor.getString(cursor.getColumnIndex("name"));

                gov_dayoff = cursor.getInt(cursor.getColumnIndex("gov_dayoff"));
                String govdayname = "";
                // The caller's label is used only for rows flagged 1; any other flag leaves an
                // empty string.
                if (gov_dayoff == 1){
                    govdayname = getgov_dayoff;
                }
                bank_dayoff = cursor.getInt(cursor.getColumnIndex("bank_dayoff"));
                String bankdayname = "";
                if (bank_dayoff == 1){
                    // The bank field receives the same caller label as the government field.
                    bankdayname = getgov_dayoff;
                }

                d.setDayOfWeek(today_dayofweek);
                d.setDayOfMonth(cursor.getInt(cursor.getColumnIndex("n_day")));
                d.setMonth(get_month);
                // Stored years are shifted by 543 before display, e.g. 2000 is shown as 2543.
                d.setYear(cursor.getInt(cursor.getColumnIndex("n_year")) + 543);
                d.setName(cursor.getString(cursor.getColumnIndex("name")));
                d.setGovDayName(govdayname);
                d.setBankDayName(bankdayname);
                // The type column is what goes into the lunar-day slot here.
                d.setLunarDay(cursor.getInt(cursor.getColumnIndex("type")));
                d.setNote(cursor.getString(cursor.getColumnIndex("remark")));
                // Type 0 marks an ordinary day row, as opposed to the month header rows (type 1)
                // built in getImportantDaysOfYear.
                d.setDayType(0);


            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return d;

    }

    /**
     * Finds one wanpra day on or after the given date (which is "today") or strictly after it (any
     * other value), skipping rows whose j_day is 1 or less, and fills a DayInfo from it.
     */
    private DayInfo queryDay(int year, int month, int day, String which) {
        String selectQuery;

        DayInfo d = new DayInfo();
        String[] zodiac_year = this.context.getResources().getStringArray(R.array.str_arr_zodiac);
        String[] day_type = this.context.getResources().getStringArray(R.array.str_arr_day_type);
        String[] buddhist_day = this.context.getResources().getStringArray(R.array.str_arr_buddhist_day);

        String give = ">";

        // Only the exact string today switches to the inclusive comparison; getNext passes next,
        // but any other text behaves the same.
        if (which.contentEquals("today")) {
            give = ">=";
        }

        // Builds the yyyy-MM-dd literal that SQLite's date() accepts, e.g. 2000, 3, 7 gives
        // 2000-03-07.
        String date = year + "-" + padTwoDigits(month) + "-" + padTwoDigits(day);
        // ltrim with 0 strips leading zeros from month and day, so 03 comes back as 3 and 10 stays
        // 10; there is no ORDER BY, so only the first row the cursor yields is used.
        selectQuery = "SELECT strftime('%Y', n_date) as n_year, ltrim(strftime('%m', n_date),0) as n_month, ltrim(strftime('%d', n_date),0) as n_day, day_type , j_day, j_month , zodiac_year, buddhist_day FROM wanpra WHERE  (j_day > 1) AND date( n_date) " + give + " date(\"" + date + "\") ";

        SQLiteDatabase db = getReadableDatabase();

        // Rows are fetched at the first cursor step below, after the zodiac lookups have run, so
        // those lookups must leave the shared handle open.
        Cursor cursor = db.rawQuery(selectQuery, null);

        // Fetched for the requested year, not the year of the row found; empty when that December
        // has no rows.
        String prevYearZodiac = getPreviousYearZodiac(year);
        String holydaydate = "";

        // The preference reads 0 when never saved; only 1 (cutoff from getHolyDayDate) and 2
        // (cutoff from getChineseNewYearDate) change the zodiac.
        int optionzodiac = Preferences.getInt(Preferences.zodiacOptKey, context);

        if (optionzodiac == 1) {
            // holydaydate stays empty for any other option value.
            holydaydate = getHolyDayDate(year);
        } else if (optionzodiac == 2) {
            holydaydate = getChineseNewYearDate(year);
        }

        // One Calendar and formatter rebuild the row's date as zero-padded yyyy-MM-dd text for the
        // cutoff comparison.
        Calendar c = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        if (cursor.moveToFirst()) {

            String n_year, n_month, n_day, current_date;

            n_year = cursor.getString(0);
            n_month = cursor.getString(1);
            n_day = cursor.getString(2);

            d.setYear(Integer.parseInt(n_year));
            d.setMonth(Integer.parseInt(n_month));
            d.setDay(Integer.parseInt(n_day));

            // day_type indexes str_arr_day_type for the moon-phase text and is also kept as the
            // raw number.
            d.setMoonPhase(day_type[cursor.getInt(3)]);
            d.setDayType(cursor.getInt(3));
            // j_day is read as text and parsed, while j_month is read directly as an int.
            d.setLunarDay(Integer.parseInt(cursor.getString(4)));
            d.setLunarMonth(cursor.getInt(5));

            // The row's own zodiac index gives the default year name, which may be replaced below.
            d.setYearName(zodiac_year[cursor.getInt(6)]);

            int yearInt = Integer.parseInt(n_year);
            int monthInt = Integer.parseInt(n_month);
            int dayInt = Integer.parseInt(n_day);

            if (optionzodiac == 1 || optionzodiac == 2) {

                // Calendar months are zero-based, so month 3 is set as 2.
                c.set(yearInt, (monthInt - 1), dayInt);

                current_date = format.format(c.getTime());

                // Both strings are zero-padded yyyy-MM-dd, so text order equals date order: a row
                // of 2000-03-01 against a cutoff of 2000-04-15 compares below zero and takes the
                // previous year's zodiac. An empty cutoff compares lower than any row, so no swap
                // happens.
                int compare = current_date.compareTo(holydaydate);

                if (compare < 0) {

                    // An empty previous-year zodiac keeps the row's own name rather than blanking
                    // it.
                    if (!prevYearZodiac.isEmpty()) {
                        d.setYearName(prevYearZodiac);
                    }
                }
            }


            // buddhist_day indexes str_arr_buddhist_day, which must cover every stored value.
            d.setHolidayName(buddhist_day[cursor.getInt(7)]);


        }

        // With no matching row, the DayInfo is returned as constructed.
        cursor.close();
        db.close();

        return d;
    }

    /**
     * Inclusive: a qualifying row on the given date itself is returned.
     */
    public final DayInfo getToday(int year, int month, int day) {

        return queryDay(year, month, day, "today");
    }

    /**
     * Exclusive: the search starts the day after the given date.
     */
    public final DayInfo getNext(int year, int month, int day) {

        return queryDay(year, month, day, "next");
    }

    /**
     * Takes the first wanpra row of the year with j_month 4, j_day of at least 14 and day_type 0,
     * and returns AppUtils.nextDay of its n_date, or of an empty string when nothing matches.
     */
    public final String getHolyDayDate(int year) {
        SQLiteDatabase db;
        String fulldate = "";
        db = getReadableDatabase();

        // LIKE with year% matches n_date text that begins with the year digits; with no ORDER BY,
        // LIMIT 1 keeps whichever qualifying row comes first.
        String query = "SELECT n_date FROM wanpra WHERE n_date LIKE '" + year + "%' AND j_month=4 AND j_day>=14 AND day_type=0 LIMIT 1";

        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToNext()) {
            String gfulldate = cursor.getString(0);
            fulldate =  gfulldate;
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }
        if (!db.isOpen()) {
            db.close();
        }

        return AppUtils.nextDay(fulldate);
    }

    /**
     * Returns the year's Chinese New Year Day from importantday as yyyy-MM-dd text, or an empty
     * string when no row matches.
     */
    public final String getChineseNewYearDate(int year) {
        SQLiteDatabase db;
        String fulldate = "";
        db = getReadableDatabase();

        // The English name is matched as a substring whatever the display language, and SQLite's
        // LIKE ignores ASCII case.
        String query = "SELECT n_year,n_month,n_day FROM importantday WHERE name_en LIKE '%Chinese New Year Day%' AND n_year='" + year + "' ";

        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToNext()) {
            // Month and day are zero-padded so the result compares correctly as text, e.g. 2000,
            // 2, 5 gives 2000-02-05; a non-numeric month or day throws NumberFormatException.
            String gfulldate = cursor.getString(0)+"-"+padTwoDigits(Integer.valueOf(cursor.getString(1)))+"-"+padTwoDigits(Integer.valueOf(cursor.getString(2)));
            fulldate =  gfulldate;
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }
        if (!db.isOpen()) {
            db.close();
        }

        return fulldate;
    }

    /**
     * Maps the zodiac index of the first December row of the year before through str_arr_zodiac,
     * e.g. 2000 searches n_date like 1999-12%; returns an empty string when that December has no
     * rows.
     */
    public final String getPreviousYearZodiac(int year) {
        SQLiteDatabase db;
        String fullzodiac = "";

        String[] zodiac_year = this.context.getResources().getStringArray(R.array.str_arr_zodiac);

        db = getReadableDatabase();

        String query = "SELECT zodiac_year FROM wanpra WHERE n_date like '" + (year - 1) + "-12%' LIMIT 1";

        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToNext()) {
            String gfullzodiac = zodiac_year[cursor.getInt(0)];
            fullzodiac = gfullzodiac;
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }
        if (!db.isOpen()) {
            db.close();
        }

        return fullzodiac;
    }

    /**
     * Same lookup as getPreviousYearZodiac, but for December of the given year itself, e.g. 2000
     * searches 2000-12%.
     */
    public final String getYearZodiac(int year) {
        SQLiteDatabase db;
        String fullzodiac = "";

        String[] zodiac_year = this.context.getResources().getStringArray(R.array.str_arr_zodiac);

        db = getReadableDatabase();

        String query = "SELECT zodiac_year FROM wanpra WHERE n_date like '" + year + "-12%' LIMIT 1";

        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToNext()) {
            String gfullzodiac = zodiac_year[cursor.getInt(0)];
            fullzodiac =  gfullzodiac;
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }
        if (!db.isOpen()) {
            db.close();
        }

        return fullzodiac;
    }

    /**
     * Returns one DayInfo per wanpra row in the given year and month, with no j_day filter,
     * applying the same previous-zodiac rule as queryDay.
     */
    public final List getDaysOfMonth(int year, int month) {

        List list = new ArrayList();

        String[] zodiac_year = this.context.getResources().getStringArray(R.array.str_arr_zodiac);
        String[] day_type = this.context.getResources().getStringArray(R.array.str_arr_day_type);
        String[] buddhist_day = this.context.getResources().getStringArray(R.array.str_arr_buddhist_day);

        // Year and month are compared as text against strftime output, so the month is padded to
        // match, e.g. 3 becomes 03.
        String query = "SELECT strftime('%Y', n_date) as n_year, ltrim(strftime('%m', n_date),0) as n_month, ltrim(strftime('%d', n_date),0) as n_day, day_type , j_day, j_month , zodiac_year, buddhist_day FROM wanpra WHERE (strftime('%Y', n_date) = \"" + year + "\") ";

        query += "AND (strftime('%m', n_date) = \"" + padTwoDigits(month) + "\")";

        SQLiteDatabase db = getReadableDatabase();

        Cursor cursor = db.rawQuery(query, null);

        // Both lookups run once for the whole month and serve every row.
        String prevYearZodiac = getPreviousYearZodiac(year);
        String holydaydate = "";

        int optionzodiac = Preferences.getInt(Preferences.zodiacOptKey, context);

        if (optionzodiac == 1) {
            holydaydate = getHolyDayDate(year);
        } else if (optionzodiac == 2) {
            holydaydate = getChineseNewYearDate(year);
        }

        Calendar c = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        if (cursor.moveToFirst()) {
            do {

                String n_year, n_month, n_day, current_date;

                // A fresh DayInfo per row, while the Calendar and formatter are reused across
                // iterations.
                DayInfo d = new DayInfo();

                n_year = cursor.getString(0);
                n_month = cursor.getString(1);
                n_day = cursor.getString(2);

                d.setYear(Integer.parseInt(n_year));
                d.setMonth(Integer.parseInt(n_month));
                d.setDay(Integer.parseInt(n_day));

                d.setMoonPhase(day_type[cursor.getInt(3)]);
                d.setDayType(cursor.getInt(3));
                d.setLunarDay(Integer.parseInt(cursor.getString(4)));
                d.setLunarMonth(cursor.getInt(5));

                d.setYearName(zodiac_year[cursor.getInt(6)]);

                int yearInt = Integer.parseInt(n_year);
                int monthInt = Integer.parseInt(n_month);
                int dayInt = Integer.parseInt(n_day);

                if (optionzodiac == 1 || optionzodiac == 2) {

                    // Zero-based month again: stored 3 is set as 2.
                    c.set(yearInt, (monthInt - 1), dayInt);

                    current_date = format.format(c.getTime());

                    int compare = current_date.compareTo(holydaydate);

                    if (compare < 0) {

                        if (!prevYearZodiac.isEmpty()) {
                            d.setYearName(prevYearZodiac);
                        }

                    }
                }

                // Same array bound as in queryDay: each stored buddhist_day value needs an entry
                // in str_arr_buddhist_day.
                d.setHolidayName(buddhist_day[cursor.getInt(7)]);


                list.add(d);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return list;
    }

    /**
     * Lists every importantday row of the year as a DayItem, adding a header DayItem (type 1)
     * before the first row of each month; month only decides where monthStartIndex points.
     */
    public final List getImportantDaysOfYear(int year, int month, String[] day_of_week,String getgov_dayoff) {

        List list = new ArrayList();

        String selectQuery;



        if (LanguageHelper.isLanguage(context, "en")) {
            selectQuery = "SELECT  dayofweek,n_day ,n_month ,n_year , name_en as name ,gov_dayoff ,bank_dayoff ,type , remark_en as remark  FROM importantday WHERE n_year='"+year+"' ";
        } else {
            selectQuery = "SELECT  dayofweek,n_day ,n_month ,n_year ,name_th as name ,gov_dayoff ,bank_dayoff ,type ,remark_th as remark  FROM importantday WHERE n_year='"+year+"' ";
        }

        SQLiteDatabase db = getReadableDatabase();

        Cursor cursor = db.rawQuery(selectQuery, null);

        // With no ORDER BY, a header is added every time n_month differs from the previous row, so
        // one header per month holds only while rows come grouped by month.
        if (cursor.moveToFirst()) {
        // index tracks the list size, and monthIndex starts at -1 so the first row always opens a
        // header.
        int index = 0;
        int monthIndex = -1;

        do {

            String today_dayofweek, txt_name;
            int get_day, get_month, gov_dayoff, bank_dayoff;

            today_dayofweek = day_of_week[cursor.getInt(cursor.getColumnIndex("dayofweek"))];
            get_day = cursor.getInt(cursor.getColumnIndex("n_day"));
            get_month = cursor.getInt(cursor.getColumnIndex("n_month"));
            txt_name = cursor.getString(cursor.getColumnIndex("name"));

            gov_dayoff = cursor.getInt(cursor.getColumnIndex("gov_dayoff"));
            String govdayname = "";
            if (gov_dayoff == 1){
                govdayname = getgov_dayoff;
            }
            bank_dayoff = cursor.getInt(cursor.getColumnIndex("bank_dayoff"));
            String bankdayname = "";
            if (bank_dayoff == 1){
                bankdayname = getgov_dayoff;
            }


            // A header row is inserted before the first day of each month
            if (monthIndex != cursor.getInt(cursor.getColumnIndex("n_month"))) {
                monthIndex = cursor.getInt(cursor.getColumnIndex("n_month"));

                // The header copies the fields of its month's first row, so it carries that day's
                // data too.
                DayItem month_header_row = new DayItem();
                month_header_row.setDayOfWeek(today_dayofweek);
                month_header_row.setDayOfMonth(cursor.getInt(cursor.getColumnIndex("n_day")));
                month_header_row.setMonth(get_month);
                month_header_row.setYear(cursor.getInt(cursor.getColumnIndex("n_year")) + 543);
                month_header_row.setName(cursor.getString(cursor.getColumnIndex("name")));
                month_header_row.setGovDayName(govdayname);
                month_header_row.setBankDayName(bankdayname);
                month_header_row.setLunarDay(cursor.getInt(cursor.getColumnIndex("type")));
                month_header_row.setNote(cursor.getString(cursor.getColumnIndex("remark")));
                month_header_row.setDayType(1);

                list.add(month_header_row);

                // month is matched against n_month minus one, so it is zero-based. Example: month
                // 1 with three January rows puts January's header and days at positions 0 to 3,
                // and the February header lands at 4, which becomes monthStartIndex.
                if (monthIndex == (month + 1)) {
                    monthStartIndex = index;
                }
                // Counts the header just added.
                index += 1;
            }

            // Counts the day row added below, keeping index equal to the list size.
            index += 1;




                DayItem d = new DayItem();

                d.setDayOfWeek(today_dayofweek);
                d.setDayOfMonth(cursor.getInt(cursor.getColumnIndex("n_day")));
                d.setMonth(get_month);
                d.setYear(cursor.getInt(cursor.getColumnIndex("n_year")) + 543);
                d.setName(cursor.getString(cursor.getColumnIndex("name")));
                d.setGovDayName(govdayname);
                d.setBankDayName(bankdayname);
                d.setLunarDay(cursor.getInt(cursor.getColumnIndex("type")));
                d.setNote(cursor.getString(cursor.getColumnIndex("remark")));
                // Type 0 marks a day row rather than a header.
                d.setDayType(0);

                list.add(d);



            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return list;
    }

    /**
     * Returns up to two DayInfo items: the latest wanpra row on or before the date with j_day
     * above 1, then the earliest on or after it. When the date itself qualifies, both queries find
     * it and it appears twice; an empty list means neither exists.
     */
    public final List getNearestDays(int year, int month, int day) {
        List list = new ArrayList();

        String[] zodiac_year = this.context.getResources().getStringArray(R.array.str_arr_zodiac);
        String[] day_type = this.context.getResources().getStringArray(R.array.str_arr_day_type);
        String[] buddhist_day = this.context.getResources().getStringArray(R.array.str_arr_buddhist_day);

        SQLiteDatabase db = getReadableDatabase();

        String date = year + "-" + padTwoDigits(month) + "-" + padTwoDigits(day);
        // DESC with LIMIT 1 picks the closest row on or before the date.
        String query = "SELECT strftime('%Y', n_date) as n_year, ltrim(strftime('%m', n_date),0) as n_month, ltrim(strftime('%d', n_date),0) as n_day, day_type , j_day, j_month , zodiac_year, buddhist_day FROM wanpra WHERE  (j_day > 1) AND date( n_date) <= date(\"" + date + "\") ORDER BY n_date DESC LIMIT 1";
        Cursor cursor = db.rawQuery(query, null);

        // As in queryDay, these lookups use the requested year and run before the first cursor is
        // stepped.
        String prevYearZodiac = getPreviousYearZodiac(year);
        String holydaydate = "";

        int optionzodiac = Preferences.getInt(Preferences.zodiacOptKey, context);

        if (optionzodiac == 1) {
            holydaydate = getHolyDayDate(year);
        } else if (optionzodiac == 2) {
            holydaydate = getChineseNewYearDate(year);
        }

        Calendar c = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        if (cursor.moveToFirst()) {

            String n_year, n_month, n_day, current_date;

            DayInfo d = new DayInfo();

            n_year = cursor.getString(0);
            n_month = cursor.getString(1);
            n_day = cursor.getString(2);

            d.setYear(Integer.parseInt(n_year));
            d.setMonth(Integer.parseInt(n_month));
            d.setDay(Integer.parseInt(n_day));

            d.setMoonPhase(day_type[cursor.getInt(3)]);
            d.setDayType(cursor.getInt(3));
            d.setLunarDay(Integer.parseInt(cursor.getString(4)));
            d.setLunarMonth(cursor.getInt(5));

            d.setYearName(zodiac_year[cursor.getInt(6)]);

            int yearInt = Integer.parseInt(n_year);
            int monthInt = Integer.parseInt(n_month);
            int dayInt = Integer.parseInt(n_day);

            if (optionzodiac == 1 || optionzodiac == 2) {

                c.set(yearInt, (monthInt - 1), dayInt);

                current_date = format.format(c.getTime());

                int compare = current_date.compareTo(holydaydate);

                if (compare < 0) {

                    if (!prevYearZodiac.isEmpty()) {
                        d.setYearName(prevYearZodiac);
                    }

                }
            }

            d.setHolidayName(buddhist_day[cursor.getInt(7)]);

            list.add(d);

        }

        // ASC with LIMIT 1 picks the closest row on or after the date, on the same handle.
        String query2 = "SELECT strftime('%Y', n_date) as n_year, ltrim(strftime('%m', n_date),0) as n_month, ltrim(strftime('%d', n_date),0) as n_day, day_type , j_day, j_month , zodiac_year, buddhist_day FROM wanpra WHERE  (j_day > 1) AND  date( n_date) >= date(\"" + date + "\")  ORDER BY n_date ASC LIMIT 1";
        Cursor cursor2 = db.rawQuery(query2, null);

        if (cursor2.moveToFirst()) {

            String n_year, n_month, n_day, current_date;

            DayInfo d = new DayInfo();

            n_year = cursor2.getString(0);
            n_month = cursor2.getString(1);
            n_day = cursor2.getString(2);

            d.setYear(Integer.parseInt(n_year));
            d.setMonth(Integer.parseInt(n_month));
            d.setDay(Integer.parseInt(n_day));

            d.setMoonPhase(day_type[cursor2.getInt(3)]);
            d.setDayType(cursor2.getInt(3));
            d.setLunarDay(Integer.parseInt(cursor2.getString(4)));
            d.setLunarMonth(cursor2.getInt(5));

            d.setYearName(zodiac_year[cursor2.getInt(6)]);

            int yearInt = Integer.parseInt(n_year);
            int monthInt = Integer.parseInt(n_month);
            int dayInt = Integer.parseInt(n_day);

            if (optionzodiac == 1 || optionzodiac == 2) {

                c.set(yearInt, (monthInt - 1), dayInt);

                current_date = format.format(c.getTime());

                int compare = current_date.compareTo(holydaydate);

                if (compare < 0) {

                    if (!prevYearZodiac.isEmpty()) {
                        d.setYearName(prevYearZodiac);
                    }

                }
            }

            d.setHolidayName(buddhist_day[cursor2.getInt(7)]);

            list.add(d);

        }

        // Both cursors are closed before the shared handle.
        cursor.close();
        cursor2.close();
        db.close();
        return list;
    }

    /**
     * Returns the government days off of the given year and month as lists of six values:
     * dayofweek index, day, zero-based month, year, localized name and type.
     */
    public final List getGovDayoffsOfMonth(int year, int month) {
        List list = new ArrayList();

        String selectQuery;

        if (LanguageHelper.isLanguage(context, "en")) {
            // month is compared as a number against n_month as stored, so it is one-based here.
            selectQuery = "SELECT  dayofweek,n_day ,n_month ,n_year , name_en as name ,gov_dayoff ,bank_dayoff ,type , remark_en as remark  FROM importantday WHERE n_year='"+year+"' AND n_month="+month+" AND gov_dayoff=1";
        } else {
            selectQuery = "SELECT  dayofweek,n_day ,n_month ,n_year ,name_th as name ,gov_dayoff ,bank_dayoff ,type ,remark_th as remark  FROM importantday WHERE n_year='"+year+"' AND n_month="+month+" AND gov_dayoff=1";
        }

        SQLiteDatabase db = getReadableDatabase();

        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {

                int wNum, n_day, n_month, n_year;
                String name;
                int lunar_day;

                wNum = cursor.getInt(cursor.getColumnIndex("dayofweek"));

                n_day = cursor.getInt(cursor.getColumnIndex("n_day"));
                // Stored month is lowered by one, so 4 becomes 3.
                n_month = cursor.getInt(cursor.getColumnIndex("n_month")) - 1;
                // Unlike the DayItem methods, the year is not shifted by 543.
                n_year = cursor.getInt(cursor.getColumnIndex("n_year"));
                name = cursor.getString(cursor.getColumnIndex("name"));
                lunar_day = cursor.getInt(cursor.getColumnIndex("type"));


                // The six values are added in this fixed order.
                List ar = new ArrayList();
                ar.add(wNum);
                ar.add(n_day);
                ar.add(n_month);
                ar.add(n_year);
                ar.add(name);
                ar.add(lunar_day);

                list.add(ar);

            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return list;
    }

    /**
     * Returns the notes created in the given year and month, sorted by day, each as a String array
     * of year, month, day and content.
     */
    public final List getNotesOfMonth(int year, int month) {
        List list = new ArrayList();

        SQLiteDatabase db = getReadableDatabase();

        // The quoted numbers still match the INTEGER columns because SQLite applies the column's
        // numeric affinity to the text before comparing.
        String query = "SELECT create_year, create_month, create_day, content FROM note WHERE create_year = '" + year + "' AND create_month ='" + month + "' ORDER BY create_day ASC,create_month ASC";
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                String[] n = new String[4];

                n[0] = cursor.getString(0);
                n[1] = cursor.getString(1);
                n[2] = cursor.getString(2);
                n[3] = cursor.getString(3);

                list.add(n);
            } while (cursor.moveToNext());

        }

        cursor.close();
        db.close();
        return list;
    }

    /**
     * Returns the note content stored for one day, or an empty string when there is none.
     */
    public final String getNoteContent(int year, int month, int day) {
        String n = "";

        SQLiteDatabase db = getReadableDatabase();

        String query = "SELECT content FROM note WHERE create_year = '" + year + "' AND create_month ='" + month + "' AND create_day = '" + day + "'";
        Cursor cursor = db.rawQuery(query, null);
        // With several notes on the same day, each overwrites n, so the last one read is returned.
        if (cursor.moveToFirst()) {
            do {
                n = cursor.getString(0);
            } while (cursor.moveToNext());

        }

        cursor.close();
        db.close();
        return n;
    }

    /**
     * Left empty; the note table is created in the constructor instead.
     */
    @Override
    public final void onCreate(SQLiteDatabase db) {

    }

    /**
     * Empty, so moving to a higher version number changes no tables.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase db, int i, int j) {

    }

}
