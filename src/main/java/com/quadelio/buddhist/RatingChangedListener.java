/*
 * Rating bar listener for the rating dialog. It stores the whole-star rating in
 * activity.ratingState for RatingSubmitClickListener and enables the submit button. For 1 or 2
 * stars the button turns dark grey and reads s_give_feedback; for 3 to 5 it takes top_color and
 * reads s_go_playstore.
 */
package com.quadelio.buddhist;

import android.graphics.Color;
import android.widget.Button;
import android.widget.RatingBar;

final class RatingChangedListener implements RatingBar.OnRatingBarChangeListener {
    final CalendarMonthActivity activity;
    final Button button;

    RatingChangedListener(CalendarMonthActivity activity, Button button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // The cast truncates, so a rating of 2.5 becomes 2 and gets the feedback style.
        int rate = (int) ratingBar.getRating();
        activity.ratingState = rate;
        // The button is enabled even for a rating of 0, which matches no case below.
        button.setEnabled(true);
        switch (rate) {
            case 1:
                button.setBackgroundColor(Color.DKGRAY);
                button.setText(activity.context.getResources().getString(R.string.s_give_feedback));
                break;
            case 2:
                button.setBackgroundColor(Color.DKGRAY);
                button.setText(activity.context.getResources().getString(R.string.s_give_feedback));
                break;
            case 3:
                button.setBackgroundColor(activity.getResources().getColor(R.color.top_color));
                button.setText(activity.context.getResources().getString(R.string.s_go_playstore));
                break;
            case 4:
                button.setBackgroundColor(activity.getResources().getColor(R.color.top_color));
                button.setText(activity.context.getResources().getString(R.string.s_go_playstore));
                break;
            case 5:
                button.setBackgroundColor(activity.getResources().getColor(R.color.top_color));
                button.setText(activity.context.getResources().getString(R.string.s_go_playstore));
                break;
            // A rating of 0 keeps whatever colour and text the button last had.
            default:
                break;
        }
    }
}
