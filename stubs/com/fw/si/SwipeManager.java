// Stand-in for the switch of the maker's swipe panel library. The panel is the library's own overlay
// and is not rebuilt: enable() and disable() show and hide nothing.
package com.fw.si;

import com.fw.si.config.SwipeConfig;

public class SwipeManager {
  private static final SwipeManager INSTANCE = new SwipeManager();

  public static SwipeManager getInstance() {
    return INSTANCE;
  }

  public static boolean isEnabled() {
    return SwipeConfig.getInstance().preferences.getBoolean("se_sh", false);
  }

  public void enable() {
  }

  public void disable() {
  }
}
