/*
 * Writes records straight into the report folders the way the live screen saves them, then opens
 * them in the record browser, its landscape screens, the remark and user-detail editors, the
 * report screen and the records list. Each test checks both the views and the JSON read back from
 * disk. keep() runs after Ut320iTestSupport.fresh() and before any screen is opened. kept()
 * re-reads the file on every call, so each check sees the latest save. Screens are opened with
 * next() and left with back(), which stop and restart the screen underneath as a phone would.
 */
package com.mitezo.ut320i

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.LineChart
import com.google.gson.Gson
import com.mitezo.common.bean.DeviceType
import com.mitezo.common.util.BitmapUtil
import com.mitezo.common.util.FileUtil
import com.mitezo.common.util.WrittenXls
import com.mitezo.folder.ReportTable
import com.mitezo.stubs.ble.MeterHarness
import com.mitezo.ut320i.Ut320iTestSupport.click
import com.mitezo.ut320i.Ut320iTestSupport.dialog
import com.mitezo.ut320i.Ut320iTestSupport.next
import com.mitezo.ut320i.Ut320iTestSupport.text
import com.mitezo.ut320i.model.DeviceInfo
import com.mitezo.ut320i.model.RecordBean
import com.mitezo.ut320i.model.ReportInfo
import com.mitezo.ut320i.ui.file.FileListActivity
import com.mitezo.ut320i.ui.land.BrowserChartLandMultiActivity
import com.mitezo.ut320i.ui.land.BrowserChartLandSingleActivity
import com.mitezo.ut320i.ui.land.BrowserTableLandMultiActivity
import com.mitezo.ut320i.ui.report.BrowserActivity
import com.mitezo.ut320i.ui.report.RemarkEditActivity
import com.mitezo.ut320i.ui.report.ReportActivity
import com.mitezo.ut320i.ui.report.UserEditActivity
import com.mitezo.ut320i.utils.FileUt320iUtils
import com.wildma.pictureselector.PictureBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers

/** Job 4: a kept record browsed (single and multi: info, chart, table, landscape), remark, user details, PDF and Excel. */
@RunWith(RobolectricTestRunner::class)
class ReportTest {

    /**
     * This is a getter, so each use asks Robolectric for the current test's Application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A new table is built on each call over the module's folder.
     */
    private fun table() = ReportTable(app, FileUt320iUtils.getModuleDir(app))

    /** A record as the live screen saves it: one column of temperatures per clamp, one row a second. */
    private fun keep(name: String, clamps: Int, rows: Int): ReportInfo {
        // Row r is stamped start + r·1000 ms and clamp c reads 20 + 10c + 0.5r. With 12 rows,
        // clamp 0 runs from 20.0 to 25.5, the 25.5 the single test expects as its maximum.
        val start = 1_700_000_000_000L
        val info = ReportInfo()
        info.fileName = name
        info.unit = 0
        info.recordInterval = 1
        info.recordList = (0 until rows).map { r ->
            RecordBean(start + r * 1000L, (0 until clamps).map { c -> 20f + c * 10 + r * 0.5f }, (0 until clamps).map { 1 })
        }
        // Each clamp's max, min and average are taken from its own column, so the device summary
        // agrees with the rows. Serials run 32000101, 32000102 and so on.
        info.deviceList = (0 until clamps).map { c ->
            val temps = info.recordList.map { it.temps[c]!! }
            DeviceInfo("UT320i", app.getString(R.string.ut320i_device_name), "3200010${c + 1}", temps.max(), temps.min(), temps.average().toFloat(), 40f, 0f, true)
        }
        info.startTimestamp = start
        // This is the last row's stamp: for 12 rows, start + 11000.
        info.endTimestamp = start + (rows - 1) * 1000L
        info.isAlarmWarning = true
        info.isMultiDevice = clamps > 1
        info.deviceType = DeviceType.DEV_TYPE_UT320i
        // Both writes must report success before any screen reads the record.
        assertTrue(table().newReportFolder(name))
        assertTrue(table().saveFoldInfo(name, Gson().toJson(info)))
        return info
    }

    /**
     * Parses the info JSON afresh on each call, so it reflects the latest save made by a screen.
     */
    private fun kept(name: String) = Gson().fromJson(FileUtil.readFileContend(table().getFilePath_info(name)), ReportInfo::class.java)

    /** FileProvider keeps the roots of the first test's files folder in a static cache; each test has its own. */
    @After
    fun forgetTheShare() = (ReflectionHelpers.getStaticField<Map<*, *>>(FileProvider::class.java, "sCache") as MutableMap<*, *>).clear()

    /** The record opened as the records folder opens it. */
    private fun browse(name: String): BrowserActivity {
        // BrowserActivity.start() on this plain activity leaves its intent on the shadow, and the
        // browser is built from that same intent.
        val folder = Robolectric.buildActivity(Activity::class.java).setup().get() // the records folder
        BrowserActivity.start(folder, name)
        val c = Robolectric.buildActivity(BrowserActivity::class.java, shadowOf(folder).nextStartedActivity).setup()
        // Tracked so that next() can pause and stop the browser when a screen opens over it.
        Ut320iTestSupport.track(c)
        MeterHarness.runFor(1500)
        return c.get()
    }

    @Test
    fun singleRecordIsBrowsedRemarkedGivenUserDetailsAndExportedAsPdfAndExcel() {
        Ut320iTestSupport.fresh()
        keep("pump outlet", 1, 12)
        val browser = browse("pump outlet")
        assertEquals("32000101", text(browser, R.id.tv_sn))
        // The 12 rows of clamp 0 peak at 20 + 11·0.5 = 25.5, shown with the Celsius sign since
        // unit is 0.
        assertEquals("25.5℃", text(browser, R.id.tv_max))
        assertEquals(12, browser.findViewById<RecyclerView>(R.id.rv)!!.adapter!!.itemCount)
        assertEquals(12, Ut320iTestSupport.find(browser.window.decorView, LineChart::class.java)!!.data.entryCount)
        click(browser.findViewById(R.id.btn_switch))
        val land = next(browser, BrowserChartLandSingleActivity::class.java)
        // The landscape screen shows the same maximum without the unit sign.
        assertEquals("25.5", text(land, R.id.tv_max_temp))
        land.finish()
        Ut320iTestSupport.back(browser)

        // remark: text, a photo from the picker, the voice file beside them
        click(browser.findViewById(R.id.btn_edit))
        val remark = next(browser, RemarkEditActivity::class.java)
        MeterHarness.runFor(800)
        remark.findViewById<EditText>(R.id.et_remark)!!.setText("insulation torn at the elbow")
        val photo = File(app.cacheDir, "pick.png")
        BitmapUtil.saveBitmapAsPng(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }, photo)
        click(remark.findViewById(R.id.btn_add_photo))
        // The add-photo button starts the picker for a result. The test answers it with a
        // PictureBean under picture_result, naming the PNG made above.
        val pick = shadowOf(remark).nextStartedActivityForResult
        shadowOf(remark).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().putExtra("picture_result", PictureBean(Uri.fromFile(photo), photo.path, false)))
        assertEquals(1, remark.findViewById<ViewGroup>(R.id.lay_photo_container)!!.childCount)
        click(remark.findViewById(R.id.btn_left))
        assertTrue(MeterHarness.runUntil({ remark.isFinishing }, 3000))
        val remarked = kept("pump outlet").remarkInfo
        assertEquals("insulation torn at the elbow", remarked.remark)
        assertEquals(1, remarked.photoFilePaths.size)
        // The kept path lies directly in the record's folder, not in the cache where the photo was
        // made.
        assertTrue(File(remarked.photoFilePaths[0]).parent == table().getReportPath("pump outlet"))
        // The voice file's path must lie under the record's folder and end in .m4a.
        assertTrue(remarked.audioFilePath.startsWith(table().getReportPath("pump outlet")) && remarked.audioFilePath.endsWith(".m4a"))
        Ut320iTestSupport.back(browser)

        // user details
        click(browser.findViewById(R.id.btn_right))
        val user = next(browser, UserEditActivity::class.java)
        MeterHarness.runFor(800)
        user.findViewById<EditText>(R.id.et_company)!!.setText("Northwind Heating")
        user.findViewById<EditText>(R.id.et_user)!!.setText("J. Ortega")
        click(user.findViewById(R.id.btn_left))
        assertTrue(MeterHarness.runUntil({ user.isFinishing }, 3000))
        assertEquals("Northwind Heating", kept("pump outlet").userInfo.company)
        Ut320iTestSupport.back(browser)

        // the report carries them; exported, the PDF and the Excel file are made and shared
        click(browser.findViewById(R.id.btn_export))
        val report = next(browser, ReportActivity::class.java)
        MeterHarness.runFor(2500)
        // The report screen must show both the user details and the remark saved above.
        assertTrue(Ut320iTestSupport.shows(report.window.decorView, "Northwind Heating"))
        assertEquals("insulation torn at the elbow", text(report, R.id.tv_remark))
        click(report.findViewById(R.id.btn_right))
        val pdf = File(table().getFilePath_pdf("pump outlet")!!)
        val xls = File(table().getFilePath_excel("pump outlet")!!)
        // Export writes both files, and the sheet must have at least 13 rows for a 12-row record.
        assertTrue(MeterHarness.runUntil({ pdf.length() > 0 && WrittenXls.rows(xls) > 12 }, 15000))
        val shared = dialog()
        click(shared.findViewById(com.mitezo.lib.base.R.id.btn_pdf))
        val share = shadowOf(report).nextStartedActivity
        // The share may come wrapped in a chooser under EXTRA_INTENT; if it does not, the started
        // intent itself is checked.
        val send = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: share
        assertEquals(Intent.ACTION_SEND, send.action)
    }

    @Test
    fun multiRecordShowsInfoChartAndTableAlsoInLandscapeAndKeepsAChartCut() {
        Ut320iTestSupport.fresh()
        keep("two pipes", 2, 8)
        val browser = browse("two pipes")
        // There is one entry per clamp in both the serial list and the info list.
        assertEquals(2, browser.findViewById<RecyclerView>(R.id.rv_sn)!!.adapter!!.itemCount)
        assertEquals(2, browser.findViewById<RecyclerView>(R.id.rv_info)!!.adapter!!.itemCount)

        click(browser.findViewById(R.id.btn_chart))
        val chart = Ut320iTestSupport.find(browser.window.decorView, LineChart::class.java)!!
        // The chart page may build its data after the tap, so the two data sets, one per clamp,
        // are awaited.
        assertTrue(MeterHarness.runUntil({ chart.data?.dataSets?.size == 2 }, 3000))
        click(browser.findViewById(R.id.btn_cut))
        // The cut saves the chart as an image and adds its path to the record's remark photos,
        // which are read back from disk.
        assertTrue(MeterHarness.runUntil({ kept("two pipes").remarkInfo.photoFilePaths.size == 1 }, 5000))
        click(browser.findViewById(R.id.btn_switch))
        val landChart = next(browser, BrowserChartLandMultiActivity::class.java)
        MeterHarness.runFor(1000)
        assertEquals(2, landChart.findViewById<RecyclerView>(R.id.rv)!!.adapter!!.itemCount)
        landChart.finish()
        Ut320iTestSupport.back(browser)

        click(browser.findViewById(R.id.btn_table))
        MeterHarness.runFor(800)
        // The table names the second clamp's serial, 32000102, in tv_device_2.
        assertTrue(text(browser, R.id.tv_device_2).contains("32000102"))
        // There is one fixed row per recorded row: 8.
        assertEquals(8, browser.findViewById<RecyclerView>(R.id.rv_fixed)!!.adapter!!.itemCount)
        click(browser.findViewById(R.id.btn_switch))
        val landTable = next(browser, BrowserTableLandMultiActivity::class.java)
        MeterHarness.runFor(1000)
        assertEquals(8, landTable.findViewById<RecyclerView>(R.id.rv_dynamic)!!.adapter!!.itemCount)
        assertTrue(text(landTable, R.id.tv_device_2).contains("32000102"))
    }

    @Test
    fun aRecordStaysBrowsedWhenTheScreenIsRecreated() {
        Ut320iTestSupport.fresh()
        // A single-clamp record and a two-clamp record are kept side by side, and each is browsed
        // in turn.
        for ((name, clamps) in listOf("pump outlet" to 1, "two pipes" to 2)) {
            keep(name, clamps, 8)
            val folder = Robolectric.buildActivity(Activity::class.java).setup().get()
            BrowserActivity.start(folder, name)
            val c = Robolectric.buildActivity(BrowserActivity::class.java, shadowOf(folder).nextStartedActivity).setup()
            MeterHarness.runFor(1500)

            // turned sideways: the system recreates the screen and the record's pages on it
            c.recreate()
            MeterHarness.runFor(1500)
            assertTrue(Ut320iTestSupport.shows(c.get().window.decorView, "32000101"))
        }
    }

    /** A tap on the view that shows text (the nearest of it and its parents that takes taps). */
    private fun tap(root: View, text: String) {
        // The search is depth-first and takes the first TextView whose text matches, in child
        // order.
        fun find(v: View): View? = if (v is TextView && v.text.toString() == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var v = find(root)!!
        // Climbs to the nearest ancestor with a click listener, since the matching label itself
        // may take no taps.
        while (!v.hasOnClickListeners()) v = v.parent as View
        // click() already waits 300 ms, so with the 400 ms below, the next tap comes 700 ms later.
        click(v)
        MeterHarness.runFor(400) // the list's buttons take no second tap within 600 ms
    }

    /** The records list, as the menu's Records opens it, in select mode with its one record ticked. */
    private fun ticked(): FileListActivity {
        val files = Robolectric.buildActivity(FileListActivity::class.java).setup().get()
        MeterHarness.runFor(800)
        // Select mode comes first, then the first check box, which with one kept record is that
        // record.
        click(files.findViewById(com.mitezo.folder.R.id.txt_select))
        click(files.findViewById(com.mitezo.folder.R.id.cb))
        return files
    }

    @Test
    fun recordsListExportsATickedRecordWhoseReportWasNeverMade() {
        Ut320iTestSupport.fresh()
        keep("boiler feed", 1, 12)
        val files = ticked()
        tap(files.window.decorView, "export")
        shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).clickOnItem(2) // PDF and Excel
        assertTrue(MeterHarness.runUntil({ shadowOf(files).peekNextStartedActivity() != null }, 30000))
        // The list shares through a chooser, so the send intent sits under EXTRA_INTENT and must
        // be there.
        val send = shadowOf(files).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val sent = send.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The names are sorted so the order in which the two files are attached does not matter.
        assertEquals(listOf("boiler feed.pdf", "boiler feed.xls"), sent.map { it.lastPathSegment!! }.sorted())
        // The report was never opened, so the PDF and Excel files checked here can only come from
        // this export.
        assertTrue(File(table().getFilePath_pdf("boiler feed")!!).length() > 0)
        assertTrue(WrittenXls.rows(File(table().getFilePath_excel("boiler feed")!!)) > 12)
    }

    @Test
    fun recordsListKeepsAMarkWhenItReloads() {
        Ut320iTestSupport.fresh()
        keep("boiler feed", 1, 12)
        tap(ticked().window.decorView, "mark")
        // Marking rewrites the info file: isMarked must turn true and all 12 rows must survive the
        // rewrite.
        assertTrue(MeterHarness.runUntil({ kept("boiler feed").isMarked }, 3000))
        assertEquals(12, kept("boiler feed").recordList.size) // the rest of the record stays
        val again = Robolectric.buildActivity(FileListActivity::class.java).setup().get()
        // A freshly built list reads the mark back from disk and shows it as the mark image's
        // background.
        assertTrue(MeterHarness.runUntil({ again.findViewById<View>(com.mitezo.folder.R.id.img_mark)?.background != null }, 3000))
    }
}
