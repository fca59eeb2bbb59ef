/*
 * Defines three states: IDLE, RECORDING and RECORD_TO_SAVE.
 */
package com.mitezo.ut320i.model

enum class RecordStatus {
    IDLE,
    RECORDING,
    RECORD_TO_SAVE
}
