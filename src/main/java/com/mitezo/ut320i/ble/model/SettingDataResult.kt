/*
 * Reads seven consecutive single-byte settings into Int fields: channel, unit, auto shutdown, auto
 * save and a storage interval split into hour, minute and second.
 */
package com.mitezo.ut320i.ble.model

import com.mitezo.link.ble.core.BufferDeserializable
import com.mitezo.link.ble.utils.BufferConverter

class SettingDataResult : BufferDeserializable {

    var passage = 0
    var unit = 0
    var autoShutdown = 0
    var autoSave = 0
    var storageIntervalHour = 0
    var storageIntervalMinute = 0
    var storageIntervalSecond = 0

    override fun setBuffer(buffer: ByteArray) {
        // A buffer shorter than seven bytes leaves every field at its previous value, 0 on a fresh
        // instance.
        if (buffer.size < 7) {
            return
        }
        val c = BufferConverter(buffer)
        // The read order fixes the byte layout: each field takes the next single byte, in
        // declaration order.
        passage = c.getU8()
        unit = c.getU8()
        autoShutdown = c.getU8()
        autoSave = c.getU8()
        // The interval arrives as three separate bytes, so 0, 5, 30 describes five minutes thirty
        // seconds.
        storageIntervalHour = c.getU8()
        storageIntervalMinute = c.getU8()
        storageIntervalSecond = c.getU8()
    }

    override fun toString(): String {
        return "SettingDataResult(" +
                "passage=$passage, " +
                "unit=$unit, " +
                "autoShutdown=$autoShutdown, " +
                "autoSave=$autoSave, " +
                "storageIntervalHour=$storageIntervalHour, " +
                "storageIntervalMinute=$storageIntervalMinute, " +
                "storageIntervalSecond=$storageIntervalSecond)"
    }


}
