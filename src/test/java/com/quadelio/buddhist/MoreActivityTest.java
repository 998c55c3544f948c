/*
 * Covers the More tab screen. Each test gets a freshly built activity, and tapRow() clicks a list
 * row and returns the intent it started, if any. The rows share a store link, open the publisher
 * page, mail the developer through a chooser, or open a rating dialog whose button label, color
 * and action depend on the star count. The last test checks that each bottom tab finishes the
 * screen and starts its target, while the More tab itself does nothing.
 */
package com.quadelio.buddhist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {
    MoreActivity activity;
    ListView list;

    @Before
    public void start() {
        AppFixture.installed("en", "default");
        activity = Robolectric.buildActivity(MoreActivity.class).setup().get();
        // Runs posted work so that the list rows exist before tests read its children.
        shadowOf(Looper.getMainLooper()).idle();
        list = activity.findViewById(R.id.listMore);
    }

    private Intent tapRow(int position) {
        list.performItemClick(list.getChildAt(position), position, position);
        // Returns null when the row starts no activity, as the rating row does.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void rowsShareOpenPublisherAndMailTheDeveloper() {
        assertEquals("Version: 1.0", ((TextView) activity.findViewById(R.id.txtVersion)).getText().toString());
        assertEquals(4, list.getChildCount());
        String[] titles = activity.getResources().getStringArray(R.array.arr_moretab);
        for (int i = 0; i < 4; i++) {
            View row = list.getChildAt(i);
            assertEquals(titles[i], ((TextView) row.findViewById(R.id.tTopic)).getText().toString());
            assertNotNull(((ImageView) row.findViewById(R.id.imgMore)).getDrawable());
        }

        Intent share = tapRow(0);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.endsWith(" https://play.google.com/store/apps/details?id=com.quadelio.buddhist"));
        assertTrue(text, java.util.Arrays.asList(activity.getResources().getStringArray(R.array.arr_share_msg))
                .contains(text.substring(0, text.indexOf(" https://"))));
        assertEquals("Buddhist Holy Days", share.getStringExtra(Intent.EXTRA_TITLE));

        Intent publisher = tapRow(2);
        assertEquals(Intent.ACTION_VIEW, publisher.getAction());
        assertEquals("market://search?q=pub:Quadelio", publisher.getDataString());

        // The mail row wraps a SENDTO intent with a mailto address in a chooser titled "Send
        // email...".
        Intent chooser = tapRow(3);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Send email...", chooser.getStringExtra(Intent.EXTRA_TITLE).toString());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("developer@example.com", mail.getData().getSchemeSpecificPart());
        assertEquals("Feedback on Buddhist Holy Days", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    private Button rate(int stars) {
        assertNull(tapRow(1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Button button = dialog.findViewById(R.id.rating_btn);
        // The button stays disabled until a rating is set.
        assertFalse(button.isEnabled());
        ((RatingBar) dialog.findViewById(R.id.ratingbar)).setRating(stars);
        assertTrue(button.isEnabled());
        return button;
    }

    @Test
    public void ratingButtonFollowsTheStars() {
        // Two stars or fewer get a dark-gray "Send feedback" button that only closes the dialog,
        // while three stars get a store-colored button that opens the app's store page.
        Button low = rate(2);
        assertEquals("Send feedback", low.getText().toString());
        assertEquals(Color.DKGRAY, ((ColorDrawable) low.getBackground()).getColor());
        low.performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        Button high = rate(3);
        assertEquals("Rate on Play Store", high.getText().toString());
        assertEquals(activity.getColor(R.color.top_color), ((ColorDrawable) high.getBackground()).getColor());
        high.performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.quadelio.buddhist", store.getDataString());
    }

    @Test
    public void tabsLeaveForTheirScreens() {
        int[] tabs = {R.id.llTabMonth, R.id.llTabYear, R.id.llTabWanpra, R.id.llTabSetting};
        // Screens pair with the tabs by index; the year tab leads to CalendarYearPreload, not
        // straight to the year view.
        Class<?>[] screens = {CalendarMonthActivity.class, CalendarYearPreload.class,
                ImportantDayActivity.class, SettingActivity.class};
        for (int i = 0; i < tabs.length; i++) {
            // A new activity is built for each tab because every tap finishes the screen it was
            // made on.
            MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
            more.findViewById(tabs[i]).performClick();
            assertTrue(more.isFinishing());
            assertEquals(screens[i].getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
        }
        // Tapping the tab of the current screen neither finishes it nor starts anything.
        activity.findViewById(R.id.llTabMore).performClick();
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
