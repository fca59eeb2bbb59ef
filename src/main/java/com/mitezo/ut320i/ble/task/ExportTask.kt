/*
 * Downloads all stored records from a UT320i over BLE on the io executor and hands them to the
 * listener on the main thread. It first asks the session for the stored pack count, then
 * transfer() requests packs in batches of up to six from index finishPack, retrying each batch,
 * until finishPack reaches totalPack. Progress is pushed after every batch. Cancellation, timeouts
 * and incomplete downloads surface as BleException and are reported as FAIL; any other exception
 * is reported as ERROR.
 */
package com.mitezo.ut320i.ble.task

import com.mitezo.lib.base.utils.AppExecutors
import com.mitezo.link.ble.core.ISession
import com.mitezo.link.ble.exception.BleException
import com.mitezo.link.ble.task.BaseTask
import com.mitezo.link.ble.task.ITask
import com.mitezo.link.ble.task.Progress
import com.mitezo.ut320i.ble.UT320iSession
import com.mitezo.ut320i.ble.model.StoreDataResult
import com.mitezo.ut320i.ble.model.StoreTotalCountResult
import com.mitezo.ut320i.model.RecordBean

class ExportTask(private val session: ISession) : BaseTask<List<RecordBean>>() {

    /**
     * Pack counts from the device; finishPack is both the number of packs received and the
     * startIndex of the next request.
     */
    private var totalPack = 0
    private var finishPack = 0
    private val progress: Progress = Progress()

    /**
     * Written by stop() on the caller's thread and read on the io thread, so it is volatile.
     */
    @Volatile
    private var cancelled = false
    override fun start() {
        AppExecutors.io.execute {
            try {
                log("start get total count")
                val countResult = session.call(UT320iSession.ut320iCommand.getStoreTotalCount())
                    .execute().result as StoreTotalCountResult?
                if (countResult == null) {
                    AppExecutors.main.post { listener?.onStatusChanged(ITask.Status.FAIL, null) }
                    return@execute
                }
                log("end get total count: $countResult")
                totalPack = countResult.count
                finishPack = 0

                progress.reset()
                progress.totalPack = totalPack
                progress.startTime = System.currentTimeMillis()

                var isSuccess = false
                checkCancelled()
                val records=transfer()
                // An empty list is reported as FAIL; with a stored count of 0 the loop never runs,
                // so that case also ends in FAIL.
                isSuccess = records.isNotEmpty()
                AppExecutors.main.post {
                    if (isSuccess) {
                        listener?.onComplete(records)
                    } else {
                        listener?.onStatusChanged(ITask.Status.FAIL, null)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                AppExecutors.main.post {
                    // Cancellation (code 5), a pack that never arrives (code 6) and an incomplete
                    // download (code 7) are all BleException and map to FAIL.
                    if (e is BleException) {
                        listener?.onStatusChanged(
                            ITask.Status.FAIL,
                            e
                        )
                    } else {
                        listener?.onStatusChanged(
                            ITask.Status.ERROR,
                            e
                        )
                    }
                }
            }
        }
    }

    /**
     * Only sets the flag; checkCancelled sees it before the transfer, at each batch and at each
     * retry attempt, so a call already in flight still finishes.
     */
    override fun stop() {
        cancelled = true
    }

    /**
     * 数据接收
     */
    private fun transfer(): List<RecordBean> {
        log("start export data")
        val records = mutableListOf<RecordBean>()
        //循环获取文件数据pack
        while (finishPack < totalPack) {
            checkCancelled()
            log("get pack: $finishPack")
            var isSuccess = false
            // at most 6 packs per request
            val count = if (totalPack - finishPack >= 6) 6 else (totalPack - finishPack)
            retry(5) {
                checkCancelled()
                if(it>0){
                    logWarning("retry $it,  get fw info pack $finishPack")
                }
                val bytes = UT320iSession.ut320iCommand.exportData(startIndex = finishPack, size = count)
                // The call's own retry is 0, so repeats come only from the enclosing retry(5)
                // block, each attempt waiting 1000 ms.
                val result = session.call(bytes).retry(0).timeout(1000).execute().result as StoreDataResult?
                // A reply that carries no records is treated as a failed attempt.
                if (result != null && result.list.isNotEmpty()) {
                    // Advances by the count the device reports, not by the requested count.
                    finishPack += result.count
                    records.addAll(result.list)
                    isSuccess = true
                }
                isSuccess
            }
            // isSuccess stays false unless some attempt stored records.
            if (!isSuccess) {
                throw BleException(
                    6,
                    "获取pack = ${finishPack}超时"
                )
            }
            progress.finishPack = finishPack
            progress.sampleSpeed(1)
            AppExecutors.main.post {
                listener?.onProgress(progress)
            }

            // finishPack - 1 is the index of the last pack received.
            log(
                "get pack ${finishPack - 1} success, progress: ${progress.percent}%, $finishPack / $totalPack, speed=${progress.speed}B/s, time=${progress.timeUsed}"
            )
        }
        // The loop stops once finishPack is at least totalPack, so a reply reporting more packs
        // than requested leaves finishPack above totalPack and ends here.
        if (finishPack != totalPack) {
            logError("end get fw info: 下载不完整")
            throw BleException(
                7,
                "下载不完整: total = $totalPack, finish = $finishPack"
            )
        }
        log("end export data: $records")
        return records
    }

    private fun checkCancelled() {
        if (cancelled) {
            throw BleException(
                5,
                "取消执行"
            )
        }
    }

}
