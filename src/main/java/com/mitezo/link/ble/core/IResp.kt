/*
 * Wraps the result value of a finished call.
 */
package com.mitezo.link.ble.core

interface IResp<T> {
    val result: T
}
