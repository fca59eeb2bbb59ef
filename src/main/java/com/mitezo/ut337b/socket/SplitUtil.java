/*
 * Supplies a fixed four-byte separator, either as a new byte array on every call or as its
 * unsigned int values.
 */
package com.mitezo.ut337b.socket;

public class SplitUtil {

    public static byte[] getNameSpilt() {
        byte[] bytes = new byte[4];

        try {
            bytes[0] = (byte) 0x3b;
            bytes[1] = (byte) 0x20;
            bytes[2] = (byte) 0x0d;
            bytes[3] = (byte) 0x0a;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bytes;
    }

    public static int[] getNameSpilt_Int() {
        int[] values = new int[4];
        byte[] bytes = getNameSpilt();

        // Masking with 0xFF gives each byte's unsigned value, 0 to 255.
        values[0] = bytes[0] & 0xFF;
        values[1] = bytes[1] & 0xFF;
        values[2] = bytes[2] & 0xFF;
        values[3] = bytes[3] & 0xFF;

        return values;
    }
}
