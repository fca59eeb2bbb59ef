package com.mitezo.common.util;

/**
 * 32-bit values in four bytes. isBigEndian true (and the one-argument and _Big methods) is high byte
 * first; false is low byte first, as the firmware upgrade frames carry size, CRC, version and address.
 */
public class ByteUtil_Int {

    public static byte[] intToByteArray(int value) {
        return intToByteArray(value, true);
    }

    public static byte[] intToByteArray(int value, boolean isBigEndian) {
        byte[] b = new byte[4];
        for (int i = 0; i < 4; i++) {
            int shift = isBigEndian ? (3 - i) * 8 : i * 8;
            b[i] = (byte) (value >> shift);
        }
        return b;
    }

    public static int bytes2int_Big(byte[] b) {
        return bytes2Int(b, true);
    }

    public static int bytes2Int(byte[] b, boolean isBigEndian) {
        int value = 0;
        for (int i = 0; i < 4; i++) {
            int shift = isBigEndian ? (3 - i) * 8 : i * 8;
            value |= (b[i] & 0xFF) << shift;
        }
        return value;
    }
}
