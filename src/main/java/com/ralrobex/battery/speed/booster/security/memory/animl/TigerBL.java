/*
 * Settings screen for aggregation: lists every launcher app sorted by label, narrows the list by a
 * search text, lets the user check which apps' notifications are collected, and holds the master
 * switch. The app list is loaded once in onCreate. filterList rebuilds the visible rows from it,
 * and shownPackages keeps each visible row's package at the same index so a click maps back to an
 * app.
 */
package com.ralrobex.battery.speed.booster.security.memory.animl;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrobex.battery.speed.booster.security.memory.notification.aggregation.NotificationAggregation;
import com.genery.phonecleaner.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TigerBL
  extends BaseThemeActivity
  implements AdapterView.OnItemClickListener
{
  View contentLayout;
  TextView statusText;
  EditText searchInput;
  View clearButton;
  private ListView appList;
  private ArrayAdapter<CharSequence> adapter;
  private List<ResolveInfo> apps;
  /**
   * Parallel to the adapter: entry i is the package of row i, so both are cleared and filled
   * together.
   */
  private final List<String> shownPackages = new ArrayList<String>();
  
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_notification_settings);
    Toolbar toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    toolbar.setNavigationIcon(R.drawable.actionbar_back);
    setTitle(getString(R.string.notification_settings));
    
    contentLayout = findViewById(R.id.content_layout);
    statusText = findViewById(R.id.status_text);
    searchInput = findViewById(R.id.search_input);
    clearButton = findViewById(R.id.clear_button);
    appList = findViewById(R.id.app_list);
    adapter = new ArrayAdapter<CharSequence>(this, android.R.layout.simple_list_item_multiple_choice);
    appList.setAdapter(adapter);
    appList.setOnItemClickListener(this);
    appList.setOnTouchListener(new TigerBLTouchListener(this));
    
    PackageManager pm = getPackageManager();
    apps = pm.queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0);
    Collections.sort(apps, new ResolveInfo.DisplayNameComparator(pm));
    // Needs apps and adapter set above; the empty text matches every label, so all apps show at
    // first.
    filterList("");
    
    searchInput.addTextChangedListener(new TigerBLTextWatcher(this));
    searchInput.setOnKeyListener(new TigerBLKeyListener(this));
    clearButton.setOnClickListener(new TigerBLClearClickListener(this));
    SwitchCompat switcher = findViewById(R.id.aggregation_switch);
    switcher.setOnCheckedChangeListener(new TigerBLCheckedListener(this));
    // The listener is attached first, so it also runs if this call changes the switch's state.
    switcher.setChecked(NotificationAggregation.isEnabled(this));
  }
  
  /** Shows the apps whose label holds the text, ignoring case, each checked while it is collected. */
  void filterList(String text)
  {
    PackageManager pm = getPackageManager();
    // Both sides are lowercased, so "MAI" matches "Mail" but not "Maps".
    String query = text.toLowerCase();
    adapter.clear();
    shownPackages.clear();
    for (ResolveInfo app : apps)
    {
      CharSequence label = app.loadLabel(pm);
      String packageName = app.activityInfo.packageName;
      // The app's own package is left out, as the listener service also skips it.
      if (!packageName.equals(getPackageName()) && label.toString().toLowerCase().contains(query))
      {
        adapter.add(label);
        shownPackages.add(packageName);
      }
    }
    // An app that was never unchecked reads as collected and so shows checked.
    for (int i = 0; i < shownPackages.size(); i++) {
      appList.setItemChecked(i, NotificationAggregation.isCollected(this, shownPackages.get(i)));
    }
  }
  
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // The list updates the row's check state before calling this, so isItemChecked gives the new
    // state; clicking a checked Mail row stores skip:com.example.Mail as true.
    NotificationAggregation.setCollected(this, shownPackages.get(position), appList.isItemChecked(position));
  }
}
