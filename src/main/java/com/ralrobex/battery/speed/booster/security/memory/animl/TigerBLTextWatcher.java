/*
 * Keeps the TigerBL clear button in step with the search text and refilters the list after every
 * edit.
 */
package com.ralrobex.battery.speed.booster.security.memory.animl;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class TigerBLTextWatcher
  implements TextWatcher
{
  final TigerBL outer;
  
  TigerBLTextWatcher(TigerBL outer)
  {
    this.outer = outer;
  }
  
  public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}
  
  public final void onTextChanged(CharSequence s, int start, int before, int count)
  {
    if (s.length() > 0)
    {
      this.outer.clearButton.setVisibility(View.VISIBLE);
      return;
    }
    // INVISIBLE rather than GONE keeps the button's space, so the field does not shift when text
    // appears.
    this.outer.clearButton.setVisibility(View.INVISIBLE);
  }
  
  public final void afterTextChanged(Editable s)
  {
    // Reads the field itself rather than s, and refilters on every character typed or deleted.
    this.outer.filterList(this.outer.searchInput.getText().toString());
  }
}
