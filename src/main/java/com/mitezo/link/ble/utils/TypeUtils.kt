/*
 * Unwraps a nullable value, throwing NullPointerException with the caller's message.
 */
package com.mitezo.link.ble.utils

object TypeUtils {
    fun <T> checkNotNull(obj: T?, message: String): T {
        return obj ?: throw NullPointerException(message)
    }
}
