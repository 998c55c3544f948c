/*
 * Builds the "more" tab screen: a banner ad, a screen-view analytics hit, a list made from four
 * keys and two string arrays, the installed version name, and a bottom tab bar with this tab
 * highlighted. All of this setup happens in onCreate. Separate listener classes get this activity
 * passed in and handle list clicks, tab clicks and the rating dialog. onStart and onStop report
 * visible time to the analytics library. showRatingDialog reads the context field, which only
 * onCreate assigns.
 */
package com.quadelio.buddhist;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class MoreActivity extends Activity {

	ListView moreList;
	TextView versionView;
	/**
	 * Assigned only in onCreate; showRatingDialog builds its dialog from this field, so it depends
	 * on onCreate having run.
	 */
	Context context;
	private String[] titles;
	private String[] details;

	private List items = new ArrayList();
	/**
	 * Index i pairs keys[i] with titles[i] and details[i], so both string arrays need at least
	 * four entries or the loop in onCreate throws ArrayIndexOutOfBoundsException.
	 */
	private String[] keys = { "more_share", "more_star", "more_app",
			"more_contact" };

	com.google.android.gms.analytics.Tracker tracker;
	int index = 0;

	// Rating dialog; the submit button stays disabled until a rating is chosen
	static void showRatingDialog(MoreActivity activity) {
		// Static with an explicit activity, so a listener class can open the dialog without
		// holding its own context.
		Dialog dialog = new Dialog(activity.context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(true);
		dialog.setContentView(R.layout.rating_dialog);
		dialog.setTitle("Title...");

		RatingBar ratingBar = (RatingBar) dialog.findViewById(R.id.ratingbar);
		Button ratingButton = (Button) dialog.findViewById(R.id.rating_btn);
		ratingButton.setEnabled(false);

		ratingBar.setOnRatingBarChangeListener(new MoreRatingListener(
				activity, ratingButton));
		ratingButton.setOnClickListener(new RatingDialogListener(activity,
				dialog));
		dialog.show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppUtils.applyTheme(this);
		setContentView(R.layout.more);

		context = this;

		AdRequest adRequest = new AdRequest.Builder().build();

		// The banner is built in code rather than the layout: its size and unit id are set, it is
		// added to rlAdsBanner, and only then is the request loaded.
		AdView ad = new AdView(this);
		ad.setAdSize(AdSize.SMART_BANNER);
		ad.setAdUnitId(getString(R.string.admob_banner_id));

		RelativeLayout lDlg = (RelativeLayout) findViewById(R.id.rlAdsBanner);
		lDlg.addView(ad);
		ad.loadAd(adRequest);

		// google analytic
		AppAnalytic application = (AppAnalytic) getApplication();
		// Casting getApplication requires the app's application class to be AppAnalytic; any other
		// class throws ClassCastException here.
		tracker = application.getTracker();
		Log.i("Analytic", "Setting screen name: " + getClass().getSimpleName());
		tracker.setScreenName(getClass().getSimpleName());
		tracker.send(new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder().build());

		titles = getResources().getStringArray(R.array.arr_moretab);
		details = getResources().getStringArray(R.array.arr_moretab_detail);
		// keys.length, which is 4, bounds the loop, so extra entries in the resource arrays are
		// ignored.
		for (int i = 0; i < keys.length; i++) {
			MoreItem md = new MoreItem(keys[i], titles[i], details[i]);
			items.add(md);
		}

		moreList = (ListView) findViewById(R.id.listMore);
		MoreAdapter ma = new MoreAdapter(this, items);
		moreList.setAdapter(ma);

		moreList.setOnItemClickListener(new MoreItemClickListener(this));

		// Stays empty if the package lookup fails, so the label then reads just "Version: ".
		String versionName = "";
		try {
			PackageInfo pInfo = getPackageManager().getPackageInfo(
					getPackageName(), 0);
			versionName = pInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		versionView = (TextView) findViewById(R.id.txtVersion);
		versionView.setText("Version: " + versionName);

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

		// The other four tabs are cleared, and only the "more" tab gets the themed highlight
		// drawable.
		tabMonth.setBackgroundResource(android.R.color.transparent);
		tabYear.setBackgroundResource(android.R.color.transparent);
		tabWanpra.setBackgroundResource(android.R.color.transparent);
		tabSetting.setBackgroundResource(android.R.color.transparent);

		tabMore.setBackgroundResource(AppUtils.getThemedDrawableId(this,
				"gradient_header_tab_click"));
	}

	/**
	 * This field initializer runs when the object is built, before onCreate, so the listener
	 * already exists when onCreate attaches it to all five tabs, including the current one.
	 */
	private View.OnClickListener tabClickListener = new MoreTabListener(this);

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();

		// google analytics
		com.google.android.gms.analytics.GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();

		// google analytics
		com.google.android.gms.analytics.GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}
}
