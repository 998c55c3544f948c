/*
 * Item click handler for the more list, chosen by position. Position 0 shares a random message
 * with a Play Store link to this app, 1 opens the rating dialog, 2 opens the publisher's Play
 * Store page, and 3 starts an email to the configured address. Positions 0 and 2 also send an
 * analytics event through the activity's tracker. Other positions do nothing.
 */
package com.quadelio.buddhist;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import java.util.Random;

final class MoreItemClickListener implements AdapterView.OnItemClickListener {
   final MoreActivity activity;

   MoreItemClickListener(MoreActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
      switch(position) {
      case 0:
         try {
            String[] appNames = this.activity.getResources().getStringArray(R.array.arr_share_msg);
            Random generator = new Random();

            // nextInt(length) picks any entry. With none, nextInt throws, and the catch below
            // absorbs it.
            String title = appNames[generator.nextInt(appNames.length)];
            // ACTION_SEND with type text/plain lets the user pick any app that accepts shared
            // text.
            Intent shareIntent = new Intent("android.intent.action.SEND");
            shareIntent.setType("text/plain");
            shareIntent.putExtra("android.intent.extra.TITLE", this.activity.getString(R.string.app_name) + "");
            shareIntent.putExtra("android.intent.extra.TEXT", title + " https://play.google.com/store/apps/details?id=" + this.activity.context.getPackageName());
            this.activity.startActivity(shareIntent);
         } catch(Exception e) {
         }

         // Sent after the try block, so the share event is recorded even when building or starting
         // the share fails.
         this.activity.tracker.send(new com.google.android.gms.analytics.HitBuilders.EventBuilder().setCategory("Action").setAction("Share").setLabel("MoreActivity Share").build());
         break;
      case 1:
         MoreActivity.showRatingDialog(this.activity);
         break;
      case 2:
         AppUtils.openPlayStore(this.activity.context, 1);
         this.activity.tracker.send(new com.google.android.gms.analytics.HitBuilders.EventBuilder().setCategory("Action").setAction("Open").setLabel("MoreActivity openPlayStore PublisherPage").build());
         break;
      case 3:
         // SENDTO with a mailto URI limits the chooser to email apps. The subject is the
         // presubject string, a space, then the app name.
         Intent intent = new Intent("android.intent.action.SENDTO", Uri.fromParts("mailto", this.activity.getString(R.string.email), null));
         intent.putExtra("android.intent.extra.SUBJECT", this.activity.context.getResources().getString(R.string.email_presubject) + " " + this.activity.getString(R.string.app_name));
         this.activity.startActivity(Intent.createChooser(intent, this.activity.context.getResources().getString(R.string.email_send) + "..."));
         break;
      default:
         break;
      }
   }
}
