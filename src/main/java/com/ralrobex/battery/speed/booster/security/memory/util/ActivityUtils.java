/*
 * Opens Lion in a new task, which Android requires when starting an activity from a Context that
 * is not an Activity.
 */
package com.ralrobex.battery.speed.booster.security.memory.util;

import android.content.Context;
import android.content.Intent;

import com.ralrobex.battery.speed.booster.security.memory.animl.Lion;

public final class ActivityUtils
{
  public static void openMainScreen(Context context)
  {
    Intent intent = new Intent(context, Lion.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }
}
