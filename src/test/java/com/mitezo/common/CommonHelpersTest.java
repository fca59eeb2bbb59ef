package com.mitezo.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.text.SpannedString;
import com.mitezo.common.util.InputFilterUtil;
import com.mitezo.common.util.MD5Util;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Helpers of the shared library. */
@RunWith(RobolectricTestRunner.class)
public class CommonHelpersTest {

  @Test
  public void numberFilterKeepsTheFirstDigitOfAnInRangeValue() {
    assertNull(InputFilterUtil.doFilter_float("5", 0, 1, new SpannedString(""), 0, 0, 2, 50f, 10f)); // "50" is on its way
    assertEquals("", InputFilterUtil.doFilter_float("6", 0, 1, new SpannedString("6"), 1, 1, 2, 50f, 10f)); // "66" is over
  }

  @Test
  public void md5StringKeepsLeadingZeros() throws Exception {
    assertEquals(MD5Util.md5("30", "salt"), MD5Util.getMD5String("30", "salt")); // 08fec376...
  }
}
