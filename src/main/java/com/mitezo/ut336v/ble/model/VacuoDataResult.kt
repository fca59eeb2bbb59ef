/*
 * Decodes an 8-byte reply into vacuo and then maxVacuo, two 4-byte floats read in that order;
 * shorter buffers leave both unchanged.
 */
package com.mitezo.ut336v.ble.model

import com.mitezo.link.ble.core.BufferDeserializable
import com.mitezo.link.ble.utils.BufferConverter

class VacuoDataResult : BufferDeserializable {
    var vacuo: Float = 0f
    var maxVacuo: Float = 0f

    override fun setBuffer(buffer: ByteArray) {
        if (buffer.size < 8) return
        val converter = BufferConverter(buffer)
        vacuo = converter.getFloat()
        maxVacuo = converter.getFloat()
    }

    override fun toString(): String {
        return "VacuoDataResult(vacuo=$vacuo, maxVacuo=$maxVacuo)"
    }
}
