/*
 * Parses a page of stored records: a 16-bit index, an 8-bit count, then count fixed 20-byte
 * records. Each record is checksum-checked, its date bytes are formatted and turned into a
 * timestamp through DateUtils, and it is appended to list as a RecordBean holding one temperature.
 * A record with a bad checksum is skipped, and a length mismatch drops the whole page. list is
 * never cleared, so calling setBuffer again on the same instance adds to it.
 */
package com.mitezo.ut320i.ble.model

import com.mitezo.lib.base.utils.DateUtils
import com.mitezo.lib.base.utils.LogUtils
import com.mitezo.link.ble.core.BufferDeserializable
import com.mitezo.link.ble.utils.BufferConverter
import com.mitezo.ut320i.model.RecordBean

class StoreDataResult : BufferDeserializable {

    private val tag = "StoreDataResult"

    var index = 0
    var count = 0
    val list = arrayListOf<RecordBean>()

    override fun setBuffer(buffer: ByteArray) {
        val size = 20
        val c = BufferConverter(buffer)
        index = c.u16
        count = c.u8
        LogUtils.d(tag, "index: $index, count: $count")
        // For count 2 the buffer must be exactly 3 + 40 = 43 bytes; on a mismatch index and count
        // stay set but list gets nothing.
        if (3 + (count * size) != buffer.size) {
            LogUtils.e(tag, "size fail: ${buffer.size}")
            return
        }
        for (i in 0 until count) {
            val data = BufferConverter(c.getBytes(size))
            // Record layout: bytes 0-3 are skipped, 4-5 checksum, 6-7 number, 8-11 temperature, 12
            // skipped, 13 flag, then bytes 14 to 19 hold second, minute, hour, day, month and
            // year.
            data.u32
            val checkSum = data.u16L
            val num = data.u16
            val temp = data.floatL
            data.u8
            val tFlag = data.u8 and 0x3
            val second = data.u8
            val minute = data.u8
            val hour = data.u8
            val day = data.u8
            val month = data.u8
            val year = data.u8
            val calCheckSum = calCheckSum(data.buffer())
            if (checkSum != calCheckSum) {
                LogUtils.e(tag, "checksum fail: $checkSum, calCheckSum: $calCheckSum")
                continue
            }
            val dateStr = "20${gen2CharMode(year)}-${gen2CharMode(month)}-${gen2CharMode(day)} ${
                gen2CharMode(
                    hour
                )
            }:${gen2CharMode(minute)}:${gen2CharMode(second)}"
            LogUtils.d(tag, "number: $num, temp: $temp, flag: $tFlag, date: $dateStr")
            val timeStamp = DateUtils.dateToTimestamp(dateStr, "yyyy-MM-dd HH:mm:ss")
            // A non-zero flag stores null in place of the temperature.
            list.add(RecordBean(timeStamp, listOf(if (tFlag == 0) temp else null), listOf(0)))
        }
    }

    /**
     * Adds each byte from index 6 onward to the 0xAA55 seed, which leaves out the skipped bytes
     * and the stored checksum; the sum is not masked to 16 bits.
     */
    private fun calCheckSum(b: ByteArray): Int {
        var checkSum = 0xAA55
        for (i in b.indices) {
            if (i <= 5) {
                continue
            }
            checkSum += b[i].toInt() and 0xFF
        }
        return checkSum
    }

    /**
     * Pads to two digits, so 7 becomes "07"; the year byte gets a "20" prefix to make four digits.
     */
    private fun gen2CharMode(byte: Int): String {
        return if (byte < 10) {
            "0$byte"
        } else {
            byte.toString()
        }
    }

    override fun toString(): String {
        return "StoreDataResult(index=$index, count=$count, list=$list)"
    }
}
