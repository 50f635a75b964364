/*
 * Reacts to the notification-aggregation switch on the TigerBL screen: it stores the new state
 * through NotificationAggregation, shows or hides the content area and swaps the status label
 * text.
 */
package com.ralrobex.battery.speed.booster.security.memory.animl;

import android.view.View;
import android.widget.CompoundButton;

import com.ralrobex.battery.speed.booster.security.memory.notification.aggregation.AggregatedNotifications;
import com.ralrobex.battery.speed.booster.security.memory.notification.aggregation.AggregationNotifier;
import com.ralrobex.battery.speed.booster.security.memory.notification.aggregation.NotificationAggregation;
import com.genery.phonecleaner.R;

final class TigerBLCheckedListener
  implements CompoundButton.OnCheckedChangeListener
{
  final TigerBL outer;
  
  TigerBLCheckedListener(TigerBL outer)
  {
    this.outer = outer;
  }
  
  public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
  {
    NotificationAggregation.setEnabled(this.outer, isChecked);
    this.outer.contentLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    this.outer.statusText.setText(isChecked ? R.string.notification_switch_status_on : R.string.notification_switch_status_off);
    // Turning off also calls AggregatedNotifications.clearAll and AggregationNotifier.cancel;
    // turning on restores nothing here.
    if (!isChecked)
    {
      AggregatedNotifications.clearAll(this.outer);
      AggregationNotifier.cancel(this.outer);
    }
  }
}
