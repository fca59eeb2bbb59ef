/*
 * Three states of a recording: idle, in progress, awaiting save.
 */
package com.mitezo.lib.base.model

enum class RecordStatus {
    IDLE, RECORDING, RECORD_TO_SAVE

}
