/*
 * Holds one reading with its battery level, vacuo, temperature, th2o and difference, plus the
 * units to show them in. The string getters format each value in its unit and show "---" when its
 * validity flag is false. The difference needs both the temperature and th2o flags to be true.
 */
package com.mitezo.ut336v.model

import com.mitezo.lib.base.utils.ext.getTempStr
import com.mitezo.lib.base.utils.ext.getVacuoStr

data class BroadcastPackBean(
    // 序列号
    val sn: String,
    // 当前电量
    val currentBattery: Int,
    // 当前vacuo
    val vacuo: Float,
    // 当前温度
    val temp: Float,
    // 当前th2o
    val th2o: Float,
    // Diff
    val tDiff: Float,
    // 当前温度是否有效
    val tempValid: Boolean,
    // 当前th2o是否有效
    val th2oValid: Boolean,
    // vacuo 单位
    val vacuoUnit: Int,
    // 温度单位
    val tempUnit: Int,
) {
    fun getVacuoStr(): String {
        return vacuo.getVacuoStr(vacuoUnit, true)
    }

    fun getTempStr(): String {
        return if (tempValid) temp.getTempStr(tempUnit, true) else "---"
    }

    fun getTh2oStr(): String {
        return if (th2oValid) th2o.getTempStr(tempUnit, true) else "---"
    }

    fun getTDiffStr(): String {
        return if (th2oValid && tempValid) tDiff.getTempStr(tempUnit, true) else "---"
    }
}
