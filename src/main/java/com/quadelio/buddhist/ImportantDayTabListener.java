/*
 * Bottom-tab click handler for the important-day screen. Based on the clicked view's id, it
 * finishes this activity and opens the month, setting, year-preload or more screen with no
 * transition animation. Clicks on any other id do nothing.
 */
package com.quadelio.buddhist;

import android.content.Intent;
import android.view.View;

final class ImportantDayTabListener implements View.OnClickListener {
   final ImportantDayActivity activity;

   ImportantDayTabListener(ImportantDayActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View v) {
      Intent tabIntent;
      switch(v.getId()) {
      case R.id.llTabMonth:
         // The current screen is finished first, so the new tab replaces it instead of stacking
         // above it.
         this.activity.finish();
         tabIntent = new Intent(this.activity, CalendarMonthActivity.class);
         this.activity.startActivity(tabIntent);

         // Passing 0, 0 turns off the enter and exit animations, so the tab switch appears
         // instant.
         this.activity.overridePendingTransition(0, 0);
         break;
      case R.id.llTabSetting:
         this.activity.finish();
         tabIntent = new Intent(this.activity, SettingActivity.class);
         this.activity.startActivity(tabIntent);

         this.activity.overridePendingTransition(0, 0);
         break;
      case R.id.llTabYear:
         this.activity.finish();
         tabIntent = new Intent(this.activity, CalendarYearPreload.class);
         this.activity.startActivity(tabIntent);

         this.activity.overridePendingTransition(0, 0);
         break;
      case R.id.llTabMore:
         this.activity.finish();
         tabIntent = new Intent(this.activity, MoreActivity.class);
         this.activity.startActivity(tabIntent);

         this.activity.overridePendingTransition(0, 0);
      }
   }
}
