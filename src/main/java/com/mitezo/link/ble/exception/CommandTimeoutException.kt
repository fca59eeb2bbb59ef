package com.mitezo.link.ble.exception

/**
 * No reply came to a command within its timeout, retries included.
 */
class CommandTimeoutException(msg: String) : BleException(TIMEOUT, msg) {
    companion object {
        const val TIMEOUT = 408
    }
}
