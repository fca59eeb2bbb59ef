package com.mitezo.common.util;

/**
 * 16-bit values in two bytes. The plain methods are little-endian (low byte first, as the meters
 * send record checksums, frame numbers and frame sizes); the _Big methods are big-endian (high byte
 * first, as the frames' length and count fields).
 */
public class ByteUtil_Short {

    public static short byte2ToShort(byte[] b) {
        return (short) ((b[0] & 0xFF) | (b[1] & 0xFF) << 8);
    }

    public static short byte2ToShort_Big(byte[] b) {
        return (short) ((b[0] & 0xFF) << 8 | (b[1] & 0xFF));
    }

    public static int byte2ToUnsignedShort(byte[] b) {
        return (b[0] & 0xFF) | (b[1] & 0xFF) << 8;
    }

    public static int byte2ToUnsignedShort_Big(byte[] b) {
        return (b[0] & 0xFF) << 8 | (b[1] & 0xFF);
    }

    /**
     * The low 16 bits of value, low byte first.
     */
    public static byte[] ShortToBytes(int value) {
        return new byte[]{(byte) value, (byte) (value >> 8)};
    }

    /**
     * The low 16 bits of value, high byte first.
     */
    public static byte[] ShortToBytes_Big(int value) {
        return new byte[]{(byte) (value >> 8), (byte) value};
    }

    /**
     * 0..65535, low byte first.
     */
    public static byte[] ShortToUnsignedBytes(int value) {
        return ShortToBytes(value & 0xFFFF);
    }

    /**
     * 0..65535, high byte first.
     */
    public static byte[] ShortToUnsignedBytes_Big(int value) {
        return ShortToBytes_Big(value & 0xFFFF);
    }
}
