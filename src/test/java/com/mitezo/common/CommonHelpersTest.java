/*
 * Checks three shared helpers under Robolectric: the float input filter's accept and reject
 * results, that the two MD5 helpers produce the same hex text, and that a drawn stroke keeps its
 * pen colour in the view's bitmap. The native graphics mode lets the bitmap hold real drawn
 * pixels, which the last test reads.
 */
package com.mitezo.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.SpannedString;
import android.view.MotionEvent;
import com.mitezo.common.util.InputFilterUtil;
import com.mitezo.common.util.MD5Util;
import com.mitezo.common.widget.GraphDrawViewExt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Helpers of the shared library. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommonHelpersTest {

  @Test
  public void numberFilterKeepsTheFirstDigitOfAnInRangeValue() {
    // A null result means the typed character is kept; an empty string means it is dropped.
    assertNull(InputFilterUtil.doFilter_float("5", 0, 1, new SpannedString(""), 0, 0, 2, 50f, 10f)); // "50" is on its way
    assertEquals("", InputFilterUtil.doFilter_float("6", 0, 1, new SpannedString("6"), 1, 1, 2, 50f, 10f)); // "66" is over
  }

  @Test
  public void md5StringKeepsLeadingZeros() throws Exception {
    // Both helpers must give identical text, so a hex conversion that lost a leading zero would
    // make them differ here.
    assertEquals(MD5Util.md5("30", "salt"), MD5Util.getMD5String("30", "salt")); // 08fec376...
  }

  @Test
  public void strokeKeepsItsPenColourOnceSaved() {
    GraphDrawViewExt view = new GraphDrawViewExt(RuntimeEnvironment.getApplication(), null);
    view.setTouchAble(true);
    view.setPenColor(Color.BLUE);
    // A horizontal stroke at y 50 runs from x 20 to x 180, so pixel (100, 50) lies on it; the
    // colour is set before the touch starts.
    view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 50, 0));
    view.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 180, 50, 0));
    view.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 180, 50, 0));
    Bitmap shot = view.getBitmap(200, 100);
    assertEquals(Color.BLUE, shot.getPixel(100, 50));
  }
}
