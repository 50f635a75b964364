/*
 * Robolectric tests that drive the screens and the aggregation classes as a user and the system
 * would. They check started intents, stored preferences, the notification database and posted
 * notifications. Helpers open an activity fully, read the next started intent, and post a
 * notification to the listener service.
 */
package com.ralrobex.battery.speed.booster.security.memory.animl;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NotificationCompat;
import android.support.v7.widget.SwitchCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fw.basemodules.events.TrackEvent;
import com.ralrobex.battery.speed.booster.security.memory.notification.aggregation.AggregatedNotifications;
import com.ralrobex.battery.speed.booster.security.memory.notification.aggregation.AggregationListenerService;
import com.ralrobex.battery.speed.booster.security.memory.notification.aggregation.NotificationAggregation;
import com.genery.phonecleaner.R;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest
{
  /**
   * Records the request code it receives, so a test can see that results reach the shown fragment.
   */
  public static class ResultFragment extends Fragment
  {
    int requestCode;
    
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
      this.requestCode = requestCode;
    }
  }
  
  private static final KeyEvent BACK = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
  private final Application app = RuntimeEnvironment.getApplication();
  /**
   * Shadow of the system notification manager: it sees what the app posts, such as the aggregation
   * summary, but not what post() hands to the service's own shadow.
   */
  private final ShadowNotificationManager notifications = shadowOf((NotificationManager)app.getSystemService(NotificationManager.class));
  /**
   * Set by onEvent while the test is registered on the event bus.
   */
  private TrackEvent tracked;
  
  private static <T extends Activity> T open(Class<T> screen, Intent intent)
  {
    // setup() runs create, start and resume, so views are ready to click.
    return Robolectric.buildActivity(screen, intent).setup().get();
  }
  
  /**
   * Pops the next recorded started intent, so successive calls see intents in start order.
   */
  private static String started(Activity activity)
  {
    return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
  }
  
  @Test
  public void lionStartsInTheAppsLanguageAndOpensEachEntry()
  {
    // Written before opening, so the setting is in place when Lion is created.
    app.getSharedPreferences("app_settings", 0).edit().putString("language", "de").commit();
    Lion lion = open(Lion.class, null);
    assertEquals("de", lion.getResources().getConfiguration().locale.getLanguage());
    lion.findViewById(R.id.entry_swipe_settings).performClick();
    assertEquals(SheepSwSet.class.getName(), started(lion));
    lion.findViewById(R.id.entry_notification_cleaner).performClick();
    // With no listener access and aggregation off by default, the cleaner entry falls back to
    // TigerGd.
    assertEquals(TigerGd.class.getName(), started(lion));
  }
  
  @Test
  public void showsTheNamedFragmentPassesResultsAndPopsTheBackStack()
  {
    Bundle bundle = new Bundle();
    bundle.putString("k", "v");
    // Extras name the fragment class and its arguments bundle.
    Lion lion = open(Lion.class, new Intent().putExtra("class", ResultFragment.class.getName()).putExtra("bundle", bundle));
    FragmentManager fm = lion.getSupportFragmentManager();
    ResultFragment shown = (ResultFragment)fm.findFragmentById(R.id.content_frame);
    assertEquals("v", shown.getArguments().getString("k"));
    lion.onActivityResult(7, Activity.RESULT_OK, null);
    assertEquals(7, shown.requestCode);
    
    fm.beginTransaction().replace(R.id.content_frame, new Fragment()).addToBackStack(null).commit();
    fm.executePendingTransactions();
    // Back is expected to be consumed and to pop the stack, bringing back the first fragment.
    assertTrue(lion.onKeyDown(KeyEvent.KEYCODE_BACK, BACK));
    fm.executePendingTransactions();
    assertSame(shown, fm.findFragmentById(R.id.content_frame));
  }
  
  @Test
  public void backOnATaskRootBringsLionElseFinishes()
  {
    SheepSwSet root = open(SheepSwSet.class, null);
    shadowOf(root).setIsTaskRoot(true);
    root.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
    assertEquals(Lion.class.getName(), started(root));
    
    SheepSwSet inner = open(SheepSwSet.class, null);
    shadowOf(inner).setIsTaskRoot(false);
    // Up on a screen that is not the task root is expected to finish it.
    shadowOf(inner).clickMenuItem(android.R.id.home);
    assertTrue(inner.isFinishing());
  }
  
  @Test
  public void swipeSwitchAndTriggerMethodAreKeptAndModeOneHidesPanels()
  {
    SheepSwSet screen = open(SheepSwSet.class, null);
    assertEquals("Swipe settings", screen.getTitle().toString());
    screen.findViewById(R.id.swipe_switcher).performClick();
    screen.findViewById(R.id.trigger_method).performClick();
    AlertDialog dialog = (AlertDialog)ShadowDialog.getLatestDialog();
    // Nothing is stored yet, so the first method, index 0, is preselected.
    assertEquals(0, dialog.getListView().getCheckedItemPosition());
    // Picking index 1 stores it and closes the dialog.
    dialog.getListView().performItemClick(null, 1, 1);
    assertFalse(dialog.isShowing());
    
    // A fresh screen reads back the switch and the stored index.
    screen = open(SheepSwSet.class, null);
    assertTrue(((SwitchCompat)screen.findViewById(R.id.swipe_switcher)).isChecked());
    assertEquals(View.VISIBLE, screen.findViewById(R.id.panels_setting).getVisibility());
    screen.findViewById(R.id.trigger_method).performClick();
    assertEquals(1, ((AlertDialog)ShadowDialog.getLatestDialog()).getListView().getCheckedItemPosition());
    
    // Mode 1 is expected to hide the panel settings.
    screen = open(SheepSwSet.class, new Intent().putExtra("mode", 1));
    assertEquals(View.GONE, screen.findViewById(R.id.panels_setting).getVisibility());
  }
  
  /**
   * The event bus calls this by method name for each posted TrackEvent while the test is
   * registered.
   */
  public void onEvent(TrackEvent event)
  {
    tracked = event;
  }
  
  /** Posts a notification to the service as the system would; returns whether it stays on the status bar. */
  private static boolean post(AggregationListenerService service, String app, String title, boolean ongoing)
  {
    Notification notification = new NotificationCompat.Builder(service, "c").setSmallIcon(android.R.drawable.stat_notify_more)
      .setContentTitle(title).setOngoing(ongoing).build();
    // title.hashCode() serves as the notification id, so each title gets its own key.
    String[] key = { shadowOf(service).addActiveNotification(app, title.hashCode(), notification) };
    service.onNotificationPosted(service.getActiveNotifications(key)[0]);
    // The service cancels a notification it aggregates by its key, so that one is no longer
    // active.
    return service.getActiveNotifications(key).length == 1;
  }
  
  @Test
  public void guideAsksForAccessThenOpensTheCleaner()
  {
    TigerGd guide = open(TigerGd.class, null);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    assertEquals("3 junk notifications", ((TextView)guide.findViewById(R.id.msg_title)).getText().toString());
    
    // Registered only around the click, so tracked holds the event the click posts.
    EventBus.getDefault().register(this);
    guide.findViewById(R.id.btn_go).performClick();
    EventBus.getDefault().unregister(this);
    assertEquals("fb_mobile_level_achieved", tracked.name);
    Intent settings = shadowOf(guide).getNextStartedActivityForResult().intent;
    assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", settings.getAction());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
    // The overlay is expected to be the newest window added by then.
    List<View> windows = ((ShadowWindowManagerImpl)Shadow.extract(guide.getWindowManager())).getViews();
    assertEquals(guide.getString(R.string.guide_overlay_hint), ((TextView)windows.get(windows.size() - 1)).getText().toString());
    
    // Grants access the way the system records it: this secure setting lists enabled listener
    // components, and getEnabledListenerPackages reads it.
    Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
      new ComponentName(app, AggregationListenerService.class).flattenToString());
    // The test expects the cleaner even though the result is RESULT_CANCELED.
    shadowOf(guide).receiveResult(settings, Activity.RESULT_CANCELED, null);
    Intent cleaner = shadowOf(guide).getNextStartedActivity();
    assertEquals(Tiger.class.getName(), cleaner.getComponent().getClassName());
    assertTrue(cleaner.getBooleanExtra("first_time_use_notification_clean", false));
    assertTrue(NotificationAggregation.isEnabled(app));
  }
  
  @Test
  public void collectedNotificationsAreKeptSummarisedAndCleaned()
  {
    AggregationListenerService service = Robolectric.setupService(AggregationListenerService.class);
    // Aggregation is still off, so this post stays.
    assertTrue(post(service, "com.example.mail", "Off", false));
    NotificationAggregation.setEnabled(app, true);
    NotificationAggregation.setCollected(app, "com.example.chat", false);
    // Mail is collected by default and aggregation is now on, so both mail posts are taken.
    assertFalse(post(service, "com.example.mail", "Lunch?", false));
    assertFalse(post(service, "com.example.mail", "Meeting", false));
    // Chat was unchecked, and music is ongoing and therefore not clearable, so both stay.
    assertTrue(post(service, "com.example.chat", "Hi", false));
    assertTrue(post(service, "com.example.music", "Playing", true));
    // The one posted notification is the summary; with two stored, the plural text starts with "2
    // ".
    assertEquals(1, notifications.size());
    assertTrue(notifications.getAllNotifications().get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString().startsWith("2 "));
    
    Tiger tiger = open(Tiger.class, null);
    ListView list = (ListView)tiger.findViewById(R.id.list);
    // Tiger reads the two stored mail notifications in onResume.
    assertEquals(2, list.getCount());
    tiger.findViewById(R.id.btn_clean).performClick();
    assertEquals(0, list.getCount());
    assertEquals(0, AggregatedNotifications.list(app).size());
    // Cleaning also cancels the summary.
    assertEquals(0, notifications.size());
  }
  
  @Test
  public void settingsSearchTheAppsAndSwitchingOffClears()
  {
    for (String label : new String[] { "Mail", "Maps" })
    {
      ResolveInfo info = new ResolveInfo();
      info.activityInfo = new ActivityInfo();
      info.activityInfo.packageName = "com.example." + label;
      info.nonLocalizedLabel = label;
      // Both apps are returned for the launcher query that TigerBL makes.
      shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), info);
    }
    NotificationAggregation.setEnabled(app, true);
    // One stored notification that switching aggregation off is expected to clear.
    AggregatedNotifications.add(app, "com.example.Mail", "Lunch?", "", 1L);
    TigerBL settings = open(TigerBL.class, null);
    ListView list = (ListView)settings.findViewById(R.id.app_list);
    // Lowercased matching leaves only Mail.
    settings.searchInput.setText("MAI");
    assertEquals(1, list.getCount());
    assertEquals(View.VISIBLE, settings.clearButton.getVisibility());
    // Row 0 is Mail, checked because it was never unchecked; clicking unchecks it.
    list.performItemClick(null, 0, 0);
    assertFalse(NotificationAggregation.isCollected(app, "com.example.Mail"));
    settings.clearButton.performClick();
    // Clearing the search shows both apps again, sorted with Mail first, and Mail stays unchecked
    // from the stored choice.
    assertEquals(2, list.getCount());
    assertFalse(list.isItemChecked(0));
    
    ((SwitchCompat)settings.findViewById(R.id.aggregation_switch)).setChecked(false);
    assertFalse(NotificationAggregation.isEnabled(app));
    assertEquals(0, AggregatedNotifications.list(app).size());
    // Switching off is expected to hide the app list's layout as well.
    assertEquals(View.GONE, settings.contentLayout.getVisibility());
  }
}
