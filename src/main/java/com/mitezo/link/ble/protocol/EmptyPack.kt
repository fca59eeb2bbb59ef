/*
 * A placeholder pack whose buffer always reads as empty and ignores every assignment.
 */
package com.mitezo.link.ble.protocol

import com.mitezo.link.ble.core.IPack

/**
 * 空包
 */
class EmptyPack : IPack {
    override var buffer: ByteArray
        get() = ByteArray(0)
        set(value) = Unit
}
