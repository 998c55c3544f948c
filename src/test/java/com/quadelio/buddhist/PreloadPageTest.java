/*
 * Drives PreloadPage under Robolectric through four cases: the Thai and English day pages, the
 * timed reveal of the quote and the go button, the first-run language and theme dialogs, and
 * whether the bundled calendar database replaces the installed one. Each test sets up state
 * through AppFixture.installed and Preferences before it builds the activity, because the page
 * reads that state at setup. Time moves only when the main looper is idled, so every delay
 * asserted here is one the page posted to that looper. Today comes from the real clock, so
 * makhaBefore moves the stored holy days to line up with it.
 */
package com.quadelio.buddhist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.time.temporal.ChronoUnit;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PreloadPageTest {
    /**
     * The date Makha Bucha has in the installed wanpra table; makhaBefore measures its shift from
     * this date.
     */
    private static final LocalDate MAKHA = LocalDate.of(2024, 2, 24);

    // The page reads today from the clock: shift the installed holy days so Makha Bucha falls daysAgo days before today.
    private static void makhaBefore(Context context, int daysAgo) {
        // Flags 0 is OPEN_READWRITE, which the UPDATE needs. Without CREATE_IF_NECESSARY the file
        // must already exist, so call this only after AppFixture.installed.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("DB_WANPRA3.db").getPath(), null, 0);
        // date(n_date, 'N days') moves every row by the same amount, so the gaps between holy days
        // stay the same. Example: today 2024-03-05 and daysAgo 7 give 10 - 7 = 3 days, so Makha
        // lands on 2024-02-27, seven days back. A negative count such as "-3 days" is also a valid
        // SQLite modifier.
        db.execSQL("UPDATE wanpra SET n_date = date(n_date, ?)",
                new Object[] {(ChronoUnit.DAYS.between(MAKHA, LocalDate.now()) - daysAgo) + " days"});
        db.close();
    }

    private static String thai(int n) {
        StringBuilder s = new StringBuilder();
        // Shifts each ASCII digit onto the Unicode Thai digits that start at U+0E50, so thai(2567)
        // gives "๒๕๖๗".
        for (char c : String.valueOf(n).toCharArray()) s.append((char) (c - '0' + 0x0E50));
        return s.toString();
    }

    private static String text(PreloadPage page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static void idle(long ms) {
        // Runs the main-looper tasks that fall due within ms and advances Robolectric's clock by
        // that much.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void todayPageOnAHolyDayInThaiThenGoesToTheMonthCalendar() {
        // daysAgo 0 puts Makha Bucha on today, so the page shows a holy day.
        makhaBefore(AppFixture.installed("th", "default"), 0);
        PreloadPage page = Robolectric.buildActivity(PreloadPage.class).setup().get();
        LocalDate today = LocalDate.now();
        Locale th = new Locale("th", "TH");
        // Thai form: weekday + "ที่ ", Thai-digit day, month name, then "พ.ศ." and the Buddhist
        // Era year, which is Gregorian + 543 (2024 gives ๒๕๖๗).
        assertEquals(today.getDayOfWeek().getDisplayName(TextStyle.FULL, th) + "ที่ " + thai(today.getDayOfMonth())
                + " " + today.getMonth().getDisplayName(TextStyle.FULL, th) + " พ.ศ. " + thai(today.getYear() + 543),
                text(page, R.id.txtDate));
        assertEquals("ขึ้น ๑๕ ค่ำ เดือน ๓ ปี มะโรง", text(page, R.id.txtMoon));
        assertEquals("วันมาฆบูชา", text(page, R.id.txtWanpra));
        assertEquals("๑๕", text(page, R.id.txtTop));
        assertEquals("๓", text(page, R.id.txtRight));
        // DayOfWeek counts Monday 1 to Sunday 7, so % 7 + 1 renumbers from Sunday: Sunday 7 gives
        // 1, Saturday 6 gives 7.
        assertEquals(thai(today.getDayOfWeek().getValue() % 7 + 1), text(page, R.id.txtLeft));
        assertEquals(R.drawable.moon15, shadowOf(page.findViewById(R.id.rlCircle).getBackground()).getCreatedFromResId());

        View message = page.findViewById(R.id.txtNotiMsg);
        View go = page.findViewById(R.id.btnGoMain);
        // Timeline as asserted: the quote is GONE at start and visible at 2000 ms. The go button
        // is INVISIBLE, keeping its space, until 5000 ms in total.
        assertEquals(View.GONE, message.getVisibility());
        idle(2000);
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.rlText).getVisibility());
        assertTrue(text(page, R.id.txtNotiMsg).startsWith(" \""));
        assertEquals(View.INVISIBLE, go.getVisibility());
        idle(3000);
        assertEquals(View.VISIBLE, go.getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.txtHaveAds).getVisibility());
        assertEquals("แอปนี้มีโฆษณา", text(page, R.id.txtHaveAds));

        // The page finishes after a short posted step, so the test idles 500 ms before it checks
        // isFinishing and the started activity.
        go.performClick();
        idle(500);
        assertTrue(page.isFinishing());
        assertEquals(CalendarMonthActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // interstitialAd is a static field; with the InterstitialAd stub, isLoaded always returns
        // false.
        assertFalse(PreloadPage.interstitialAd.isLoaded());
    }

    @Test
    public void todayPageOnAPlainDayInEnglish() {
        Context context = AppFixture.installed("en", "blue");
        makhaBefore(context, 7);
        // Fixing NotiMsgNum fixes which quote is picked, so the quote can be compared as exact
        // text later.
        Preferences.saveInt("NotiMsgNum", 1, context);
        PreloadPage page = Robolectric.buildActivity(PreloadPage.class).setup().get();
        LocalDate today = LocalDate.now();
        // English form is "Weekday, D Month, YYYY BE", again with +543: 2024-02-24 would read
        // "Saturday, 24 February, 2567 BE".
        assertEquals(today.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH) + ", " + today.getDayOfMonth()
                + " " + today.getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH) + ", " + (today.getYear() + 543)
                + " BE", text(page, R.id.txtDate));
        // Seven days after Makha, the assertions expect the 7th waning day of month 3, with a holy
        // day next.
        assertEquals("7th day of 3rd Waning Moon; Year of the Dragon", text(page, R.id.txtMoon));
        assertEquals("Tomorrow is a holy day", text(page, R.id.txtWanpra));
        // The corner digits stay in Thai digits even when the language is English.
        assertEquals("๗", text(page, R.id.txtTop));
        assertEquals("๓", text(page, R.id.txtRight));
        // A plain day takes moondark15, where the holy-day case took moon15.
        assertEquals(R.drawable.moondark15, shadowOf(page.findViewById(R.id.rlCircle).getBackground()).getCreatedFromResId());
        idle(2000);
        assertEquals(" \"Keep the precepts and a clear mind.\"", text(page, R.id.txtNotiMsg));
    }

    @Test
    public void firstRunAsksLanguageThenThemeAndAppliesBoth() {
        // No AppFixture call here, so no language or theme is saved and the page runs its
        // first-run dialogs.
        Context context = RuntimeEnvironment.getApplication();
        PreloadPage page = Robolectric.buildActivity(PreloadPage.class).setup().get();
        Dialog language = ShadowDialog.getLatestDialog();
        assertTrue(language.isShowing());
        assertTrue(language.findViewById(R.id.bLangThai) != null);
        language.findViewById(R.id.bLangEng).performClick();
        assertFalse(language.isShowing());
        assertEquals("en", Preferences.getString("language", context));

        // The theme dialog opens only after a language is picked, so the latest dialog is now the
        // theme one.
        Dialog theme = ShadowDialog.getLatestDialog();
        assertTrue(theme.isShowing());
        for (int id : new int[] {R.id.llDlgGreen, R.id.llDlgBlue, R.id.llDlgOrange, R.id.llDlgPink}) {
            assertTrue(theme.findViewById(id).hasOnClickListeners());
        }
        // The theme dialog is still open, so even 6000 ms, more than the usual 5000, leaves the go
        // button hidden.
        idle(6000);
        assertEquals(View.INVISIBLE, page.findViewById(R.id.btnGoMain).getVisibility());
        // Picking dark saves the theme and finishes the page; the intent it started is replayed
        // next, as a restart.
        theme.findViewById(R.id.llDlgDark).performClick();
        assertFalse(theme.isShowing());
        assertEquals("dark", Preferences.getString(Preferences.themeKey, context));
        assertTrue(page.isFinishing());

        Intent restart = shadowOf(page).getNextStartedActivity();
        PreloadPage again = Robolectric.buildActivity(PreloadPage.class, restart).setup().get();
        // With the dark theme the relaunched page has a black status bar and still shows the
        // English date.
        assertEquals(Color.BLACK, again.getWindow().getStatusBarColor());
        assertTrue(text(again, R.id.txtDate).endsWith(" BE"));
        idle(5000);
        assertEquals(View.VISIBLE, again.findViewById(R.id.btnGoMain).getVisibility());
    }

    @Test
    public void bundledDatabaseReplacesTheInstalledOneOnlyOnANewVersionCode() {
        Context context = AppFixture.installed("th", "pink");
        CalendarDatabase db = new CalendarDatabase(context);
        SQLiteDatabase notes = db.getWritableDatabase();
        // Writes a note straight into the installed database so the test can tell whether the file
        // was replaced.
        notes.execSQL("INSERT INTO note (content, create_year, create_month, create_day) VALUES (?, 2024, 2, 24)",
                new Object[] {"kept"});
        notes.close();
        // Stored version code matches the app's, so this start keeps the installed file and the
        // note survives.
        Robolectric.buildActivity(PreloadPage.class).setup();
        assertEquals("kept", db.getNoteContent(2024, 2, 24));

        // A stored code of 0 differs from the app's, so the next start copies the bundled file
        // over the installed one. The note is lost, getNoteContent gives "", and the stored code
        // is updated to the current one.
        Preferences.saveInt("iCurVersionCode", 0, context);
        Robolectric.buildActivity(PreloadPage.class).setup();
        assertEquals("", db.getNoteContent(2024, 2, 24));
        assertEquals(Preferences.getVersionCode(context), Preferences.getInt("iCurVersionCode", context));
    }
}
