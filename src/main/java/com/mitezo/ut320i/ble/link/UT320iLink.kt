/*
 * Subclasses BleLink with the given builder and supplies an empty customRead, which leaves both
 * the buffer and the queue untouched.
 */
package com.mitezo.ut320i.ble.link

import com.mitezo.link.ble.link.BleLink
import com.mitezo.link.ble.link.SimpleBlockingQueue
import com.mitezo.link.ble.session.BaseBuilder

class UT320iLink(build: BaseBuilder<*>) : BleLink(build) {

    override fun customRead(buffer: ByteArray, queue: SimpleBlockingQueue) {
    }
}
