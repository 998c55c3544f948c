/*
 * Bottom-tab click handler for the more screen. Based on the clicked view's id, it finishes this
 * activity and opens the month, setting, important-day or year-preload screen. Any other id does
 * nothing.
 */
package com.quadelio.buddhist;

import android.content.Intent;
import android.view.View;

final class MoreTabListener implements View.OnClickListener {
   final MoreActivity activity;

   MoreTabListener(MoreActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View v) {
      Intent tabIntent;
      switch(v.getId()) {
      case R.id.llTabMonth:
         // Finishing first means the new tab replaces this screen instead of stacking above it.
         this.activity.finish();
         tabIntent = new Intent(this.activity, CalendarMonthActivity.class);
         this.activity.startActivity(tabIntent);

         // Passing 0, 0 turns off the transition animation between tabs.
         this.activity.overridePendingTransition(0, 0);
         break;
      case R.id.llTabSetting:
         this.activity.finish();
         tabIntent = new Intent(this.activity, SettingActivity.class);
         this.activity.startActivity(tabIntent);

         this.activity.overridePendingTransition(0, 0);
         break;
      case R.id.llTabWanpra:
         this.activity.finish();
         tabIntent = new Intent(this.activity, ImportantDayActivity.class);
         this.activity.startActivity(tabIntent);

         this.activity.overridePendingTransition(0, 0);
         break;
      case R.id.llTabYear:
         this.activity.finish();
         tabIntent = new Intent(this.activity, CalendarYearPreload.class);
         this.activity.startActivity(tabIntent);

         this.activity.overridePendingTransition(0, 0);
      }

   }
}
