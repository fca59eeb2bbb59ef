/*
 * Checks the clamp's command set without a device. It covers the frame or payload bytes each
 * command builds from given arguments, and each reply parser fed hand-built payloads, including a
 * bad sum and a wrong count. It then covers temperature text, interval text, alarm states and a
 * report's JSON round trip. record() builds one 20-byte stored record together with its sum.
 */
package com.mitezo.ut320i

import com.google.gson.Gson
import com.mitezo.link.ble.core.ICommand
import com.mitezo.link.ble.protocol.aabb.AABBPack
import com.mitezo.ut320i.ble.UT320iSession.Companion.ut320iCommand
import com.mitezo.ut320i.model.DeviceInfo
import com.mitezo.ut320i.model.RecordBean
import com.mitezo.ut320i.model.ReportInfo
import com.mitezo.ut320i.utils.BroadcastPackUtils
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Calendar

/** The rules the jobs rest on: the clamp's frames built and read, its records, temperatures and intervals, records kept. */
@RunWith(RobolectricTestRunner::class)
class RulesTest {

    private fun bytes(vararg b: Int) = ByteArray(b.size) { b[it].toByte() }

    private fun frame(c: ICommand<*>) = AABBPack().apply { cmd = c.cmd; payload = c.data }.buffer

    @Test
    fun framesTheModuleSendsAreAabbWithTheirArgumentsInOrder() {
        // reads: 0x31 and a sub-command; the reply comes under the sub-command
        val export = ut320iCommand.exportData(startIndex = 0x0106, size = 6)
        assertEquals(0x02, export.responseCmd)
        // The arguments follow sub-command 0x02, which is also the reply's responseCmd: startIndex
        // 0x0106 becomes 0x01, 0x06 and size 6 becomes 0x00, 0x06, high byte first.
        assertArrayEquals(bytes(0xAA, 0xBB, 0x08, 0x31, 0x02, 0x01, 0x06, 0x00, 0x06, 0x01, 0xAD), frame(export))
        assertArrayEquals(bytes(0xAA, 0xBB, 0x04, 0x31, 0x07, 0x01, 0xA1), frame(ut320iCommand.getTime()))
        // writes: settings (channel, unit, power off, auto save, h m s) and the clock (year from 2000)
        val set = ut320iCommand.setSetting(tn = 1, unit = 1, apo = 0, autoSave = 1, hour = 0, min = 1, second = 30)
        // After the 0x06, 0xFF lead come the seven arguments in order, one byte each: 1, 1, 0, 1,
        // 0, 1, and 30 as 0x1E.
        assertArrayEquals(bytes(0x06, 0xFF, 0x01, 0x01, 0x00, 0x01, 0x00, 0x01, 0x1E), set.data)
        assertArrayEquals(bytes(0x07, 24, 5, 17, 9, 30, 0), ut320iCommand.setTime(year = 24, month = 5, day = 17, hour = 9, min = 30, second = 0).data)
        // update: sizes little-endian, a frame's number too, the image bytes raw; leaving the boot loader
        val info = ut320iCommand.sendFileInfo(size = 2048, crc = 0x11223344, type = 1, version = 11)
        // Size 2048 is 0x800, written low byte first as 0x00, 0x08, 0, 0. The CRC 0x11223344 is
        // written the same way as 0x44, 0x33, 0x22, 0x11. Then come type 1 and version 11 as 0x0B.
        assertArrayEquals(bytes(0x20, 0x00, 0x08, 0, 0, 0x44, 0x33, 0x22, 0x11, 0x01, 0x0B, 0, 0, 0), info.data)
        assertArrayEquals(bytes(0x30, 0x03, 0x00, 0xDE, 0xAD), ut320iCommand.sendUpdateFrame(frameNum = 3, frame = bytes(0xDE, 0xAD)).data)
        assertArrayEquals(bytes(0x10, 0x01, 0x01), ut320iCommand.intoBootloader(bl = 1).data)
    }

    /** 20 bytes: 4 reserved, sum LE, number BE, temperature floatL, reserved, flag, s mi h d mo y. */
    private fun record(number: Int, temp: Float, flag: Int, t: IntArray, badSum: Boolean = false): ByteArray {
        val b = ByteBuffer.allocate(20).order(ByteOrder.LITTLE_ENDIAN)
        b.position(6)
        b.put((number shr 8).toByte()).put(number.toByte()).putFloat(temp).put(0).put(flag.toByte())
        t.forEach { b.put(it.toByte()) }
        val a = b.array()
        // The sum starts at 0xAA55 and adds bytes 6 to 19 as unsigned values. badSum adds one, so
        // the parser must reject that record.
        val sum = 0xAA55 + (6 until 20).sumOf { a[it].toInt() and 0xFF } + if (badSum) 1 else 0
        a[4] = sum.toByte()
        a[5] = (sum shr 8).toByte()
        return a
    }

    @Test
    fun repliesAreReadIntoRecordsSettingsClockAndAdvertisement() {
        // three stored records: a good one, one whose sum is wrong (dropped), one without probe (no temperature)
        val payload = bytes(0x00, 0x06, 3) + record(7, 23.5f, 0, intArrayOf(5, 4, 3, 17, 5, 24)) +
            record(8, 24f, 0, intArrayOf(6, 4, 3, 17, 5, 24), badSum = true) + record(9, 0f, 2, intArrayOf(7, 4, 3, 17, 5, 24))
        // The payload begins with the start index, 0x00 0x06, and a count of 3. The parser returns
        // index 6 and keeps two records, dropping the one with the bad sum.
        val records = ut320iCommand.exportData(startIndex = 6, size = 3).onResult(payload)!!
        assertEquals(6, records.index)
        assertEquals(2, records.list.size)
        assertEquals(23.5f, records.list[0].temps[0]!!, 0f)
        assertNull(records.list[1].temps[0])
        val c = Calendar.getInstance().apply { timeInMillis = records.list[0].timestamp }
        // The time bytes are stored seconds first and read back here year first. The year byte is
        // counted from 2000, and Calendar's month is shifted back to 1-based.
        assertEquals(listOf(2024, 5, 17, 3, 4, 5), listOf(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1,
            c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND)))
        // a count that does not match the length gives nothing
        assertEquals(0, ut320iCommand.exportData(startIndex = 0, size = 6).onResult(bytes(0, 0, 2) + record(1, 1f, 0, IntArray(6)))!!.list.size)

        val setting = ut320iCommand.getSetting().onResult(bytes(0x02, 1, 0, 1, 0, 2, 5))!!
        assertEquals(listOf(2, 1, 0, 1, 0, 2, 5), listOf(setting.passage, setting.unit, setting.autoShutdown, setting.autoSave,
            setting.storageIntervalHour, setting.storageIntervalMinute, setting.storageIntervalSecond))
        val time = ut320iCommand.getTime().onResult(bytes(24, 12, 31, 23, 59, 58))!!
        assertEquals(listOf(24, 12, 31, 23, 59, 58), listOf(time.year, time.month, time.day, time.hour, time.minute, time.second))
        // The first eight bytes are big-endian zeros and go unchecked. The two temperatures are
        // little-endian floats at offsets 8 and 12, followed by one flag byte.
        val live = ut320iCommand.realTimeData().onResult(ByteBuffer.allocate(17).putFloat(0f).putFloat(0f)
            .order(ByteOrder.LITTLE_ENDIAN).putFloat(31.5f).putFloat(-4f).put(0x09).array())!!
        assertEquals(listOf(31.5f, -4f), listOf(live.t1, live.t2))
        // The single flag byte 0x09 yields 8 for t1 and 1 for t2, so both flags share that byte.
        assertEquals(listOf(8, 1), listOf(live.t1Flag, live.t2Flag))
        val version = ut320iCommand.getFwVersion().onResult(bytes(0x13) + "00000010".toByteArray() + bytes(1))!!
        assertEquals("00000010", version.version)

        // the advertisement: name, type, unit, status, temperature, battery state and level
        val adv = ByteBuffer.allocate(15).order(ByteOrder.LITTLE_ENDIAN).put("UT320i".toByteArray())
            .put(1).put(1).put(0).putFloat(21.5f).put(2).put(1).array()
        // Six name bytes come first, then type, unit and status, then a little-endian float
        // temperature and two battery bytes read as maxBattery 2 and currentBattery 1.
        val bean = BroadcastPackUtils.parse(adv)
        assertEquals(1, bean.unit)
        assertEquals(21.5f, bean.temp, 0f)
        assertEquals(2, bean.maxBattery)
        assertEquals(1, bean.currentBattery)
    }

    @Test
    fun temperaturesIntervalsAlarmStatesAndKeptRecords() {
        val record = RecordBean(0L, listOf(25f, null), listOf(1, 0))
        // Unit 1 turns 25 degrees Celsius into 25·1.8 + 32 = 77.0℉, and a null temperature prints
        // as ---.
        assertEquals("77.0℉", record.getTempStr(record.temps[0], 1, true))
        assertEquals("---", record.getTempStr(record.temps[1], 1, true))

        val info = ReportInfo()
        info.recordInterval = 3725
        // 3725 s = 3600 + 120 + 5. Parts that are zero are left out, so 30 s prints as just 30s.
        assertEquals("1h 2min 5s", info.intervalStr)
        info.recordInterval = 30
        assertEquals("30s", info.intervalStr)
        info.unit = 1
        assertEquals("-40.0℉", info.getTempStr(-40f, true))

        // within both limits, over the upper one, no limit
        assertEquals(1, DeviceInfo(maxTemp = 30f, minTemp = 10f, maxTempLimit = 30f, minTempLimit = 10f).alarmState)
        assertEquals(2, DeviceInfo(maxTemp = 30.5f, minTemp = 10f, maxTempLimit = 30f).alarmState)
        assertEquals(0, DeviceInfo(maxTemp = 99f).alarmState)

        // a record is kept as JSON and read back whole
        info.recordList = listOf(record)
        info.deviceList = listOf(DeviceInfo(deviceSn = "32000101", maxTempLimit = 40f))
        info.isMultiDevice = true
        // Gson keeps the null inside temps and the nullable limit across the round trip.
        val back = Gson().fromJson(Gson().toJson(info), ReportInfo::class.java)
        assertEquals(listOf(25f, null), back.recordList[0].temps)
        assertEquals("32000101", back.deviceList[0].deviceSn)
        assertEquals(40f, back.deviceList[0].maxTempLimit!!, 0f)
        assertEquals(true, back.isMultiDevice)
        assertEquals(30, back.recordInterval)
    }
}
