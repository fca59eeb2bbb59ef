/*
 * Decodes a page of stored history: a 16-bit index, then as many 15-byte records as fit. Each
 * record is checksummed, its date is formatted and turned into a timestamp, and its vacuo goes
 * through Th2oUtils before a RecordBean is appended to list. Bad-checksum records are skipped, so
 * list can hold fewer entries than count.
 */
package com.mitezo.ut336v.ble.model

import com.mitezo.lib.base.utils.DateUtils
import com.mitezo.lib.base.utils.LogUtils
import com.mitezo.lib.base.utils.Th2oUtils
import com.mitezo.link.ble.core.BufferDeserializable
import com.mitezo.link.ble.utils.BufferConverter
import com.mitezo.ut336v.model.RecordBean

import java.util.ArrayList

class StoreDataResult : BufferDeserializable {
    var index: Int = 0
    var count: Int = 0
    private val tag = "StoreDataResult"
    /**
     * setBuffer never clears this, so calling it twice on one instance appends the new records
     * after the old ones.
     */
    val list = ArrayList<RecordBean>()

    override fun setBuffer(buffer: ByteArray) {
        val converter = BufferConverter(buffer)
        index = converter.getU16()

        // Trailing bytes are dropped by integer division: a 34-byte buffer gives (34 - 2) / 15 = 2
        // records.
        count = (buffer.size - 2) / 15
        LogUtils.d(tag, "index: $index, count: $count")
        for (i in 0 until count) {
            // A separate converter over a 15-byte slice keeps the checksum confined to that one
            // record.
            val childConverter = BufferConverter(converter.getBytes(15))
            val checksum = childConverter.getU16()
            val tamb = childConverter.getU16L() / 10f

            val vacuo = childConverter.getFloatL()

            val second = childConverter.getU8()
            val min = childConverter.getU8()
            val hour = childConverter.getU8()
            val day = childConverter.getU8()
            val month = childConverter.getU8()
            val year = childConverter.getU8()
            val vacuoFlag = childConverter.getU8()

            val calCheckSum = calCheckSum(childConverter.buffer())
            if (calCheckSum != checksum) {
                LogUtils.e(tag, "checksum fail: $checksum, calCheckSum: $calCheckSum")
                continue
            }

            // The year byte holds two digits and gets a "20" prefix; every part is zero-padded, so
            // year 5, month 3 gives "2005-03".
            val dateTime =
                "20${year.gen2CharMode()}-${month.gen2CharMode()}-${day.gen2CharMode()} ${hour.gen2CharMode()}:${min.gen2CharMode()}:${second.gen2CharMode()}"

            LogUtils.d(tag, "tamb: $tamb, vacuo: $vacuo, flag: $vacuoFlag, date: $dateTime")

            val ts = DateUtils.dateToTimestamp(dateTime, "yyyy-MM-dd HH:mm:ss")
            val units = Th2oUtils.pa2Th2o(vacuo)
            val t2 = units.second.toFloat()
            val t1 = tamb.toFloat()
            val recordBean = RecordBean(
                ts,
                vacuo,
                tamb,
                t2,
                t2 - t1,
                true,
                true,
                true,
                vacuoFlag == 0
            )

            list.add(recordBean)
        }
    }

    // Sum of all bytes after the 2-byte checksum field, seeded with 0xAA55
    private fun calCheckSum(buffer: ByteArray): Int {
        var cs = 0xAA55
        for (i in buffer.indices) {
            val value = buffer[i]

            if (i > 1) {
                // Masking makes negative bytes count as 0..255; thirteen bytes add at most 3315 to
                // 43605, so cs stays below 65536 and fits the 16-bit stored value.
                cs += value.toInt() and 0xFF
            }
        }
        return cs
    }

    /**
     * Pads single-digit values to two characters, e.g. 7 becomes "07".
     */
    private fun Int.gen2CharMode() = if (this < 10) "0${this}" else "$this"

    override fun toString(): String {
        return "StoreDataResult(index=$index, count=$count, list=$list)"
    }
}
