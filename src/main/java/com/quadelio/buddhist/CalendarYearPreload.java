/*
 * Shows the preload layout and, on every resume, starts a new YearPreloadTask bound to this
 * activity; onCreate also keeps the activity in the static instance field so other code can reach
 * it.
 */
package com.quadelio.buddhist;

import android.app.Activity;
import android.os.Bundle;

public class CalendarYearPreload extends Activity {

    public	static	Activity	instance;

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calendar_year_preload);
        instance = this;
    }

    @Override
    public void onResume(){
        super.onResume();
        YearPreloadTask preloadTask = new YearPreloadTask(this);
        preloadTask.execute();
    }
}
