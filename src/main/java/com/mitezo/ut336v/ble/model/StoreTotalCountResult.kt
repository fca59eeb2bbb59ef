/*
 * Decodes a reply holding the total count of stored records as one unsigned 32-bit value, narrowed
 * to Int.
 */
package com.mitezo.ut336v.ble.model

import com.mitezo.link.ble.core.BufferDeserializable
import com.mitezo.link.ble.utils.BufferConverter

class StoreTotalCountResult : BufferDeserializable {
    var count: Int = 0

    override fun setBuffer(buffer: ByteArray) {
        if (buffer.size < 2) return
        val converter = BufferConverter(buffer)
        count = converter.getU32L().toInt()
    }

    override fun toString(): String {
        return "StoreTotalCountResult(count=$count)"
    }
}
