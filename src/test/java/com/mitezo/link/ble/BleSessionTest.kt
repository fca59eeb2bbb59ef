package com.mitezo.link.ble

import com.mitezo.link.ble.core.BufferDeserializable
import com.mitezo.link.ble.core.ICommand
import com.mitezo.link.ble.core.IPack
import com.mitezo.link.ble.core.IResponse
import com.mitezo.link.ble.exception.CommandTimeoutException
import com.mitezo.link.ble.link.BleLink
import com.mitezo.link.ble.profile.ProfileManager
import com.mitezo.link.ble.protocol.Command
import com.mitezo.link.ble.protocol.Pack
import com.mitezo.link.ble.protocol.UpdateCommand
import com.mitezo.link.ble.protocol.aabb.AA55Pack
import com.mitezo.link.ble.protocol.aabb.AABBPack
import com.mitezo.link.ble.protocol.aabb.AABBPackAdapter
import com.mitezo.link.ble.rover.CommandManager
import com.mitezo.link.ble.rover.annotations.CommandID
import com.mitezo.link.ble.rover.annotations.NoResponse
import com.mitezo.link.ble.rover.annotations.S32L
import com.mitezo.link.ble.rover.annotations.U16
import com.mitezo.link.ble.rover.annotations.U16L
import com.mitezo.link.ble.rover.annotations.U8
import com.mitezo.link.ble.session.BaseBuilder
import com.mitezo.link.ble.session.BaseSession
import com.mitezo.link.ble.session.ISessionListener
import com.mitezo.link.ble.utils.BufferConverter
import com.mitezo.stubs.ble.Meter
import com.mitezo.stubs.ble.MeterHarness
import android.bluetooth.BluetoothDevice
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Commands declared with the rover annotations, sent through BaseSession and BleLink over GATT to a
 * meter stand-in: the frames written and the replies decoded; a call without reply times out.
 */
@RunWith(RobolectricTestRunner::class)
class BleSessionTest {

    interface Commands {
        /**
         * responseCmd is the id the reply carries. Session.send waits for the reply under that id,
         * here 0x02, not under 0x31.
         */
        @CommandID(value = 0x31, responseCmd = 0x02)
        fun exportData(
            @U8 subCmd: Int = 0x02,
            @U16 startIndex: Int,
            @U16L size: Int,
            @S32L crc: Int,
            frame: ByteArray,
        ): Command<Records>

        /**
         * Returns UpdateCommand, which Session frames as AA55 instead of AABB.
         */
        @CommandID(0x27)
        fun sendFileInfo(@U8 subCmd: Int = 0x32, @S32L size: Int): UpdateCommand<Status>

        /**
         * The test expects execute on this command to give a null result without waiting for any
         * reply.
         */
        @CommandID(0x34)
        @NoResponse
        fun deleteData(): Command<Void>

        @CommandID(value = 0x35, responseCmd = 0x06)
        fun getSetting(): Command<Status>
    }

    class Records : BufferDeserializable {
        var index = 0
        var temp = 0f
        var name = ""
        /**
         * BufferConverter reads from the start of the payload in call order, so these reads must
         * follow the reply's layout: u16, then floatL, then getASCII(6).
         */
        override fun setBuffer(buffer: ByteArray) {
            val c = BufferConverter(buffer)
            index = c.u16
            temp = c.floatL
            name = c.getASCII(6)
        }
    }

    class Status : BufferDeserializable {
        var subCmd = 0
        var status = 0
        override fun setBuffer(buffer: ByteArray) {
            val c = BufferConverter(buffer)
            subCmd = c.u8
            status = c.u8
        }
    }

    /** Answers the two requests it knows with fixed frames, the AABB one in two notifications. */
    class TestMeter : Meter() {
        val written = CopyOnWriteArrayList<ByteArray>()
        override fun name() = "LINK TEST"
        override fun onWrite(value: ByteArray) {
            // Every write is recorded, including those the meter does not answer, so tests can
            // check written by index.
            written.add(value)
            when {
                value.contentEquals(EXPORT_REQUEST) -> {
                    // The reply comes as two notifications, the first after a stray byte. This
                    // checks that a reply split this way is still decoded into Records.
                    send(byteArrayOf(0x00) + EXPORT_REPLY.copyOfRange(0, 5)) // a stray byte first
                    send(EXPORT_REPLY.copyOfRange(5, EXPORT_REPLY.size))
                }
                value.contentEquals(FILE_INFO_REQUEST) -> send(FILE_INFO_REPLY)
            }
        }
    }

    class Profile : ProfileManager() {
        override val service = MeterHarness.SERVICE
        override val notify = MeterHarness.NOTIFY
        override val write = MeterHarness.WRITE
    }

    class Link(build: BaseBuilder<*>) : BleLink(build)

    /** As the modules' sessions: Command in AABB frames, UpdateCommand in AA55 frames. */
    class Session(build: BaseBuilder<Session>) :
        BaseSession(Link(build.profileManager(Profile()).packAdapter(AABBPackAdapter())), build) {
        override fun send(command: ICommand<*>): IResponse {
            // When responseCmd is -1, the reply is awaited under the command's own id. For
            // example, deleteData waits under 0x34, while getSetting waits under 0x06.
            val response = getResponse(if (command.responseCmd == -1) command.cmd else command.responseCmd)
            // Resetting before the write keeps a result left over from an earlier call with the
            // same id from being taken as this call's reply.
            response.reset()
            val pack = if (command is UpdateCommand<*>) AA55Pack() else AABBPack()
            pack.cmd = command.cmd
            pack.payload = command.data
            link.sendTo(pack)
            return response
        }

        override fun onReceived(pack: IPack) {
            // An incoming Pack sets the result of the response slot named by its cmd. Packs of
            // other types are ignored.
            if (pack is Pack) getResponse(pack.cmd).setResult(pack.payload)
        }

        class Builder : BaseBuilder<Session>() {
            override fun build() = Session(this)
        }
    }

    private lateinit var meter: TestMeter
    private lateinit var session: Session
    /**
     * Calling a method on this proxy gives the command that session.call sends. Default parameters
     * fill in the subCmd values.
     */
    private val commands = CommandManager.getBuilder().create(Commands::class.java)
    /**
     * Volatile so that runUntil's polling sees ready when onReady sets it from another thread.
     */
    @Volatile
    private var ready = false

    @Before
    fun connect() {
        MeterHarness.grantPermissions()
        meter = MeterHarness.install(TestMeter())
        BleModuleHelper.init(RuntimeEnvironment.getApplication())
        session = Session.Builder().address(meter.address()).build() as Session
        session.listener = object : ISessionListener {
            override fun onConnected() {}
            override fun onDisconnected() {}
            override fun onDeviceNoFound() {}
            override fun onDeviceNoSupport() {}
            override fun onError(device: BluetoothDevice, message: String, errorCode: Int) {}
            override fun onConnecting() {}
            override fun onReady() {
                ready = true
            }
        }
        session.connect()
        assertTrue("link ready", MeterHarness.runUntil({ ready }, 5000))
        assertTrue(session.isConnect)
    }

    @After
    fun disconnect() {
        session.disConnect()
        MeterHarness.reset()
    }

    @Test
    fun commandsArePackedIntoTheirFramesAndRepliesDecoded() {
        val frame = byteArrayOf(0xEE.toByte())
        // timeout(2000) limits the wait for the split reply.
        val records = session.call(commands.exportData(startIndex = 0x0102, size = 6, crc = 0x0A0B0C0D, frame = frame))
            .timeout(2000).execute().result
        // Comparing the whole frame catches any change in field order or byte order of the
        // annotated parameters.
        assertArrayEquals(EXPORT_REQUEST, meter.written[0])
        assertEquals(7, records.index)
        assertEquals(25.5f, records.temp, 0f)
        assertEquals("UT320i", records.name)

        // A second call on the same session, and written[1] holds its AA55 frame.
        val status = session.call(commands.sendFileInfo(size = 0x11223344)).timeout(2000).execute().result
        assertArrayEquals(FILE_INFO_REQUEST, meter.written[1])
        assertEquals(0x21, status.subCmd)
        assertEquals(1, status.status)

        // a command without reply is only written
        assertNull(session.call(commands.deleteData()).execute().result)
        // No reply is awaited, so the write may land after execute returns. The test therefore
        // polls until the third frame arrives.
        assertTrue(MeterHarness.runUntil({ meter.written.size == 3 }, 2000))
        assertArrayEquals(bytes(0xAA, 0xBB, 0x03, 0x34, 0x01, 0x9C), meter.written[2])
    }

    @Test
    fun aCallWithoutReplyTimesOutAfterItsRetries() {
        val started = System.currentTimeMillis()
        try {
            // With timeout 300 and retry 1 there are two attempts of 300 ms each. At least 600 ms
            // pass, and the meter sees exactly two identical frames before
            // CommandTimeoutException.
            session.call(commands.getSetting()).timeout(300).retry(1).execute()
            fail("no reply, no result")
        } catch (e: CommandTimeoutException) {
            assertTrue(System.currentTimeMillis() - started >= 600)
        }
        assertEquals(2, meter.written.size)
        meter.written.forEach { assertArrayEquals(bytes(0xAA, 0xBB, 0x03, 0x35, 0x01, 0x9D), it) }

        // After disConnect, a call is expected to fail with IOException, not to time out.
        session.disConnect()
        try {
            session.call(commands.getSetting()).execute()
            fail("the link is closed")
        } catch (e: IOException) {
        }
    }

    companion object {
        /**
         * Takes Int literals so that values above 0x7F need no toByte where each frame is written.
         */
        fun bytes(vararg b: Int) = ByteArray(b.size) { b[it].toByte() }

        /**
         * The expected frame for exportData(startIndex = 0x0102, size = 6, crc = 0x0A0B0C0D, frame
         * = 0xEE). TestMeter answers only a write equal to it byte for byte.
         */
        val EXPORT_REQUEST = bytes(0xAA, 0xBB, 0x0D, 0x31, 0x02, 0x01, 0x02, 0x06, 0x00, 0x0D, 0x0C, 0x0B, 0x0A, 0xEE, 0x02, 0xCA)
        val EXPORT_REPLY = bytes(
            0xAA, 0xBB, 0x0F, 0x02, 0x00, 0x07, 0x00, 0x00, 0xCC, 0x41,
            0x55, 0x54, 0x33, 0x32, 0x30, 0x69, 0x04, 0x31
        )
        /**
         * The expected frame for sendFileInfo(size = 0x11223344) with the default subCmd.
         */
        val FILE_INFO_REQUEST = bytes(0xAA, 0x55, 0x00, 0x08, 0x27, 0x32, 0x44, 0x33, 0x22, 0x11, 0x02, 0x0A)
        val FILE_INFO_REPLY = bytes(0xAA, 0x55, 0x00, 0x05, 0x27, 0x21, 0x01, 0x01, 0x4D)
    }
}
