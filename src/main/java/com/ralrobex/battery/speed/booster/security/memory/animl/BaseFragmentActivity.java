/*
 * Hosts a fragment chosen by the launching intent: the "class" extra names the fragment class and
 * the optional "bundle" extra becomes its arguments. Both onCreate and onNewIntent route through
 * showFragmentFromIntent, which reuses a fragment already registered under the class name or
 * instantiates a new one, then swaps it into R.id.content_frame. Back presses pop the fragment
 * back stack first, and activity results are forwarded to every added fragment.
 */
package com.ralrobex.battery.speed.booster.security.memory.animl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.ralrobex.battery.speed.booster.security.memory.util.ActivityUtils;
import com.genery.phonecleaner.R;

import java.util.List;

public abstract class BaseFragmentActivity
  extends BaseThemeActivity
{
  /**
   * Becomes true once any launching intent carries FLAG_ACTIVITY_NEW_TASK; nothing here resets it
   * to false.
   */
  private boolean isNewTaskLaunch = false;
  
  protected void onNewIntent(Intent intent)
  {
    super.onNewIntent(intent);
    // Passes no saved state, so every new intent attempts to replace the shown fragment.
    showFragmentFromIntent(intent, null);
  }
  
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    showFragmentFromIntent(getIntent(), savedInstanceState);
  }
  
  protected void onStart()
  {
    super.onStart();
  }
  
  protected void onStop()
  {
    super.onStop();
  }
  
  protected void onDestroy()
  {
    super.onDestroy();
  }
  
  private void showFragmentFromIntent(Intent intent, Bundle savedInstanceState)
  {
    // On recreation the fragment manager restores the fragments it held, so the intent is not
    // applied a second time.
    if (savedInstanceState != null) {
      return;
    }
    // Bitwise test of this one flag, so other flags on the intent do not affect the result.
    if ((intent != null) && ((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) == Intent.FLAG_ACTIVITY_NEW_TASK)) {
      this.isNewTaskLaunch = true;
    }
    if ((intent != null) && (intent.getStringExtra("class") != null))
    {
      String clazz = intent.getStringExtra("class");
      Bundle bundle = intent.getBundleExtra("bundle");
      try
      {
        Class<?> tClass = Class.forName(clazz);
        String fragmentTag = tClass.getName();
        // The tag is the fully qualified class name, so a fragment of the same class already
        // registered under it is reused; one that is mid-removal gets a fresh instance instead.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
        if ((fragment == null) || (fragment.isRemoving())) {
          try
          {
            // The bundle, possibly null, becomes the new fragment's arguments; any failure to
            // create it returns without touching the screen.
            fragment = Fragment.instantiate(this, tClass.getName(), bundle);
          }
          catch (Exception e)
          {
            e.printStackTrace();
            return;
          }
        }
        try
        {
          FragmentManager fm = getSupportFragmentManager();
          FragmentTransaction trans = fm.beginTransaction();
          // replace removes whatever sits in content_frame before adding this fragment, and the
          // transaction is not put on the back stack.
          trans.replace(R.id.content_frame, fragment, fragmentTag);
          trans.commit();
        }
        catch (RuntimeException ex)
        {
          // A commit that throws, for example after state has been saved, is logged and the
          // current content stays.
          ex.printStackTrace();
        }
      }
      catch (ClassNotFoundException e1)
      {
        // An unknown class name is logged and nothing is shown.
        e1.printStackTrace();
      }
    }
  }
  
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Order for Back: pop a fragment if any; otherwise, when this is not Lion and is its task's
    // root, call ActivityUtils.openMainScreen and finish; failing both,
    // BaseThemeActivity.onKeyDown runs, whose navigateUp then finishes this activity because the
    // back stack is empty.
    if (keyCode == KeyEvent.KEYCODE_BACK)
    {
      FragmentManager fm = getSupportFragmentManager();
      if (fm.getBackStackEntryCount() > 0)
      {
        fm.popBackStack();
        return true;
      }
      boolean isMain = this instanceof Lion;
      if ((!isMain) && (isTaskRoot())) {
        ActivityUtils.openMainScreen(this);
        finish();
        return true;
      }
    }
    return super.onKeyDown(keyCode, event);
  }
  
  protected void onSaveInstanceState(Bundle outState)
  {
    // A null outState is swapped for an empty bundle before it reaches the superclass.
    if (outState == null) {
      outState = new Bundle();
    }
    super.onSaveInstanceState(outState);
  }
  
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    
    // The list may hold null slots or detached fragments, so only non-null, added ones get the
    // result.
    List<Fragment> fragments = getSupportFragmentManager().getFragments();
    if ((fragments != null) && (fragments.size() > 0))
    {
      for (Fragment fragment : fragments) {
        if ((fragment != null) && (fragment.isAdded())) {
          fragment.onActivityResult(requestCode, resultCode, data);
        }
      }
    }
  }
}
