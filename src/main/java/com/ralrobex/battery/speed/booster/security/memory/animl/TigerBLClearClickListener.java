/*
 * Clear button for the TigerBL search box: empties the input and refilters the list with an empty
 * query.
 */
package com.ralrobex.battery.speed.booster.security.memory.animl;

import android.view.View;

final class TigerBLClearClickListener
  implements View.OnClickListener
{
  final TigerBL outer;
  
  TigerBLClearClickListener(TigerBL outer)
  {
    this.outer = outer;
  }
  
  public final void onClick(View v)
  {
    this.outer.searchInput.setText("");
    this.outer.filterList("");
  }
}
