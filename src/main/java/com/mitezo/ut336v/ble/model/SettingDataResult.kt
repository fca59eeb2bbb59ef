/*
 * Decodes a settings frame into twelve integer fields read in a fixed order, where
 * storageIntervalSecond takes two bytes and each other field one byte.
 */
package com.mitezo.ut336v.ble.model

import com.mitezo.link.ble.core.BufferDeserializable
import com.mitezo.link.ble.utils.BufferConverter

class SettingDataResult : BufferDeserializable {
    var printOutLiveData: Int = 0 // 日志输出使能
    var hold: Int = 0 // 锁定
    var ble: Int = 0
    var autoShutdown: Int = 0 // 自动关机时间
    var log: Int = 0 // 是否记录历史数据
    var storageIntervalSecond: Int = 0 // 录历史间隔(s)
    var tempUnit: Int = 0 // 单位 摄氏度 华氏度
    var led: Int = 0
    var beep: Int = 0
    var batt: Int = 0
    var backLight: Int = 0 // 背光亮度
    var vacuoUnit: Int = 0

    override fun setBuffer(buffer: ByteArray) {
        // 13 = eleven one-byte fields + one two-byte field; a shorter buffer is ignored and every
        // field keeps its previous value.
        if (buffer.size < 13) return
        val converter = BufferConverter(buffer)
        printOutLiveData = converter.getU8()
        hold = converter.getU8()
        ble = converter.getU8()
        autoShutdown = converter.getU8()
        log = converter.getU8()
        // The only two-byte field, spanning bytes 5 and 6, so adding, removing or resizing any
        // field up to here shifts the offset of every field after it.
        storageIntervalSecond = converter.getU16()
        tempUnit = converter.getU8()
        led = converter.getU8()
        beep = converter.getU8()
        batt = converter.getU8()
        backLight = converter.getU8()
        vacuoUnit = converter.getU8()
    }

    override fun toString(): String {
        return "SettingDataResult(printOutLiveData=$printOutLiveData, hold=$hold, ble=$ble, autoShutdown=$autoShutdown, log=$log, storageIntervalSecond=$storageIntervalSecond, tempUnit=$tempUnit, led=$led, beep=$beep, batt=$batt, backLight=$backLight, vacuoUnit=$vacuoUnit)"
    }
}
