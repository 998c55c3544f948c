/*
 * Keeps the icon, topic and detail views of one more-screen row.
 */
package com.quadelio.buddhist;

import android.widget.ImageView;
import android.widget.TextView;

public final class MoreViewHolder {
   public ImageView icon;
   public TextView topicView;
   public TextView detailView;
}
