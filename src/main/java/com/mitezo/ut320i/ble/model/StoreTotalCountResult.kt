/*
 * Reads a single 16-bit record count from the first two bytes, leaving count at 0 when fewer than
 * two bytes arrive.
 */
package com.mitezo.ut320i.ble.model

import com.mitezo.link.ble.core.BufferDeserializable
import com.mitezo.link.ble.utils.BufferConverter

class StoreTotalCountResult : BufferDeserializable {

    var count = 0

    override fun setBuffer(buffer: ByteArray) {
        if (buffer.size < 2) {
            return
        }
        val c = BufferConverter(buffer)
        count = c.u16
    }

    override fun toString(): String {
        return "StoreTotalCountResult(count=$count)"
    }


}
