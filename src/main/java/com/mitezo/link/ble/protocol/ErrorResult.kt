/*
 * Reads a one-byte error code from a response buffer into type.
 */
package com.mitezo.link.ble.protocol

import com.mitezo.link.ble.core.BufferDeserializable
import com.mitezo.link.ble.utils.BufferConverter

class ErrorResult : BufferDeserializable {
    var type: Int = 0

    override fun setBuffer(buffer: ByteArray) {
        // A buffer of any other length leaves type at 0, so 0 can mean either code 0 or a reply of
        // the wrong size.
        if (buffer.size != 1) return
        val bufferConverter = BufferConverter(buffer)
        type = bufferConverter.getU8()
    }

    override fun toString(): String {
        return "ErrorResult(type=$type)"
    }

}
