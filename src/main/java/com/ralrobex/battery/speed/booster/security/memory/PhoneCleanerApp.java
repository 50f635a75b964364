/*
 * Application start that hands its Context to SwipeConfig, whose preferences other code reads.
 */
package com.ralrobex.battery.speed.booster.security.memory;

import android.app.Application;

import com.fw.si.config.SwipeConfig;

public class PhoneCleanerApp
  extends Application
{
  public void onCreate()
  {
    super.onCreate();
    SwipeConfig.init(this);
  }
}
