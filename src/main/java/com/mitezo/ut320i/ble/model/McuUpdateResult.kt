/*
 * Decodes an update reply whose first byte selects the layout: 0x11 carries one status byte, 0x31
 * carries a frame number and frame size.
 */
package com.mitezo.ut320i.ble.model

import com.mitezo.link.ble.core.BufferDeserializable
import com.mitezo.link.ble.utils.BufferConverter

class McuUpdateResult : BufferDeserializable {

    var subCmd = 0
    var updateStatus = 0
    var frameNum = 0
    var frameSize = 0

    override fun setBuffer(buffer: ByteArray) {
        val c = BufferConverter(buffer)
        subCmd = c.getU8()
        // Any other sub-command sets only subCmd, leaving the other fields unchanged.
        when(subCmd) {
            0x11 -> {
                updateStatus = c.getU8()
            }
            0x31 -> {
                // Two 16-bit reads through getU16L, so this layout spans five bytes with the
                // sub-command.
                frameNum = c.getU16L()
                frameSize = c.getU16L()
            }

        }
    }

    override fun toString(): String {
        return "McuUpdateResult(subCmd=$subCmd, updateStatus=$updateStatus, frameNum=$frameNum, frameSize=$frameSize)"
    }
}
