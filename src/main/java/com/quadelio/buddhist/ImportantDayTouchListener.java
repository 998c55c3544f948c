package com.quadelio.buddhist;

import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;

/**
 * Turns horizontal swipes over the list into month changes.
 */
final class ImportantDayTouchListener implements View.OnTouchListener {
   final ImportantDayActivity activity;

   ImportantDayTouchListener(ImportantDayActivity activity) {
      this.activity = activity;
   }

   @Override
   public final boolean onTouch(View v, MotionEvent event) {
      // On down, remember where the finger landed.
      if(event.getAction() == MotionEvent.ACTION_DOWN) {
         this.activity.startX = event.getX();
         this.activity.startY = event.getY();
      } else if(event.getAction() == MotionEvent.ACTION_MOVE) {
         // On ACTION_MOVE, a move of over 150 px to the right with at most 30 px of vertical drift
         // starts the fade, unless already at January of minYear.
         if((this.activity.startX + 150.0F < event.getX()) && ((this.activity.startY - event.getY() <= 30.0F) && (-30.0F <= this.activity.startY - event.getY()))) {
            if(this.activity.displayedDate.get(Calendar.YEAR) != this.activity.minYear || this.activity.displayedDate.get(Calendar.MONTH) != Calendar.JANUARY) {
               this.activity.listView.startAnimation(this.activity.fadeAnimation);
               this.activity.isSwiping = true;
            }
         } else if((this.activity.startX - 150.0F > event.getX()) && ((this.activity.startY - event.getY() <= 30.0F) && (-30.0F <= this.activity.startY - event.getY())) && (this.activity.displayedDate.get(Calendar.YEAR) != this.activity.maxYear || this.activity.displayedDate.get(Calendar.MONTH) != Calendar.DECEMBER)) {
            // The leftward swipe mirrors this and is blocked only at December of maxYear.
            this.activity.listView.startAnimation(this.activity.fadeAnimation);
            this.activity.isSwiping = true;
         }
      } else if(event.getAction() == MotionEvent.ACTION_UP && this.activity.isSwiping) {
         if(this.activity.startX + 150.0F < event.getX()) {
            ImportantDayActivity.showPreviousYear(this.activity);
         } else if(this.activity.startX - 150.0F > event.getX()) {
            ImportantDayActivity.showNextYear(this.activity);
         }
         this.activity.isSwiping = false;
      }
      // Returning false leaves the event to the list, so scrolling and item clicks still work.
      return false;
   }
}
