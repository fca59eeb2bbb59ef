package com.mitezo.common.util;

import java.nio.charset.StandardCharsets;

/**
 * Byte arrays as text: hex (lower case, no separators, "0aff") and the characters a device sends.
 */
public class ByteUtil_String {

    /**
     * Two lower-case hex digits a byte, no separators; null for a null or empty array.
     */
    public static String bytesToHexString(byte[] src) {
        if (src == null || src.length <= 0) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (byte b : src) {
            String hv = Integer.toHexString(b & 0xFF);
            if (hv.length() < 2) {
                builder.append(0);
            }
            builder.append(hv);
        }
        return builder.toString();
    }

    /**
     * "0a1B" gives {0x0A, 0x1B}; an odd last digit is dropped; null for null or empty text.
     */
    public static byte[] hexStringToBytes(String hexString) {
        if (hexString == null || hexString.equals("")) {
            return null;
        }
        hexString = hexString.toUpperCase();
        int length = hexString.length() / 2;
        byte[] d = new byte[length];
        for (int i = 0; i < length; i++) {
            int hi = "0123456789ABCDEF".indexOf(hexString.charAt(i * 2));
            int lo = "0123456789ABCDEF".indexOf(hexString.charAt(i * 2 + 1));
            d[i] = (byte) (hi << 4 | lo);
        }
        return d;
    }

    /**
     * The text of a fixed-size field (UTF-8): it ends at the first 0x00, so the padding is dropped.
     */
    public static String byteArrayToString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        int len = 0;
        while (len < bytes.length && bytes[len] != 0) {
            len++;
        }
        return new String(bytes, 0, len, StandardCharsets.UTF_8);
    }

    /**
     * Every byte as one ASCII character.
     */
    public static String bytesToString_ascii(byte[] bytes) {
        return new String(bytes, StandardCharsets.US_ASCII);
    }
}
