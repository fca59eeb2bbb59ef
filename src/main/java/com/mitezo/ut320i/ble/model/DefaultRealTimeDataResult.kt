/*
 * Parses a notification payload into a hex serial number, a float temperature and a two-bit flag,
 * keeping the defaults when the buffer is too short.
 */
package com.mitezo.ut320i.ble.model

import com.mitezo.link.ble.core.BufferDeserializable
import com.mitezo.link.ble.utils.BufferConverter
import com.mitezo.link.ble.utils.HexString

class DefaultRealTimeDataResult : BufferDeserializable {

    var sn = ""
    var temp = 0f
    var tFlag = 0

    override fun setBuffer(buffer: ByteArray) {
        // 15 bytes is 10 serial bytes, 4 float bytes and 1 flag byte.
        if (buffer.size < 15) {
            return
        }
        val c = BufferConverter(buffer)
        // Hex text with an empty separator.
        sn = HexString.valueOf(c.getBytes(10), "")
        temp = c.getFloatL()
        // Only the low two bits survive, so 0x07 gives 3.
        tFlag = c.getU8() and 0x3
    }

    override fun toString(): String {
        return "DefaultRealTimeDataResult(sn='$sn', temp=$temp, tFlag=$tFlag)"
    }
}
