/*
 * Decodes a firmware version reply: a 0x13 command byte, eight ASCII version bytes and an optional
 * bootloader byte.
 */
package com.mitezo.ut320i.ble.model

import com.mitezo.link.ble.core.BufferDeserializable
import com.mitezo.link.ble.utils.BufferConverter

class FwVersionResult : BufferDeserializable {

    var version = ""
    var needBL = true   // 需要升级BootLoader

    override fun setBuffer(buffer: ByteArray) {
        if (buffer.size < 9) {
            return
        }
        val c = BufferConverter(buffer)
        val cmd = c.getU8()
        // Any other first byte leaves both fields at their defaults.
        if (cmd != 0x13) {
            return
        }
        version = c.getASCII(8)
        // A zero tenth byte sets needBL true and any other value false; a 9-byte reply keeps the
        // default true.
        if (buffer.size > 9) {
            needBL = c.getU8() == 0
        }
    }

    override fun toString(): String {
        return "FwVersionResult(version='$version', needBL=$needBL)"
    }
}
