/*
 * Checks the report side of UT336V without any meter. keep writes a ReportInfo as JSON into a
 * folder of the module's ReportTable, and kept reads that JSON back. Edits made on the screens are
 * therefore checked where they are stored, not only where they are shown. The browser, report and
 * records-list screens are started from a plain Activity or built directly. The remark, user and
 * export steps of the first test depend on the record written by keep. After each test,
 * Ut336vTestSupport.forgetFileProviderRoots clears the share roots.
 */
package com.mitezo.ut336v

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
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.LineChart
import com.google.gson.Gson
import com.mitezo.common.bean.DeviceType
import com.mitezo.common.util.BitmapUtil
import com.mitezo.common.util.FileUtil
import com.mitezo.common.util.WrittenXls
import com.mitezo.folder.ReportTable
import com.mitezo.stubs.ble.MeterHarness
import com.mitezo.ut336v.Ut336vTestSupport.click
import com.mitezo.ut336v.Ut336vTestSupport.dialog
import com.mitezo.ut336v.Ut336vTestSupport.next
import com.mitezo.ut336v.Ut336vTestSupport.text
import com.mitezo.ut336v.model.DeviceInfo
import com.mitezo.ut336v.model.RecordBean
import com.mitezo.ut336v.model.ReportInfo
import com.mitezo.ut336v.ui.file.FileListActivity
import com.mitezo.ut336v.ui.land.ChartLandActivity
import com.mitezo.ut336v.ui.report.BrowserActivity
import com.mitezo.ut336v.ui.report.RemarkEditActivity
import com.mitezo.ut336v.ui.report.ReportActivity
import com.mitezo.ut336v.ui.report.UserEditActivity
import com.mitezo.ut336v.utils.FileUt336vUtils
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

/** Job 5: a kept record browsed (info, chart), remarked, given user details, exported as PDF and Excel. */
@RunWith(RobolectricTestRunner::class)
class ReportTest {

    /**
     * A getter, so every use fetches the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private fun table() = ReportTable(app, FileUt336vUtils.getModuleDir(app))
    private fun id(name: String) = com.mitezo.lib.base.R.id::class.java.getField(name).getInt(null)

    /** A record as the live screen saves it: one row a second while the pump pulls the vacuum down. */
    private fun keep(name: String, rows: Int) {
        // Row r holds 2400 / (1 + r) Pa, so row 0 is 2400, row 1 is 1200 and row 11 is 200. Rows
        // are 1000 ms apart from this start.
        val start = 1_700_000_000_000L
        val info = ReportInfo()
        info.fileName = name
        info.recordInterval = 1
        info.targetVacuo = 200f
        info.maxVacuo = 2000f
        info.firstReachTargetTime = start + 9000L
        info.recordList = (0 until rows).map { r ->
            val pa = 2400f / (1 + r)
            RecordBean(start + r * 1000L, pa, 24f, 10f - r, -14f - r, true, true, true, true)
        }
        info.deviceInfo = DeviceInfo("UT336V", "336V00A7", 2500f, 0f, 50f, -10f, 21.7f, -36f)
        info.startTimestamp = start
        // The end is the last row's time, for example 11 000 ms after the start for 12 rows.
        info.endTimestamp = start + (rows - 1) * 1000L
        info.isAlarmWarning = true
        info.deviceType = DeviceType.DEV_TYPE_UT336V
        // Both writes are asserted, so a folder that cannot be made or written fails the test here
        // rather than in a later screen.
        assertTrue(table().newReportFolder(name))
        assertTrue(table().saveFoldInfo(name, Gson().toJson(info)))
    }

    /**
     * Reads the info file of the folder and parses it as JSON, so each call sees what the screens
     * have saved so far.
     */
    private fun kept(name: String) = Gson().fromJson(FileUtil.readFileContend(table().getFilePath_info(name)), ReportInfo::class.java)

    @After
    fun forgetTheShare() = Ut336vTestSupport.forgetFileProviderRoots()

    @Test
    fun recordIsBrowsedRemarkedGivenUserDetailsAndExportedAsPdfAndExcel() {
        Ut336vTestSupport.fresh()
        keep("leak check", 12)
        val folder = Robolectric.buildActivity(Activity::class.java).setup().get() // the records folder
        BrowserActivity.start(folder, "leak check")
        val c = Robolectric.buildActivity(BrowserActivity::class.java, shadowOf(folder).nextStartedActivity).setup()
        Ut336vTestSupport.track(c)
        val browser = c.get()
        MeterHarness.runFor(1500)

        // info, then the chart tab with its list, and the landscape chart of the record
        assertEquals("336V00A7", text(browser, R.id.tv_sn))
        // The targets were stored as the floats 200 and 2000; the screen shows them with one
        // decimal and the Pa suffix.
        assertEquals("200.0Pa", text(browser, R.id.tv_target_vacuo))
        assertEquals("2000.0Pa", text(browser, R.id.tv_max_vacuo))
        click(browser.findViewById(id("btn_chart")))
        MeterHarness.runFor(800)
        // Twelve entries, one for each row written by keep.
        assertEquals(12, Ut336vTestSupport.find(browser.window.decorView, LineChart::class.java)!!.data.dataSets[0].entryCount)
        val rvs = ArrayList<RecyclerView>()
        // Collects the shown RecyclerViews without looking inside them; a hidden one is still
        // searched as a ViewGroup. single() then requires exactly one to be shown.
        fun collect(v: android.view.View) { if (v is RecyclerView && v.isShown) rvs.add(v) else if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i)) }
        collect(browser.window.decorView)
        assertEquals(12, rvs.single().adapter!!.itemCount)
        click(browser.findViewById(id("btn_switch")))
        val land = next(browser, ChartLandActivity::class.java)
        MeterHarness.runFor(1000)
        assertEquals(12, Ut336vTestSupport.find(land.window.decorView, LineChart::class.java)!!.data.dataSets[0].entryCount)
        // The landscape chart shows 2400.0Pa, the value of row 0.
        assertEquals("2400.0Pa", text(land, R.id.tv_vacuo))
        land.finish()
        Ut336vTestSupport.back(browser)

        // remark: text and a photo from the picker
        click(browser.findViewById(R.id.btn_edit))
        val remark = next(browser, RemarkEditActivity::class.java)
        MeterHarness.runFor(800)
        remark.findViewById<EditText>(R.id.et_remark)!!.setText("held 500 Pa for ten minutes")
        val photo = File(app.cacheDir, "pick.png")
        // A 40 × 30 blue PNG is written to the cache, so the picker's answer points at a file that
        // exists.
        BitmapUtil.saveBitmapAsPng(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }, photo)
        click(remark.findViewById(R.id.btn_add_photo))
        val pick = shadowOf(remark).nextStartedActivityForResult
        // The picker's request is answered with RESULT_OK and a PictureBean under picture_result,
        // which is the result the remark screen reads.
        shadowOf(remark).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().putExtra("picture_result", PictureBean(Uri.fromFile(photo), photo.path, false)))
        assertEquals(1, remark.findViewById<ViewGroup>(R.id.lay_photo_container)!!.childCount)
        // Leaving by btn_left is what stores the remark, so the next checks read it back through
        // kept once the screen is finishing.
        click(remark.findViewById(id("btn_left")))
        assertTrue(MeterHarness.runUntil({ remark.isFinishing }, 3000))
        val remarked = kept("leak check").remarkInfo
        assertEquals("held 500 Pa for ten minutes", remarked.remark)
        assertEquals(1, remarked.photoFilePaths.size)
        Ut336vTestSupport.back(browser)

        // user details
        click(browser.findViewById(id("btn_right")))
        val user = next(browser, UserEditActivity::class.java)
        MeterHarness.runFor(800)
        user.findViewById<EditText>(R.id.et_company)!!.setText("Northwind Cooling")
        user.findViewById<EditText>(R.id.et_user)!!.setText("J. Ortega")
        click(user.findViewById(id("btn_left")))
        assertTrue(MeterHarness.runUntil({ user.isFinishing }, 3000))
        assertEquals("Northwind Cooling", kept("leak check").userInfo.company)
        Ut336vTestSupport.back(browser)

        // the report carries them; exported, the PDF and the Excel file are made and offered
        click(browser.findViewById(R.id.btn_export))
        val report = next(browser, ReportActivity::class.java)
        MeterHarness.runFor(2500)
        // The report must show both the company and the remark entered on the edit screens above.
        assertTrue(Ut336vTestSupport.shows(report.window.decorView, "Northwind Cooling"))
        assertTrue(Ut336vTestSupport.shows(report.window.decorView, "held 500 Pa for ten minutes"))
        click(report.findViewById(id("btn_right")))
        val pdf = File(table().getFilePath_pdf("leak check")!!)
        val xls = File(table().getFilePath_excel("leak check")!!)
        // Waits for a PDF that is not empty and an Excel file with more than 12 rows, since the 12
        // rows written by keep come on top of at least one more.
        assertTrue(MeterHarness.runUntil({ pdf.length() > 0 && WrittenXls.rows(xls) > 12 }, 20000))
        val shared = dialog()
        click(shared.findViewById(id("btn_pdf")))
        val share = shadowOf(report).nextStartedActivity
        // The share may arrive wrapped in a chooser that holds the send intent as EXTRA_INTENT;
        // otherwise the started intent itself is checked.
        val send = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: share
        assertEquals(Intent.ACTION_SEND, send.action)
    }

    @Test
    fun aReportTurnedSidewaysShowsItsDataPagesOnce() {
        Ut336vTestSupport.fresh()
        keep("leak check", 65)
        val folder = Robolectric.buildActivity(Activity::class.java).setup().get()
        ReportActivity.start(folder, "leak check")
        val c = Robolectric.buildActivity(ReportActivity::class.java, shadowOf(folder).nextStartedActivity).setup()
        fun pages() = c.get().findViewById<ViewGroup>(R.id.ll_data)!!.childCount
        // 65 rows make 3 children in ll_data. After the rotation the count must still be 3, so the
        // pages are not added a second time.
        assertTrue(MeterHarness.runUntil({ pages() == 3 }, 5000))
        c.configurationChange(android.content.res.Configuration(app.resources.configuration).apply {
            orientation = android.content.res.Configuration.ORIENTATION_LANDSCAPE
        })
        MeterHarness.runFor(1500)
        assertEquals(3, pages())
    }

    @Test
    fun aRecordStaysBrowsedWhenTheScreenIsRecreated() {
        Ut336vTestSupport.fresh()
        keep("leak check", 12)
        val folder = Robolectric.buildActivity(Activity::class.java).setup().get()
        BrowserActivity.start(folder, "leak check")
        val c = Robolectric.buildActivity(BrowserActivity::class.java, shadowOf(folder).nextStartedActivity).setup()
        MeterHarness.runFor(1500)

        // turned sideways: the system recreates the screen and the record's pages on it
        c.recreate()
        MeterHarness.runFor(1500)
        assertTrue(Ut336vTestSupport.shows(c.get().window.decorView, "336V00A7"))
    }

    /** A tap on the view that shows text (the nearest of it and its parents that takes taps). */
    private fun tap(root: View, text: String) {
        // A depth-first search that returns the first TextView whose text matches exactly.
        fun find(v: View): View? = if (v is TextView && v.text.toString() == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var v = find(root)!!
        // Climbs to the nearest ancestor that has a click listener; reaching a parent that is not
        // a View throws.
        while (!v.hasOnClickListeners()) v = v.parent as View
        click(v)
        MeterHarness.runFor(400) // the list's buttons take no second tap within 600 ms
    }

    /** The records list, as the menu's Records opens it, in select mode with its one record ticked. */
    private fun ticked(): FileListActivity {
        // The list loads its folders on its own, so 800 ms pass before select mode is switched on
        // and the record's box is ticked.
        val files = Robolectric.buildActivity(FileListActivity::class.java).setup().get()
        MeterHarness.runFor(800)
        click(files.findViewById(com.mitezo.folder.R.id.txt_select))
        click(files.findViewById(com.mitezo.folder.R.id.cb))
        return files
    }

    @Test
    fun recordsListExportsATickedRecordWhoseReportWasNeverMade() {
        Ut336vTestSupport.fresh()
        keep("leak check", 12)
        val files = ticked()
        tap(files.window.decorView, "export")
        shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).clickOnItem(2) // PDF and Excel
        assertTrue(MeterHarness.runUntil({ shadowOf(files).peekNextStartedActivity() != null }, 30000))
        // The export must be offered through a chooser whose EXTRA_INTENT holds the send intent;
        // the !! fails otherwise.
        val send = shadowOf(files).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val sent = send.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The names are sorted before comparing, so the order in which the two files are attached
        // does not matter.
        assertEquals(listOf("leak check.pdf", "leak check.xls"), sent.map { it.lastPathSegment!! }.sorted())
        assertTrue(File(table().getFilePath_pdf("leak check")!!).length() > 0)
        assertTrue(WrittenXls.rows(File(table().getFilePath_excel("leak check")!!)) > 12)
    }

    @Test
    fun recordsListKeepsAMarkWhenItReloads() {
        Ut336vTestSupport.fresh()
        keep("leak check", 12)
        tap(ticked().window.decorView, "mark")
        assertTrue(MeterHarness.runUntil({ kept("leak check").isMarked }, 3000))
        assertEquals(12, kept("leak check").recordList.size) // the rest of the record stays
        val again = Robolectric.buildActivity(FileListActivity::class.java).setup().get()
        // A newly built list must draw the mark from the stored info, as a background on img_mark.
        assertTrue(MeterHarness.runUntil({ again.findViewById<View>(com.mitezo.folder.R.id.img_mark)?.background != null }, 3000))
    }
}
