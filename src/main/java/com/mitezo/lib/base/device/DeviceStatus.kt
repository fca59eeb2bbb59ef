/*
 * Pairs a device, which may be null, with one of the listed connection states.
 */
package com.mitezo.lib.base.device

class DeviceStatus<T>(val device: T?, val status: Status) {
    enum class Status {
        IDLE, CONNECTING, CONNECTED, DISCONNECTED, DEVICE_NO_SUPPORT, DEVICE_NO_FOUND, FULL, ERROR, READY
    }
}
