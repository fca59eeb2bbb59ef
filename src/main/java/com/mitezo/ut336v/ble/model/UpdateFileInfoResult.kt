/*
 * Decodes an update-file reply: a first byte that must equal 0x21, then 8 ASCII bytes read into
 * deviceType.
 */
package com.mitezo.ut336v.ble.model

import com.mitezo.link.ble.core.BufferDeserializable
import com.mitezo.link.ble.utils.BufferConverter

class UpdateFileInfoResult : BufferDeserializable {
    var deviceType: String = ""

    override fun setBuffer(buffer: ByteArray) {
        if (buffer.size < 9) return
        val converter = BufferConverter(buffer)
        // Any other first byte returns early and leaves deviceType at its previous value.
        if (converter.getU8() != 0x21) return
        deviceType = converter.getASCII(8)
    }

    override fun toString(): String {
        return "UpdateFileInfoResult(deviceType='$deviceType')"
    }
}
