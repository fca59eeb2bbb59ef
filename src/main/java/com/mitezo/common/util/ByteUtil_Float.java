package com.mitezo.common.util;

/**
 * IEEE-754 floats in four bytes. The meters send them low byte first: isLittleEndian true.
 */
public class ByteUtil_Float {

    public static float bytesToFloat(byte[] b, boolean isLittleEndian) {
        int bits = ByteUtil_Int.bytes2Int(b, !isLittleEndian);
        return Float.intBitsToFloat(bits);
    }

    /**
     * The four bytes of f, low byte first, as bytesToFloat(b, true) reads them back.
     */
    public static byte[] float2byte_Test(float f) {
        return ByteUtil_Int.intToByteArray(Float.floatToIntBits(f), false);
    }
}
