/*
 * Sends a local firmware file to a UT320i on the io executor. It loads the file, computes its size
 * and CRC32, and, only if the device is disconnected, reconnects, waits for READY and sends the
 * file info. It then subscribes to update notifications: the device asks for frames (subCmd 49),
 * which are cut from the file and sent back, and reports status (subCmd 17). The worker thread
 * blocks on the semaphore for up to ten minutes until a callback releases it. Listener calls made
 * inside the callback run directly, not through AppExecutors.main.
 */
package com.mitezo.ut320i.ble.task

import android.os.SystemClock
import com.mitezo.common.util.Crc32Util
import com.mitezo.lib.base.device.DeviceStatus
import com.mitezo.lib.base.utils.AppExecutors
import com.mitezo.lib.base.utils.UpdateUtils
import com.mitezo.lib.base.utils.ext.safeToInt
import com.mitezo.link.ble.core.IResp
import com.mitezo.link.ble.core.ISessionCall
import com.mitezo.link.ble.core.NotifyCallback
import com.mitezo.link.ble.exception.CommandTimeoutException
import com.mitezo.link.ble.task.BaseTask
import com.mitezo.link.ble.task.Progress
import com.mitezo.ut320i.ble.UT320iSession
import com.mitezo.ut320i.ble.model.McuUpdateResult
import com.mitezo.ut320i.device.UT320iDevice
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit

class UpdateTask(private val device: UT320iDevice) : BaseTask<Boolean>() {

    /**
     * Status codes this task passes to onStatusChanged.
     */
    companion object {
        const val SUCCESS = 0
        const val GOTO_BOOTLOADER_FAIL = 1
        const val DEVICE_CONNECT_FAIL = 2
        const val SEND_FILE_INFO_TIMEOUT = 3
        const val UPDATE_FILE_NO_EXIST = 4
        const val ERROR = 5
    }

    val progress: Progress = Progress()
    /**
     * Starts with no permits; a callback releases one when the update ends, which wakes the
     * tryAcquire below.
     */
    val semaphore = Semaphore(0)
    private var retryCount = 10
    override fun start() {
        AppExecutors.io.execute {
            try {
                log("start update")
                val session = device.session
                UpdateUtils.loadLocalUpdateFile("ut320i/firmware/")

                val fileData: ByteArray? = UpdateUtils.fwFileData
                val version: Int = UpdateUtils.localVersion.safeToInt()

                // A missing file or a version that does not parse to a positive number reports
                // UPDATE_FILE_NO_EXIST.
                if (fileData == null || version <= 0) {
                    AppExecutors.main.post {
                        listener?.onStatusChanged(
                            UPDATE_FILE_NO_EXIST,
                            null
                        )
                    }
                    return@execute
                }
                val size = fileData.size
                val crc32 = Crc32Util.getCRC32(fileData)
                if (device.connectStatus == DeviceStatus.Status.DISCONNECTED) {
                    SystemClock.sleep(3000)
                    log("start reconnect device")
                    device.connect()
                    retryCount = 10
                    // The post-decrement tests 10, 9, …, 1 as true and 0 as false, so at most ten
                    // one-second sleeps are made before giving up.
                    while (device.connectStatus != DeviceStatus.Status.READY && retryCount-- > 0) {
                        log("wait")
                        SystemClock.sleep(1000)
                    }
                    if (device.connectStatus != DeviceStatus.Status.READY) {
                        logError("device connect fail")
                        AppExecutors.main.post {
                            listener?.onStatusChanged(
                                DEVICE_CONNECT_FAIL,
                                null
                            )
                        }
                        return@execute
                    }
                    log("device ready")

                    log("send file info version: $version, size: $size")
                    // When the device was already connected this whole block, including sending
                    // the file info, is skipped.
                    val cmd = UT320iSession.ut320iCommand.sendFileInfo(
                        size = size, crc = crc32, type = 1, version = version
                    )
                    val resp = session.call(cmd).retry(3).timeout(1000).execute()
                    // A null result after the call's three retries reports SEND_FILE_INFO_TIMEOUT.
                    if (resp.result == null) {
                            AppExecutors.main.post {
                                listener?.onStatusChanged(
                                    SEND_FILE_INFO_TIMEOUT,
                                    null
                                )
                            }
                        return@execute
                    }
                }
                progress.reset()
                progress.startTime = System.currentTimeMillis()
                // Clears any permits left from an earlier run, so the wait below only ends on a
                // release from this run.
                semaphore.drainPermits()
                val notifyCall = session.call(UT320iSession.ut320iCommand.mcuUpdateNotify())
                notifyCall.subscribe(object :
                        NotifyCallback<McuUpdateResult> {
                        override fun onSuccess(
                            call: ISessionCall<McuUpdateResult>,
                            data: IResp<McuUpdateResult>
                        ) {
                            val result = data.result ?: return
                            when (result.subCmd) {
                                // update status report
                                17 -> {
                                    logWarning("mcu update status: $result")
                                    // Status codes in the first group release the wait and report
                                    // ERROR; 6 and 9 release it and report completion; any other
                                    // code is only logged.
                                    when (result.updateStatus) {
                                        2, 3, 4, 5,
                                        10, 11, 12, 13, 14, 15, 16, 17, 18 -> {
                                            semaphore.release()
                                            listener?.onStatusChanged(ERROR, null)
                                        }
                                        6, 9 -> {
                                            semaphore.release()
                                            listener?.onComplete(true)
                                        }
                                    }
                                }
                                // request for a frame of the update file
                                49 -> {
                                    val frameSize = result.frameSize
                                    val frameNum = result.frameNum
                                    log("mcu request update file: $result")
                                    // Rejects requests whose frame would start at or past the end
                                    // of the file; toLong keeps the product from overflowing Int.
                                    if (frameSize <= 0 || frameNum < 0 || frameNum.toLong() * frameSize >= size) {
                                        logWarning("mcu request out of range: $result")
                                        return
                                    }
                                    // For example, with size 1000 and frameSize 256: packCount is
                                    // 3 + 1 = 4, frameNum 3 gives start 768, and since 256 is not
                                    // less than 232, end is 1000 and len is 232.
                                    val packCount = size / frameSize + if(size% frameSize>0)1 else 0
                                    val start = frameNum * frameSize
                                    val end = if(frameSize < size - start) start+frameSize else size
                                    val len = end-start

                                    log("sendFrameData totalSize: $size, totalFrameNum: $packCount, frameNum: $frameNum, offsetStart: $start," +
                                            " offsetEnd: $end")
                                    val temp = ByteArray(len)
                                    System.arraycopy(fileData, start, temp, 0, len)
                                    session.call(UT320iSession.ut320iCommand.sendUpdateFrame(frameNum = frameNum, frame = temp)).execute()
                                    progress.totalPack = packCount
                                    progress.finishPack = frameNum+1
                                    listener?.onProgress(progress)
                                    // When the last frame has been sent, the subscription is
                                    // cancelled and the wait is released with completion, without
                                    // waiting for a status report.
                                    if (packCount == frameNum+1) {
                                        call.cancel()
                                        semaphore.release()
                                        listener?.onComplete(true)
                                    }
                                }
                            }
                        }
                    })
                // wait up to 10 minutes for the update to finish
                val finished = semaphore.tryAcquire(10*60 * 1000L , TimeUnit.MILLISECONDS)
                // Cancelled again here so the subscription ends whether the wait ended by release
                // or by timeout.
                notifyCall.cancel()
                // On release, the callback has already reported the outcome, so only a timeout is
                // reported here, as ERROR.
                if (!finished) {
                    AppExecutors.main.post {
                        listener?.onStatusChanged(
                            ERROR,
                            null
                        )
                    }
                }
            } catch (e: Exception) {
                logError("升级失败", e)
                AppExecutors.main.post {
                    // Timeouts from the calls made on this thread are reported as
                    // SEND_FILE_INFO_TIMEOUT, and any other failure as ERROR.
                    if (e is CommandTimeoutException) {
                        listener?.onStatusChanged(
                            SEND_FILE_INFO_TIMEOUT,
                            e
                        )
                    } else {
                        listener?.onStatusChanged(
                            ERROR,
                            e
                        )
                    }
                }
            }
        }
    }

    override fun stop() {}
}
