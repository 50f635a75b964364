/*
 * Launches Lion under Robolectric and prints the text of each TextView in its window, depth first.
 */
package com.ralrobex.battery.speed.booster.security.memory.animl;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start, not a test: launches Lion as the launcher does and prints its texts. */
@RunWith(RobolectricTestRunner.class)
public class LionStart
{
  static void printTexts(View view)
  {
    if (view instanceof TextView) {
      System.out.println(((TextView)view).getText());
    }
    // The instanceof check in the loop condition ends the loop at once for views that are not
    // groups.
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup)view).getChildCount(); i++) {
      printTexts(((ViewGroup)view).getChildAt(i));
    }
  }
  
  @Test
  public void start()
  {
    Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    // setup() takes the activity through create, start and resume, so the layout is inflated
    // before printing.
    View window = Robolectric.buildActivity(Lion.class, launch).setup().get().getWindow().getDecorView();
    printTexts(window);
  }
}
