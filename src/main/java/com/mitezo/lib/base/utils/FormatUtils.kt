/*
 * Rounds floats half-up to a fixed number of decimal places, returning either locale-formatted
 * text or a Float.
 */
package com.mitezo.lib.base.utils

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat

object FormatUtils {

    fun format(value: Float, decimalPlaces: Int): String {
        if (decimalPlaces < 0) throw IllegalArgumentException("小数位数不能为负数")
        val instance = NumberFormat.getNumberInstance()
        instance.maximumFractionDigits = decimalPlaces
        // Equal minimum and maximum digits force trailing zeros, e.g. 1.5 with 2 places gives
        // 1.50; the default locale may use a comma separator.
        instance.minimumFractionDigits = decimalPlaces
        instance.isGroupingUsed = false
        instance.roundingMode = RoundingMode.HALF_UP
        return instance.format(value)
    }

    fun formatFloat(value: Float, decimalPlaces: Int): Float {
        val bigDecimal = BigDecimal(value.toDouble())
        val setScale: BigDecimal = bigDecimal.setScale(decimalPlaces, BigDecimal.ROUND_HALF_UP)
        return setScale.toFloat()
    }
}
