/*
 * Integer codes for alarm state: none, passed, or not passed.
 */
package com.mitezo.ut320i.model

object AlarmStatus {
    const val NULL = 0
    const val PASS = 1
    const val NO_PASS = 2
}
