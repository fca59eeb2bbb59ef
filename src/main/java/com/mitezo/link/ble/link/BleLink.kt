/*
 * Three threads share the link's state. The caller runs open, close and sendTo. The GATT callback
 * thread runs Callback and received. The reading thread runs read until it is interrupted. Setup
 * advances one callback at a time: connection, service discovery, one descriptor write per notify
 * descriptor, then the MTU request, whose reply sets ready. sendTo refuses until ready is set. It
 * writes one piece at a time and waits on a semaphore that onCharacteristicWrite releases.
 */
package com.mitezo.link.ble.link

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.util.Log
import com.mitezo.link.ble.BleModuleHelper
import com.mitezo.link.ble.core.ILink
import com.mitezo.link.ble.core.IPack
import com.mitezo.link.ble.core.IPackResolver
import com.mitezo.link.ble.profile.IProfileManager
import com.mitezo.link.ble.protocol.EmptyPack
import com.mitezo.link.ble.session.BaseBuilder
import com.mitezo.link.ble.session.ISessionListener
import com.mitezo.link.ble.utils.HexString
import java.io.IOException
import java.util.ArrayDeque
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit

/**
 * The GATT link to the device at the builder's address: open connects, discovers the profile's
 * service, enables the notifications of its notify characteristic (each of its descriptors) and
 * asks for a larger MTU, then reports onReady. sendTo writes a pack's frame to the write
 * characteristic, in pieces of MTU - 3 bytes. The notified bytes go into a queue from which a
 * reading thread cuts packs with the builder's pack adapter and hands them to onReceivedListener.
 */
abstract class BleLink(build: BaseBuilder<*>) : ILink {

    private val mac: String? = build.mac
    private val profile: IProfileManager = build.profileManager!!
    private val resolver: IPackResolver = build.packAdapter!!
    /**
     * Filled by received on the GATT callback thread and drained by the reading thread; it is
     * cleared on each open.
     */
    private val queue = SimpleBlockingQueue(QUEUE_SIZE)

    var listener: ISessionListener? = null
    var onReceivedListener: ILink.OnReceivedListener? = null
    var onErrorListener: ILink.OnErrorListener? = null

    @Volatile
    private var gatt: BluetoothGatt? = null

    /** The callback of the current connection; those of closed ones are ignored. */
    @Volatile
    private var current: Callback? = null
    private var writeCharacteristic: BluetoothGattCharacteristic? = null
    /**
     * Notify descriptors still to be enabled; each next write is started by onDescriptorWrite of
     * the one before.
     */
    private val descriptors = ArrayDeque<BluetoothGattDescriptor>()
    private var readThread: Thread? = null
    /**
     * Released once per completed characteristic write; sendTo waits on it after each piece.
     */
    private val written = Semaphore(0)

    @Volatile
    private var writeStatus = BluetoothGatt.GATT_SUCCESS
    /**
     * 23 until onMtuChanged reports success; each write carries mtu - 3 bytes, so 247 gives
     * 244-byte pieces.
     */
    private var mtu = DEFAULT_MTU

    /**
     * Set by onReady at the end of setup, cleared by close and release; sendTo checks it first.
     */
    @Volatile
    private var ready = false

    /**
     * Sees each notification's bytes before they are queued.
     */
    open fun customRead(buffer: ByteArray, queue: SimpleBlockingQueue) {}

    override fun open() {
        val app = BleModuleHelper.getApp()
        val adapter = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?)?.adapter
        // With no adapter or no valid address, any current link is left as it is.
        if (adapter == null || mac == null || !BluetoothAdapter.checkBluetoothAddress(mac)) {
            listener?.onDeviceNoFound()
            return
        }
        // The previous connection and its reading thread end first; close reports onDisconnected
        // if a gatt was open.
        close()
        listener?.onConnecting()
        log("connect $mac")
        queue.clear()
        readThread = Thread({ read() }, "BleLink $mac").apply {
            isDaemon = true
            start()
        }
        val callback = Callback()
        // current is set before connectGatt, so callbacks that come during the call are accepted.
        current = callback
        val g = adapter.getRemoteDevice(mac).connectGatt(app, false, callback, BluetoothDevice.TRANSPORT_LE)
        // The gatt is stored only if no close or failure cleared current in the meantime.
        if (current === callback) gatt = g
    }

    override fun close() {
        ready = false
        readThread?.interrupt()
        readThread = null
        // Once current is cleared, Callback ignores this connection's later state and setup
        // events, so only the lines below report the disconnection.
        current = null
        val g = gatt ?: return
        gatt = null
        log("disconnect $mac")
        g.disconnect()
        g.close()
        listener?.onDisconnected()
    }

    /** True from open until close or the device's disconnection. */
    override fun isOpen(): Boolean = gatt != null

    @Throws(IOException::class)
    override fun sendTo(pack: IPack) {
        val g = gatt
        val characteristic = writeCharacteristic
        if (!ready || g == null || characteristic == null) throw IOException("$mac is not connected")
        val frame = pack.buffer
        if (LinkGlobalSetting.LOG_DATA) log("send ${HexString.valueOf(frame)}")
        // The lock keeps the pieces of concurrent sends from interleaving and from sharing the
        // semaphore.
        synchronized(this) {
            var start = 0
            while (start < frame.size) {
                // A 600-byte frame at mtu 247 goes as bytes 0-244, 244-488 and 488-600.
                val end = minOf(frame.size, start + mtu - 3)
                // Permits left over, for example from a callback that came after a timeout, are
                // dropped so the wait is for this piece's own write.
                written.drainPermits()
                characteristic.value = frame.copyOfRange(start, end)
                if (!g.writeCharacteristic(characteristic)) throw IOException("write to $mac failed")
                if (!written.tryAcquire(WRITE_TIMEOUT, TimeUnit.MILLISECONDS)) {
                    throw IOException("write to $mac timed out")
                }
                val status = writeStatus
                if (status != BluetoothGatt.GATT_SUCCESS) throw IOException("write to $mac failed, status $status")
                start = end
            }
        }
    }

    private fun read() {
        try {
            while (true) {
                val pack = resolver.resolver(queue)
                if (pack is EmptyPack) continue
                // A listener failure is logged and reported, and reading goes on; only an
                // interrupt from close or release ends the loop.
                try {
                    onReceivedListener?.onReceived(pack)
                } catch (e: Exception) {
                    Log.e(TAG, "onReceived", e)
                    onErrorListener?.onError(e)
                }
            }
        } catch (e: InterruptedException) {
            // closed
        }
    }

    private fun received(value: ByteArray) {
        if (LinkGlobalSetting.LOG_DATA) log("received ${HexString.valueOf(value)}")
        customRead(value, queue)
        for (b in value) queue.put(b)
    }

    /** Stops the link after the device dropped it or failed; the listener is told by the caller. */
    private fun release(g: BluetoothGatt) {
        ready = false
        gatt = null
        current = null
        readThread?.interrupt()
        readThread = null
        g.close()
    }

    private fun log(message: String) = profile.log(Log.DEBUG, "$TAG: $message")

    private inner class Callback : BluetoothGattCallback() {
        override fun onConnectionStateChange(g: BluetoothGatt, status: Int, newState: Int) {
            if (this !== current) return
            log("state $newState, status $status")
            // A failed status counts as a failure whatever newState says.
            if (status != BluetoothGatt.GATT_SUCCESS) {
                release(g)
                listener?.onError(g.device, "connection failed", status)
            } else if (newState == BluetoothProfile.STATE_CONNECTED) {
                listener?.onConnected()
                g.discoverServices()
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                release(g)
                listener?.onDisconnected()
            }
        }

        override fun onServicesDiscovered(g: BluetoothGatt, status: Int) {
            if (this !== current) return
            val service = g.getService(profile.service)
            val write = service?.getCharacteristic(profile.write)
            val notify = service?.getCharacteristic(profile.notify)
            // close then also reports onDisconnected once the gatt is stored.
            if (status != BluetoothGatt.GATT_SUCCESS || write == null || notify == null) {
                log("no service ${profile.service}")
                listener?.onDeviceNoSupport()
                close()
                return
            }
            writeCharacteristic = write
            // This enables the notifications on the phone only; the descriptor writes below enable
            // them on the device.
            g.setCharacteristicNotification(notify, true)
            descriptors.clear()
            descriptors.addAll(notify.descriptors)
            writeNextDescriptor(g)
        }

        override fun onDescriptorWrite(g: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            // The write status is not checked; the next descriptor follows either way.
            if (this === current) writeNextDescriptor(g)
        }

        override fun onMtuChanged(g: BluetoothGatt, mtu: Int, status: Int) {
            if (this !== current) return
            // A failed MTU exchange keeps the previous mtu, and the link still becomes ready.
            if (status == BluetoothGatt.GATT_SUCCESS) this@BleLink.mtu = mtu
            onReady()
        }

        override fun onCharacteristicWrite(g: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            // Not filtered by current; the status is stored before the release, so sendTo reads it
            // after its acquire.
            writeStatus = status
            written.release()
        }

        @Deprecated("Deprecated in Java")
        override fun onCharacteristicChanged(g: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
            // Android calls one of the two overloads depending on its version; both keep only the
            // notify characteristic's bytes.
            if (characteristic.uuid == profile.notify) received(characteristic.value ?: return)
        }

        override fun onCharacteristicChanged(g: BluetoothGatt, characteristic: BluetoothGattCharacteristic, value: ByteArray) {
            if (characteristic.uuid == profile.notify) received(value)
        }
    }

    private fun writeNextDescriptor(g: BluetoothGatt) {
        val descriptor = descriptors.poll()
        if (descriptor == null) {
            // The request's reply in onMtuChanged ends the setup; if the request cannot start, the
            // link is ready at once with the default MTU.
            if (!g.requestMtu(MTU)) onReady()
            return
        }
        descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
        // A descriptor whose write cannot start is skipped.
        if (!g.writeDescriptor(descriptor)) writeNextDescriptor(g)
    }

    private fun onReady() {
        // The guard makes each connection report onReady once.
        if (ready) return
        ready = true
        log("ready, mtu $mtu")
        listener?.onReady()
    }

    companion object {
        private const val TAG = "BleLink"
        private const val QUEUE_SIZE = 4096
        private const val DEFAULT_MTU = 23
        private const val MTU = 247
        private const val WRITE_TIMEOUT = 1000L
    }
}
