/*
 * Shows the preload layout, stores itself in the static currentActivity, then finishes and starts
 * CalendarMonthActivity with the transition animation turned off by overridePendingTransition(0,
 * 0).
 */
package com.quadelio.buddhist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CalendarMonthPreload extends Activity
{
	public static Activity currentActivity;
	
	@Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.calendar_year_preload);
       
        currentActivity = this;
        
  		this.finish();
  		Intent intent = new Intent(this, CalendarMonthActivity.class);
  		startActivity(intent);
  		overridePendingTransition(0, 0);

    }

	@Override
	public void onResume() { 
	 super.onResume();	
	}
	
}
