package com.mitezo.lib.base.utils

import kotlin.math.ln
import kotlin.math.log10

object Th2oUtils {

    /** Water's triple point: below it no liquid water is left, only ice and vapour. */
    private const val TRIPLE_POINT_PA = 611.657f

    /** The lowest pressure converted; lower readings (0 Pa) count as this one. */
    private const val MIN_PA = 1f

    /**
     * The temperature (°C) at which water boils under pa Pa (Antoine's equation for water), or below
     * the triple point the one at which ice sublimes (Magnus over ice). first is 0 there: the system
     * is dry, no liquid water can stay in it; else 1. 2533 Pa gives (1, 21.4).
     */
    fun pa2Th2o(pa: Float): Pair<Int, Float> {
        val p = pa.coerceAtLeast(MIN_PA).toDouble()
        return if (p <= TRIPLE_POINT_PA) {
            val x = ln(p / 611.15)
            Pair(0, (272.55 * x / (22.452 - x)).toFloat())
        } else {
            Pair(1, (1730.63 / (8.07131 - log10(p / 133.322)) - 233.426).toFloat())
        }
    }
}
