/*
 * Converts between a byte and its bits, held either as an int array or as a string of '0' and '1'
 * characters.
 */
package com.mitezo.common.util;

public class BitUtil {
  public static int[] byteToBitArray(byte b) {
    int[] array = new int[8];
    try {
      // Index i holds bit i, least significant first, so 0x05 gives {1,0,1,0,0,0,0,0}; the 0x1
      // mask discards the sign bits that a negative byte brings in.
      array[0] = (b & 0x1);
      array[1] = (b >> 1 & 0x1);
      array[2] = (b >> 2 & 0x1);
      array[3] = (b >> 3 & 0x1);
      array[4] = (b >> 4 & 0x1);
      array[5] = (b >> 5 & 0x1);
      array[6] = (b >> 6 & 0x1);
      array[7] = (b >> 7 & 0x1);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return array;
  }

  public static int charToInt(char source) {
    try {
      // A digit char gives its value, so '7' gives 7; any other char fails to parse and returns 0,
      // the same as '0'.
      return Integer.valueOf(String.valueOf(source));
    } catch (Exception e) {
      e.printStackTrace();
      return 0;
    }
  }

  public static String byteToBit(byte b) {
    String value = "";
    try {
      // Bits run most significant first, so 0x05 gives "00000101".
      value = ""
        + (byte) ((b >> 7) & 0x1)
        + (byte) ((b >> 6) & 0x1)
        + (byte) ((b >> 5) & 0x1)
        + (byte) ((b >> 4) & 0x1)
        + (byte) ((b >> 3) & 0x1)
        + (byte) ((b >> 2) & 0x1)
        + (byte) ((b >> 1) & 0x1)
        + (byte) ((b >> 0) & 0x1);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return value;
  }

  public static byte BitToByte(String byteStr) {
    int re, len;
    if (null == byteStr) {
      return 0;
    }
    len = byteStr.length();
    if (len != 4 && len != 8) {
      return 0;
    }
    // A leading '1' in 8 bits means a negative byte: "11111111" parses to 255, and 255 minus 256
    // gives -1. Four chars give 0 to 15, so "1010" is 10; null and other lengths give 0.
    if (len == 8) {
      if (byteStr.charAt(0) == '0') {
        re = Integer.parseInt(byteStr, 2);
      } else {
        re = Integer.parseInt(byteStr, 2) - 256;
      }
    } else {
      re = Integer.parseInt(byteStr, 2);
    }
    return (byte) re;
  }
}
