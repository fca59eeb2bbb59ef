package com.mitezo.common.util;

import java.io.ByteArrayOutputStream;

/**
 * Frame building helpers. intToByteArray is big-endian: [2] and [3] are the low 16 bits, which is how
 * the senders write headers (0xAABB) and checksums. byte2ToUnsignedShort is little-endian and its
 * _Big twin big-endian, as in ByteUtil_Short.
 */
public class ByteUtil {

    /**
     * The arrays one after the other.
     */
    public static byte[] byteMergerAll(byte[]... values) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] value : values) {
            out.write(value, 0, value.length);
        }
        return out.toByteArray();
    }

    public static String bytesToHexString(byte[] src) {
        return ByteUtil_String.bytesToHexString(src);
    }

    public static String byteArrayToString(byte[] bytes) {
        return ByteUtil_String.byteArrayToString(bytes);
    }

    /**
     * Four bytes, high byte first.
     */
    public static byte[] intToByteArray(int value) {
        return ByteUtil_Int.intToByteArray(value, true);
    }

    /**
     * The bytes as one number, high byte first (a 4-byte count, or a shorter field).
     */
    public static int byteArrayToInt(byte[] b) {
        int value = 0;
        for (byte x : b) {
            value = value << 8 | (x & 0xFF);
        }
        return value;
    }

    public static int byte2ToUnsignedShort(byte[] b) {
        return ByteUtil_Short.byte2ToUnsignedShort(b);
    }

    public static int byte2ToUnsignedShort_Big(byte[] b) {
        return ByteUtil_Short.byte2ToUnsignedShort_Big(b);
    }

    /**
     * "10000101" or "0101" as a byte, as BitUtil.BitToByte.
     */
    public static byte BitToByte(String byteStr) {
        return BitUtil.BitToByte(byteStr);
    }
}
