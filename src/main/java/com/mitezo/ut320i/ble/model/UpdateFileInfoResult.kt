/*
 * Decodes a reply whose first byte must be 0x21, followed by eight ASCII bytes kept as deviceType;
 * a shorter buffer or another first byte leaves deviceType empty.
 */
package com.mitezo.ut320i.ble.model

import com.mitezo.link.ble.core.BufferDeserializable
import com.mitezo.link.ble.utils.BufferConverter

class UpdateFileInfoResult : BufferDeserializable {

    var deviceType = ""

    override fun setBuffer(buffer: ByteArray) {
        if (buffer.size < 9) {
            return
        }
        val c = BufferConverter(buffer)
        val cmd = c.u8
        if (cmd != 0x21) {
            return
        }
        deviceType = c.getASCII(8)
    }

    override fun toString(): String {
        return "UpdateFileInfoResult(deviceType='$deviceType')"
    }
}
