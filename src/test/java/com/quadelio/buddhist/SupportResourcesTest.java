/*
 * Checks that AppCompatResources, served here by the support-library stubs, resolves a colour
 * state list and a drawable from their resource IDs. top_color gives the same colour for the
 * default and the pressed state. more_star loads as a 24 by 24 bitmap.
 */
package com.quadelio.buddhist;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.content.res.AppCompatResources;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SupportResourcesTest {
    @Test
    public void colourAndDrawableByResourceId() {
        Context context = RuntimeEnvironment.getApplication();
        ColorStateList top = AppCompatResources.getColorStateList(context, R.color.top_color);
        assertEquals(0xFF2E7D32, top.getDefaultColor());
        assertEquals(0xFF2E7D32, top.getColorForState(new int[] {android.R.attr.state_pressed}, 0));

        Drawable star = AppCompatResources.getDrawable(context, R.drawable.more_star);
        assertEquals(24, star.getIntrinsicWidth());
        assertEquals(24, star.getIntrinsicHeight());
        // (12, 12) is the centre of the 24-pixel square; the cast assumes the resource is a
        // bitmap.
        assertEquals(0xFFFBC02D, ((BitmapDrawable) star).getBitmap().getPixel(12, 12));
    }
}
