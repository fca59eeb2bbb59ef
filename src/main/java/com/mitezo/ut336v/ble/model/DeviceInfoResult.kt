/*
 * Decodes a device reply into name, from 20 ASCII bytes, and version, from the next two single
 * bytes joined with a dot, so bytes 1 and 3 give "1.3".
 */
package com.mitezo.ut336v.ble.model

import com.mitezo.link.ble.core.BufferDeserializable
import com.mitezo.link.ble.utils.BufferConverter

class DeviceInfoResult : BufferDeserializable {
    var name: String = ""
    var version: String = ""

    override fun setBuffer(buffer: ByteArray) {
        // 22 = 20 name bytes + 2 version bytes; a shorter buffer leaves both fields at their
        // previous values.
        if (buffer.size < 22) return
        val converter = BufferConverter(buffer)
        name = converter.getASCII(20)
        version = "${converter.getU8()}.${converter.getU8()}"
    }

    override fun toString(): String {
        return "DeviceInfoResult(name='$name', version='$version')"
    }
}
