package com.mitezo.link.ble.profile

import java.util.UUID

/**
 * The GATT profile of a device: the service, the characteristic the phone writes and the one the
 * device notifies on.
 */
interface IProfileManager {
    val service: UUID
    val notify: UUID
    val write: UUID

    fun log(priority: Int, message: String)
}
