/*
 * Lists the important days of one year, starting at the current month, with arrows that step a
 * year back or forward between minYear and maxYear, which come from string resources. onCreate
 * wires up the views, the ad banner, analytics and the CalendarDatabase helper, then fills the
 * list. showPreviousYear and showNextYear move displayedDate, reload the list through
 * showSpecialDays and rebuild the title with the Buddhist year. The listener classes receive this
 * activity, so they can reach its package-visible fields and the static year methods. On each step
 * the arrow image is reset and an updater is posted 200 ms later.
 */
package com.quadelio.buddhist;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class ImportantDayActivity extends Activity {

    /**
     * Replaced as a whole by each showSpecialDays call with the rows for the displayed year.
     */
    public List specialDays = new ArrayList();
    /**
     * Only its year and month matter, since each year step resets it to the first day of a month.
     */
    public GregorianCalendar displayedDate;

    ListView listView;
    TextView titleView;
    ImageView nextArrow, prevArrow;
    LinearLayout specialDayLayout;
    TextView emptyView;
    /**
     * Fixed when the activity is created; it decides when a year step starts from today's month
     * instead of January.
     */
    GregorianCalendar todayDate;
    AlphaAnimation fadeAnimation;

    float startX, startY;
    boolean isSwiping;

    private CalendarDatabase dataHelper;
    private String[] shortDays,
            shortMonths,
            months;
    private String dayOff;

    String titlePrefix = "";
    int maxYear = 0, minYear = 0;

    /**
     * Both listeners are built during field initialisation, before onCreate runs, and keep this
     * activity as their reference.
     */
    private View.OnTouchListener touchListener = new ImportantDayTouchListener(this);

    private View.OnClickListener tabClickListener = new ImportantDayTabListener(this);

    /**
     * Queries the rows for the year from the given zero-based month onward. It then either shows
     * them through an ImportantDayAdapter or clears the adapter and shows the empty text.
     */
    final void showSpecialDays(int year, int month) {
        specialDays = dataHelper.getImportantDaysOfYear(year, month, shortDays, dayOff);

        View emptyView = findViewById(R.id.txtEmpty);
        if (specialDays.size() > 0) {
            ImportantDayAdapter myList =
                    new ImportantDayAdapter(ImportantDayActivity.this,
                            specialDays,
                            shortDays,
                            months,
                            shortMonths);
            listView.setAdapter(myList);
            // Scrolls to the index held in CalendarDatabase.monthStartIndex, which is read right
            // after the query above.
            listView.setSelection(CalendarDatabase.monthStartIndex);

            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            listView.setAdapter(null);
            // With a null adapter, the list shows this registered empty view.
            listView.setEmptyView(emptyView);
        }
    }

    // Moves one year back unless the minimum year is shown; returns whether it moved
    static boolean showPreviousYear(ImportantDayActivity activity) {
        // Example: displayed year 2024, minYear 2020, today in March 2023. The date becomes 1
        // January 2023 and then 1 March 2023, the list loads year 2023 from month index 2, and the
        // title shows the Buddhist form of 2023, with " BE" added only for English. When the
        // display is already at minYear, nothing changes and false is returned.
        boolean changed = false;
        if (activity.displayedDate.get(Calendar.YEAR) != activity.minYear) {
            activity.prevArrow.setImageResource(R.drawable.arrow_left);
            // The arrow is set to its plain image first; the posted updater runs 200 ms later on
            // this thread's looper.
            new Handler().postDelayed(new LeftArrowIconUpdater(activity), 200);
            activity.displayedDate.set(activity.displayedDate.get(Calendar.YEAR) - 1, Calendar.JANUARY, 1);
            // In the current year, start from the current month
            if (activity.todayDate.get(Calendar.YEAR) == activity.displayedDate.get(Calendar.YEAR)) {
                activity.displayedDate.set(activity.displayedDate.get(Calendar.YEAR), activity.todayDate.get(Calendar.MONTH), 1);
            }
            activity.showSpecialDays(activity.displayedDate.get(Calendar.YEAR), activity.displayedDate.get(Calendar.MONTH));
            activity.titleView.setText(activity.titlePrefix + " " + Integer.toString(CalendarDatabase.toBuddhistYear(activity.displayedDate.get(Calendar.YEAR))) + ((LanguageHelper.isLanguage(activity, "en")) ? " BE" : ""));
            changed = true;
        }
        return changed;
    }

    // Moves one year forward unless the maximum year is shown; returns whether it moved
    static boolean showNextYear(ImportantDayActivity activity) {
        // Mirrors showPreviousYear. At maxYear it returns false without touching the view.
        // Otherwise the date moves to 1 January of the next year, or to today's month when that
        // year is the current one.
        boolean changed = false;
        if (activity.displayedDate.get(Calendar.YEAR) != activity.maxYear) {
            activity.nextArrow.setImageResource(R.drawable.arrow_right);
            new Handler().postDelayed(new RightArrowIconUpdater(activity), 200);
            activity.displayedDate.set(activity.displayedDate.get(Calendar.YEAR) + 1, Calendar.JANUARY, 1);
            // In the current year, start from the current month
            if (activity.todayDate.get(Calendar.YEAR) == activity.displayedDate.get(Calendar.YEAR)) {
                activity.displayedDate.set(activity.displayedDate.get(Calendar.YEAR), activity.todayDate.get(Calendar.MONTH), 1);
            }
            activity.showSpecialDays(activity.displayedDate.get(Calendar.YEAR), activity.displayedDate.get(Calendar.MONTH));
            activity.titleView.setText(activity.titlePrefix + " " + Integer.toString(CalendarDatabase.toBuddhistYear(activity.displayedDate.get(Calendar.YEAR))) + ((LanguageHelper.isLanguage(activity, "en")) ? " BE" : ""));
            changed = true;
        }
        return changed;
    }

    private com.google.android.gms.analytics.Tracker tracker;

    /**
     * Order matters here: the theme and language are applied before setContentView, and dataHelper
     * and the string arrays must be set before the first showSpecialDays call.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppUtils.applyTheme(this);
        LanguageHelper.applyLanguage(this, Preferences.getString("language", this));

        setContentView(R.layout.specialday);

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        // Admob Banner
        AdView adBanner = new AdView(this);
        // The banner is created in code and added to the rlAdsBanner container before its request
        // is loaded.
        adBanner.setAdSize(AdSize.SMART_BANNER);
        adBanner.setAdUnitId(getString(R.string.admob_banner_id));
        RelativeLayout lowerBannerLayout = (RelativeLayout) findViewById(R.id.rlAdsBanner);
        lowerBannerLayout.addView(adBanner);
        // Initiate a generic request to load it with an ad
        adBanner.loadAd(adRequest);

        // The year limits are parsed from string resources; a non-numeric value throws
        // NumberFormatException here.
        maxYear = Integer.valueOf(getString(R.string.max_year));
        minYear = Integer.valueOf(getString(R.string.min_year));

        titleView = (TextView) findViewById(R.id.txtSpecialDayTitle);
        nextArrow = (ImageView) findViewById(R.id.imgNext);
        prevArrow = (ImageView) findViewById(R.id.imgPrev);

        nextArrow.setImageResource(AppUtils.getThemedDrawableId(this,"arrow_right_click"));
        prevArrow.setImageResource(AppUtils.getThemedDrawableId(this,"arrow_left_click"));

        LinearLayout prevLayout =
                (LinearLayout) findViewById(R.id.llPrev);
        LinearLayout nextLayout =
                (LinearLayout) findViewById(R.id.llNext);

        specialDayLayout =
                (LinearLayout) findViewById(R.id.llSpecialDay);

        listView = (ListView) findViewById(R.id.listM1SpecialDay);
        emptyView = (TextView) findViewById(R.id.txtEmpty);

        // Requires the application object to be an AppAnalytic; the screen name sent is the simple
        // class name.
        tracker = ((AppAnalytic) getApplication()).getTracker();
        Log.i("Analytic", "Setting screen name: " + getClass().getSimpleName());
        tracker.setScreenName(getClass().getSimpleName());
        tracker.send(new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder().build());

        Resources res = getResources();

        shortDays = res.getStringArray(R.array.str_arr_shortday);
        shortMonths = res.getStringArray(R.array.str_arr_short_month);
        months = res.getStringArray(R.array.str_arr_month);

        dayOff = res.getString(R.string.day_off);

        // Two separate calendars, both set to the current moment, so stepping through years never
        // moves todayDate.
        displayedDate = (GregorianCalendar) GregorianCalendar.getInstance();
        todayDate = (GregorianCalendar) GregorianCalendar.getInstance();
        titlePrefix = res.getString(R.string.special_day_title);

        dataHelper = new CalendarDatabase(this);

        // Show current month
        showSpecialDays(displayedDate.get(Calendar.YEAR), displayedDate.get(Calendar.MONTH));
        titleView.setText(titlePrefix + " " + Integer.toString(CalendarDatabase.toBuddhistYear(displayedDate.get(Calendar.YEAR))) + ((LanguageHelper.isLanguage(this, "en")) ? " BE" : ""));

        // The previous and next areas get different listener classes, each holding this activity.
        prevLayout.setOnClickListener(new ImportantDayClickListener(this));
        nextLayout.setOnClickListener(new ImportantDayNavigateListener(this));
        listView.setOnTouchListener(touchListener);

        LinearLayout tabMonth = (LinearLayout) findViewById(R.id.llTabMonth);
        LinearLayout tabYear = (LinearLayout) findViewById(R.id.llTabYear);
        LinearLayout tabWanpra = (LinearLayout) findViewById(R.id.llTabWanpra);
        LinearLayout tabSetting = (LinearLayout) findViewById(R.id.llTabSetting);
        LinearLayout tabMore = (LinearLayout) findViewById(R.id.llTabMore);

        tabMonth.setOnClickListener(tabClickListener);
        tabYear.setOnClickListener(tabClickListener);
        tabWanpra.setOnClickListener(tabClickListener);
        tabSetting.setOnClickListener(tabClickListener);
        tabMore.setOnClickListener(tabClickListener);

        // Highlights the Wanpra tab with the themed gradient and clears the month and year tabs;
        // the setting and more tabs keep the backgrounds from the layout.
        tabMonth.setBackgroundResource(android.R.color.transparent);
        tabYear.setBackgroundResource(android.R.color.transparent);
        tabWanpra.setBackgroundResource(AppUtils.getThemedDrawableId(this,"gradient_header_tab_click"));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Equal start and end alpha values hold the view at 0.4 opacity for 100 ms after a 1 ms
        // offset. A new animation and listener are built on every resume.
        fadeAnimation = new AlphaAnimation(0.4f, 0.4f);
        fadeAnimation.setDuration(100);
        fadeAnimation.setStartOffset(1);
        fadeAnimation.setAnimationListener(new ImportantDayAnimationListener(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Start and stop are reported to Google Analytics in pairs for this activity.
        com.google.android.gms.analytics.GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        com.google.android.gms.analytics.GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }
}
