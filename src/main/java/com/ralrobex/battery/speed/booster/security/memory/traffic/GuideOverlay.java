/*
 * Builds a full-width hint banner that sits at the bottom of the screen as a system overlay. The
 * caller adds overlayView to windowManager with layoutParams and must set isShowing, which dismiss
 * relies on.
 */
package com.ralrobex.battery.speed.booster.security.memory.traffic;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.genery.phonecleaner.R;

public class GuideOverlay
{
  public final View overlayView;
  public final WindowManager.LayoutParams layoutParams;
  public final WindowManager windowManager;
  public boolean isShowing;
  
  public GuideOverlay(Context context, WindowManager windowManager)
  {
    this.windowManager = windowManager;
    TextView hint = new TextView(context);
    hint.setText(R.string.guide_overlay_hint);
    hint.setTextColor(0xFFFFFFFF);
    hint.setBackgroundColor(0xE0303030);
    // Twice the margin_8 dimension in pixels, on every side.
    int padding = context.getResources().getDimensionPixelSize(R.dimen.margin_8) * 2;
    hint.setPadding(padding, padding, padding, padding);
    this.overlayView = hint;
    int type = Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
    // Not focusable and not touchable, so keys and touches go to whatever lies beneath the banner.
    this.layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, type,
      WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, PixelFormat.TRANSLUCENT);
    this.layoutParams.gravity = Gravity.BOTTOM;
  }
  
  public void dismiss()
  {
    // Guards removeView, which throws for a view not attached to the window manager.
    if (this.isShowing)
    {
      this.windowManager.removeView(this.overlayView);
      this.isShowing = false;
    }
  }
}
