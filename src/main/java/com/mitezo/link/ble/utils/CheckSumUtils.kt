package com.mitezo.link.ble.utils

/**
 * The frames' checksum: the low 16 bits of the unsigned sum of every byte before it, sent big-endian
 * at the end of the frame. AA BB 04 31 01 gives 01 9B.
 */
object CheckSumUtils {
    fun getCheckSum(buffer: ByteArray): Int {
        var sum = 0
        for (b in buffer) {
            sum += b.toInt() and 0xFF
        }
        return sum and 0xFFFF
    }

    /**
     * True when the last two bytes of the frame are the checksum of the bytes before them.
     */
    fun checkSum(buffer: ByteArray): Boolean {
        if (buffer.size < 3) return false
        val end = buffer.size - 2
        val sent = (buffer[end].toInt() and 0xFF) shl 8 or (buffer[end + 1].toInt() and 0xFF)
        return getCheckSum(buffer.copyOf(end)) == sent
    }
}
