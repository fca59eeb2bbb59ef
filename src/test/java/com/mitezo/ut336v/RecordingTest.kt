/*
 * Runs recording on the UT336V live screen with a meter that records once a second. Starting adds
 * rows to the global view model's recordList, to its RecyclerView and to the LineChart, and the
 * landscape chart follows it. The same btn_start tap stops recording into RECORD_TO_SAVE, so taps
 * on it must alternate start and stop. Reset then empties the list, and saving under a name writes
 * a report and opens BrowserActivity. Finally ChartLandActivity is opened for the saved name and
 * must plot as many points as there were records when saving.
 */
package com.mitezo.ut336v

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.LineChart
import com.mitezo.lib.base.model.RecordStatus
import com.mitezo.stubs.ble.MeterHarness
import com.mitezo.stubs.meters.Ut336vMeter
import com.mitezo.ut336v.Ut336vTestSupport.click
import com.mitezo.ut336v.Ut336vTestSupport.dialog
import com.mitezo.ut336v.ui.land.ChartLandActivity
import com.mitezo.ut336v.ui.report.BrowserActivity
import com.mitezo.ut336v.utils.FileUt336vUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 3: recording start, stop, reset, save; the landscape chart, live and of the saved record. */
@RunWith(RobolectricTestRunner::class)
class RecordingTest {

    /**
     * Counts the entries of the first data set of the first LineChart under root. It gives 0 while
     * the chart has no data or no set yet, so polls may begin before anything is drawn; it fails
     * if there is no chart at all.
     */
    private fun points(root: View) = Ut336vTestSupport.find(root, LineChart::class.java)!!.data?.dataSets?.firstOrNull()?.entryCount ?: 0

    private var last: String? = null

    /** The last activity the app started (each one taken off the queue once). */
    private fun started(acty: android.app.Activity): String? {
        shadowOf(acty).nextStartedActivity?.let { last = it.component?.className }
        return last
    }

    @Test
    fun recordStopResetSaveAndTheLandscapeCharts() {
        Ut336vTestSupport.fresh()
        // An interval of 1 makes the meter record once a second, so the polls below can reach 3
        // rows within 8 s.
        val meter = MeterHarness.install(Ut336vMeter().also { it.interval = 1 })
        val acty = Ut336vTestSupport.connect(meter)
        val vm = AppUT330V.globalViewModel
        val rv = acty.findViewById<RecyclerView>(R.id.rv)!!

        // a record a second, in the list and on the chart
        click(acty.findViewById(R.id.btn_start))
        assertTrue(MeterHarness.runUntil({ (vm.recordList.value?.size ?: 0) >= 3 }, 8000))
        assertTrue(MeterHarness.runUntil({ rv.adapter!!.itemCount >= 3 && points(acty.window.decorView) >= 3 }, 5000))

        // the live landscape chart follows the recording
        click(acty.findViewById(R.id.btn_switch))
        val land = Ut336vTestSupport.next(acty, ChartLandActivity::class.java)
        assertTrue(MeterHarness.runUntil({ points(land.window.decorView) >= 3 }, 5000))
        // The landscape screen is finished by hand and the live screen brought back, so the stop
        // tap below goes to the live activity.
        land.finish()
        Ut336vTestSupport.back(acty)

        // stop, reset: the records are gone
        click(acty.findViewById(R.id.btn_start))
        assertTrue(MeterHarness.runUntil({ vm.recordStatus.value == RecordStatus.RECORD_TO_SAVE }, 3000))
        assertTrue(acty.findViewById<View>(R.id.ll_save)!!.isShown)
        click(acty.findViewById(R.id.btn_reset))
        assertTrue(MeterHarness.runUntil({ Ut336vTestSupport.idle() && rv.adapter!!.itemCount == 0 }, 3000))

        // record again, stop, save under a name: the report is written and opened
        click(acty.findViewById(R.id.btn_start))
        assertTrue(MeterHarness.runUntil({ (vm.recordList.value?.size ?: 0) >= 2 }, 8000))
        click(acty.findViewById(R.id.btn_start))
        // The count is read right after the stop tap. It is the number of points the saved
        // record's chart must show at the end.
        val saved = vm.recordList.value!!.size
        click(acty.findViewById(R.id.btn_save))
        val d = dialog()
        d.findViewById<EditText>(R.id.et_input)!!.setText("evacuation")
        click(d.findViewById(com.mitezo.lib.base.R.id.btn_yes))
        val app = RuntimeEnvironment.getApplication()
        assertTrue(MeterHarness.runUntil({ FileUt336vUtils.getAllReport(app)?.any { it.name == "evacuation" } == true }, 6000))
        // Polled through started(), because the activity may be queued before or after the report
        // file appears.
        assertTrue(MeterHarness.runUntil({ started(acty) == BrowserActivity::class.java.name }, 6000))
        assertTrue(Ut336vTestSupport.idle())

        // the landscape chart of the saved record
        ChartLandActivity.start(acty, "evacuation")
        // ChartLandActivity.start only queues an intent; it is built here from that intent and
        // destroyed by hand at the end.
        val c = Robolectric.buildActivity(ChartLandActivity::class.java, shadowOf(acty).nextStartedActivity).setup()
        assertTrue(MeterHarness.runUntil({ points(c.get().window.decorView) == saved }, 5000))
        assertEquals(Ut336vTestSupport.text(c.get(), R.id.tv_vacuo).isNotEmpty(), true)
        c.pause().stop().destroy()
    }
}
