/*
 * Holds three strings set by the constructor. The fields are package-visible and not final, so
 * callers can change them later.
 */
package com.quadelio.buddhist;

/**
 * One row of the More list: a drawable name, a topic and its detail.
 */
final class MoreItem {
   String iconName;
   String topic;
   String detail;

   MoreItem(String iconName, String topic, String detail) {
      this.iconName = iconName;
      this.topic = topic;
      this.detail = detail;
   }
}
