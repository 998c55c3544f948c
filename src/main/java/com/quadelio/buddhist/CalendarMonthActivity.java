/*
 * Shows one month of a Buddhist-era calendar: a day grid fed by CalendarAdapter and an agenda list
 * that loadMonthEvents builds by merging the month's lunar and holiday days, government days off
 * and stored notes in day order. onCreate sets up theme, language, ads, analytics, listeners and
 * the rating-dialog schedule. onResume resets currentCalendar to today, or to a month stored under
 * MonthSelected/YearSelected, then builds a new adapter and loads the agenda. goNextMonth and
 * goPreviousMonth step currentCalendar one month within minYear..maxYear, and refreshMonth redraws
 * arrows, grid, title and agenda. Years are displayed as the Gregorian year plus 543.
 */
package com.quadelio.buddhist;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Random;

/**
 * Every listener below is constructed with this activity instance, and most fields are public or
 * package-visible rather than private.
 */
public class CalendarMonthActivity extends Activity {
    /**
     * One Toast is reused for every message. It is created in onCreate, so showToast and the
     * toast.cancel calls in navigation and onPause depend on onCreate having run first. It is
     * static so that the static showToast can reach it.
     */
    public static Toast toast = null;
    /**
     * The switch matches exact values only: 1 gives "1st", 2 gives "2nd", 3 gives "3rd", and any
     * other value, such as 4 or 15, gets "th" appended.
     */
    private static String toOrdinal(int i) {
        String n = String.valueOf(i);
        switch (i) {
            case 1:
                return n + "st";
            case 2:
                return n + "nd";
            case 3:
                return n + "rd";
            default:
                return n + "th";
        }
    }
    /**
     * Replaces the text of the shared toast rather than building a new one, so a message still
     * showing is overwritten. The toast is centred and shifted 50 pixels up from the centre.
     */
    protected static void showToast(String text) {
        toast.setText(text);
        toast.setGravity(Gravity.CENTER, 0, -50);
        toast.show();
    }

    // note dialog for the given day (date as year-month-day)
    static void showNoteDialog(CalendarMonthActivity activity, String date) {
        // Builds and shows the note editor for one day. The title and info text come from the grid
        // cell's stored description for that date, the extra line comes from getImportantDay, and
        // the edit box is filled with the saved note for the same year, month and day.
        View viewDialog = LayoutInflater.from(activity).inflate(R.layout.calendar_month_dialog, null);
        EditText noteText = (EditText) viewDialog.findViewById(R.id.note);
        TextView txtDateInfo = (TextView) viewDialog.findViewById(R.id.txtdate_info);
        // The input is parsed to ints, so a padded "2024-04-05" yields 2024, 4 and 5. These are
        // rebuilt below as the unpadded "2024-4-5", which is the form compared against cellDates.
        String[] dateParts = date.split("-");
        int year = Integer.valueOf(dateParts[0]);
        int month = Integer.valueOf(dateParts[1]);
        int day = Integer.valueOf(dateParts[2]);
        String dayInfo = "";
        // cellDates and cellNotes are read as parallel lists: index i in one matches index i in
        // the other. If no cell matches, dayInfo stays empty.
        for (int i = 0; i < CalendarAdapter.cellDates.size(); i++) {
            // The first cell of this date whose description is non-null wins.
            if (CalendarAdapter.cellDates.get(i).equals(year + "-" + month + "-" + day)
                    && CalendarAdapter.cellNotes.get(i) != null) {
                dayInfo = (String) CalendarAdapter.cellNotes.get(i);
                break;
            }
        }
        // dayLongNames and dayOffText are loaded in onCreate, so this needs a created activity.
        String dayDetail = activity.calendarHelper.getImportantDay(year, month, day, activity.dayLongNames, activity.dayOffText).getName();
        String note = activity.calendarHelper.getNoteContent(year, month, day);
        noteText.setText(note);
        // With no saved note, the negative button only cancels. With a note, it becomes the delete
        // button, and the neutral button added below takes over cancelling.
        String negativeText = note.isEmpty() ? activity.getString(R.string.s_btn_cancel) : activity.getString(R.string.delete_note);
        // The date line, then every line after it (an English holy day has its name, then its lunar line).
        String[] infoLines = dayInfo.split("\r\n", 2);
        // Precondition: dayInfo must contain at least one "\r\n". Splitting with limit 2 then
        // gives the date line at index 0 (used as the title) and all remaining lines at index 1.
        // Without a line break, the array has only one element.
        txtDateInfo.setText(infoLines[1] + "\r\n" + dayDetail);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle);
        TextView dialogTitle = new TextView(activity.context);
        dialogTitle.setText(infoLines[0]);
        dialogTitle.setPadding(10, 10, 10, 10);
        dialogTitle.setGravity(Gravity.CENTER);
        dialogTitle.setTextColor(activity.getResources().getColor(R.color.black));
        dialogTitle.setTextSize(16);
        builder.setCustomTitle(dialogTitle);
        builder.setView(viewDialog);
        builder.setIcon(android.R.drawable.ic_menu_save);
        builder.create();
        // The listeners registered on the builder act only until the click handlers are replaced
        // after show() below.
        builder.setPositiveButton(activity.getString(R.string.save_note), new DialogDismissListener(activity));
        builder.setNegativeButton(negativeText, new DialogIgnoreListener(activity));
        if (!note.isEmpty()) {
            // The neutral button is only present when a note exists, because only then is the
            // negative slot used for deleting.
            builder.setNeutralButton(activity.getString(R.string.s_btn_cancel), new DialogNeutralListener(activity));
        }
        AlertDialog dialog = builder.show();
        // replace the default button handlers so the dialog is closed by the listeners
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new NoteSaveClickListener(activity, noteText, year, month, day, dialog));
        // The delete handler receives the note text as it was loaded, not what the user has typed
        // since.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new NoteDeleteClickListener(activity, note, year, month, day, dialog));
    }

    /**
     * This is the month on display. Navigation mutates this object in place, and onResume passes
     * the same instance to the CalendarAdapter it creates.
     */
    public GregorianCalendar currentCalendar;
    public GregorianCalendar originalCalendar;
    /**
     * Reset to the current date on every onResume, together with currentCalendar and
     * originalCalendar.
     */
    public GregorianCalendar todayCalendar;
    public ArrayList dayItems;
    public CalendarAdapter monthAdapter;
    CalendarDatabase calendarHelper;
    GridView gridView;
    TextView titleView;
    RelativeLayout headerLayout;
    AlphaAnimation tabAnimation;
    ImageView nextButton;
    ImageView prevButton;
    private String[] monthNames;
    Context context;
    /**
     * These are inclusive navigation bounds: January of minYear through December of maxYear.
     * goNextMonth, goPreviousMonth and showArrows all test against them.
     */
    int maxYear = 2041;
    int minYear = 1997;
    private Calendar now;
    int ratingState;
    /**
     * Agenda rows. Each row is a List of [Integer type, display text, date "year-month-day"
     * unpadded]. Type 0 is a lunar or holiday day, 1 a government day off, 2 both on the same day,
     * and 3 a user note.
     */
    List rows = new ArrayList();
    ListView agendaList;
    /**
     * Both are passed to getImportantDay in showNoteDialog.
     */
    String[] dayLongNames;
    String dayOffText;
    private List pendingList = new ArrayList();
    private boolean destroyed = false;
    Tracker analyticsTracker;
    /**
     * A single listener instance is shared by all five tab layouts registered in onResume.
     */
    private View.OnClickListener tabClickListener = new MonthTabClickListener(this);
    boolean flag;
    float offsetX;
    float offsetY;
    /**
     * These three strings are refilled from the database on each loadMonthEvents call.
     */
    private String zodiacChangeDate = "";
    private String previousYearZodiac = "";
    private String yearZodiac = "";
    /**
     * Assigned only when the network is available in onCreate; otherwise it stays null.
     */
    RelativeLayout adsContainer;

    /**
     * Moves forward one month unless December of maxYear is already shown. It only changes
     * currentCalendar and the arrow image; this method does not redraw the grid or agenda.
     */
    protected final void goNextMonth() {
        toast.cancel();
        // The step is blocked only when both the year is maxYear and the month is December. For
        // example, December 2040 still advances to January 2041.
        if ((currentCalendar.get(Calendar.YEAR) != maxYear) || (currentCalendar.get(Calendar.MONTH) != Calendar.DECEMBER)) {
            // At December the year rolls over: the calendar becomes year+1, the first month, day
            // 1. Any other month just increments the MONTH field.
            if (currentCalendar.get(Calendar.MONTH) == currentCalendar.getActualMaximum(Calendar.MONTH)) {
                currentCalendar.set((currentCalendar.get(Calendar.YEAR) + 1), currentCalendar.getActualMinimum(Calendar.MONTH), 1);
            } else {
                currentCalendar.set(Calendar.MONTH, currentCalendar.get(Calendar.MONTH) + 1);
            }

            // Swaps in the pressed arrow image and posts ShowRightArrowRunnable 70 ms later. The
            // new Handler is bound to the calling thread's looper.
            nextButton.setImageResource(AppUtils.getThemedDrawableId(this, "arrow_right_click"));
            new Handler().postDelayed(new ShowRightArrowRunnable(this), 70);
        }
    }

    /**
     * Mirror of goNextMonth: it steps back one month unless January of minYear is shown.
     */
    protected final void goPreviousMonth() {
        toast.cancel();
        if ((currentCalendar.get(Calendar.YEAR) != minYear) || (currentCalendar.get(Calendar.MONTH) != Calendar.JANUARY)) {
            // In January the calendar becomes the previous year's last month, on day 1. Otherwise
            // MONTH is decremented.
            if (currentCalendar.get(Calendar.MONTH) == currentCalendar.getActualMinimum(Calendar.MONTH)) {
                currentCalendar.set((currentCalendar.get(Calendar.YEAR) - 1), currentCalendar.getActualMaximum(Calendar.MONTH), 1);
            } else {
                currentCalendar.set(Calendar.MONTH, currentCalendar.get(Calendar.MONTH) - 1);
            }
            prevButton.setImageResource(AppUtils.getThemedDrawableId(this, "arrow_left_click"));
            new Handler().postDelayed(new ShowLeftArrowRunnable(this), 70);
        }
    }

    /**
     * Hides each arrow exactly at the edge month its navigation method refuses to leave. INVISIBLE
     * keeps the arrow's layout space, so the header does not shift.
     */
    private void showArrows() {
        if (currentCalendar.get(Calendar.YEAR) == maxYear && currentCalendar.get(Calendar.MONTH) == Calendar.DECEMBER) {
            nextButton.setVisibility(View.INVISIBLE);
        } else {
            nextButton.setVisibility(View.VISIBLE);
        }
        if (currentCalendar.get(Calendar.YEAR) == minYear && currentCalendar.get(Calendar.MONTH) == Calendar.JANUARY) {
            prevButton.setVisibility(View.INVISIBLE);
        } else {
            prevButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Redraws everything for the month in currentCalendar, in this order: arrows, adapter data,
     * title, and finally the agenda. loadMonthEvents reads adapter state (monthEvents, dayNotes),
     * so it runs after the adapter has reloaded.
     */
    public final void refreshMonth() {
        showArrows();
        monthAdapter.loadMonth();
        monthAdapter.notifyDataSetChanged();
        // Month index 0..11 selects the name from monthNames. The year is shifted by 543, so 2024
        // is shown as 2567. The English UI adds " BE".
        titleView.setText(monthNames[currentCalendar.get(Calendar.MONTH)] + " " +
                (currentCalendar.get(Calendar.YEAR) + 543) +
                ((LanguageHelper.isLanguage(context, "en")) ? " BE" : ""));
        loadMonthEvents();
    }

    /********
     * Function to load events
     ********/
    public final void loadMonthEvents() {
        // The year's zodiac names and its change date are looked up first. They depend only on the
        // year, not on the month.
        previousYearZodiac = calendarHelper.getPreviousYearZodiac(currentCalendar.get(Calendar.YEAR));
        yearZodiac = calendarHelper.getYearZodiac(currentCalendar.get(Calendar.YEAR));
        // The zodiac change date depends on the stored zodiac option: holy day date when it is 1,
        // Chinese New Year date otherwise.
        if (Preferences.getInt(Preferences.zodiacOptKey, context) == 1) {
            zodiacChangeDate = calendarHelper.getHolyDayDate(currentCalendar.get(Calendar.YEAR));
        } else {
            zodiacChangeDate = calendarHelper.getChineseNewYearDate(currentCalendar.get(Calendar.YEAR));
        }

        // This is not a copy: dateList refers to the static CalendarAdapter.monthEvents list. Each
        // remove(0) below empties that shared list, so after this method it holds no entries.
        List dateList = CalendarAdapter.monthEvents; //--- List of lunar days and holidays
        // Each government entry is a List: index 1 is the day, 2 is the month 0..11, 3 is the
        // Gregorian year, 4 is the name, and 5 is a flag compared with "1". The month is passed as
        // 1..12.
        List govList = calendarHelper.getGovDayoffsOfMonth(currentCalendar.get(Calendar.YEAR), (currentCalendar.get(Calendar.MONTH) + 1)); //-- List of Monthly Govement Holiday


        String[] tmpDayType = getResources().getStringArray(R.array.str_arr_day_type);
        // rows is rebuilt from scratch, so repeated calls do not accumulate entries.
        rows.clear();
        // Two-way merge by day of month. Both lists must already be sorted by day and belong to
        // the same month. Each pass emits one row from whichever head has the smaller day, or one
        // combined row when both days are equal.
        if (LanguageHelper.isLanguage(this, "en")) {
            Boolean loadAll = true;
            do {
                List row = new ArrayList();
                // This branch handles only the case where both lists still have heads. Once either
                // list is empty, the else branch drains the other one.
                if (dateList.size() > 0 && govList.size() > 0) {
                    List L1 = (List) govList.get(0);
                    String dLG = ((DayInfo) dateList.get(0)).getYear() + "-" +
                            ((DayInfo) dateList.get(0)).getMonth() + "-" +
                            ((DayInfo) dateList.get(0)).getDay();
                    // The lunar or holiday day comes first. For example, event day 3 against
                    // government day 10 emits the event row and leaves the government head for the
                    // next pass.
                    if (((DayInfo) dateList.get(0)).getDay() < Integer.valueOf(L1.get(1).toString())) {
                        String dM = monthNames[((DayInfo) dateList.get(0)).getMonth() - 1];
                        // Again the displayed year is Gregorian plus 543, here with the English "
                        // BE." suffix.
                        String dY = String.valueOf(((DayInfo) dateList.get(0)).getYear() + 543) + " BE.";
                        String dRec = dM + " " + ((DayInfo) dateList.get(0)).getDay() + ", " + dY;
                        // An empty holiday name marks a plain lunar day, which gets the
                        // R.string.wanpra label. Otherwise the holiday name is used. Both cases
                        // append the same lunar line.
                        if (((DayInfo) dateList.get(0)).getHolidayName().contentEquals("")) {
                            dRec += "\r\n" + getString(R.string.wanpra); // วันพระ
                            dRec += "\r\n" + toOrdinal(((DayInfo) dateList.get(0)).getLunarDay()) +
                                    " day of " + toOrdinal(((DayInfo) dateList.get(0)).getLunarMonth()) +
                                    " " + ((DayInfo) dateList.get(0)).getMoonPhase() +
                                    "; Year of the " + ((DayInfo) dateList.get(0)).getYearName();
                        } else {
                            dRec += "\r\n" + ((DayInfo) dateList.get(0)).getHolidayName();
                            dRec += "\r\n" + toOrdinal(((DayInfo) dateList.get(0)).getLunarDay()) +
                                    " day of " + toOrdinal(((DayInfo) dateList.get(0)).getLunarMonth()) +
                                    " " + ((DayInfo) dateList.get(0)).getMoonPhase() +
                                    "; Year of the " + ((DayInfo) dateList.get(0)).getYearName();
                        }
                        // Type 0 row, keyed by the unpadded event date, which the note merge below
                        // splits on "-".
                        row.add(0);
                        row.add(dRec);
                        row.add(dLG);
                        rows.add(row);
                        dateList.remove(0);
                    } else if (((DayInfo) dateList.get(0)).getDay() > Integer.valueOf(L1.get(1).toString())) {
                        // Index 2 is cast straight to Integer here, so it must be stored as an
                        // Integer object. The other indices are read through toString().
                        String cScope = monthNames[((Integer) L1.get(2)).intValue()] + " " +
                                L1.get(1).toString() + ", " +
                                (Integer.valueOf(L1.get(3).toString()) + 543) + " BE.";
                        cScope += "\r\n" + L1.get(4).toString();
                        // The month and day are zero-padded for the dayNotes key. For example, day
                        // "5" and month index 3 give the key "2024-04-05".
                        int mid = Integer.valueOf(L1.get(2).toString()) + 1;
                        String dayText = L1.get(1).toString().length() == 1 ? "0" + L1.get(1).toString() : L1.get(1).toString();
                        String monthText = mid < 10 ? "0" + mid : String.valueOf(mid);
                        cScope += "\r\n" + monthAdapter.dayNotes.get(L1.get(3).toString() + "-" + monthText + "-" + dayText);
                        // The row date uses the unpadded form, for example "2024-4-5", to match
                        // event rows and notes.
                        String govDate = L1.get(3).toString() + "-" + (Integer.valueOf(L1.get(2).toString()) + 1) + "-" + L1.get(1).toString();
                        row.add(1);
                        row.add(cScope);
                        row.add(govDate);
                        rows.add(row);
                        govList.remove(0);
                    } else {
                        // Same day in both lists: one type 2 row replaces the two separate rows,
                        // and both heads are removed.
                        String rcDate = monthNames[((DayInfo) dateList.get(0)).getMonth() - 1] + " " +
                                ((DayInfo) dateList.get(0)).getDay() + ", " +
                                (((DayInfo) dateList.get(0)).getYear() + 543) + " BE.";

                        String recurringText = "";
                        if (((DayInfo) dateList.get(0)).getHolidayName().contentEquals("")) {
                            recurringText = rcDate + "\r\n" + getString(R.string.wanpra); // วันพระ
                            // When flag index 5 is not "1", the government name is appended after
                            // " / " on the same line as the day label.
                            if (!L1.get(5).toString().equals("1")) {
                                recurringText += " / " + L1.get(4).toString();
                            }

                            recurringText += "\r\n" + toOrdinal(((DayInfo) dateList.get(0)).getLunarDay()) +
                                    " day of " + toOrdinal(((DayInfo) dateList.get(0)).getLunarMonth()) +
                                    " " + ((DayInfo) dateList.get(0)).getMoonPhase() +
                                    "; Year of the " + ((DayInfo) dateList.get(0)).getYearName();
                        } else {
                            recurringText = rcDate + "\r\n" + ((DayInfo) dateList.get(0)).getHolidayName();
                            if (!L1.get(5).toString().equals("1")) {
                                recurringText += " / " + L1.get(4).toString();
                            }
                            recurringText += "\r\n" + toOrdinal(((DayInfo) dateList.get(0)).getLunarDay()) +
                                    " day of " + toOrdinal(((DayInfo) dateList.get(0)).getLunarMonth()) +
                                    " " + ((DayInfo) dateList.get(0)).getMoonPhase() +
                                    "; Year of the " + ((DayInfo) dateList.get(0)).getYearName();
                        }
                        row.add(2);
                        row.add(recurringText);
                        row.add(dLG);
                        rows.add(row);
                        dateList.remove(0);
                        govList.remove(0);
                    }
                } else {
                    // At least one list is empty here. Whichever still has entries gives up one
                    // row per pass until both are empty.
                    if (dateList.size() > 0) {
                        String rM = monthNames[((DayInfo) dateList.get(0)).getMonth() - 1];
                        String rY = String.valueOf(((DayInfo) dateList.get(0)).getYear() + 543) + " BE.";
                        String D = ((DayInfo) dateList.get(0)).getYear() + "-" +
                                ((DayInfo) dateList.get(0)).getMonth() + "-" +
                                ((DayInfo) dateList.get(0)).getDay();
                        String recurringText = rM + " " + ((DayInfo) dateList.get(0)).getDay() + ", " + rY;

                        if (((DayInfo) dateList.get(0)).getHolidayName().contentEquals("")) {
                            recurringText += "\r\n" + getString(R.string.wanpra); // วันพระ
                            recurringText += "\r\n" + toOrdinal(((DayInfo) dateList.get(0)).getLunarDay()) +
                                    " day of " + toOrdinal(((DayInfo) dateList.get(0)).getLunarMonth()) +
                                    " " + ((DayInfo) dateList.get(0)).getMoonPhase() +
                                    "; Year of the " + ((DayInfo) dateList.get(0)).getYearName();
                        } else {
                            recurringText += "\r\n" + ((DayInfo) dateList.get(0)).getHolidayName();
                            recurringText += "\r\n" + toOrdinal(((DayInfo) dateList.get(0)).getLunarDay()) +
                                    " day of " + toOrdinal(((DayInfo) dateList.get(0)).getLunarMonth()) +
                                    " " + ((DayInfo) dateList.get(0)).getMoonPhase() +
                                    "; Year of the " + ((DayInfo) dateList.get(0)).getYearName();
                        }
                        row.add(0);
                        row.add(recurringText);
                        row.add(D);
                        rows.add(row);
                        dateList.remove(0);
                        // Setting row to null here cannot affect the government step below. Only
                        // one of the two lists can be non-empty in this branch, so that step never
                        // runs in the same pass.
                        row = null;
                    }
                    if (govList.size() > 0) {
                        List L2 = (List) govList.get(0);
                        int ly = Integer.valueOf(L2.get(3).toString());
                        int lm = Integer.valueOf(L2.get(2).toString());
                        int ld = Integer.valueOf(L2.get(1).toString());
                        // The month is stored 0-based, so lm + 1 gives the calendar month. For
                        // example, lm 0 and ld 7 in 2024 give "2024-1-7".
                        String govDate = ly + "-" + (lm + 1) + "-" + ld;
                        String cScope = monthNames[lm] + " " + ld + ", " + (ly + 543) + " BE.";
                        cScope += "\r\n" + L2.get(4).toString();
                        int mid = lm + 1;
                        String dayText = ld < 10 ? "0" + ld : String.valueOf(ld);
                        String monthText = mid < 10 ? "0" + mid : String.valueOf(mid);
                        cScope += "\r\n" + monthAdapter.dayNotes.get(L2.get(3).toString() + "-" + monthText + "-" + dayText);
                        row.add(1);
                        row.add(cScope);
                        row.add(govDate); // year-month-day
                        rows.add(row);
                        govList.remove(0);
                    }
                    // This is the only exit from the loop. It fires once both lists are drained,
                    // including on the first pass when both start empty.
                    if ((dateList.size() <= 0) && (govList.size() <= 0)) {
                        loadAll = false;
                    }
                }
            } while (loadAll);
        } else {
            // The non-English branch runs the same merge with the same row types and dates. Only
            // the text layout differs: an R.string.s_date prefix, the day before the month name,
            // an R.string.s_buddhist_era label, and lunar details given as moon phase, lunar day,
            // lunar month and year name.
            Boolean loadAll = true;
            do {
                List row = new ArrayList();
                if (dateList.size() > 0 && govList.size() > 0) {
                    List L1 = (List) govList.get(0);
                    String dLG = ((DayInfo) dateList.get(0)).getYear() + "-" +
                            ((DayInfo) dateList.get(0)).getMonth() + "-" +
                            ((DayInfo) dateList.get(0)).getDay();
                    if (((DayInfo) dateList.get(0)).getDay() < Integer.valueOf(L1.get(1).toString())) {
                        String dRec = getString(R.string.s_date) + ((DayInfo) dateList.get(0)).getDay() + " " +
                                monthNames[((DayInfo) dateList.get(0)).getMonth() - 1] + " " +
                                getString(R.string.s_buddhist_era) + " " +
                                (((DayInfo) dateList.get(0)).getYear() + 543);
                        if (((DayInfo) dateList.get(0)).getHolidayName().contentEquals("")) {
                            dRec += "\r\n" + getString(R.string.s_iswanpra) + " " +
                                    ((DayInfo) dateList.get(0)).getMoonPhase() + " " +
                                    ((DayInfo) dateList.get(0)).getLunarDay() + " " +
                                    getString(R.string.s_moon_month).trim() + " " +
                                    ((DayInfo) dateList.get(0)).getLunarMonth() + " " +
                                    getString(R.string.s_year) + ((DayInfo) dateList.get(0)).getYearName();
                        } else {
                            dRec += "\r\n" + getString(R.string.s_isday) + ((DayInfo) dateList.get(0)).getHolidayName() + " " +
                                    ((DayInfo) dateList.get(0)).getMoonPhase() + " " +
                                    ((DayInfo) dateList.get(0)).getLunarDay() + " " +
                                    getString(R.string.s_moon_month).trim() + " " +
                                    ((DayInfo) dateList.get(0)).getLunarMonth() + " " +
                                    getString(R.string.s_year) + ((DayInfo) dateList.get(0)).getYearName();
                        }
                        row.add(0);
                        row.add(dRec);
                        row.add(dLG);
                        rows.add(row);
                        dateList.remove(0);
                    } else if (((DayInfo) dateList.get(0)).getDay() > Integer.valueOf(L1.get(1).toString())) {
                        // Government day earlier than the lunar day. Unlike the single government
                        // row further down, no R.string.s_isday prefix is added to the name here.
                        String cScope = getString(R.string.s_date) + L1.get(1).toString() + " " +
                                monthNames[((Integer) L1.get(2)).intValue()] + " " +
                                getString(R.string.s_buddhist_era) + " " +
                                (Integer.valueOf(L1.get(3).toString()) + 543);
                        cScope += "\r\n" + L1.get(4).toString();
                        int mid = Integer.valueOf(L1.get(2).toString()) + 1;
                        String dayText = L1.get(1).toString().length() == 1 ? "0" + L1.get(1).toString() : L1.get(1).toString();
                        String monthText = mid < 10 ? "0" + mid : String.valueOf(mid);
                        cScope += "\r\n" + monthAdapter.dayNotes.get(L1.get(3).toString() + "-" + monthText + "-" + dayText);
                        String govDate = L1.get(3).toString() + "-" + (Integer.valueOf(L1.get(2).toString()) + 1) + "-" + L1.get(1).toString();
                        row.add(1);
                        row.add(cScope);
                        row.add(govDate);
                        rows.add(row);
                        govList.remove(0);
                    } else {
                        String rcDate = getString(R.string.s_date) + ((DayInfo) dateList.get(0)).getDay() + " " +
                                monthNames[((DayInfo) dateList.get(0)).getMonth() - 1] + " " +
                                getString(R.string.s_buddhist_era) + " " +
                                (((DayInfo) dateList.get(0)).getYear() + 543);

                        String recurringText = "";
                        if (((DayInfo) dateList.get(0)).getHolidayName().contentEquals("")) {
                            // When the flag is not "1", the government name and a line break
                            // follow the day label, so the lunar details start on a new line. When
                            // the flag is "1", the lunar details continue on the same line.
                            recurringText = rcDate + "\r\n" + getString(R.string.s_iswanpra) + " ";
                            if (!L1.get(5).toString().equals("1")) {
                                recurringText += " / " + L1.get(4).toString() + "\r\n";
                            }

                            recurringText += ((DayInfo) dateList.get(0)).getMoonPhase() + " " +
                                    ((DayInfo) dateList.get(0)).getLunarDay() + " " +
                                    getString(R.string.s_moon_month).trim() + " " +
                                    ((DayInfo) dateList.get(0)).getLunarMonth() + " " +
                                    getString(R.string.s_year) + ((DayInfo) dateList.get(0)).getYearName();
                        } else {
                            recurringText = rcDate + "\r\n" + getString(R.string.s_isday) + ((DayInfo) dateList.get(0)).getHolidayName() + " ";
                            if (!L1.get(5).toString().equals("1")) {
                                recurringText += "/ " + L1.get(4).toString() + "\r\n";
                            }
                            recurringText += ((DayInfo) dateList.get(0)).getMoonPhase() + " " +
                                    ((DayInfo) dateList.get(0)).getLunarDay() + " " +
                                    getString(R.string.s_moon_month).trim() + " " +
                                    ((DayInfo) dateList.get(0)).getLunarMonth() + " " +
                                    getString(R.string.s_year) + ((DayInfo) dateList.get(0)).getYearName();
                        }
                        row.add(2);
                        row.add(recurringText);
                        row.add(dLG);
                        rows.add(row);
                        dateList.remove(0);
                        govList.remove(0);
                    }
                } else {
                    if (dateList.size() > 0) {
                        String D = ((DayInfo) dateList.get(0)).getYear() + "-" +
                                ((DayInfo) dateList.get(0)).getMonth() + "-" +
                                ((DayInfo) dateList.get(0)).getDay();
                        String recurringText = getString(R.string.s_date) + ((DayInfo) dateList.get(0)).getDay() + " " +
                                monthNames[((DayInfo) dateList.get(0)).getMonth() - 1] + " " +
                                getString(R.string.s_buddhist_era) + " " +
                                (((DayInfo) dateList.get(0)).getYear() + 543);

                        if (((DayInfo) dateList.get(0)).getHolidayName().contentEquals("")) {
                            recurringText += "\r\n" + getString(R.string.s_iswanpra) + " " +
                                    ((DayInfo) dateList.get(0)).getMoonPhase() + " " +
                                    ((DayInfo) dateList.get(0)).getLunarDay() + " " +
                                    getString(R.string.s_moon_month).trim() + " " +
                                    ((DayInfo) dateList.get(0)).getLunarMonth() + " " +
                                    getString(R.string.s_year) + ((DayInfo) dateList.get(0)).getYearName();
                        } else {
                            recurringText += "\r\n" + getString(R.string.s_isday) + ((DayInfo) dateList.get(0)).getHolidayName() + " " +
                                    ((DayInfo) dateList.get(0)).getMoonPhase() + " " +
                                    ((DayInfo) dateList.get(0)).getLunarDay() + " " +
                                    getString(R.string.s_moon_month).trim() + " " +
                                    ((DayInfo) dateList.get(0)).getLunarMonth() + " " +
                                    getString(R.string.s_year) + ((DayInfo) dateList.get(0)).getYearName();
                        }
                        row.add(0);
                        row.add(recurringText);
                        row.add(D);
                        rows.add(row);
                        dateList.remove(0);
                        row = null;
                    }
                    if (govList.size() > 0) {
                        List L2 = (List) govList.get(0);
                        int ly = Integer.valueOf(L2.get(3).toString());
                        int lm = Integer.valueOf(L2.get(2).toString());
                        int ld = Integer.valueOf(L2.get(1).toString());
                        String govDate = ly + "-" + (lm + 1) + "-" + ld;
                        String cScope = getString(R.string.s_date) + ld + " " + monthNames[lm] + " " +
                                getString(R.string.s_buddhist_era) + " " + (ly + 543);
                        // Government-only rows in this language get the R.string.s_isday prefix
                        // before the holiday name.
                        cScope += "\r\n" + getString(R.string.s_isday) + L2.get(4).toString();
                        int mid = lm + 1;
                        String dayText = ld < 10 ? "0" + ld : String.valueOf(ld);
                        String monthText = mid < 10 ? "0" + mid : String.valueOf(mid);
                        cScope += "\r\n" + monthAdapter.dayNotes.get(L2.get(3).toString() + "-" + monthText + "-" + dayText);
                        row.add(1);
                        row.add(cScope);
                        row.add(govDate); // year-month-day
                        rows.add(row);
                        govList.remove(0);
                    }
                    if ((dateList.size() <= 0) && (govList.size() <= 0)) {
                        loadAll = false;
                    }
                }
            } while (loadAll);
        }

        //--- DATA NOTES of month [Y-M-D]
        List notesArr = calendarHelper.getNotesOfMonth(currentCalendar.get(Calendar.YEAR), (currentCalendar.get(Calendar.MONTH) + 1));
        // insert the notes between the event rows, ordered by day
        List orderedRows = new ArrayList();
        // Interleaves notes, which are assumed sorted by day, into the event rows. Notes before a
        // row's day go in front of it, and notes from that day up to the next row's day follow it.
        // Example with rows on days 5 and 12 and notes on days 3, 5 and 20: the result is note 3,
        // row 5, note 5, row 12, note 20.
        for (int i = 0; i < rows.size(); i++) {
            List currentRow = (List) rows.get(i);
            List nextRow = null;
            int nextDay = 0;
            if (i + 1 < rows.size()) {
                nextRow = (List) rows.get(i + 1);
            }
            // The day is read from the third "-" field of the row date. This is why every row
            // keeps the "year-month-day" form.
            int currentDay = Integer.valueOf(currentRow.get(2).toString().split("-")[2]);
            if (nextRow != null) {
                // nextDay stays 0 for the last row. This means the row has no upper limit, so
                // every remaining note at or after its day attaches to it.
                nextDay = Integer.valueOf(nextRow.get(2).toString().split("-")[2]);
            }
            boolean rowAdded = false;
            while (notesArr.size() > 0) {
                String[] note = (String[]) notesArr.get(0);
                int noteYear = Integer.valueOf(note[0]);
                int noteMonth = Integer.valueOf(note[1]);
                int noteDay = Integer.valueOf(note[2]);
                String noteText = AppUtils.formatBuddhistDate(context, noteYear, noteMonth, noteDay) + "\r\n" + note[3];
                String noteDate = noteYear + "-" + noteMonth + "-" + noteDay;
                // && binds before ||, so the test reads: noteDay >= currentDay and (noteDay <
                // nextDay with nextDay > 0, or this is the last row).
                if (noteDay >= currentDay && (noteDay < nextDay && nextDay > 0 || nextDay == 0)) {
                    // The event row is written once, just before the first note that belongs after
                    // it.
                    if (!rowAdded) {
                        orderedRows.add(rows.get(i));
                        rowAdded = true;
                    }
                    List noteRow = new ArrayList();
                    noteRow.add(3);
                    noteRow.add(noteText);
                    noteRow.add(noteDate);
                    orderedRows.add(noteRow);
                    notesArr.remove(0);
                    continue;
                }
                // The note falls on or after the next row's day, so it is left for a later row.
                if (noteDay >= currentDay) {
                    break;
                }
                // The note's day is before this row's day, so it is emitted ahead of the row as a
                // type 3 entry.
                List noteRow = new ArrayList();
                noteRow.add(3);
                noteRow.add(noteText);
                noteRow.add(noteDate);
                orderedRows.add(noteRow);
                notesArr.remove(0);
            }
            // Rows with no following notes are still emitted, in their original order.
            if (!rowAdded) {
                orderedRows.add(rows.get(i));
            }
        }
        // The field now holds the interleaved list, which is handed to the list adapter together
        // with the stored language.
        rows = orderedRows;

        MonthListAdapter monthListAdapter = new MonthListAdapter(context, rows, Preferences.getString("language", context));

        agendaList.setAdapter(monthListAdapter);

    }

    /********
     * Function to set button and click listener event
     ********/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs once per activity instance. Theme and language must be applied before
        // setContentView so the inflated layout and the string lookups below pick them up.
        super.onCreate(savedInstanceState);
        AppUtils.applyTheme(this);
        // When isLanguage matches the empty code, "th" is applied. Otherwise the language saved
        // under "language" is applied.
        if (LanguageHelper.isLanguage(this, "")) {
            LanguageHelper.applyLanguage(this, "th");
        } else {
            LanguageHelper.applyLanguage(this, Preferences.getString("language", this));
        }

        setContentView(R.layout.calendar_month);
        context = this;
        dayLongNames = context.getResources().getStringArray(R.array.str_arr_daylong);
        dayOffText = getResources().getString(R.string.day_off);

        // A banner is added only when a network is available at creation time. Otherwise no ad
        // view is created and adsContainer stays null.
        if(AppUtils.isNetworkAvailable(this)){
            //Banner ADS for Calendar Month
            AdRequest adRequest = new AdRequest.Builder().build();
            final AdView mAdMobAdView = new AdView(this);
            mAdMobAdView.setAdSize(AdSize.SMART_BANNER);
            mAdMobAdView.setAdUnitId(getString(R.string.admob_banner_id));
            adsContainer = (RelativeLayout) findViewById(R.id.rlAdsBanner);
            adsContainer.addView(mAdMobAdView);
            mAdMobAdView.loadAd(adRequest);
        }


        // ---- begin anyalytics ----------------------------------------
        analyticsTracker = ((AppAnalytic) getApplication()).getTracker();
        // The screen is reported under the class's simple name, "CalendarMonthActivity".
        Log.i("Analytic", "Setting screen name: " + this.getClass().getSimpleName());
        analyticsTracker.setScreenName(this.getClass().getSimpleName());
        analyticsTracker.send(new HitBuilders.ScreenViewBuilder().build());
        // ---- end anyalytics ------------------------------------------

        calendarHelper = new CalendarDatabase(context);
        // Clears any previously selected month and year. With 0 stored, onResume skips the
        // jump-to-month branch.
        Preferences.saveInt("MonthSelected", 0, this);
        Preferences.saveInt("YearSelected", 0, this);
        bindTabTitles(); //--- Bind string resourses to each button
        nextButton = (ImageView) findViewById(R.id.imgNextBtn);
        prevButton = (ImageView) findViewById(R.id.imgPrev);
        monthNames = getResources().getStringArray(R.array.str_arr_month);
        // Creates the shared toast. Every later showToast and toast.cancel call depends on it.
        toast = Toast.makeText(this, "", Toast.LENGTH_LONG);

        // The previous and next header areas each get their own click listener. The agenda list
        // gets a swipe-aware touch listener and an item listener, and the title gets a listener
        // built with this activity.
        RelativeLayout previousBtn = (RelativeLayout) findViewById(R.id.previous);
        previousBtn.setOnClickListener(new CalendarNavigationListener(this));
        RelativeLayout nextBtn = (RelativeLayout) findViewById(R.id.next);
        nextBtn.setOnClickListener(new MonthTransitionClickListener(this));
        agendaList = (ListView) findViewById(R.id.list);
        agendaList.setOnTouchListener(new DayRangeSwipeTouchListener(this));

        agendaList.setOnItemClickListener(new ListItemClickListener(this));
        titleView = (TextView) findViewById(R.id.title);
        titleView.setOnClickListener(new YearViewClickListener(this));

        //----- Show Rating Dialog after some days of use ---------
        now = Calendar.getInstance();
        // On first use, today's date is stored as "year-month-day", with the month 0-based from
        // Calendar.MONTH. It is read back into Calendar.MONTH below, so the 0-based month stays
        // consistent.
        if (Preferences.getString("start_date", this).contentEquals("")) {
            Preferences.saveString("start_date", now.get(Calendar.YEAR) + "-" + now.get(Calendar.MONTH) + "-" + now.get(Calendar.DAY_OF_MONTH), this);
        }
        String[] fromDate = Preferences.getString("start_date", this).split("-");

        // Starts from the current instant and overwrites only the date fields, so StartDate keeps
        // today's time of day. The difference below is then a whole number of days, apart from
        // clock shifts.
        Calendar StartDate = Calendar.getInstance();
        StartDate.set(Calendar.YEAR, Integer.parseInt(fromDate[0]));
        StartDate.set(Calendar.MONTH, Integer.parseInt(fromDate[1]));
        StartDate.set(Calendar.DAY_OF_MONTH, Integer.parseInt(fromDate[2]));

        Calendar EndDate = Calendar.getInstance(); //Today;
        // Integer division by 86,400,000 ms truncates. For example, a gap of 2 days and 20 hours
        // counts as 2.
        long diffDays = (EndDate.getTimeInMillis() - StartDate.getTimeInMillis()) / (24 * 60 * 60 * 1000);
        int using_count = Preferences.getInt("using_count", this);
        using_count += 1;

        // The count is saved only while the incremented value is below 999, so the stored value
        // stops growing at 998.
        if (using_count < 999) {
            Preferences.saveInt("using_count", using_count, this);
        }
        // The rating dialog is shown at most three times, after at least three uses and only while
        // online. It first appears at 2 or more days since start_date, then at 5 or more, then at
        // 7 or more. The first two showings reset start_date, so each gap is measured from the
        // previous showing.
        if (using_count >= 3 && Preferences.getInt("show_dialog_count", this) < 3) {
            if (diffDays >= 2 && AppUtils.isNetworkAvailable(context) && Preferences.getInt("show_dialog_count", this) == 0) {
                showRatingDialog();
                Preferences.saveInt("show_dialog_count", 1, this);
                Preferences.saveString("start_date", now.get(Calendar.YEAR) + "-" + now.get(Calendar.MONTH) + "-" + now.get(Calendar.DAY_OF_MONTH), this);
                analyticsTracker.send(new HitBuilders.EventBuilder().setCategory("Action").setAction("Rating").setLabel("CalendarMonthActivity dialog Rating show 1 time").build());
            } else if (diffDays >= 5 && AppUtils.isNetworkAvailable(context) && Preferences.getInt("show_dialog_count", this) == 1) {
                showRatingDialog();
                Preferences.saveInt("show_dialog_count", 2, this);
                Preferences.saveString("start_date", now.get(Calendar.YEAR) + "-" + now.get(Calendar.MONTH) + "-" + now.get(Calendar.DAY_OF_MONTH), this);
                analyticsTracker.send(new HitBuilders.EventBuilder().setCategory("Action").setAction("Rating").setLabel("CalendarMonthActivity dialog Rating show 2 time").build());
            } else if (diffDays >= 7 && AppUtils.isNetworkAvailable(context) && Preferences.getInt("show_dialog_count", this) == 2) {
                showRatingDialog();
                // Storing 99 makes show_dialog_count at least 3, so the outer condition fails from
                // then on and the dialog is never shown again.
                Preferences.saveInt("show_dialog_count", 99, this);
                analyticsTracker.send(new HitBuilders.EventBuilder().setCategory("Action").setAction("Rating").setLabel("CalendarMonthActivity dialog Rating show 3 time").build());
            }
        }

    }

    /**
     * Analytics activity start and stop reporting is paired across onStart and onStop.
     */
    @Override
    protected void onStart() {
        super.onStart();
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }

    // bind string resources to string on activity
    private void bindTabTitles() {
        // Refills the weekday and tab labels from the current resources, so a language change is
        // picked up when onResume calls this again. It also looks up headerLayout, which onResume
        // colours.
        TextView sun = (TextView) findViewById(R.id.title_sun);
        sun.setText(getString(R.string.title_sun));

        TextView mon = (TextView) findViewById(R.id.title_mon);
        mon.setText(getString(R.string.title_mon));

        TextView tue = (TextView) findViewById(R.id.title_tue);
        tue.setText(getString(R.string.title_tue));

        TextView wed = (TextView) findViewById(R.id.title_wed);
        wed.setText(getString(R.string.title_wed));

        TextView thu = (TextView) findViewById(R.id.title_thu);
        thu.setText(getString(R.string.title_thu));

        TextView fri = (TextView) findViewById(R.id.title_fri);
        fri.setText(getString(R.string.title_fri));

        TextView sat = (TextView) findViewById(R.id.title_sat);
        sat.setText(getString(R.string.title_sat));

        TextView month = (TextView) findViewById(R.id.txtTabMonth);
        month.setText(getString(R.string.tab_title_month));

        TextView year = (TextView) findViewById(R.id.txtTabYear);
        year.setText(getString(R.string.tab_title_year));

        TextView wanpra = (TextView) findViewById(R.id.txtTabWanpra);
        wanpra.setText(getString(R.string.tab_title_specialday));

        TextView setting = (TextView) findViewById(R.id.txtTabSetting);
        setting.setText(getString(R.string.tab_title_setting));

        TextView more = (TextView) findViewById(R.id.txtTabMore);
        more.setText(getString(R.string.tab_title_more));
        headerLayout = (RelativeLayout) findViewById(R.id.header);
    }

    // back button shows the exit dialog
    @Override
    public void onBackPressed() {
        // Back does not close the screen directly. It opens an exit dialog with a randomly chosen
        // message and two buttons whose listeners receive this activity.
        String[] arr_msg_exit = getResources().getStringArray(R.array.arr_msg_exit);
        // arr_msg_exit needs at least one entry, because Random.nextInt throws for a bound of 0.
        String msg_exit = arr_msg_exit[new Random().nextInt(arr_msg_exit.length)];

        // The message view is taken from the dialog_exit layout by the id txtdate_info.
        View viewDialog = LayoutInflater.from(this).inflate(R.layout.dialog_exit, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
        TextView txtMsgExit = (TextView) viewDialog.findViewById(R.id.txtdate_info);
        txtMsgExit.setText(msg_exit);

        TextView titleView = new TextView(context);
        titleView.setText(getString(R.string.exit_app));
        titleView.setPadding(10, 10, 10, 10);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(getResources().getColor(R.color.black));
        titleView.setTextSize(18);

        builder.setCustomTitle(titleView);

        builder.setView(viewDialog);
        builder.create();
        // The positive button uses the exit label and the negative button the stay label, each
        // with its own listener class.
        builder.setPositiveButton(getString(R.string.exit_app_close), new FinishActivityDialogListener(this));

        builder.setNegativeButton(getString(R.string.exit_app_stay), new DialogCloseListener(this));
        builder.show();

    }

    /**
     * The flag is set before the framework teardown in super.onDestroy.
     */
    @Override
    public void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }

    /**
     * Hides any pending toast so it does not stay on screen after the activity is left.
     */
    @Override
    public void onPause() {
        super.onPause();
        toast.cancel();
    }

    /**
     * Runs on every return to the screen. It reapplies the theme and colours, reloads month names
     * and tab labels for the current language, and rebuilds the calendar state and adapter from
     * today's date.
     */
    @Override
    public void onResume() {
        super.onResume();

        AppUtils.applyTheme(this);

        // Colours are looked up by name from the active theme. This is how a theme change takes
        // effect on return.
        headerLayout.setBackgroundColor(AppUtils.getThemedColor(this, "header_color"));
        // gridView is null on the first resume because it is only looked up further down. On later
        // resumes it still refers to the previous view.
        if (gridView != null) {
            gridView.setBackgroundColor(AppUtils.getThemedColor(this, "grid_color"));
        }

        monthNames = getResources().getStringArray(R.array.str_arr_month);

        // The current language is stored under "language_old" on each resume.
        Preferences.saveString("language_old", Preferences.getString("language", this), this);

        bindTabTitles();

        // The displayed month resets to today every time the screen resumes. originalCalendar is
        // an independent clone, so later navigation of currentCalendar does not move it.
        todayCalendar = (GregorianCalendar) GregorianCalendar.getInstance();
        currentCalendar = (GregorianCalendar) GregorianCalendar.getInstance();
        originalCalendar = (GregorianCalendar) currentCalendar.clone();
        dayItems = new ArrayList();
        // A new adapter is built on each resume around the fresh currentCalendar, then attached to
        // the grid.
        monthAdapter = new CalendarAdapter(this, currentCalendar);
        gridView = (GridView) findViewById(R.id.gridview);
        gridView.setAdapter(monthAdapter);

        titleView.setText(monthNames[currentCalendar.get(GregorianCalendar.MONTH)] + " " +
                (currentCalendar.get(GregorianCalendar.YEAR) + 543) +
                ((LanguageHelper.isLanguage(context, "en")) ? " BE" : ""));

        // A month 1..12 stored under MonthSelected, together with YearSelected, makes the screen
        // open that month instead of today's. Both values are cleared after use so the jump
        // happens only once.
        int m = Preferences.getInt("MonthSelected", this);
        int y = Preferences.getInt("YearSelected", this);

        if (m > 0 && m < 13) {
            currentCalendar.set(GregorianCalendar.YEAR, y);
            // The stored month is 1-based, so it is shifted to Calendar's 0-based MONTH. For
            // example, 4 becomes 3 (April).
            currentCalendar.set(GregorianCalendar.MONTH, (m - 1));

            refreshMonth();

            Preferences.saveInt("YearSelected", 0, this);
            Preferences.saveInt("MonthSelected", 0, this);
        } else {

            // Both the start and end alpha are 0.4, so for its 100 ms duration the view stays at a
            // constant 40% opacity.
            tabAnimation = new AlphaAnimation(0.4f, 0.4f);
            tabAnimation.setDuration(100);
            tabAnimation.setStartOffset(1);
            tabAnimation.setAnimationListener(new AlphaFadeAnimationListener(this));
            LinearLayout llTabMonth = (LinearLayout) findViewById(R.id.llTabMonth);
            LinearLayout llTabYear = (LinearLayout) findViewById(R.id.llTabYear);
            LinearLayout llTabWanpra = (LinearLayout) findViewById(R.id.llTabWanpra);
            LinearLayout llTabSetting = (LinearLayout) findViewById(R.id.llTabSetting);
            LinearLayout llTabMore = (LinearLayout) findViewById(R.id.llTabMore);
            // All five tabs share tabClickListener. Month is highlighted as the current tab, and
            // Year and the special-day tab are cleared.
            llTabMonth.setOnClickListener(tabClickListener);
            llTabYear.setOnClickListener(tabClickListener);
            llTabWanpra.setOnClickListener(tabClickListener);
            llTabSetting.setOnClickListener(tabClickListener);
            llTabMore.setOnClickListener(tabClickListener);

            llTabYear.setBackgroundResource(android.R.color.transparent);
            llTabWanpra.setBackgroundResource(android.R.color.transparent);
            llTabMonth.setBackgroundResource(AppUtils.getThemedDrawableId(context, "gradient_header_tab_click"));
            // Swipe and day-click listeners are attached only on this path. The jump-to-month path
            // above calls refreshMonth instead.
            gridView.setOnTouchListener(new MonthSwipeTouchListener(this));
            gridView.setOnItemClickListener(new CalendarDayClickListener(this));
            // Unlike refreshMonth, this path only updates the arrows and the agenda. The title was
            // already set above, and the grid uses the adapter just attached.
            showArrows();
            loadMonthEvents();
        }

    }

    /**
     * ratingState is reset before the dialog opens. The rating bar listener and the submit button
     * listener both receive this activity.
     */
    private void showRatingDialog() {
        ratingState = 0;

        final Dialog dialog = new Dialog(context);

        // The window title feature must be requested before setContentView. The dialog can be
        // dismissed with back or an outside touch.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.rating_dialog_auto);
        dialog.setTitle("Title...");
        final RatingBar ratingbar = (RatingBar) dialog.findViewById(R.id.ratingbar);

        TextView tv = (TextView) dialog.findViewById(R.id.rating_text);
        tv.setText(context.getResources().getString(R.string.s_rating_option));

        Button btn = (Button) dialog.findViewById(R.id.rating_btn);
        // The submit button starts dark grey. It is passed to RatingChangedListener along with the
        // rating bar changes.
        btn.setBackgroundColor(Color.DKGRAY);

        // listeners for the rating bar and the rating button
        ratingbar.setOnRatingBarChangeListener(new RatingChangedListener(this,btn));
        btn.setOnClickListener(new RatingSubmitClickListener(this,dialog));
        dialog.show();
    }
}
