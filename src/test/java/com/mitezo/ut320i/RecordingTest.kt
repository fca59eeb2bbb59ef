/*
 * Drives a connected clamp through the main screen's record buttons and checks the view model's
 * recordStatus and recordList against what the screen shows. One start button both begins and
 * stops a recording. Once stopped, a recording waits in RECORD_TO_SAVE, where reset empties it and
 * save writes a named report. The sections run in order, and each starts from the state the one
 * before it left.
 */
package com.mitezo.ut320i

import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.LineChart
import com.google.gson.Gson
import com.mitezo.folder.ReportTable
import com.mitezo.common.util.FileUtil
import com.mitezo.stubs.ble.MeterHarness
import com.mitezo.stubs.meters.Ut320iMeter
import com.mitezo.ut320i.Ut320iTestSupport.click
import com.mitezo.ut320i.Ut320iTestSupport.dialog
import com.mitezo.ut320i.Ut320iTestSupport.text
import com.mitezo.ut320i.model.RecordStatus
import com.mitezo.ut320i.model.ReportInfo
import com.mitezo.ut320i.ui.land.ChartLandSingleActivity
import com.mitezo.ut320i.ui.report.BrowserActivity
import com.mitezo.ut320i.utils.FileUt320iUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 2: recording (start, stop, reset, save under a name) and its landscape chart. */
@RunWith(RobolectricTestRunner::class)
class RecordingTest {

    @Test
    fun recordingIsResetOrSavedUnderItsNameAndShownInLandscape() {
        Ut320iTestSupport.fresh()
        val meter = MeterHarness.install(Ut320iMeter())
        meter.second = 1 // the clamp's storage interval, which the recording follows
        val acty = Ut320iTestSupport.connect(meter)
        val vm = AppUT320I.globalViewModel

        // a recording that is reset leaves nothing
        click(acty.findViewById(R.id.btn_start))
        // runUntil returns false once the time runs out, so the test fails instead of hanging. At
        // one row a second, two rows take about two seconds.
        assertTrue(MeterHarness.runUntil({ (vm.recordList.value?.size ?: 0) >= 2 }, 8000))
        // The second press on the same button stops the recording.
        click(acty.findViewById(R.id.btn_start))
        assertEquals(RecordStatus.RECORD_TO_SAVE, vm.recordStatus.value)
        click(acty.findViewById(R.id.btn_reset))
        assertEquals(RecordStatus.IDLE, vm.recordStatus.value)
        assertEquals(0, acty.findViewById<RecyclerView>(R.id.rv)!!.adapter!!.itemCount)

        // one second a row; max, min and average of the rows; the landscape chart follows
        click(acty.findViewById(R.id.btn_start))
        assertTrue(MeterHarness.runUntil({ (vm.recordList.value?.size ?: 0) >= 4 }, 15000))
        // This is a snapshot: the recording keeps running, so later counts are compared with >=
        // against its size.
        val rows = vm.recordList.value!!
        val temps = rows.map { it.temps[0]!! }
        assertEquals(temps.max(), text(acty, R.id.tv_max_temp).toFloat(), 0.051f)
        assertEquals(temps.min(), text(acty, R.id.tv_min_temp).toFloat(), 0.051f)
        assertEquals(temps.average().toFloat(), text(acty, R.id.tv_avg_temp).toFloat(), 0.3f)
        click(acty.findViewById(R.id.btn_switch))
        val land = Ut320iTestSupport.next(acty, ChartLandSingleActivity::class.java)
        val chart = Ut320iTestSupport.find(land.window.decorView, LineChart::class.java)!!
        assertTrue(MeterHarness.runUntil({ (chart.data?.entryCount ?: 0) >= rows.size && text(land, R.id.tv_current_temp).toDoubleOrNull() != null }, 5000))
        assertTrue(chart.data.entryCount >= rows.size)
        // isRecent accepts the shown value if it is within 0.1 of the meter's temperature at any
        // of 31 moments 100 ms apart, which covers the last three seconds.
        assertTrue(Ut320iTestSupport.isRecent(meter, text(land, R.id.tv_current_temp).toDouble()))
        land.finish()
        // back() restarts and resumes the main screen that next() stopped, so its buttons work
        // again.
        Ut320iTestSupport.back(acty)

        // stopped and saved under a name: a report with every row, then the record opens
        click(acty.findViewById(R.id.btn_start))
        click(acty.findViewById(R.id.btn_save))
        val name = dialog()
        name.findViewById<EditText>(R.id.et_input)!!.setText("boiler return")
        click(name.findViewById(R.id.btn_yes))
        assertTrue(MeterHarness.runUntil({ vm.recordStatus.value == RecordStatus.IDLE }, 5000))
        val app = RuntimeEnvironment.getApplication()
        assertTrue(FileUt320iUtils.getAllReport(app).any { it.name == "boiler return" })
        val table = ReportTable(app, FileUt320iUtils.getModuleDir(app))
        // The report is read back from the info JSON on disk, so the check covers what was
        // written.
        val report = Gson().fromJson(FileUtil.readFileContend(table.getFilePath_info("boiler return")), ReportInfo::class.java)
        assertTrue(report.recordList.size >= rows.size)
        assertEquals("32000101", report.deviceList[0].deviceSn)
        // This is the one-second interval set on the meter at the start.
        assertEquals(1, report.recordInterval)
        assertTrue(MeterHarness.runUntil({ shadowOf(acty).peekNextStartedActivity() != null }, 5000))
        assertEquals(BrowserActivity::class.java.name, shadowOf(acty).nextStartedActivity.component!!.className)
    }
}
