/*
 * Decodes an update reply whose first byte is a sub-command; only sub-command 49 carries two
 * further 16-bit values, read as frameNum and then frameSize.
 */
package com.mitezo.ut336v.ble.model

import com.mitezo.link.ble.core.BufferDeserializable
import com.mitezo.link.ble.utils.BufferConverter

class McuUpdateResult : BufferDeserializable {
    var subCmd: Int = 0
    var frameNum: Int = 0
    var frameSize: Int = 0

    override fun setBuffer(buffer: ByteArray) {
        val converter = BufferConverter(buffer)
        subCmd = converter.getU8()
        // Any other sub-command leaves frameNum and frameSize at their previous values.
        if (subCmd == 49) {
            frameNum = converter.getU16()
            frameSize = converter.getU16()
        }
    }

    override fun toString(): String {
        return "McuUpdateResult(subCmd=$subCmd, frameNum=$frameNum, frameSize=$frameSize)"
    }
}
