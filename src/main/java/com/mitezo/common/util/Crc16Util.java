/*
 * Computes the CRC over every byte of data; an empty array gives 0xFFFF, the start value.
 */
package com.mitezo.common.util;

/**
 * CRC-16/MODBUS (polynomial 0xA001 reflected, start 0xFFFF).
 */
public class Crc16Util {

    public static int getCrc16(byte[] data) {
        int crc = 0xFFFF;
        for (byte b : data) {
            crc ^= b & 0xFF;
            for (int i = 0; i < 8; i++) {
                if ((crc & 1) != 0) {
                    // Low bit set: shift right and fold in the polynomial.
                    crc = (crc >> 1) ^ 0xA001;
                } else {
                    crc >>= 1;
                }
            }
        }
        return crc;
    }
}
