/*
 * Drives ExportProgressDialog with a task stepped by hand. The test calls packDone itself, so each
 * progress report and the completion arrive at known moments. The dialog is expected to start the
 * task once shown and to turn finishPack out of totalPack into a percentage on its SeekBar. On the
 * last pack it should hand the result to onSuccess and remove itself from the fragment manager.
 */
package com.mitezo.lib.base.dialog

import android.os.Looper
import android.widget.SeekBar
import androidx.fragment.app.FragmentActivity
import com.mitezo.lib.base.R
import com.mitezo.link.ble.task.BaseTask
import com.mitezo.link.ble.task.Progress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A task run by ExportProgressDialog reports its progress to the dialog's bar and its result to
 * the dialog's listener.
 */
@RunWith(RobolectricTestRunner::class)
class ExportProgressDialogTest {

    /** Transfers four packs when told to. */
    class PackTask : BaseTask<String>() {
        private val progress = Progress()
        var started = false

        override fun start() {
            // Records that start ran, so the test can check that showing the dialog started the
            // task.
            started = true
            progress.totalPack = 4
        }

        fun packDone(finished: Int) {
            progress.finishPack = finished
            listener?.onProgress(progress)
            // onComplete fires only when finished reaches totalPack. Earlier calls report progress
            // alone, which is why result is still null after pack 3.
            if (finished == progress.totalPack) listener?.onComplete("4 packs")
        }

        override fun stop() {}
    }

    @Test
    fun taskProgressFillsTheBarAndItsResultReachesTheListener() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val task = PackTask()
        var result: String? = null
        val dialog = ExportProgressDialog(task, object : ExportProgressDialog.OnConfirmListener<String> {
            override fun onSuccess(list: String) {
                result = list
            }

            override fun onCancel() {}
        })
        dialog.show(activity.supportFragmentManager, "export")
        // Idling the main looper lets the show transaction commit and the dialog's view be built
        // before the task and the bar are checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, task.started)

        val bar = dialog.requireView().findViewById<SeekBar>(R.id.seekbar)!!
        task.packDone(1)
        // 1 of 4 packs gives 25, and 3 of 4 gives 75. Both are read straight after packDone, with
        // no looper idle.
        assertEquals(25, bar.progress)
        task.packDone(3)
        assertEquals(75, bar.progress)
        assertNull(result)

        task.packDone(4)
        // A second idle lets the removal after completion commit before the fragment is looked up
        // by its tag.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("4 packs", result)
        assertNull(activity.supportFragmentManager.findFragmentByTag("export"))
    }
}
