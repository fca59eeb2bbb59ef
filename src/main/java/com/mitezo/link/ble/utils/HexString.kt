package com.mitezo.link.ble.utils

object HexString {
    /**
     * Two hex digits per byte, e.g. [0xAA, 0x01] gives "AA 01" (separator "" gives "AA01").
     */
    fun valueOf(data: ByteArray, separator: String = " "): String {
        return data.joinToString(separator) { "%02X".format(it.toInt() and 0xFF) }
    }

    fun valueOf(value: Int): String = "0x%02X".format(value)
}
