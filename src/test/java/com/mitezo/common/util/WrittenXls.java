package com.mitezo.common.util;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

import jxl.Workbook;

/**
 * Test side: reads an .xls that an app thread may still be writing. jxl truncates the file and
 * writes it front to back, ending with its sector table and directory; read while it is half
 * written, jxl can loop for ever on the missing directory. So the bytes are read once and parsed
 * only when the table and every directory sector that the header names are there.
 */
public final class WrittenXls {
    private static final int SECTOR = 512;

    private WrittenXls() {}

    /** The workbook, or null while the file is missing or not yet whole. */
    public static Workbook read(File xls) {
        try {
            byte[] b = Files.readAllBytes(xls.toPath());
            return whole(b) ? Workbook.getWorkbook(new ByteArrayInputStream(b)) : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** Its first sheet's rows, header included; -1 while it is not whole. */
    public static int rows(File xls) {
        Workbook book = read(xls);
        return book == null ? -1 : book.getSheet(0).getRows();
    }

    private static boolean whole(byte[] b) {
        ByteBuffer h = ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN);
        int tables = b.length < SECTOR ? 0 : h.getInt(0x2C);
        if (tables < 1 || tables > 109) {
            return false;
        }
        for (int i = 0; i < tables; i++) {
            if (!present(b, h.getInt(0x4C + 4 * i))) {
                return false;
            }
        }
        for (int s = h.getInt(0x30), n = 0; s != -2; n++) { // the directory's chain of sectors
            if (!present(b, s) || s / 128 >= tables || n > 1000) {
                return false;
            }
            s = h.getInt(SECTOR * (h.getInt(0x4C + 4 * (s / 128)) + 1) + 4 * (s % 128));
        }
        return true;
    }

    private static boolean present(byte[] b, int sector) {
        return sector >= 0 && (long) SECTOR * (sector + 2) <= b.length;
    }
}
