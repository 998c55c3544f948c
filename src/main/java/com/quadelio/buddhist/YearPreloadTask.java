/*
 * Background task that waits 100 ms, then starts CalendarYearActivity with no transition
 * animation. doInBackground does the wait and the launch. onPostExecute, back on the UI thread,
 * closes the preload screen through the static CalendarYearPreload.instance, whether or not the
 * wait was interrupted.
 */
package com.quadelio.buddhist;

import android.content.Intent;
import android.os.AsyncTask;

final class YearPreloadTask extends AsyncTask {
	final CalendarYearPreload preload;

	YearPreloadTask(CalendarYearPreload preload) {
		this.preload = preload;
	}

	/**
	 * If the sleep is interrupted, no activity is started and "Interrupted" is returned.
	 */
	private String startYearActivityAfterDelay() {
		String yourResult = "Interrupted";
		try {
			Thread.sleep(100);

			Intent intent = new Intent(preload, CalendarYearActivity.class);
			preload.startActivity(intent);
			preload.overridePendingTransition(0, 0);

			yourResult = "You are at PostExecute";
		} catch (InterruptedException e) {
			// Do nothing
		}
		return yourResult;
	}

	@Override
	protected final void onPreExecute() {

	}

	@Override
	protected final void onProgressUpdate(Object[] values) {

	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return startYearActivityAfterDelay();
	}

	@Override
	protected final void onPostExecute(Object result) {
		// The result is ignored. Finishing goes through the static instance, not the preload field
		// passed to the constructor.
		CalendarYearPreload.instance.finish();
	}
}
