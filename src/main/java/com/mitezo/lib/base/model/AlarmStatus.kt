/*
 * Integer codes for a pass, no-pass or null alarm result.
 */
package com.mitezo.lib.base.model

object AlarmStatus {
    const val PASS: Int = 1

    const val NO_PASS: Int = 2
    const val NULL: Int = 0
}
