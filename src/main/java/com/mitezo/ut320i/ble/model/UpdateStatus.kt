/*
 * Named integer codes 0 to 18 for firmware update states and errors, numbered without gaps; codes
 * 7 to 17 carry the BOOTLOADER prefix.
 */
package com.mitezo.ut320i.ble.model

object UpdateStatus {
    /**
     * Plain Ints, so a received value outside 0 to 18 matches no name here.
     */
    const val IDLE = 0
    const val RECEIVING = 1
    const val CRC_ERROR = 2
    const val MAGIC_ERROR = 3
    const val FILE_TO_BIG = 4
    const val FLASH_ERROR = 5
    const val RECEIVE_DONE = 6
    const val BOOTLOADER_IDLE = 7
    const val BOOTLOADER_UPDATING = 8
    const val BOOTLOADER_SUCCESS = 9
    const val BOOTLOADER_ADDRESS_ERROR = 10
    const val BOOTLOADER_CRC_ERROR = 11
    const val BOOTLOADER_MAGIC_ERROR = 12
    const val BOOTLOADER_FLASH_ERROR = 13
    const val BOOTLOADER_MAGIC_ERROR_2 = 14
    const val BOOTLOADER_FILE_NAME_ERROR = 15
    const val BOOTLOADER_FILE_SIZE_ERROR = 16
    const val BOOTLOADER_FILE_TYPE_ERROR = 17
    const val VERSION_TO_OLD = 18
}
