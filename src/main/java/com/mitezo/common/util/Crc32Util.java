package com.mitezo.common.util;

import java.util.zip.CRC32;

/**
 * The standard CRC-32 of a firmware file, as the upgrade frames carry it.
 */
public class Crc32Util {

    public static int getCRC32(byte[] data) {
        CRC32 crc32 = new CRC32();
        crc32.update(data);
        return (int) crc32.getValue();
    }
}
