/*
 * Shows one Gregorian year as twelve month grids, each a 6 by 7 block of TextViews looked up by
 * resource name, with moon icons on days whose CalendarDatabase day type and lunar day match.
 * displayedCalendar holds the shown year, today is fixed at creation, and updateView redraws
 * title, bottom line, month highlights and all grids from them. Year changes go through
 * showPreviousYear and showNextYear within minYear and maxYear, and selectMonth hands a chosen
 * month back through preferences. onCreate must find the views and load the name arrays before its
 * first updateView call.
 */
package com.quadelio.buddhist;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class CalendarYearActivity extends Activity
{
  private TextView titleText;
  TextView bottomText;
  GregorianCalendar today;
  
  public GregorianCalendar displayedCalendar;
  private CalendarDatabase converter;
  private String[] monthNames;
  private String[] dayNames;
  private String[] longDayNames;
  public static RelativeLayout calendarLayout;
  
  private com.google.android.gms.analytics.Tracker tracker;
  
  private View.OnClickListener clickListener = new YearTabClickListener(this);
  
  /**
   * Loop counter shared by sizeMonthLayouts and updateView, 0-based; it holds 12 once either loop
   * finishes.
   */
  int currentMonth;
  int screenWidth;
  int screenHeight;
  /**
   * Static, so shared by all instances; each fillMonthGrid call replaces it, leaving December's
   * list of the shown year after updateView.
   */
  public static List events;
  boolean touched;
  float touchStartX;
  float touchStartY;
  AlphaAnimation fadeAnimation;
  int[] monthNumbers = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12 };
  ImageView prevArrow;
  ImageView nextArrow;
  
  /**
   * Bounds for year navigation: showPreviousYear and showNextYear stop when the shown year equals
   * them, and updateView hides the matching arrow.
   */
  int maxYear = 2041;
  int minYear = 1997;

  /**
   * Fills the grid for one 0-based month: 42 cells starting on the Sunday on or before day 1,
   * showing in-month days and blanking the rest; monthNumber is the 1-based form used for the
   * query and the view ids.
   */
  private void fillMonthGrid(int year, int month)
  {
    int monthNumber = month + 1;
    GregorianCalendar localGregorianCalendar = new GregorianCalendar(year, month, 1);
    int firstDayOfWeek = localGregorianCalendar.get(Calendar.DAY_OF_WEEK);
    // DAY_OF_WEEK is 1 for Sunday through 7 for Saturday, so this steps back to the Sunday; e.g.
    // if day 1 is a Wednesday (4) it moves back 3 days, cells 1 to 3 are blanked and cell 4 shows
    // 1.
    localGregorianCalendar.add(Calendar.DAY_OF_YEAR, 1 - firstDayOfWeek);
    this.events = converter.getDaysOfMonth(year, monthNumber);

    for (int week = 0; week < 6; week++)
      for (int dayOfWeek = 0; dayOfWeek < 7; dayOfWeek++)
      {
        String str = String.valueOf(localGregorianCalendar.get(Calendar.DAY_OF_MONTH));
        // Cells are numbered 1 to 42 row by row: week 2, dayOfWeek 3 gives 2*7 + 4 = 18, so for
        // May the view id is txtm5d18.
        int cellIndex = week * 7 + (dayOfWeek + 1);
        int cellId = getResources().getIdentifier("txtm" + monthNumber + "d" + cellIndex, "id", getPackageName());
        TextView localTextView = (TextView)findViewById(cellId);
        if (localGregorianCalendar.get(Calendar.MONTH) == month)
        {
          localTextView.setText(str);
          // Cleared before the event scan so an icon from an earlier draw does not stay on a plain
          // day.
          localTextView.setBackgroundResource(android.R.color.transparent);
          for (int eventIndex = 0; eventIndex < this.events.size(); eventIndex++)
          {
            DayInfo localDayInfo = (DayInfo)this.events.get(eventIndex);
            // The shown text is parsed back to the day number; every event of the month is checked
            // for each cell, and a later matching event with an icon pair overwrites an earlier
            // icon.
            if (Integer.parseInt(str) == localDayInfo.getDay())
            {    
             int lunarDay = localDayInfo.getLunarDay();
           	 int dayType = localDayInfo.getDayType();
              // Day type 1 with lunar day 8 or 15, or day type 0 with lunar day 8, 14 or 15, picks an
              // icon. Any other pair leaves the cell transparent.
              if (dayType == 1 && lunarDay == 8)
                localTextView.setBackgroundResource(R.drawable.moon8);
              else if (dayType == 1 && lunarDay == 15)
                localTextView.setBackgroundResource(R.drawable.moon15);
              else if (dayType == 0 && lunarDay == 8)
                localTextView.setBackgroundResource(R.drawable.moondark8);
              else if (dayType == 0 && (lunarDay == 14 || lunarDay == 15))
                localTextView.setBackgroundResource(R.drawable.moondark15);
              
            }
          }
    
      
        }
        else
        {
          localTextView.setText(" ");
          localTextView.setBackgroundResource(android.R.color.transparent);
        }
        localGregorianCalendar.add(Calendar.DAY_OF_YEAR, 1);
      }
  }

  /**
   * Attaches a YearSwipeTouchListener carrying a month number; onCreate passes 1 to 12 for the
   * month containers and 0 for the surrounding layout.
   */
  private void bindMonthTouch(LinearLayout paramLinearLayout, int paramInt)
  {
    paramLinearLayout.setOnTouchListener(new YearSwipeTouchListener(this, paramInt));
  }

  // Stores the chosen month and the displayed year, then closes this screen
  static void selectMonth(CalendarYearActivity activity, int month)
  {
    Preferences.saveInt("MonthSelected", month, activity);
    // onCreate of this class reads YearSelected back, applies it only if positive, and resets it
    // to 0.
    Preferences.saveInt("YearSelected", activity.displayedCalendar.get(Calendar.YEAR), activity);
    activity.finish();
  }

  /**
   * Sizes the twelve containers for three per row with four 1% gaps: on a 1080-pixel width the
   * margin is 10 and each month gets (1080 - 40) / 3 = 346 pixels after integer division, with the
   * margin set on the left side only. From API level 13 the size comes from DisplayMetrics, older
   * levels use Display.getWidth and getHeight.
   */
  private void sizeMonthLayouts()
  {
	  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
	      DisplayMetrics localDisplayMetrics = new DisplayMetrics();
	      getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
	      this.screenHeight = localDisplayMetrics.heightPixels;
	      this.screenWidth = localDisplayMetrics.widthPixels;
	    }
	    else
	    {
	    	Display display;
	    	display = getWindowManager().getDefaultDisplay();
	      this.screenWidth = display.getWidth();
	      this.screenHeight = display.getHeight();
	    }
	  
	  int margin = 1 * this.screenWidth / 100;
	  int monthWidth = (-4 * margin + this.screenWidth) / 3;
	  for (this.currentMonth = 0; this.currentMonth < 12; this.currentMonth = (1 + this.currentMonth)) {
	      int containerId = getResources().getIdentifier("llM" + (1 + this.currentMonth) + "Container", "id", getPackageName());
	      LinearLayout localLinearLayout = (LinearLayout)findViewById(containerId);
	      LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(monthWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
	      localLayoutParams.setMargins(margin, 0, 0, 0);
	      localLinearLayout.setLayoutParams(localLayoutParams);
	    }
  }

  // Returns false when the first supported year is already shown
  static boolean showPreviousYear(CalendarYearActivity activity)
  {
    boolean changed = true;
    if (activity.displayedCalendar.get(Calendar.YEAR) == activity.minYear)
    {
      changed = false;
    }
    else
    {
      // Only the year of displayedCalendar is read in this class.
      activity.displayedCalendar.set(activity.displayedCalendar.get(Calendar.YEAR) - 1, Calendar.FEBRUARY, 1);
      // The plain arrow image is shown now and ArrowLeftImageRunnable is posted to run 200 ms
      // later on this thread's looper; nothing is redrawn here, so the grids change only when
      // updateView runs.
      activity.prevArrow.setImageResource(R.drawable.arrow_left);
      new Handler().postDelayed(new ArrowLeftImageRunnable(activity), 200L);
    }
    return changed;
  }

  // Returns false when the last supported year is already shown
  static boolean showNextYear(CalendarYearActivity activity)
  {
    boolean changed = true;
    if (activity.displayedCalendar.get(Calendar.YEAR) == activity.maxYear)
    {
      changed = false;
    }
    else
    {
      activity.displayedCalendar.set(activity.displayedCalendar.get(Calendar.YEAR) + 1, Calendar.FEBRUARY, 1);
      // Mirrors showPreviousYear: the right arrow image now, ArrowRightImageRunnable after 200 ms,
      // and no redraw here.
      activity.nextArrow.setImageResource(R.drawable.arrow_right);
      new Handler().postDelayed(new ArrowRightImageRunnable(activity), 200L);
    }
    return changed;
  }

  /**
   * Redraws from displayedCalendar and today: the title with the year from
   * CalendarDatabase.toBuddhistYear plus " BE" in English, the bottom date line only when the
   * shown year is today's year, a themed background on today's month, all twelve grids, and arrow
   * visibility at the bounds.
   */
  public final void updateView()
  {
	String todayText;
	
    this.titleText.setText(getString(R.string.calendar_year) + " " + CalendarDatabase.toBuddhistYear(this.displayedCalendar.get(Calendar.YEAR)) + (LanguageHelper.isLanguage(this, "en") ? " BE" : ""));

    if (this.displayedCalendar.get(Calendar.YEAR) != this.today.get(Calendar.YEAR)){
       bottomText.setText(" ");

       }
    
    else {  
       if (LanguageHelper.isLanguage(this, "en")) todayText = "";
       else  todayText = "วัน";
       // DAY_OF_WEEK minus 1 indexes the 0-based day-name arrays, Sunday being 0, and MONTH
       // indexes monthNames directly; the English branch uses the long day names, the other branch
       // the short ones with the fixed Thai words and prefix.
       todayText = 
                LanguageHelper.isLanguage(this, "en") ? longDayNames[-1 + this.today.get(Calendar.DAY_OF_WEEK)] + ", " + (this.today.get(Calendar.DAY_OF_MONTH)) + " " + (this.monthNames[this.today.get(Calendar.MONTH)]) + ", " + CalendarDatabase.toBuddhistYear(this.today.get(Calendar.YEAR)) + (LanguageHelper.isLanguage(this, "en") ? " BE" : ""): todayText + (dayNames[-1 + this.today.get(Calendar.DAY_OF_WEEK)]) + " ที่ " + (this.today.get(Calendar.DAY_OF_MONTH)) + " " + (this.monthNames[this.today.get(Calendar.MONTH)]) + " พ.ศ. " + CalendarDatabase.toBuddhistYear(this.today.get(Calendar.YEAR)) ;
        bottomText.setText(todayText);
    }
    
    for (this.currentMonth = 0; this.currentMonth < 12; this.currentMonth = (1 + this.currentMonth))
    {
    	int containerId = getResources().getIdentifier("llM" + (1 + this.currentMonth) + "Container", "id", getPackageName());
        LinearLayout localLinearLayout1 = (LinearLayout)findViewById(containerId);
      
      // Only today's month in today's year gets the themed grid_color; every other container is
      // reset to textwhitecolor, which clears the highlight after a year change.
      if ((this.currentMonth == this.today.get(Calendar.MONTH)) && (this.displayedCalendar.get(Calendar.YEAR) == this.today.get(Calendar.YEAR)))
        localLinearLayout1.setBackgroundColor(AppUtils.getThemedColor(this, "grid_color"));
      else
        localLinearLayout1.setBackgroundColor(getResources().getColor(R.color.textwhitecolor));
      fillMonthGrid(this.displayedCalendar.get(Calendar.YEAR), this.currentMonth);
    }
    
    if(displayedCalendar.get(Calendar.YEAR) == minYear) prevArrow.setVisibility(View.INVISIBLE);
    else prevArrow.setVisibility(View.VISIBLE);
    if(displayedCalendar.get(Calendar.YEAR) == maxYear) nextArrow.setVisibility(View.INVISIBLE);
    else nextArrow.setVisibility(View.VISIBLE);
    
  }
  
  /**
   * Only builds the animation into fadeAnimation, from full to 40% opacity over 200 ms after a 1
   * ms offset, keeping the end state; nothing starts it here.
   */
  public final void fadeOut()
  {
    this.fadeAnimation = new AlphaAnimation(1.0F, 0.4F);
    this.fadeAnimation.setDuration(200L);
    this.fadeAnimation.setStartOffset(1L);
    this.fadeAnimation.setFillAfter(true);
  }
  
  /**
   * The reverse of fadeOut, from 40% back to full opacity with the same timing, again only stored
   * in fadeAnimation.
   */
  public final void fadeIn()
  {
    this.fadeAnimation = new AlphaAnimation(0.4F, 1.0F);
    this.fadeAnimation.setDuration(200L);
    this.fadeAnimation.setStartOffset(1L);
    this.fadeAnimation.setFillAfter(true);
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    
    // Theme and language are applied before setContentView so the inflated layout and its strings
    // are read after them.
    AppUtils.applyTheme(this);
    LanguageHelper.applyLanguage(this, Preferences.getString("language", this));
    
    setContentView(R.layout.calendar_year);
    
    // Sends one screen view named after this class each time the activity is created.
    tracker = ((AppAnalytic) getApplication()).getTracker();
	Log.i("Analytic", "Setting screen name: " + getClass().getSimpleName());
	tracker.setScreenName(getClass().getSimpleName());
	tracker.send(new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder().build());
	this.titleText = ((TextView)findViewById(R.id.txtCurYear));
    bottomText = (TextView)findViewById(R.id.bottomText);
    this.displayedCalendar = ((GregorianCalendar)GregorianCalendar.getInstance());
    this.today = ((GregorianCalendar)GregorianCalendar.getInstance());
    converter = new CalendarDatabase(this);
    longDayNames = getResources().getStringArray(R.array.str_arr_daylong);
    // A positive YearSelected opens that year once; it is reset to 0 so the next launch starts at
    // the current year.
    int num = Preferences.getInt("YearSelected", this);
   
    
    //=========== Date Preselected ============
    if (num > 0)
    {
        this.displayedCalendar.set(Calendar.YEAR, num);
        Preferences.saveInt("YearSelected", 0, this);
    }
    //========================	
    nextArrow = (ImageView)findViewById(R.id.imgNext);
	prevArrow = (ImageView)findViewById(R.id.imgPrev);
	  
	nextArrow.setImageResource(AppUtils.getThemedDrawableId(this, "arrow_right_click"));
	prevArrow.setImageResource(AppUtils.getThemedDrawableId(this, "arrow_left_click"));
         
    
    this.dayNames = getResources().getStringArray(R.array.str_arr_day);
    this.monthNames = getResources().getStringArray(R.array.str_arr_month);
    this.titleText.setText(getString(R.string.calendar_year) + " " + CalendarDatabase.toBuddhistYear(this.displayedCalendar.get(Calendar.YEAR)));

    calendarLayout = (RelativeLayout)findViewById(R.id.Calendar_Year);
    sizeMonthLayouts();
    // updateView needs the title and bottom views, today, converter, the three name arrays and
    // both arrows, all assigned above, so it must stay after them; sizing and drawing both need
    // the layout from setContentView.
    updateView();
    // Each month container gets its own 1-based month number and the outer layout gets 0, so every
    // listener carries the month it belongs to.
    bindMonthTouch((LinearLayout)findViewById(R.id.llM1Container), 1);
    bindMonthTouch((LinearLayout)findViewById(R.id.llM2Container), 2);
    bindMonthTouch((LinearLayout)findViewById(R.id.llM3Container), 3);
    bindMonthTouch((LinearLayout)findViewById(R.id.llM4Container), 4);
    bindMonthTouch((LinearLayout)findViewById(R.id.llM5Container), 5);
    bindMonthTouch((LinearLayout)findViewById(R.id.llM6Container), 6);
    bindMonthTouch((LinearLayout)findViewById(R.id.llM7Container), 7);
    bindMonthTouch((LinearLayout)findViewById(R.id.llM8Container), 8);
    bindMonthTouch((LinearLayout)findViewById(R.id.llM9Container), 9);
    bindMonthTouch((LinearLayout)findViewById(R.id.llM10Container), 10);
    bindMonthTouch((LinearLayout)findViewById(R.id.llM11Container), 11);
    bindMonthTouch((LinearLayout)findViewById(R.id.llM12Container), 12);
    calendarLayout.setOnTouchListener(new YearSwipeTouchListener(this, 0));
    prevArrow = (ImageView) findViewById(R.id.imgPrev);
    nextArrow = (ImageView) findViewById(R.id.imgNext);
    LinearLayout prevlayout = (LinearLayout) findViewById(R.id.llPrev);
	LinearLayout nextlayout = (LinearLayout) findViewById(R.id.llNext);
	prevlayout.setOnClickListener(new PrevClickListener(this));
	nextlayout.setOnClickListener(new YearArrowClickListener(this));
	// All five tabs share one YearTabClickListener, and the year tab is drawn as the selected one.
	for (int tab : new int[] {R.id.llTabMonth, R.id.llTabYear, R.id.llTabWanpra, R.id.llTabSetting, R.id.llTabMore})
		findViewById(tab).setOnClickListener(clickListener);
	findViewById(R.id.llTabYear).setBackgroundResource(AppUtils.getThemedDrawableId(this, "gradient_header_tab_click"));
  }
  
  @Override
  public void onDestroy()
  {
    super.onDestroy();
  }
  
  @Override
  public void onPause()
  {
    super.onPause();
  }
  
  @Override
  public void onResume()
  {
    super.onResume();
  }
  
  @Override
  protected void onStart()
  {
     super.onStart();
     // Paired with reportActivityStop in onStop, so analytics sees the visible lifetime of this
     // screen.
     com.google.android.gms.analytics.GoogleAnalytics.getInstance(this).reportActivityStart(this);
  }


  @Override
  protected void onStop()
  {
     super.onStop();
     com.google.android.gms.analytics.GoogleAnalytics.getInstance(this).reportActivityStop(this);
  }
}
