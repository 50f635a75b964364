/*
 * Helpers for the app's stored language and for hiding the on-screen keyboard.
 */
package com.ralrobex.battery.speed.booster.security.memory.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.Locale;

public final class AppUtils
{
  /** The app's language setting (a language tag such as "de"), or null to keep the system's. */
  public static Locale getLocale(Context context)
  {
    String language = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE).getString("language", null);
    return language == null ? null : Locale.forLanguageTag(language);
  }
  
  public static void hideSoftKeyboard(Activity activity)
  {
    View focused = activity.getCurrentFocus();
    // With no focused view there is no window token to pass, so nothing is hidden.
    if (focused != null)
    {
      InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
      // Flags of 0 hide the keyboard however it was opened.
      imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
    }
  }
}
