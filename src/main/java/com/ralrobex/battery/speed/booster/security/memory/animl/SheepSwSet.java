/*
 * Settings screen for the swipe feature: a switch turns it on or off and stores the choice, a row
 * opens a dialog for choosing the trigger method, and the "mode" extra decides whether the panels
 * section is shown.
 */
package com.ralrobex.battery.speed.booster.security.memory.animl;

import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;

import com.ralrobex.battery.speed.booster.security.memory.traffic.TriggerMethodDialog;
import com.fw.basemodules.ad.tasks.app.ApplicationAdTask;
import com.fw.si.SwipeManager;
import com.fw.si.config.SwipeConfig;
import com.genery.phonecleaner.R;

public class SheepSwSet
  extends BaseThemeActivity
{
  private Toolbar toolbar;
  /**
   * 1 hides the panels section and any other value shows it; launches without the extra get 2.
   */
  private int mode;
  
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_sw_settings);
    if (getIntent().hasExtra("mode"))
    {
      // Since the key is known to exist, the default 1 applies only if the extra holds a non-int
      // value.
      this.mode = getIntent().getIntExtra("mode", 1);
    }
    else
    {
      // Only a launch without the mode extra starts the ad task.
      new ApplicationAdTask(getApplication()).start();
      this.mode = 2;
    }
    this.toolbar = ((Toolbar)findViewById(R.id.toolbar));
    setSupportActionBar(this.toolbar);
    this.toolbar.setNavigationIcon(R.drawable.actionbar_back);
    setTitle(getString(R.string.swipe_settings));
    
    SwitchCompat switchCompat = findViewById(R.id.swipe_switcher);
    SwipeManager.getInstance();
    // The initial state comes from SwipeManager, so the switch shows the current setting rather
    // than the layout default.
    switchCompat.setChecked(SwipeManager.isEnabled());
    switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
    {
      public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
      {
        SwipeManager manager = SwipeManager.getInstance();
        // The choice is written to the swipe preferences under se_sh before the manager is
        // switched, and apply() saves it asynchronously.
        SwipeConfig.getInstance().preferences.edit().putBoolean("se_sh", isChecked).apply();
        if (isChecked)
        {
          manager.enable();
          return;
        }
        manager.disable();
      }
    });
    findViewById(R.id.trigger_method).setOnClickListener(new View.OnClickListener()
    {
      public final void onClick(View v)
      {
        TriggerMethodDialog dialog = new TriggerMethodDialog(SheepSwSet.this);

		Window window = dialog.dialog.getWindow();
		// Width comes from the dialog object while height wraps the content.
		window.setLayout(dialog.width, ViewGroup.LayoutParams.WRAP_CONTENT);
		window.setGravity(Gravity.CENTER);

		dialog.dialog.show();
      }
    });
    findViewById(R.id.panels_setting).setVisibility(this.mode == 1 ? View.GONE : View.VISIBLE);
  }
}
