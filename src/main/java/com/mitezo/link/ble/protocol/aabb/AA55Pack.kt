/*
 * Encodes and decodes frames laid out as AA 55, a two-byte length, a command byte, the payload and
 * a two-byte checksum. Reading buffer builds a new frame from cmd and payload on each call.
 * Assigning buffer verifies the checksum first and only then fills cmd and payload, so a failed
 * check leaves both unchanged. from wraps a received byte array the same way.
 */
package com.mitezo.link.ble.protocol.aabb

import com.mitezo.link.ble.core.IPack
import com.mitezo.link.ble.protocol.Pack
import com.mitezo.link.ble.utils.BufferConverter
import com.mitezo.link.ble.utils.CheckSumUtils
import com.mitezo.link.ble.utils.HexString

/**
 * AA55包
 */
open class AA55Pack : Pack() {
    companion object {
        const val PREFIX_1 = 0xAA
        const val PREFIX_2 = 0x55

        fun from(buffer: ByteArray): IPack {
            val aa55Pack = AA55Pack()
            aa55Pack.buffer = buffer
            return aa55Pack
        }
    }

    override var buffer: ByteArray
        get() {
            val payloadLen = payload.size
            // Two prefix bytes, two length bytes, one command byte and two checksum bytes add 7
            // bytes, so a 3-byte payload gives a 10-byte frame.
            val bufferLen = payloadLen + 1 + 1 + 2 + 1 + 2
            val bufferConverter = BufferConverter(bufferLen)
            bufferConverter.putU8(PREFIX_1)
            bufferConverter.putU8(PREFIX_2)
            // The length counts the command, payload and checksum but not the prefixes or itself,
            // so a 3-byte payload writes 6.
            bufferConverter.putU16(payloadLen + 1 + 2)
            bufferConverter.putU8(cmd)
            bufferConverter.putBytes(payload)
            // The checksum is taken from the converter's buffer after the payload is written and
            // before the last two bytes are filled.
            bufferConverter.putU16(CheckSumUtils.getCheckSum(bufferConverter.buffer()))
            debug("send origin " + bufferConverter.buffer().size + " bytes: " + HexString.valueOf(bufferConverter.buffer()))
            return bufferConverter.buffer()
        }
        set(value) {
            if (CheckSumUtils.checkSum(value)) {
                val bufferConverter = BufferConverter(value)
                bufferConverter.getU8()  //PREFIX_1
                bufferConverter.getU8()  //PREFIX_2
                var payloadLen = bufferConverter.getU16()
                if (payloadLen < 0) {
                    error("len error: ${payloadLen}")
                    return
                }
                cmd = bufferConverter.getU8()  //cmd
                // Removes the command byte and checksum bytes from the length field, so a length
                // of 6 leaves 3 payload bytes.
                val dataSize = payloadLen - 1 - 2
                payload = bufferConverter.getBytes(dataSize)
            } else {
                error("checkSum校验失败")
            }
        }
}
