/*
 * Posts and removes the one summary notification, which shows how many notifications are stored
 * and opens Tiger when tapped.
 */
package com.ralrobex.battery.speed.booster.security.memory.notification.aggregation;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.text.Html;

import com.ralrobex.battery.speed.booster.security.memory.animl.Tiger;
import com.genery.phonecleaner.R;

public final class AggregationNotifier
{
  private static final String CHANNEL_ID = "notification_cleaner";
  /**
   * A fixed id means each show replaces the previous summary, and cancel removes it.
   */
  private static final int NOTIFICATION_ID = 1;
  
  public static void show(Context context, int count)
  {
    String title = context.getString(R.string.notification_cleaner);
    // Channels exist from API 26 on; creating a channel whose id already exists adds none and only
    // updates its name.
    if (Build.VERSION.SDK_INT >= 26)
    {
      NotificationManager manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
      manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_LOW));
    }
    PendingIntent open = PendingIntent.getActivity(context, 0, new Intent(context, Tiger.class),
      PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    // A count above 1 picks the plural string, so 2 gives how_many_junk_notifications while 1 or 0
    // gives the singular form; the result is then read as HTML.
    String text = context.getString(count > 1 ? R.string.how_many_junk_notifications : R.string.how_many_junk_notification, count);
    NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, new NotificationCompat.Builder(context, CHANNEL_ID)
      .setSmallIcon(android.R.drawable.stat_notify_more)
      .setContentTitle(title)
      .setContentText(Html.fromHtml(text))
      .setNumber(count)
      .setContentIntent(open)
      .build());
  }
  
  public static void cancel(Context context)
  {
    NotificationManagerCompat.from(context).cancel(NOTIFICATION_ID);
  }
}
