/*
 * Base activity that applies a per-launch theme and the app's chosen locale during onCreate, shows
 * an Up arrow in the action bar, and sends both Up and Back through one routine. navigateUp pops
 * the fragment back stack when it holds entries; otherwise, when this is not Lion and is its
 * task's root, it starts Lion in a cleared task, and in any other case it finishes.
 */
package com.ralrobex.battery.speed.booster.security.memory.animl;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MenuItem;

import com.ralrobex.battery.speed.booster.security.memory.util.AppUtils;
import com.fw.basemodules.animal.BaseModuleActivity;

import java.util.Locale;

public abstract class BaseThemeActivity
  extends BaseModuleActivity
{
  /**
   * Theme resource id from the EXTRA_THEME_ID extra; 0 or below leaves the manifest theme in
   * place.
   */
  private int themeId;
  
  protected void onCreate(Bundle savedInstanceState)
  {
    Intent intent = getIntent();
    boolean useDynamicTheme = false;
    if (intent != null)
    {
      // setTheme runs before super.onCreate so the theme is set before any view is inflated.
      this.themeId = intent.getIntExtra("EXTRA_THEME_ID", 0);
      useDynamicTheme = this.themeId > 0;
      if (this.themeId > 0) {
        setTheme(this.themeId);
      }
    }
    if (!useDynamicTheme)
    {
      this.themeId = 0;
      if (this.themeId > 0) {
        setTheme(this.themeId);
      }
    }
    super.onCreate(savedInstanceState);
    
    ActionBar ab = getDelegate().getSupportActionBar();
    if (ab != null)
    {
      ab.setDisplayHomeAsUpEnabled(true);
      
      if (!TextUtils.isEmpty(null)) {
        ab.setTitle(null);
      }
      ab.show();
    }
    // Apply the app's locale setting to the resources
    try
    {
      // Overwrites the locale in the shared Resources configuration; any failure is swallowed and
      // the system locale stays.
      Locale locale = AppUtils.getLocale(this);
      if (locale != null)
      {
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        config.locale = locale;
        resources.updateConfiguration(config, dm);
      }
    }
    catch (Exception ignored) {}
  }
  
  protected void onPause()
  {
    super.onPause();
  }
  
  protected void onResume()
  {
    super.onResume();
  }
  
  protected void onStop()
  {
    super.onStop();
  }
  
  protected void onDestroy()
  {
    super.onDestroy();
    System.gc();
  }
  
  public boolean onOptionsItemSelected(MenuItem item)
  {
    // Every menu item is reported as handled, though only Home triggers anything.
    switch (item.getItemId())
    {
    case android.R.id.home: 
      navigateUp();
      break;
    }
    return true;
  }
  
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // navigateUp returns true only after popping a fragment; when it finishes or starts Lion it
    // returns false, so the superclass also receives the Back key.
    if ((keyCode == KeyEvent.KEYCODE_BACK) && 
      (navigateUp())) {
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }
  
  private boolean navigateUp()
  {
    FragmentManager fm = getSupportFragmentManager();
    if (fm.getBackStackEntryCount() > 0)
    {
      fm.popBackStack();
      return true;
    }
    // Lion is exempt so it never relaunches itself.
    boolean isMain = this instanceof Lion;
    if ((!isMain) && (isTaskRoot()))
    {
      Intent i = new Intent(this, Lion.class);
      // NEW_TASK together with CLEAR_TASK starts Lion as the root of a cleared task.
      i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      startActivity(i);
      if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) && 
        (!(this instanceof Lion))) {
        finish();
      }
    }
    else
    {
      finish();
    }
    return false;
  }
}
