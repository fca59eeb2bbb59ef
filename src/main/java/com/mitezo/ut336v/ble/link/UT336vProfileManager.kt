/*
 * Supplies the GATT UUIDs the link uses: a service, a notify characteristic and a write
 * characteristic. Each getter parses its string again on every access. The log override is empty,
 * so this manager's log messages are dropped.
 */
package com.mitezo.ut336v.ble.link

import com.mitezo.link.ble.profile.ProfileManager

import java.util.UUID

class UT336vProfileManager : ProfileManager() {

    private val TAG = "UT336vProfileManager"

    override val service: UUID get() {
        return UUID.fromString("0000ff12-0000-1000-8000-00805f9b34fb")
    }

    override val notify: UUID get() {
        return UUID.fromString("0000ff02-0000-1000-8000-00805f9b34fb")
    }

    override val write: UUID get() {
        return UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb")
    }

    override fun log(priority: Int, message: String) {
    }
}
