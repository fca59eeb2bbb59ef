/*
 * Pulls bytes from a received queue and reassembles one frame per call, choosing AA55Pack or
 * AABBPack by the second byte. resolver takes the first byte and continues only if it is 0xAA.
 * Otherwise, and on an unknown second byte or a rejected length, an EmptyPack is returned, and the
 * bytes already taken stay consumed. Frames are assembled in a single scratch array owned by the
 * instance, so each call overwrites the previous frame.
 */
package com.mitezo.link.ble.protocol.aabb

import android.util.Log
import com.mitezo.link.ble.core.IPack
import com.mitezo.link.ble.core.IPackResolver
import com.mitezo.link.ble.link.LinkGlobalSetting
import com.mitezo.link.ble.protocol.EmptyPack
import com.mitezo.link.ble.utils.BufferConverter

/**
 * AABB包解析器
 */
class AABBPackAdapter : IPackResolver {
    companion object {
        private const val FRAME_BUFFER_SIZE = 1024
    }

    /**
     * The scratch array is reused for every frame, and each frame is copied out of it before a
     * pack is built, so later calls cannot alter earlier packs.
     */
    private val frame = ByteArray(FRAME_BUFFER_SIZE)

    override fun resolver(buffer: IPackResolver.ReceivedBufferQueue): IPack {
        // Masking with 0xff turns the signed byte into 0..255 so it can equal 0xAA.
        val header = buffer.take().toInt() and 0xff
        if (header == AA55Pack.PREFIX_1) {
            return onNotify(buffer)
        } else {
            return EmptyPack()
        }
    }

    private fun onNotify(buffer: IPackResolver.ReceivedBufferQueue): IPack {
        val tag = buffer.take().toInt() and 0xff
        return when (tag) {
            AA55Pack.PREFIX_2 -> {
                frame[0] = AA55Pack.PREFIX_1.toByte()
                frame[1] = tag.toByte()
                frame[2] = buffer.take()
                frame[3] = buffer.take()
                // The length is big-endian, so bytes 0x00 0x06 give 6. It counts the bytes after
                // the 4-byte header, so the whole frame is len + 4.
                val len = (frame[2].toInt() and 0xff) shl 8 or (frame[3].toInt() and 0xff)
                // A length that would run past the 1024-byte scratch array is rejected before any
                // body byte is taken, so those bytes stay in the queue.
                if (len <= 0 || len + 4 > frame.size) {
                    debug("len error: ${len}")
                    EmptyPack()
                } else {
                    debug("len = ${len}")
                    repeat(len) {
                        frame[it + 4] = buffer.take()
                    }
                    val packBuffer = BufferConverter.copy(frame, 0, (len + 4))
                    AA55Pack.from(packBuffer)
                }
            }
            AABBPack.PREFIX_2 -> {
                // Writes AA55Pack.PREFIX_1, which has the same value (0xAA) as AABBPack.PREFIX_1.
                frame[0] = AA55Pack.PREFIX_1.toByte()
                frame[1] = tag.toByte()
                frame[2] = buffer.take()
                val len = frame[2].toInt() and 0xff
                // A one-byte length is at most 255, so len + 3 always fits in the scratch array
                // and only zero is rejected.
                if (len <= 0) {
                    debug("len error: ${len}")
                    EmptyPack()
                } else {
                    debug("len = ${len}")
                    repeat(len) {
                        frame[it + 3] = buffer.take()
                    }
                    // With len 6, nine bytes are copied: the 3-byte header plus the body.
                    val packBuffer = BufferConverter.copy(frame, 0, (len + 3))
                    AABBPack.from(packBuffer)
                }
            }
            else -> EmptyPack()
        }
    }

    fun debug(message: String) {
        if (LinkGlobalSetting.DEBUG) {
            Log.d(javaClass.simpleName, message)
        }
    }
}
