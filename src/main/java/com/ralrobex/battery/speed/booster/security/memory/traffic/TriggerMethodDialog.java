/*
 * Builds, without showing it, a single-choice dialog that stores the chosen trigger method index
 * in the SwipeConfig preferences and closes on a pick.
 */
package com.ralrobex.battery.speed.booster.security.memory.traffic;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.fw.si.config.SwipeConfig;
import com.genery.phonecleaner.R;

public class TriggerMethodDialog
{
  public final Dialog dialog;
  public final int width;
  
  public TriggerMethodDialog(Activity activity)
  {
    // Needs SwipeConfig.init to have run, as PhoneCleanerApp does at start.
    final SharedPreferences preferences = SwipeConfig.getInstance().preferences;
    // Ninety percent of the screen width, multiplied before dividing: 1080 px gives 972.
    this.width = activity.getResources().getDisplayMetrics().widthPixels * 9 / 10;
    this.dialog = new AlertDialog.Builder(activity)
      .setTitle(R.string.trigger_method)
      .setSingleChoiceItems(R.array.trigger_methods, preferences.getInt("trigger_method", 0), new DialogInterface.OnClickListener()
      {
        public final void onClick(DialogInterface dialog, int which)
        {
          preferences.edit().putInt("trigger_method", which).apply();
          dialog.dismiss();
        }
      })
      .create();
  }
}
