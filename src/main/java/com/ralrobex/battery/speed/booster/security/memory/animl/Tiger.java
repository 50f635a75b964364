/*
 * Notification cleaner screen: lists the stored aggregated notifications, newest first, and either
 * wipes them or opens TigerBL. The list is reloaded from the database on each resume. Cleaning
 * clears the table, the summary notification and the visible rows together, so all three stay in
 * step.
 */
package com.ralrobex.battery.speed.booster.security.memory.animl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ralrobex.battery.speed.booster.security.memory.notification.aggregation.AggregatedNotifications;
import com.ralrobex.battery.speed.booster.security.memory.notification.aggregation.AggregationNotifier;
import com.genery.phonecleaner.R;

public class Tiger
  extends BaseThemeActivity
  implements View.OnClickListener
{
  private ArrayAdapter<AggregatedNotifications.Item> adapter;
  
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_notification_cleaner);
    Toolbar toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    toolbar.setNavigationIcon(R.drawable.actionbar_back);
    setTitle(getString(R.string.notification_cleaner));
    
    adapter = new ArrayAdapter<AggregatedNotifications.Item>(this, android.R.layout.simple_list_item_1);
    ((ListView)findViewById(R.id.list)).setAdapter(adapter);
    findViewById(R.id.btn_clean).setOnClickListener(this);
    findViewById(R.id.btn_settings).setOnClickListener(this);
  }
  
  protected void onResume()
  {
    super.onResume();
    // Clearing before adding keeps rows from doubling when the screen resumes again, such as on
    // return from TigerBL.
    adapter.clear();
    adapter.addAll(AggregatedNotifications.list(this));
  }
  
  public void onClick(View v)
  {
    // Only btn_clean and btn_settings use this listener, so any other id reaching the code below
    // is the clean button.
    if (v.getId() == R.id.btn_settings)
    {
      startActivity(new Intent(this, TigerBL.class));
      return;
    }
    AggregatedNotifications.clearAll(this);
    AggregationNotifier.cancel(this);
    adapter.clear();
  }
}
