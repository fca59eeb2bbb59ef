/*
 * Bounded byte deque used as the received-buffer queue. Each method forwards to a
 * LinkedBlockingDeque, so take waits for data and put waits for free space.
 */
package com.mitezo.link.ble.link

import com.mitezo.link.ble.core.IPackResolver
import com.mitezo.link.ble.utils.HexString

import java.util.concurrent.LinkedBlockingDeque

/**
 * capacity caps how many bytes are held. With capacity 4, a fifth put blocks until a take frees a
 * slot.
 */
class SimpleBlockingQueue(capacity: Int) : IPackResolver.ReceivedBufferQueue {
    private val queue: LinkedBlockingDeque<Byte> = LinkedBlockingDeque(capacity)

    @Throws(InterruptedException::class)
    override fun take(): Byte = queue.take()

    override fun clear() = queue.clear()

    override fun size(): Int = queue.size

    override fun put(b: Byte) = queue.put(b)

    /**
     * Walks the deque from its head, so the cost grows with index, and an index past the end
     * throws.
     */
    override fun elementAt(index: Int): Byte = queue.elementAt(index)

    /**
     * Unlike put, addFirst does not wait: on a full deque it throws IllegalStateException.
     */
    override fun addFirst(b: Byte) = queue.addFirst(b)

    override fun toString(): String {
        // If copying or hex-formatting the bytes fails, only the size is returned.
        return try {
            "(size=${queue.size}, queue=${HexString.valueOf(queue.toByteArray())})"
        } catch (e: Throwable) {
            "(size=${queue.size})"
        }
    }
}
