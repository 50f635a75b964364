/*
 * Main screen with two entries: the swipe entry opens SheepSwSet, while the notification cleaner
 * entry opens Tiger only when the app holds notification listener access and aggregation is
 * switched on, and TigerGd otherwise.
 */
package com.ralrobex.battery.speed.booster.security.memory.animl;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralrobex.battery.speed.booster.security.memory.notification.aggregation.NotificationAggregation;
import com.genery.phonecleaner.R;

public class Lion
  extends BaseFragmentActivity
  implements View.OnClickListener
{
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_lion);
    setSupportActionBar(findViewById(R.id.toolbar));
    findViewById(R.id.entry_notification_cleaner).setOnClickListener(this);
    findViewById(R.id.entry_swipe_settings).setOnClickListener(this);
  }
  
  public void onClick(View v)
  {
    Class<?> screen = SheepSwSet.class;
    if (v.getId() == R.id.entry_notification_cleaner)
    {
      // Both conditions are needed: access lets AggregationListenerService receive notifications
      // at all, and the enabled flag makes it act on them.
      boolean cleanerReady = NotificationAggregation.hasListenerAccess(this) && NotificationAggregation.isEnabled(this);
      screen = cleanerReady ? Tiger.class : TigerGd.class;
    }
    startActivity(new Intent(this, screen));
  }
}
