package com.quadelio.buddhist;

import android.view.View;

import java.util.Random;

final class NotificationMessageTask implements Runnable {
   final PreloadPage page;

   NotificationMessageTask(PreloadPage page) {
      this.page = page;
   }

   @Override
   public final void run() {
      // A stored index wins. Otherwise a random index from 0 to length-1 is used and not saved.
      if(Preferences.contains("NotiMsgNum", this.page)) {
         this.page.notifyIndex = Preferences.getInt("NotiMsgNum", this.page);
      } else {
         Random random = new Random();
         this.page.notifyIndex = random.nextInt(this.page.notifyMessages.length);
      }

      // A stored index out of range is replaced and saved. For example, length 10 with 12 stored
      // gets a new random 0-9.
      if(this.page.notifyIndex > this.page.notifyMessages.length - 1) {
         Random random = new Random();
         this.page.notifyIndex = random.nextInt(this.page.notifyMessages.length);
         Preferences.saveInt("NotiMsgNum", this.page.notifyIndex, this.page);
      }

      String message = "";
      // A null entry leaves the message empty. Otherwise it is quoted with a leading space.
      if(this.page.notifyMessages.length > this.page.notifyIndex && this.page.notifyMessages[this.page.notifyIndex] != null) {
         message = " \"" + this.page.notifyMessages[this.page.notifyIndex] + "\"";
      }

      this.page.notiMsgView.setVisibility(View.VISIBLE);
      this.page.notiMsgView.setText(message);
   }
}
