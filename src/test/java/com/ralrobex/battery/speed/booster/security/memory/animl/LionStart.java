package com.ralrobex.battery.speed.booster.security.memory.animl;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** The start, not a test: launches Lion as the launcher does, prints its texts and saves its window to target/lion.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LionStart
{
  static void printTexts(View view)
  {
    if (view instanceof TextView) {
      System.out.println(((TextView)view).getText());
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup)view).getChildCount(); i++) {
      printTexts(((ViewGroup)view).getChildAt(i));
    }
  }
  
  @Test
  public void start() throws Exception
  {
    Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    View window = Robolectric.buildActivity(Lion.class, launch).setup().get().getWindow().getDecorView();
    printTexts(window);
    Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
    window.draw(new Canvas(picture));
    picture.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/lion.png"));
  }
}
