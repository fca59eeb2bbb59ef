package com.mitezo.common.util;

/**
 * An unsigned value of up to 8 bytes. isLittleEndian true reads the low byte first, as the meters'
 * records carry their values (the same order as ByteUtil_Float with true).
 */
public class ByteUtil_Long {

    public static long byteArray2Long(byte[] b, boolean isLittleEndian) {
        long value = 0;
        for (int i = 0; i < b.length; i++) {
            int index = isLittleEndian ? b.length - 1 - i : i;
            value = value << 8 | (b[index] & 0xFF);
        }
        return value;
    }
}
