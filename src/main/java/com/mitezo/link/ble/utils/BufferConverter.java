package com.mitezo.link.ble.utils;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Reads or writes a byte buffer in sequence. The names tell the width and the byte order: U16 is
 * big-endian, U16L little-endian (the same for U32 and Float). A Java class, so Kotlin may read the
 * getters as properties (converter.u8, converter.floatL).
 */
public class BufferConverter {
    private final byte[] buffer;
    private int position;

    /** An empty buffer of size bytes to write into. */
    public BufferConverter(int size) {
        this.buffer = new byte[size];
    }

    /** A buffer to read from. */
    public BufferConverter(byte[] buffer) {
        this.buffer = buffer;
    }

    public static byte[] copy(byte[] source, int offset, int length) {
        return Arrays.copyOfRange(source, offset, offset + length);
    }

    /** The whole buffer, whatever has been read or written of it. */
    public byte[] buffer() {
        return buffer;
    }

    public void putU8(int value) {
        buffer[position++] = (byte) value;
    }

    public void putU16(int value) {
        putU8(value >> 8);
        putU8(value);
    }

    public void putBytes(byte[] bytes) {
        System.arraycopy(bytes, 0, buffer, position, bytes.length);
        position += bytes.length;
    }

    public int getU8() {
        return buffer[position++] & 0xFF;
    }

    public int getU16() {
        return getU8() << 8 | getU8();
    }

    public int getU16L() {
        return getU8() | getU8() << 8;
    }

    public long getU32() {
        return (long) getU16() << 16 | getU16();
    }

    public long getU32L() {
        return getU16L() | (long) getU16L() << 16;
    }

    public float getFloat() {
        return Float.intBitsToFloat((int) getU32());
    }

    public float getFloatL() {
        return Float.intBitsToFloat((int) getU32L());
    }

    public byte[] getBytes(int length) {
        byte[] bytes = copy(buffer, position, length);
        position += length;
        return bytes;
    }

    /** length bytes of text; the zero bytes that pad it are dropped. */
    public String getASCII(int length) {
        byte[] bytes = getBytes(length);
        int end = bytes.length;
        while (end > 0 && bytes[end - 1] == 0) {
            end--;
        }
        return new String(bytes, 0, end, StandardCharsets.US_ASCII);
    }
}
