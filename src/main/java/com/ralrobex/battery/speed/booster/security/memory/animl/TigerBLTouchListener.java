/*
 * Hides the soft keyboard on any touch on the view this listener is attached to.
 */
package com.ralrobex.battery.speed.booster.security.memory.animl;

import android.view.MotionEvent;
import android.view.View;

import com.ralrobex.battery.speed.booster.security.memory.util.AppUtils;

final class TigerBLTouchListener
  implements View.OnTouchListener
{
  final TigerBL outer;
  
  TigerBLTouchListener(TigerBL outer)
  {
    this.outer = outer;
  }
  
  public final boolean onTouch(View v, MotionEvent event)
  {
    AppUtils.hideSoftKeyboard(this.outer);
    // Returning false leaves the touch unconsumed, so scrolling and clicks still work.
    return false;
  }
}
