/*
 * Takes each clearable notification from a collected app off the status bar, stores it in
 * AggregatedNotifications and refreshes the single summary, but only while aggregation is enabled.
 * The app's own notifications, including that summary, pass through, and so do ongoing ones.
 */
package com.ralrobex.battery.speed.booster.security.memory.notification.aggregation;

import android.app.Notification;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

public class AggregationListenerService
  extends NotificationListenerService
{
  public void onNotificationPosted(StatusBarNotification sbn)
  {
    String app = sbn.getPackageName();
    if (!NotificationAggregation.isEnabled(this) || !sbn.isClearable() || app.equals(getPackageName())
      || !NotificationAggregation.isCollected(this, app)) {
      return;
    }
    Bundle extras = sbn.getNotification().extras;
    cancelNotification(sbn.getKey());
    AggregatedNotifications.add(this, app, text(extras, Notification.EXTRA_TITLE), text(extras, Notification.EXTRA_TEXT), sbn.getPostTime());
    // Counting after the insert makes the summary include the notification just stored.
    AggregationNotifier.show(this, AggregatedNotifications.count(this));
  }
  
  private static String text(Bundle extras, String key)
  {
    CharSequence value = extras.getCharSequence(key);
    return value == null ? "" : value.toString();
  }
}
