/*
 * Supplies the GATT service, notify and write characteristic UUIDs, each a 16-bit short value
 * placed in the standard Bluetooth base UUID.
 */
package com.mitezo.ut320i.ble.link

import com.mitezo.link.ble.profile.ProfileManager
import java.util.UUID

/**
 * service: FF12
 * write: FF01
 * notify: FF02
 */
class UT320iProfileManager : ProfileManager() {
    /**
     * Each getter parses a new UUID on every read.
     */
    override val service: UUID
        get() = UUID.fromString("0000ff12-0000-1000-8000-00805f9b34fb")
    override val notify: UUID
        get() = UUID.fromString("0000ff02-0000-1000-8000-00805f9b34fb")
    override val write: UUID
        get() = UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb")

}
