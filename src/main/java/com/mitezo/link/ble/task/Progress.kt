/*
 * Tracks pack counts and timing for a transfer. Callers set totalPack and finishPack to drive
 * percent, and feed sampleSpeed to drive speed. The speed is recomputed only once more than 100 ms
 * have passed since speedStart.
 */
package com.mitezo.link.ble.task

class Progress {
    public var totalPack = 0
    public var finishPack = 0

    public var startTime: Long = 0
    public var speedCounter: Long = 0
    public var speedStart: Long = 0
    private var lastSpeed: Long = 0

    public var packSize: Int = 20

    val percent: Int
        get() = if (totalPack == 0) {
            0
        } else {
            // Integer division truncates: 7 of 20 packs gives 35.
            finishPack * 100 / totalPack
        }

    // byte/s
    val speed: Long
        get() = lastSpeed

    fun sampleSpeed(value: Int) {
        speedCounter += value.toLong()
        if (System.currentTimeMillis() - speedStart > 100) {
            val time = System.currentTimeMillis() - speedStart
            lastSpeed = if (time == 0L) {
                0
            } else {
                (speedCounter.toDouble() * packSize * 1000 / time).toLong()
            }
            speedCounter = 0
            speedStart = System.currentTimeMillis()
        }
    }

    /**
     * startTime and speedStart return to 0, so callers must set them again. Otherwise timeUsed
     * measures from the epoch, and the first speed sample divides by a huge elapsed time.
     */
    fun reset() {
        totalPack = 0
        finishPack = 0
        speedCounter = 0
        speedStart = 0
        startTime = 0
        lastSpeed = 0
    }

    val timeUsed: Long
        get() = System.currentTimeMillis() - startTime

    override fun toString(): String {
        return "Progress(totalPack=$totalPack, finishPack=$finishPack)"
    }
}
