/*
 * Guide screen for the notification cleaner. onCreate chains delayed handler tasks and property
 * animators into one demo: three example notification icons slide up and fade, then three message
 * icons pop in while the title counts 1, 2, 3, the example group swells and the text block moves
 * up. Tapping the button or the screen opens the cleaner if listener access is already granted;
 * otherwise it opens system settings, shows a GuideOverlay for a few seconds, and checks access
 * again in onActivityResult.
 */
package com.ralrobex.battery.speed.booster.security.memory.animl;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrobex.battery.speed.booster.security.memory.notification.aggregation.NotificationAggregation;
import com.ralrobex.battery.speed.booster.security.memory.traffic.GuideOverlay;
import com.fw.basemodules.events.TrackEvent;
import com.genery.phonecleaner.R;

import de.greenrobot.event.EventBus;

public class TigerGd extends BaseThemeActivity implements View.OnClickListener
{
  /**
   * Runs every scheduled step of the demo and of the overlay; onDestroy empties its queue.
   */
  Handler handler = new Handler();
  private Toolbar toolbar;
  private ImageView exampleIcon1;
  ImageView exampleIcon2, exampleIcon3;
  RelativeLayout exampleGroup;
  View msgIcon1, msgIcon2, msgIcon3, goButton;
  TextView defaultTitle, titleText, titleLabel, descText;
  /**
   * Gap in pixels added to each icon's height when computing how far the icons slide.
   */
  private int iconMargin;
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_notification_cleaner_guide);
    toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    toolbar.setNavigationIcon(R.drawable.actionbar_back);
    setTitle(getString(R.string.notification_cleaner));
    
    exampleIcon1 = findViewById(R.id.example_ntf_1);
    exampleIcon2 = findViewById(R.id.example_ntf_2);
    exampleIcon3 = findViewById(R.id.example_ntf_3);
    
    exampleGroup = findViewById(R.id.example_ntf_collect_group);
    
    msgIcon1 = findViewById(R.id.msg_icon_1);
    msgIcon2 = findViewById(R.id.msg_icon_2);
    msgIcon3 = findViewById(R.id.msg_icon_3);
    
    defaultTitle = findViewById(R.id.msg_title_default);
    titleText = findViewById(R.id.msg_title);
    titleLabel = findViewById(R.id.title);
    descText = findViewById(R.id.desc);
    
    goButton = findViewById(R.id.btn_go);
    
    iconMargin = getResources().getDimensionPixelSize(R.dimen.margin_8);
    
    goButton.setOnClickListener(this);
    // The whole layout shares the click handler, so a tap anywhere acts like the Go button.
    findViewById(R.id.activity_notification_cleaner_guide).setOnClickListener(this);
    
    handler.postDelayed(new Runnable()
    {
      public final void run()
      {
        // Heights are read here, a second after setContentView, not in onCreate, where views are
        // not yet laid out and report 0. Example: a 48 px icon with an 8 px margin gives 56, so
        // the icons slide up 56, 112 and 168 px.
        int iconHeight = exampleIcon1.getHeight() + iconMargin;
        animateIcon(exampleIcon1, iconHeight, 1);
        animateIcon(exampleIcon2, iconHeight, 2);
        animateIcon(exampleIcon3, iconHeight, 3);
        // 980 ms leaves the slide-ups time to end: by animateIcon's timings they finish at 832,
        // 806 and 780 ms.
        handler.postDelayed(new Runnable()
        {
          public final void run()
          {
            titleText.setVisibility(View.VISIBLE);
            defaultTitle.setVisibility(View.GONE);
            // Icon 3 has slid the furthest and is hidden as the counting begins.
            exampleIcon3.setVisibility(View.INVISIBLE);
            updateJunkCount(1);
            animateScaleIn(msgIcon1);
            // The two later counts are posted 300 and 600 ms from here, so the title reads 1, 2, 3
            // at 0, 300 and 600 ms.
            handler.postDelayed(new Runnable()
            {
              public final void run()
              {
                updateJunkCount(2);
                animateScaleIn(msgIcon2);
              }
            }, 300L);
            handler.postDelayed(new Runnable()
            {
              public final void run()
              {
                updateJunkCount(3);
                animateScaleIn(msgIcon3);
              }
            }, 600L);
            
            // Scales the group up to 1.26 and settles at 1.12, starting at 860 ms, after the third
            // message icon's 200 ms pop-in that began at 600 ms has ended.
            ObjectAnimator groupScaleAnim1 = ObjectAnimator.ofFloat(exampleGroup, "scaleX", 1.0F, 1.26F, 1.12F);
            ObjectAnimator groupScaleAnim2 = ObjectAnimator.ofFloat(exampleGroup, "scaleY", 1.0F, 1.26F, 1.12F);
            AnimatorSet groupAnimatorSet = new AnimatorSet();
            groupAnimatorSet.playTogether(groupScaleAnim1, groupScaleAnim2);
            groupAnimatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
            groupAnimatorSet.setStartDelay(860L);
            groupAnimatorSet.setDuration(600L);
            groupAnimatorSet.start();
            
            // The text block moves up by twice an icon's height, starting at 1560 ms, once the
            // group's scaling (860 + 600 ms) is over.
            int offset = exampleIcon2.getHeight() * 2;
            ObjectAnimator titleAnim = ObjectAnimator.ofFloat(titleLabel, "translationY", 0.0F, -offset);
            ObjectAnimator descAnim = ObjectAnimator.ofFloat(descText, "translationY", 0.0F, -offset);
            ObjectAnimator btnAnim = ObjectAnimator.ofFloat(goButton, "translationY", 0.0F, -offset);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(titleAnim, descAnim, btnAnim);
            animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
            animatorSet.setStartDelay(1560L);
            animatorSet.setDuration(400L);
            animatorSet.start();
          }
        }, 980L);
      }
    }, 1000L);
  }
  
  private Animator.AnimatorListener firstAnimListener = new Animator.AnimatorListener()
  {
    public final void onAnimationStart(Animator animation) {}
    
    public final void onAnimationEnd(Animator animation)
    {
      animateScaleIn(msgIcon1);
      titleText.setVisibility(View.VISIBLE);
      defaultTitle.setVisibility(View.GONE);
      exampleIcon3.setVisibility(View.INVISIBLE);
      updateJunkCount(1);
    }
    
    public final void onAnimationCancel(Animator animation) {}
    
    public final void onAnimationRepeat(Animator animation) {}
  };
  /**
   * A new overlay is created on each tap without listener access; dismiss is called after six
   * seconds, on return to this screen and on destroy.
   */
  private GuideOverlay floatingWindow;
  private Animator.AnimatorListener secondAnimListener = new Animator.AnimatorListener()
  {
    public final void onAnimationStart(Animator animation) {}
    
    public final void onAnimationEnd(Animator animation)
    {
      animateScaleIn(msgIcon2);
      updateJunkCount(2);
      exampleIcon2.setVisibility(View.INVISIBLE);
    }
    
    public final void onAnimationCancel(Animator animation) {}
    
    public final void onAnimationRepeat(Animator animation) {}
  };
  private Animator.AnimatorListener thirdAnimListener = new Animator.AnimatorListener()
  {
    public final void onAnimationStart(Animator animation) {}
    
    public final void onAnimationEnd(Animator animation)
    {
      animateScaleIn(msgIcon3);
      updateJunkCount(3);
      
      ObjectAnimator moveAnim = ObjectAnimator.ofFloat(exampleGroup, "translationY", 0.0F, -(exampleGroup.getHeight() * 2));
      moveAnim.setInterpolator(new AccelerateDecelerateInterpolator());
      moveAnim.setStartDelay(400L);
      moveAnim.setDuration(500L);
      moveAnim.start();
      exampleIcon1.setVisibility(View.INVISIBLE);
    }
    
    public final void onAnimationCancel(Animator animation) {}
    
    public final void onAnimationRepeat(Animator animation) {}
  };
  
  @Override
  protected void onResume()
  {
    super.onResume();
    // Coming back from the settings screen removes the overlay even if its six-second timer has
    // not fired yet.
    if (floatingWindow != null) {
      floatingWindow.dismiss();
    }
  }
  
  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    // Drops every pending demo and overlay task so none runs against the destroyed activity.
    handler.removeCallbacksAndMessages(null);
    if (floatingWindow != null) {
      floatingWindow.dismiss();
    }
  }
  
  private static void animateIcon(View icon, int iconHeight, int index)
  {
    // Icon index i moves up i icon-heights, waits (3 - i) × 286 ms and runs i × 260 ms: i=1 waits
    // 572 and runs 260, i=2 waits 286 and runs 520, i=3 starts at once and runs 780, so all three
    // finish within about 50 ms of each other.
    int offset = iconHeight * index;
    ObjectAnimator anim1 = ObjectAnimator.ofFloat(icon, "translationY", 0.0F, -offset);
    ObjectAnimator anim2 = ObjectAnimator.ofFloat(icon, "alpha", 1.0F, 0.7F);
    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.playTogether(anim1, anim2);
    animatorSet.setInterpolator(new AccelerateInterpolator());
    animatorSet.setStartDelay((int) ((3 - index) * 260 * 1.1F));
    animatorSet.setDuration(index * 260);
    animatorSet.start();
  }
  
  final void updateJunkCount(int count)
  {
    // Count 1 picks the singular string and 2 or more the plural; the count fills the format
    // argument and fromHtml renders the resource's markup.
    titleText.setText(Html.fromHtml(getString(count > 1 ? R.string.how_many_junk_notifications : R.string.how_many_junk_notification, count)));
  }
  
  private void animateScaleIn(final View view)
  {
    AnimatorSet animatorSet = new AnimatorSet();
    ObjectAnimator xAnim = ObjectAnimator.ofFloat(view, "scaleX", 0.0F, 1.0F);
    ObjectAnimator yAnim = ObjectAnimator.ofFloat(view, "scaleY", 0.0F, 1.0F);
    animatorSet.playTogether(xAnim, yAnim);
    animatorSet.setDuration(200L);
    animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
    animatorSet.addListener(new Animator.AnimatorListener()
    {
      public final void onAnimationStart(Animator animation)
      {
        // Visibility is switched on only when the scale starts, so the view stays hidden until its
        // pop-in begins.
        view.setVisibility(View.VISIBLE);
      }
      
      public final void onAnimationEnd(Animator animation) {}
      
      public final void onAnimationCancel(Animator animation) {}
      
      public final void onAnimationRepeat(Animator animation) {}
    });
    animatorSet.start();
  }
  
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // Any returning result, whatever its codes, triggers the access check; only granted access
    // moves on.
    if (NotificationAggregation.hasListenerAccess(this)) {
      openNotificationCleaner();
    }
  }
  
  private void openNotificationCleaner()
  {
    Intent intent = new Intent(this, Tiger.class);
    // Marks the cleaner screen as opened for the first time.
    intent.putExtra("first_time_use_notification_clean", true);
    startActivity(intent);
    // Aggregation is enabled after the cleaner starts, and finish() means Back from the cleaner
    // does not return to this guide.
    NotificationAggregation.setEnabled(getApplicationContext(), true);
    finish();
  }
  
  public void onClick(View v)
  {
    switch (v.getId())
    {
      case R.id.btn_go:
      case R.id.activity_notification_cleaner_guide: 
        if (NotificationAggregation.hasListenerAccess(getApplicationContext()))
        {
          openNotificationCleaner();
        }
        else
        {
          try
          {
            // If the device has no notification-listener settings screen the security settings are
            // tried; if neither exists nothing opens, yet the overlay is still created and
            // scheduled.
            startActivityForResult(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"), 0);
          }
          catch (ActivityNotFoundException notFound)
          {
            try
            {
              startActivityForResult(new Intent("android.settings.SECURITY_SETTINGS"), 0);
            }
            catch (ActivityNotFoundException ignored) {}
          }
          floatingWindow = new GuideOverlay(this, getWindowManager());
          handler.postDelayed(new Runnable()
          {
            public final void run()
            {
              GuideOverlay overlay = floatingWindow;
              // Add the overlay window only once
              try
              {
                if (!overlay.isShowing)
                {
                  overlay.windowManager.addView(overlay.overlayView, overlay.layoutParams);
                  overlay.isShowing = true;
                }
              }
              catch (Exception ignored) {}
            }
          }, 600L);
          // dismiss is called six seconds after the tap whether or not the overlay was added.
          handler.postDelayed(new Runnable()
          {
            public final void run()
            {
              floatingWindow.dismiss();
            }
          }, 6000L);
          // A tracking event goes to the default EventBus for every tap that lacks listener
          // access.
          EventBus.getDefault().post(new TrackEvent("fb_mobile_level_achieved"));
        }
        break;
    }
  }
}
