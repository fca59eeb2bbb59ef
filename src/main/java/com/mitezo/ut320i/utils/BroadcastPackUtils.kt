/*
 * Decodes a raw broadcast buffer into a BroadcastPackBean. A BufferConverter reads the fields one
 * after another, and the method logs both the input bytes and the resulting bean.
 */
package com.mitezo.ut320i.utils

import com.mitezo.lib.base.utils.LogUtils
import com.mitezo.link.ble.utils.BufferConverter
import com.mitezo.link.ble.utils.HexString
import com.mitezo.ut320i.model.BroadcastPackBean

object BroadcastPackUtils {

    private const val TAG = "BroadcastPackUtils"

    fun parse(buffer: ByteArray): BroadcastPackBean {
        LogUtils.d(TAG, "parse: ${HexString.valueOf(buffer)}")
        // Each get call continues where the previous one stopped, so the fields must be read in
        // exactly this order. Moving one read shifts every value after it.
        val converter = BufferConverter(buffer)
        val name = converter.getASCII(6)
        val deviceType = converter.getU8()
        val unit = converter.getU8()
        val status = converter.getU8()
        val temp = converter.getFloatL()
        val batteryState = converter.getU8()
        val batteryLevel = converter.getU8()
        // In the bean's order (name, maxBattery, currentBattery, passage, temp, flag, unit).
        val bean = BroadcastPackBean(name, batteryState, batteryLevel, deviceType, temp, status, unit)
        LogUtils.d(TAG, "packBean: $bean")
        return bean
    }

}
