/*
 * Callback for a device's data updates and its status changes.
 */
package com.mitezo.lib.base.device

interface DeviceListener<T> {
    fun onDataChange(device: T)
    fun onStatusChange(status: DeviceStatus<T>)
}
