package com.mitezo.ut336v

import com.google.gson.Gson
import com.mitezo.link.ble.core.ICommand
import com.mitezo.link.ble.protocol.aabb.AA55Pack
import com.mitezo.link.ble.protocol.aabb.AABBPack
import com.mitezo.ut336v.ble.UT336vSession.Companion.UT336vCommands
import com.mitezo.ut336v.device.UT336vDevice
import com.mitezo.ut336v.model.DeviceInfo
import com.mitezo.ut336v.model.RecordBean
import com.mitezo.ut336v.model.ReportInfo
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Calendar

/** The rules the jobs rest on: the gauge's frames built and read, its records and advertisement, records kept. */
@RunWith(RobolectricTestRunner::class)
class RulesTest {

    private fun bytes(vararg b: Int) = ByteArray(b.size) { b[it].toByte() }

    private fun frame(c: ICommand<*>) = AABBPack().apply { cmd = c.cmd; payload = c.data }.buffer

    private fun le(n: Int) = ByteBuffer.allocate(n).order(ByteOrder.LITTLE_ENDIAN)

    @Test
    fun framesTheModuleSendsCarryTheirArgumentsInOrder() {
        // a read: AA BB, length, command, 16-bit sum of all before it; its reply comes under another command
        val setting = UT336vCommands.getSetting()
        assertArrayEquals(bytes(0xAA, 0xBB, 0x03, 0x35, 0x01, 0x9D), frame(setting))
        assertEquals(0x06, setting.responseCmd)
        assertEquals(0x00, UT336vCommands.getDeviceInfo().responseCmd)
        val export = UT336vCommands.exportData(2, 1)
        assertEquals(0x02, export.responseCmd)
        assertArrayEquals(bytes(0x00, 0x02, 0x00, 0x01), export.data)
        // writes: the settings (interval two bytes, big-endian), the clock, target and maximum vacuum
        assertArrayEquals(bytes(0, 0, 1, 1, 1, 0x01, 0x2C, 1, 0, 1, 5),
            UT336vCommands.setSetting(0, 0, 1, 1, 1, 300, 1, 0, 1, 5).data)
        assertArrayEquals(bytes(24, 5, 17, 9, 30, 0), UT336vCommands.setTime(24, 5, 17, 9, 30, 0).data)
        val target = le(4).putFloat(200f).array()
        val max = le(4).putFloat(2000f).array()
        assertArrayEquals(target + max + bytes(192), UT336vCommands.sendWriteVacuo(target, max, 1 * 128 + 1 * 64).data)
        // update: into the boot loader; the file info S32 LE; a frame's number big-endian, then the image bytes
        assertArrayEquals(bytes(0x10), UT336vCommands.intoBootloader().data)
        val info = UT336vCommands.sendFileInfo(size = 2048, crc = 0x11223344, version = 19)
        assertArrayEquals(bytes(0x32, 0x00, 0x08, 0, 0, 0x44, 0x33, 0x22, 0x11, 19, 0, 0, 0), info.data)
        val f = UT336vCommands.sendUpdateFrame(frameNum = 3, frame = bytes(0xDE, 0xAD))
        assertArrayEquals(bytes(0x30, 0x00, 0x03, 0xDE, 0xAD), f.data)
        // update frames go in AA55 packs: a two-byte length
        assertArrayEquals(bytes(0xAA, 0x55, 0x00, 0x08, 0x27, 0x30, 0x00, 0x03, 0xDE, 0xAD, 0x02, 0xEC),
            AA55Pack().apply { cmd = f.cmd; payload = f.data }.buffer)
    }

    /** 15 bytes: sum, ambient x 10 u16L, vacuum floatL, s mi h d mo y, flag; the sum is 0xAA55 plus bytes 2..14. */
    private fun record(tamb: Float, vacuo: Float, t: IntArray, flag: Int, badSum: Boolean = false): ByteArray {
        val b = le(15)
        b.position(2)
        b.putShort(Math.round(tamb * 10).toShort()).putFloat(vacuo)
        t.forEach { b.put(it.toByte()) }
        b.put(flag.toByte())
        val a = b.array()
        val sum = 0xAA55 + (2 until 15).sumOf { a[it].toInt() and 0xFF } + if (badSum) 1 else 0
        a[0] = (sum shr 8).toByte()
        a[1] = sum.toByte()
        return a
    }

    @Test
    fun repliesAreReadIntoReadingsRecordsSettingsClockAndAdvertisement() {
        // live: four unused floats, a reserved byte, vacuum, ambient, boiling point, the flag's top bits
        val live = UT336vCommands.realTimeData().onResult(le(30).putFloat(0f).putFloat(0f).putFloat(0f).putFloat(0f).put(0)
            .putFloat(612.5f).putFloat(23.5f).putFloat(0.1f).put(0x81.toByte()).array())!!
        assertEquals(listOf(612.5f, 23.5f, 0.1f), listOf(live.vacuo, live.tamb, live.th2o))
        assertEquals(0x80, live.vacuoFlag)

        // stored records: a good one, one whose sum is wrong (dropped), one over range (invalid)
        val page = bytes(0x00, 0x01) + record(24.5f, 350f, intArrayOf(5, 4, 3, 17, 5, 24), 0) +
            record(24f, 300f, intArrayOf(6, 4, 3, 17, 5, 24), 0, badSum = true) + record(25f, 3000f, intArrayOf(7, 4, 3, 17, 5, 24), 0x80)
        val records = UT336vCommands.exportData(1, 1).onResult(page)!!
        assertEquals(1, records.index)
        assertEquals(2, records.list.size)
        assertEquals(350f, records.list[0].vacuo, 0f)
        assertEquals(24.5f, records.list[0].tamb, 0f)
        assertTrue(records.list[0].isVacuoValid)
        assertFalse(records.list[1].isVacuoValid)
        val c = Calendar.getInstance().apply { timeInMillis = records.list[0].timestamp }
        assertEquals(listOf(2024, 5, 17, 3, 4, 5), listOf(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1,
            c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND)))

        val setting = UT336vCommands.getSetting().onResult(bytes(0, 1, 1, 0, 1, 0x01, 0x2C, 1, 1, 0, 3, 2, 5))!!
        assertEquals(listOf(0, 1, 1, 0, 1, 300, 1, 1, 0, 3, 2, 5), listOf(setting.printOutLiveData, setting.hold, setting.ble,
            setting.autoShutdown, setting.log, setting.storageIntervalSecond, setting.tempUnit, setting.led, setting.beep,
            setting.batt, setting.backLight, setting.vacuoUnit))
        assertEquals(70000, UT336vCommands.getStoreTotalCount().onResult(le(4).putInt(70000).array())!!.count)
        val time = UT336vCommands.getTime().onResult(bytes(24, 12, 31, 23, 59, 58))!!
        assertEquals(listOf(24, 12, 31, 23, 59, 58), listOf(time.year, time.month, time.day, time.hour, time.minute, time.second))
        val name = ByteArray(20).also { "UT336V".toByteArray().copyInto(it) }
        assertEquals("1.3", UT336vCommands.getDeviceInfo().onResult(name + bytes(1, 3))!!.version)
        val ask = UT336vCommands.mcuUpdateNotify().onResult(bytes(0x31, 0x00, 0x05, 0x00, 0x80))!!
        assertEquals(listOf(0x31, 5, 128), listOf(ask.subCmd, ask.frameNum, ask.frameSize))

        // the advertisement: battery, vacuum floatL, ambient x 10 u16L, units; the serial from bytes 3..8
        val adv = le(9).put(3).putFloat(612.5f).putShort(235).put(1).put(5).array()
        val bean = UT336vDevice.parseBroadcastPack(adv)
        assertEquals(3, bean.currentBattery)
        assertEquals(612.5f, bean.vacuo, 0f)
        assertEquals(23.5f, bean.temp, 0f)
        assertEquals(listOf(1, 5), listOf(bean.tempUnit, bean.vacuoUnit))
        assertEquals(adv.copyOfRange(3, 9).joinToString("") { "%02X".format(it) }, bean.sn)
        assertEquals("", UT336vDevice.parseBroadcastPack(le(9).put(3).putFloat(612.5f).array()).sn)
    }

    @Test
    fun intervalsAndKeptRecords() {
        val info = ReportInfo()
        info.recordInterval = 3725
        assertEquals("1h 2min 5s", info.intervalStr)
        info.recordInterval = 30
        assertEquals("30s", info.intervalStr)

        // a record is kept as JSON and read back whole
        info.recordList = listOf(RecordBean(1_700_000_000_000L, 350f, 24.5f, -5.9f, -30.4f, false, true, true, true))
        info.deviceInfo = DeviceInfo("UT336V", "336V00A7", 1500f, null, 50f, -10f, 21.7f, -36f)
        info.targetVacuo = 200f
        info.vacuoUnit = 5
        info.isExport = true
        val back = Gson().fromJson(Gson().toJson(info), ReportInfo::class.java)
        assertEquals(info.recordList, back.recordList)
        assertEquals(info.deviceInfo, back.deviceInfo)
        assertEquals(200f, back.targetVacuo!!, 0f)
        assertEquals(5, back.vacuoUnit)
        assertTrue(back.isExport)
        assertEquals(30, back.recordInterval)
    }
}
