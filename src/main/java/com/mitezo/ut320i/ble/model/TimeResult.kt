package com.mitezo.ut320i.ble.model

import com.mitezo.link.ble.core.BufferDeserializable
import com.mitezo.link.ble.utils.BufferConverter

/**
 * The meter's clock, one byte each in the order setTime writes them; year counts from 2000.
 */
class TimeResult : BufferDeserializable {

    var year = 0
    var month = 0
    var day = 0
    var hour = 0
    var minute = 0
    var second = 0

    override fun setBuffer(buffer: ByteArray) {
        if (buffer.size < 6) {
            return
        }
        val c = BufferConverter(buffer)
        year = c.u8
        month = c.u8
        day = c.u8
        hour = c.u8
        minute = c.u8
        second = c.u8
    }

    override fun toString(): String {
        return "TimeResult(year=$year, month=$month, day=$day, hour=$hour, minute=$minute, second=$second)"
    }
}
