/*
 * A unit of transfer that carries its raw bytes in a mutable buffer.
 */
package com.mitezo.link.ble.core

interface IPack {
    var buffer: ByteArray
}
