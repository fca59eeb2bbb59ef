/*
 * Splits data into 16-byte packs for sending and computes a CRC16 over the whole data, zero-padded
 * to a multiple of 16. The String and File overloads only turn their input into bytes before the
 * byte-array path.
 */
package com.mitezo.link.ble.utils

import java.io.File
import java.io.IOException
import kotlin.io.readBytes

object DataUtils {
    fun unPack(data: String): Pack {
        // Kotlin's toByteArray encodes the string as UTF-8.
        return unPack(data.toByteArray())
    }

    @Throws(IOException::class)
    fun unPack(file: File): Pack {
        return unPack(file.readBytes())
    }

    fun unPack(data: ByteArray): Pack {
        var length = data.size
        // Rounds up: 33 bytes give 3 packs, the last holding 1 byte followed by 15 zeros. Empty
        // input gives zero packs.
        var packCount = length / 16
        if (length % 16 != 0)
            packCount++
        // CRC is computed over the data zero-padded to a multiple of 16 bytes
        val alignData = ByteArray(packCount * 16)
        System.arraycopy(data, 0, alignData, 0, data.size)

        val crc = CRC.crc16(alignData)

        val pack = Array(packCount) { ByteArray(0) }

        for (i in 0 until packCount) {
            pack[i] = ByteArray(16)
        }

        var index = 0
        var packIndex = 0
        var end = 0
        while (index < length) {
            end = index + 16
            // When the data ends exactly on a pack boundary, end equals length, so the else branch
            // copies a full 16 bytes.
            if (end < length) {
                System.arraycopy(data, index, pack[packIndex++], 0, 16)
            } else {
                System.arraycopy(data, index, pack[packIndex++], 0, length - index)
            }
            index = end
        }
        return Pack(pack, crc, packCount)
    }

    /**
     * Result holder with the packs in order, the CRC of the padded data, and the pack count.
     */
    class Pack(
        var pack: Array<ByteArray>,
        var crc: Int,
        var totalPack: Int,
    )
}
