/*
 * SQLite store of notifications taken off the status bar, one row per notification with its app,
 * title, text and post time. Each static method opens its own helper, does one insert, query,
 * count or delete, and closes it, so callers share no open connection. The table is made through
 * onCreate the first time the database file is opened.
 */
package com.ralrobex.battery.speed.booster.security.memory.notification.aggregation;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public final class AggregatedNotifications
  extends SQLiteOpenHelper
{
  public static final class Item
  {
    public final String title, text;
    
    Item(String title, String text)
    {
      this.title = title;
      this.text = text;
    }
    
    /**
     * Tiger's ArrayAdapter rows show this text: the title, a line break, then the body.
     */
    public String toString()
    {
      return this.title + "\n" + this.text;
    }
  }
  
  private AggregatedNotifications(Context context)
  {
    // Version 1 with no upgrade steps; the table is created only when the file does not exist yet.
    super(context, "aggregated_notifications.db", null, 1);
  }
  
  public void onCreate(SQLiteDatabase db)
  {
    db.execSQL("CREATE TABLE notifications (app TEXT, title TEXT, text TEXT, time INTEGER)");
  }
  
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}
  
  public static void add(Context context, String app, String title, String text, long time)
  {
    ContentValues values = new ContentValues();
    values.put("app", app);
    values.put("title", title);
    values.put("text", text);
    values.put("time", time);
    AggregatedNotifications helper = new AggregatedNotifications(context);
    helper.getWritableDatabase().insert("notifications", null, values);
    helper.close();
  }
  
  /** The kept notifications, newest first. */
  public static List<Item> list(Context context)
  {
    AggregatedNotifications helper = new AggregatedNotifications(context);
    // Only title and text are read, ordered by post time descending; the app column is stored but
    // not read here.
    Cursor cursor = helper.getReadableDatabase().query("notifications", new String[] { "title", "text" }, null, null, null, null, "time DESC");
    List<Item> items = new ArrayList<Item>();
    while (cursor.moveToNext()) {
      items.add(new Item(cursor.getString(0), cursor.getString(1)));
    }
    cursor.close();
    helper.close();
    return items;
  }
  
  public static int count(Context context)
  {
    AggregatedNotifications helper = new AggregatedNotifications(context);
    // queryNumEntries returns a long; the cast to int is exact for any count up to
    // Integer.MAX_VALUE.
    int count = (int)DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), "notifications");
    helper.close();
    return count;
  }
  
  public static void clearAll(Context context)
  {
    AggregatedNotifications helper = new AggregatedNotifications(context);
    helper.getWritableDatabase().delete("notifications", null, null);
    helper.close();
  }
}
