/*
 * BLE link for the meter whose customRead hook is empty, so it queues nothing itself.
 */
package com.mitezo.ut336v.ble.link

import com.mitezo.link.ble.link.BleLink
import com.mitezo.link.ble.link.SimpleBlockingQueue
import com.mitezo.link.ble.session.BaseBuilder

class UT336vLink(build: BaseBuilder<*>) : BleLink(build) {
    override fun customRead(buffer: ByteArray, queue: SimpleBlockingQueue) {}
}
