// Stand-in for the preferences of the maker's swipe panel library: the app hands it its Context at start.
package com.fw.si.config;

import android.content.Context;
import android.content.SharedPreferences;

public class SwipeConfig {
  private static final SwipeConfig INSTANCE = new SwipeConfig();
  public SharedPreferences preferences;

  public static SwipeConfig getInstance() {
    return INSTANCE;
  }

  public static void init(Context context) {
    INSTANCE.preferences = context.getSharedPreferences("swipe_config", Context.MODE_PRIVATE);
  }
}
