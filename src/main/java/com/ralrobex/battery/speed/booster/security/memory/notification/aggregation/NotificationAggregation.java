/*
 * Settings for notification aggregation, kept in the "notification_aggregation" preferences: a
 * master switch that is off until set, and a choice for each app.
 */
package com.ralrobex.battery.speed.booster.security.memory.notification.aggregation;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.NotificationManagerCompat;

public final class NotificationAggregation
{
  private static SharedPreferences preferences(Context context)
  {
    return context.getSharedPreferences("notification_aggregation", Context.MODE_PRIVATE);
  }
  
  public static boolean isEnabled(Context context)
  {
    return preferences(context).getBoolean("enabled", false);
  }
  
  public static void setEnabled(Context context, boolean enabled)
  {
    preferences(context).edit().putBoolean("enabled", enabled).apply();
  }
  
  public static boolean hasListenerAccess(Context context)
  {
    // True when the system lists this app's package among those granted notification listener
    // access.
    return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
  }
  
  /** Every app is collected until the user unchecks it. */
  public static boolean isCollected(Context context, String packageName)
  {
    // Stored inverted as skip:<package>, so a missing key reads as collected; setCollected(ctx,
    // "com.example.chat", false) writes skip:com.example.chat = true.
    return !preferences(context).getBoolean("skip:" + packageName, false);
  }
  
  public static void setCollected(Context context, String packageName, boolean collected)
  {
    preferences(context).edit().putBoolean("skip:" + packageName, !collected).apply();
  }
}
