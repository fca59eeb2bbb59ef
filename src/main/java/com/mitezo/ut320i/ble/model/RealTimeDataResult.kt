/*
 * Parses a live reading of two pressures, two temperatures and one packed flag byte.
 */
package com.mitezo.ut320i.ble.model

import com.mitezo.link.ble.core.BufferDeserializable
import com.mitezo.link.ble.utils.BufferConverter

class RealTimeDataResult : BufferDeserializable {

    var pressLp = 0f
    var pressHp = 0f
    var t1 = 0f
    var t2 = 0f
    var t1Flag = 0
    var t2Flag = 0

    override fun setBuffer(buffer: ByteArray) {
        // 17 bytes is four 4-byte floats plus the flag byte.
        if (buffer.size < 17) {
            return
        }
        val c = BufferConverter(buffer)
        // Pressures are read with getFloat while temperatures use getFloatL.
        pressLp = c.getFloat()
        pressHp = c.getFloat()
        t1 = c.getFloatL()
        t2 = c.getFloatL()
        // Bits 2-3 belong to t1 and bits 0-1 to t2; t1Flag keeps its bit position, so 0x0D gives
        // t1Flag 12 and t2Flag 1.
        val flag = c.getU8()
        t1Flag = flag and 0xC
        t2Flag = flag and 0x3
    }

    override fun toString(): String {
        return "RealTimeDataResult(pressLp=$pressLp, pressHp=$pressHp, t1=$t1, t2=$t2, t1Flag=$t1Flag, t2Flag=$t2Flag)"
    }


}
