/*
 * Runs the TigerBL search when Enter is pressed in the search box and then hides the soft
 * keyboard.
 */
package com.ralrobex.battery.speed.booster.security.memory.animl;

import android.view.KeyEvent;
import android.view.View;

import com.ralrobex.battery.speed.booster.security.memory.util.AppUtils;

final class TigerBLKeyListener
  implements View.OnKeyListener
{
  final TigerBL outer;
  
  TigerBLKeyListener(TigerBL outer)
  {
    this.outer = outer;
  }
  
  public final boolean onKey(View v, int keyCode, KeyEvent event)
  {
    // Only ACTION_DOWN counts, so one press filters once rather than on both down and up; Enter's
    // key-up and every other key return false and pass through.
    if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER))
    {
      if (this.outer.searchInput != null)
      {
        this.outer.filterList(this.outer.searchInput.getText().toString());
        AppUtils.hideSoftKeyboard(this.outer);
      }
      return true;
    }
    return false;
  }
}
