/*
 * Drives CalendarMonthActivity under Robolectric through its month grid, agenda list, day and note
 * dialogs, exit and rating prompts, and lunar text. Screens are built and driven with helpers from
 * CalendarScreens such as month, show, cell, agenda, tapDay, swipe and idle. The local helpers
 * read the lunar line of a day dialog, save a note through that dialog, reduce agenda rows to icon
 * name and day, and backdate the saved start date. Dialogs, toasts and started activities are read
 * back from Robolectric shadows.
 */
package com.quadelio.buddhist;

import static com.quadelio.buddhist.CalendarScreens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import java.util.Arrays;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CalendarMonthActivityTest {
    @Test
    public void monthGridAgendaMovesAndBounds() {
        // The title shows the Buddhist Era year, 543 more than the Gregorian one: 2024 appears as
        // 2567 BE.
        ActivityController<CalendarMonthActivity> c = month("en", "default", 2024, 2);
        CalendarMonthActivity a = c.get();
        assertEquals("February 2567 BE", a.titleView.getText().toString());
        // Sunday 28 January is the first cell, so leading days from the previous month fill the
        // first row in light gray.
        assertEquals(0, CalendarAdapter.cellDates.indexOf("2024-1-28"));
        assertEquals(Color.LTGRAY, ((TextView) cell(a, "2024-1-28").findViewById(R.id.date)).getCurrentTextColor());
        // Makha Bucha Day, the 15th waxing day, gets bold text, the holy day icon, the full-moon
        // icon, the day-off icon and the holy day background.
        View makha = cell(a, "2024-2-24");
        assertEquals(Typeface.BOLD, ((TextView) makha.findViewById(R.id.date)).getTypeface().getStyle());
        assertEquals(R.drawable.pra, res(makha.findViewById(R.id.date_icon)));
        assertEquals(R.drawable.moon15, res(makha.findViewById(R.id.moon_icon)));
        assertEquals(View.VISIBLE, makha.findViewById(R.id.dayoff_icon).getVisibility());
        assertEquals(R.drawable.grid_item_wanpra_bg, res(makha));
        // Moon icons follow the phase. The 8th and 15th waxing days use moon8 and moon15, and the
        // waning ones use moondark8 and moondark15, matching the lunar lines in the agenda.
        assertEquals(R.drawable.moon8, res(cell(a, "2024-2-17").findViewById(R.id.moon_icon)));
        assertEquals(R.drawable.moondark15, res(cell(a, "2024-2-9").findViewById(R.id.moon_icon)));
        assertEquals(R.drawable.moondark8, res(cell(a, "2024-2-2").findViewById(R.id.moon_icon)));
        // An ordinary day hides the moon and day-off icons with INVISIBLE rather than GONE, so the
        // cell keeps its layout.
        View plain = cell(a, "2024-2-10");
        assertEquals(View.INVISIBLE, plain.findViewById(R.id.moon_icon).getVisibility());
        assertEquals(View.INVISIBLE, plain.findViewById(R.id.dayoff_icon).getVisibility());
        assertEquals(R.drawable.grid_item_bg, res(plain));
        // Each agenda row is date|name|lunar line, one per holy day in day order. A holy day
        // without a named holiday reads "Holy day".
        assertEquals("February 2, 2567 BE.|Holy day|8th day of 2nd Waning Moon; Year of the Dragon\n"
                + "February 9, 2567 BE.|Holy day|15th day of 2nd Waning Moon; Year of the Dragon\n"
                + "February 17, 2567 BE.|Holy day|8th day of 3rd Waxing Moon; Year of the Dragon\n"
                + "February 24, 2567 BE.|Makha Bucha Day|15th day of 3rd Waxing Moon; Year of the Dragon\n", agenda(a));

        // The next arrow and a grid swipe from 300 to 100 each advance one month. Later, the
        // agenda swipe from 100 to 300 and the previous arrow each go back one, taking April back
        // to February.
        a.findViewById(R.id.next).performClick();
        assertEquals("March 2567 BE", a.titleView.getText().toString());
        swipe(a.gridView, 300, 100);
        assertEquals("April 2567 BE", a.titleView.getText().toString());
        assertTrue(agenda(a).startsWith("April 1, 2567 BE.|Holy day|8th day of 4th Waning Moon"));
        // drawn a second time, a Songkran day off keeps its icon
        int songkran = CalendarAdapter.cellDates.indexOf("2024-4-14");
        a.monthAdapter.getView(songkran, null, a.gridView);
        assertEquals(View.VISIBLE, a.monthAdapter.getView(songkran, null, a.gridView).findViewById(R.id.dayoff_icon).getVisibility());
        swipe(a.agendaList, 100, 300);
        a.findViewById(R.id.previous).performClick();
        assertEquals("February 2567 BE", a.titleView.getText().toString());

        // December 2041 (2584 BE) is the last month: the next arrow is hidden and neither a tap
        // nor a swipe moves past it. January 1997 (2540 BE) is the first month.
        show(c, 2041, 12);
        assertEquals(View.INVISIBLE, a.nextButton.getVisibility());
        a.findViewById(R.id.next).performClick();
        swipe(a.gridView, 300, 100);
        assertEquals("December 2584 BE", a.titleView.getText().toString());
        show(c, 1997, 1);
        assertEquals(View.INVISIBLE, a.prevButton.getVisibility());
        a.findViewById(R.id.previous).performClick();
        swipe(a.gridView, 100, 300);
        assertEquals("January 2540 BE", a.titleView.getText().toString());

        // Tapping the title opens the year screen and stores the shown year under YearSelected.
        a.titleView.performClick();
        assertEquals(CalendarYearActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1997, Preferences.getInt("YearSelected", a));

        // the month tab brings back today's month, today marked, with its holy days in the agenda
        a.findViewById(R.id.llTabMonth).performClick();
        idle();
        Calendar now = Calendar.getInstance();
        assertTrue(a.titleView.getText().toString().endsWith((now.get(Calendar.YEAR) + 543) + " BE"));
        View today = cell(a, now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-" + now.get(Calendar.DAY_OF_MONTH));
        // Whether today is a holy day decides which current-day background is expected, so the
        // check holds on any date.
        boolean holy = today.findViewById(R.id.date_icon).getVisibility() == View.VISIBLE;
        assertEquals(holy ? R.drawable.grid_item_wanpra_cur_bg : R.drawable.grid_item_cur_bg, res(today));
        assertTrue(agenda(a).contains("Holy day"));

        // back from another screen at the lower bound: today's month shows its previous arrow again
        show(c, 1997, 1);
        c.pause().resume();
        assertEquals(View.VISIBLE, a.prevButton.getVisibility());
    }

    @Test
    public void dayDialogSavesReplacesRejectsEmptyAndDeletesNote() {
        CalendarMonthActivity a = month("en", "default", 2024, 4).get();
        // The dialog text is the lunar line, then the holiday name, separated by CRLF.
        tapDay(a, "2024-4-6");
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("13th day of 4th Waning Moon; Year of the Dragon\r\nChakri Memorial Day", text(d.getWindow().getDecorView(), R.id.txtdate_info));
        assertEquals("Cancel", d.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        EditText note = d.findViewById(R.id.note);
        // A note of only spaces counts as empty: a toast asks for text and the dialog stays open.
        note.setText("   ");
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("Please type a note first.", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
        // Surrounding spaces are dropped before saving, so the agenda and the reopened dialog both
        // show "Buy flowers".
        note.setText("  Buy flowers ");
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(d.isShowing());
        assertEquals(View.VISIBLE, cell(a, "2024-4-6").findViewById(R.id.note_icon).getVisibility());
        // The note row comes after the holiday row of the same day.
        assertTrue(agenda(a).contains("April 6, 2567 BE.|Chakri Memorial Day|13th day of 4th Waning Moon; Year of the Dragon\n"
                + "April 6, 2567 BE.|Buy flowers\n"));

        // tapping the note row opens it; a longer text replaces it, cut to 300 characters
        a.agendaList.performItemClick(null, Arrays.asList(agenda(a).split("\n")).indexOf("April 6, 2567 BE.|Buy flowers"), 0);
        d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Buy flowers", ((EditText) d.findViewById(R.id.note)).getText().toString());
        // An existing note turns the negative button from Cancel into Delete.
        assertEquals("Delete", d.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        ((EditText) d.findViewById(R.id.note)).setText(new String(new char[310]).replace('\0', 'x'));
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // 310 characters are stored as 300, and the month still has one note, so saving replaced
        // the note rather than adding one.
        assertEquals(300, a.calendarHelper.getNoteContent(2024, 4, 6).length());
        assertEquals(1, a.calendarHelper.getNotesOfMonth(2024, 4).size());

        tapDay(a, "2024-4-6");
        d = ShadowAlertDialog.getLatestAlertDialog();
        // Delete opens a second confirmation dialog, and its positive button performs the removal.
        d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(d.isShowing());
        // A deleted note reads back as an empty string, and the cell's note icon is hidden again.
        assertEquals("", a.calendarHelper.getNoteContent(2024, 4, 6));
        assertEquals(View.INVISIBLE, cell(a, "2024-4-6").findViewById(R.id.note_icon).getVisibility());
        assertFalse(agenda(a).contains("xxx"));

        // an English holy day: its name, then its lunar line
        tapDay(a, "2024-4-1");
        d = ShadowAlertDialog.getLatestAlertDialog();
        // Here " - Holy day" comes before the lunar line, the reverse of the named-holiday order
        // checked above.
        assertEquals(" - Holy day\r\n8th day of 4th Waning Moon; Year of the Dragon\r\n", text(d.getWindow().getDecorView(), R.id.txtdate_info));
        d.dismiss();

        // a day of the month before: its text as a toast
        tapDay(a, "2024-3-31");
        // The toast starts with the full Gregorian date, weekday included, and then the lunar
        // line.
        assertEquals("Sunday, 31 March, 2024\r\n7th day of 4th Waning Moon; Year of the Dragon", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exitDialogStaysOrCloses() {
        AppFixture.installed("en", "default");
        // Built without month(), so it opens on the current month.
        CalendarMonthActivity a = Robolectric.buildActivity(CalendarMonthActivity.class).setup().get();
        a.onBackPressed();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // The message comes from arr_msg_exit, so only membership in that array is checked.
        assertTrue(Arrays.asList(a.getResources().getStringArray(R.array.arr_msg_exit)).contains(text(d.getWindow().getDecorView(), R.id.txtdate_info)));
        // The negative button closes the prompt and keeps the activity. The positive button on a
        // second prompt finishes it.
        d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(d.isShowing());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(a.isFinishing());
    }

    @Test
    public void ratingPromptAfterThreeLaunchesOpensStore() {
        Context c = AppFixture.installed("en", "default");
        // After a fresh install backdated by two days, the first two launches show nothing and the
        // third shows the prompt, raising show_dialog_count to 1.
        startedDaysAgo(c, 2);
        Robolectric.buildActivity(CalendarMonthActivity.class).setup();
        Robolectric.buildActivity(CalendarMonthActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
        CalendarMonthActivity a = Robolectric.buildActivity(CalendarMonthActivity.class).setup().get();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals(1, Preferences.getInt("show_dialog_count", c));
        RatingBar bar = d.findViewById(R.id.ratingbar);
        Button button = d.findViewById(R.id.rating_btn);
        // A rating of 2 gives the feedback label and 4 gives the store label; 3 is not checked.
        bar.setRating(2);
        assertEquals("Send feedback", button.getText().toString());
        bar.setRating(4);
        assertEquals("Rate on Play Store", button.getText().toString());
        // With the store label, a tap closes the dialog, starts the store page and sets the count
        // to 99, after which the day rules below show no more prompts.
        button.performClick();
        assertFalse(d.isShowing());
        assertEquals(Uri.parse("market://details?id=com.quadelio.buddhist"), shadowOf(a).getNextStartedActivity().getData());
        assertEquals(99, Preferences.getInt("show_dialog_count", c));
    }

    @Test
    public void ratingPromptDayRules() {
        Context c = AppFixture.installed("en", "default");
        // Set once for all rows; the rows then vary only the prompt count and the days since
        // start_date.
        Preferences.saveInt("using_count", 5, c);
        // {prompts so far, days since the last, prompted, count after}
        int[][] cases = {{0, 1, 0, 0}, {1, 4, 0, 1}, {1, 5, 1, 2}, {2, 6, 0, 2}, {2, 7, 1, 99}, {99, 30, 0, 99}};
        // Traced from the rows: before any prompt, 1 day is too early. After the first prompt, 4
        // days gives none and 5 gives one. After the second, 6 gives none and 7 gives one and sets
        // 99. At 99 nothing shows even after 30 days.
        for (int[] k : cases) {
            Preferences.saveInt("show_dialog_count", k[0], c);
            startedDaysAgo(c, k[1]);
            // Shown dialogs pile up across iterations, so the count before and after each launch
            // is compared.
            int shown = ShadowDialog.getShownDialogs().size();
            Robolectric.buildActivity(CalendarMonthActivity.class).setup();
            // Arrays.toString(k) names the failing row in the assertion message.
            assertEquals(Arrays.toString(k), k[2], ShadowDialog.getShownDialogs().size() - shown);
            assertEquals(Arrays.toString(k), k[3], Preferences.getInt("show_dialog_count", c));
        }
    }

    @Test
    public void agendaMergesHolyDaysDaysOffAndNotesInDayOrder() {
        // The notes are saved out of order, the 30th before the 14th, yet rows come out sorted by
        // day.
        CalendarMonthActivity a = month("th", "default", 2024, 4).get();
        saveNote(a, "2024-4-30", "b");
        saveNote(a, "2024-4-14", "a");
        // On the 14th the day-off row comes before that day's note row. Thai days off use the
        // dayoff_th icon.
        assertEquals("pra_list 1,dayoff_th 6,pra_list 8,dayoff_th 13,dayoff_th 14,note 14,dayoff_th 15,pra_list 16,pra_list 23,note 30,", rows(a));
        assertTrue(agenda(a).contains("|วันจักรี|แรม 13 ค่ำ เดือน 4 ปีมะโรง\n"));

        a = month("en", "default", 2024, 7).get();
        saveNote(a, "2024-7-2", "c");
        saveNote(a, "2024-7-20", "d");
        // In English, holy days that are also days off use wanpra_dayoff_en, and the note on the
        // 20th follows that day's holy day row.
        assertEquals("note 2,pra_list 5,pra_list 13,wanpra_dayoff_en 20,note 20,wanpra_dayoff_en 21,wanpra_dayoff_en 28,", rows(a));
        // A holy day that is also a named holiday joins both names with " / ".
        assertTrue(agenda(a).contains("July 28, 2567 BE.|Holy day / H.M. King Maha Vajiralongkorn's Birthday|8th day of 8th Waning Moon"));
    }

    @Test
    public void lunarDaysBetweenHolyDays() {
        ActivityController<CalendarMonthActivity> c = month("en", "default", 2024, 2);
        CalendarMonthActivity a = c.get();
        // Lunar days count on from the phases. 2 February is the 8th waning day, so the 3rd is the
        // 9th. The 10th, the day after the 15th waning day, starts the 3rd month's waxing phase.
        assertEquals("9th day of 2nd Waning Moon; Year of the Dragon", lunar(a, "2024-2-3"));
        assertEquals("1st day of 3rd Waxing Moon; Year of the Dragon", lunar(a, "2024-2-10"));
        assertEquals("14th day of 3rd Waxing Moon; Year of the Dragon", lunar(a, "2024-2-23"));
        assertEquals("4th day of 3rd Waning Moon; Year of the Dragon", lunar(a, "2024-2-28"));
        show(c, 2024, 3);
        assertEquals("1st day of 4th Waxing Moon; Year of the Dragon", lunar(a, "2024-3-10"));
        show(c, 2024, 7);
        assertEquals("2nd day of 8th Waning Moon; Year of the Dragon", lunar(a, "2024-7-22"));
        // Thai gives its own form of the same lunar lines for the 10th and the 28th.
        a = month("th", "default", 2024, 2).get();
        assertEquals("ขึ้น 1 ค่ำ เดือน 3 ปีมะโรง", lunar(a, "2024-2-10"));
        assertEquals("แรม 4 ค่ำ เดือน 3 ปีมะโรง", lunar(a, "2024-2-28"));
    }

    @Test
    public void zodiacChangesOnTheChosenDay() {
        // Option 2 changes the year name at Chinese New Year, 10 February 2024, so 8 February
        // still reads Rabbit and the 10th reads Dragon.
        Preferences.saveInt(Preferences.zodiacOptKey, 2, AppFixture.installed("en", "default"));
        ActivityController<CalendarMonthActivity> c = month("en", "default", 2024, 2);
        CalendarMonthActivity a = c.get();
        assertEquals("14th day of 2nd Waning Moon; Year of the Rabbit", lunar(a, "2024-2-8"));
        assertEquals("1st day of 3rd Waxing Moon; Year of the Dragon", lunar(a, "2024-2-10"));
        assertTrue(agenda(a).contains("15th day of 2nd Waning Moon; Year of the Rabbit\nFebruary 17, 2567 BE.|Holy day|8th day of 3rd Waxing Moon; Year of the Dragon"));
        // Option 1 keeps the old name through lunar month 4 and switches once month 5 begins: 7
        // April reads Rabbit and 9 April Dragon. show rebuilds the month, so the new option is
        // read.
        Preferences.saveInt(Preferences.zodiacOptKey, 1, a);
        show(c, 2024, 4);
        assertEquals("14th day of 4th Waning Moon; Year of the Rabbit", lunar(a, "2024-4-7"));
        assertEquals("1st day of 5th Waxing Moon; Year of the Dragon", lunar(a, "2024-4-9"));
        assertTrue(agenda(a).contains("15th day of 4th Waning Moon; Year of the Rabbit\nApril 13, 2567 BE.|Songkran Festival|5th day of 5th Waxing Moon; Year of the Dragon"));
        // The Thai screen built afterwards still gives the Rabbit name for 7 April, so the saved
        // option 1 carries over.
        a = month("th", "default", 2024, 4).get();
        assertEquals("แรม 14 ค่ำ เดือน 4 ปีเถาะ", lunar(a, "2024-4-7"));
    }

    /** The lunar line of the day dialog. */
    private static String lunar(CalendarMonthActivity a, String date) {
        tapDay(a, date);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        d.dismiss();
        // Takes the first CRLF-separated line. For ordinary and named-holiday days that is the
        // lunar line; for an English plain holy day it would be " - Holy day".
        return text(d.getWindow().getDecorView(), R.id.txtdate_info).split("\r\n")[0];
    }

    private static void saveNote(CalendarMonthActivity a, String date, String note) {
        // Saves through the same dialog a user would use, then idles so the grid and agenda show
        // the note.
        tapDay(a, date);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) d.findViewById(R.id.note)).setText(note);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Each agenda row as its icon and day. */
    private static String rows(CalendarMonthActivity a) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < a.agendaList.getAdapter().getCount(); i++) {
            View v = a.agendaList.getAdapter().getView(i, null, a.agendaList);
            // The icon's resource id becomes its entry name. The regex keeps the first run of
            // digits in the day text, so "April 14, 2567 BE." becomes 14.
            sb.append(a.getResources().getResourceEntryName(res(v.findViewById(R.id.imgWanpraIcon)))).append(' ')
                    .append(text(v, R.id.txtDays).replaceAll("(?s)^\\D*(\\d+).*", "$1")).append(',');
        }
        return sb.toString();
    }

    private static void startedDaysAgo(Context c, int days) {
        Calendar d = Calendar.getInstance();
        d.add(Calendar.DATE, -days);
        // MONTH is written as Calendar gives it, zero-based, so March is stored as 2.
        Preferences.saveString("start_date", d.get(Calendar.YEAR) + "-" + d.get(Calendar.MONTH) + "-" + d.get(Calendar.DAY_OF_MONTH), c);
    }
}
