/*
 * Animation listener tied to the month activity. When an animation ends, it builds a new
 * AlphaAnimation with this same listener attached, and it ignores start and repeat events.
 */
package com.quadelio.buddhist;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

final class AlphaFadeAnimationListener implements Animation.AnimationListener {
    final CalendarMonthActivity activity;

    AlphaFadeAnimationListener(CalendarMonthActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Both alpha ends are 0.4, so this animation holds the view at 40% opacity instead of
        // fading it.
        Animation aa = new AlphaAnimation(0.4f, 0.4f);
        aa.setDuration(100);
        aa.setStartOffset(1);
        aa.setAnimationListener(this);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
