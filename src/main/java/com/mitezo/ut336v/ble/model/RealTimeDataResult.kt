/*
 * Decodes a live-reading frame into seven floats and one flag, reading strictly in sequence, so
 * each field's offset depends on every field read before it.
 */
package com.mitezo.ut336v.ble.model

import com.mitezo.link.ble.core.BufferDeserializable
import com.mitezo.link.ble.utils.BufferConverter

class RealTimeDataResult : BufferDeserializable {
    var pressLp: Float = 0f
    var pressHp: Float = 0f
    var t1: Float = 0f
    var t2: Float = 0f
    var vacuo: Float = 0f
    var tamb: Float = 0f
    var th2o: Float = 0f
    var vacuoFlag: Int = 0

    override fun setBuffer(buffer: ByteArray) {
        // 30 = seven 4-byte floats + the reserved byte + the flag byte; a shorter buffer leaves
        // every field at its previous value.
        if (buffer.size < 30) return
        val converter = BufferConverter(buffer)

        pressLp = converter.getFloatL()
        pressHp = converter.getFloatL()
        t1 = converter.getFloatL()
        t2 = converter.getFloatL()
        converter.getU8() // reserve 1 byte
        vacuo = converter.getFloatL()
        tamb = converter.getFloatL()
        th2o = converter.getFloatL()

        // Masking with 0xC0 keeps only the top two bits, so vacuoFlag is always 0, 64, 128 or 192.
        vacuoFlag = converter.getU8() and 0xC0
    }

    override fun toString(): String {
        return "RealTimeDataResult(pressLp=$pressLp, pressHp=$pressHp, t1=$t1, t2=$t2, vacuo=$vacuo, tamb=$tamb, th2o=$th2o, vacuoFlag=$vacuoFlag)"
    }
}
