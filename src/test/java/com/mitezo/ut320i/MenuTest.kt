/*
 * Robolectric tests of the ut320i menu against a simulated Ut320iMeter. They cover the settings
 * screens, stored-record export and delete, and a repeated request after an export answer without
 * records. They also cover the device info screen with channel, factory reset and firmware update,
 * and dialogs on a recreated screen. Each test calls fresh, installs a meter, connects and opens
 * the menu through menu(), which stores the menu in the lateinit field that leave() returns to, so
 * menu() must come before any leave(). Screens open by a click on a menu row followed by
 * next(...), and each change is checked on the meter's fields, on app state or both, waiting with
 * MeterHarness.runUntil.
 */
package com.mitezo.ut320i

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.gson.Gson
import com.mitezo.common.util.FileUtil
import com.mitezo.folder.ReportTable
import androidx.recyclerview.widget.RecyclerView
import com.mitezo.stubs.ble.MeterHarness
import com.mitezo.stubs.meters.Ut320iMeter
import com.mitezo.ut320i.Ut320iTestSupport.click
import com.mitezo.ut320i.Ut320iTestSupport.dialog
import com.mitezo.ut320i.Ut320iTestSupport.item
import com.mitezo.ut320i.Ut320iTestSupport.next
import com.mitezo.ut320i.Ut320iTestSupport.text
import com.mitezo.lib.base.dialog.ConfirmDialog
import com.mitezo.ut320i.device.DeviceManager
import com.mitezo.ut320i.model.ReportInfo
import com.mitezo.ut320i.ui.dialog.PassageDialog
import com.mitezo.ut320i.ui.file.FileListActivity
import com.mitezo.ut320i.ui.main.MultiFragment
import com.mitezo.ut320i.ui.menu.AlarmActivity
import com.mitezo.ut320i.ui.menu.DateActivity
import com.mitezo.ut320i.ui.menu.DeviceDataActivity
import com.mitezo.ut320i.ui.menu.DeviceInfoActivity
import com.mitezo.ut320i.ui.menu.IntervalActivity
import com.mitezo.ut320i.ui.menu.LanguageActivity
import com.mitezo.ut320i.ui.menu.MenuActivity
import com.mitezo.ut320i.ui.menu.UnitActivity
import com.mitezo.ut320i.ui.report.BrowserActivity
import com.mitezo.ut320i.utils.ConfigUT320I
import com.mitezo.ut320i.utils.FileUt320iUtils
import com.mitezo.ut320i.widget.ValuePicker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlin.math.abs

/** Job 3: the menu's rows, each against the clamp. */
@RunWith(RobolectricTestRunner::class)
class MenuTest {

    /**
     * Clicks the live screen's right action bar button and takes the MenuActivity it started. The
     * local val menu in each test shadows the field but holds the same activity.
     */
    private fun menu(main: android.app.Activity): MenuActivity {
        click(main.findViewById(R.id.btn_right))
        menu = next(main, MenuActivity::class.java)
        return menu
    }

    /**
     * Set only by menu(); reading it earlier throws UninitializedPropertyAccessException, so
     * leave() depends on menu() having run.
     */
    private lateinit var menu: MenuActivity

    /** Leaves the screen by its action bar button, back to the menu. */
    private fun leave(screen: android.app.Activity, button: Int = R.id.btn_left) {
        click(screen.findViewById(button))
        // The button must finish the screen; a screen that stays open fails the test here.
        assertTrue(screen.isFinishing)
        Ut320iTestSupport.back(menu)
        // Gives the harness 700 of run time after returning, before the next row is clicked.
        MeterHarness.runFor(700)
    }

    @Test
    fun settingsReachTheClampAlarmLimitsAndLanguageAreKept() {
        Ut320iTestSupport.fresh()
        val meter = MeterHarness.install(Ut320iMeter())
        val main = Ut320iTestSupport.connect(meter)
        val menu = menu(main)

        // alarm: the switch and a limit for this clamp, kept when leaving; a reading above it alarms
        click(menu.findViewById<View>(R.id.view_alarm))
        val alarm = next(menu, AlarmActivity::class.java)
        // Turns the alarm on; the flag is checked as ConfigUT320I.isAlarmOpen after leaving.
        click(alarm.findViewById(R.id.sw_alarm))
        val row = item(alarm.findViewById(R.id.rv)!!, 0)
        // Row 0 belongs to the connected clamp, whose id ends in 32000101, and the limits below
        // are stored under that id.
        assertTrue(row.findViewById<TextView>(R.id.tv_title)!!.text.endsWith("32000101"))
        row.findViewById<EditText>(R.id.et_max)!!.setText("5")
        row.findViewById<EditText>(R.id.et_min)!!.setText("-80") // below the lowest: held at -50
        // The field itself is rewritten to the held value, not only the stored limit.
        assertEquals("-50.0", row.findViewById<EditText>(R.id.et_min)!!.text.toString())
        leave(alarm)
        assertTrue(ConfigUT320I.isAlarmOpen)
        // Limits are kept per clamp and read back through getDeviceConfig with the same id.
        assertEquals(5f, ConfigUT320I.getDeviceConfig("32000101").maxLimit!!, 0f)
        assertEquals(-50f, ConfigUT320I.getDeviceConfig("32000101").minLimit!!, 0f)

        // unit: Fahrenheit is written to the clamp and read back
        click(menu.findViewById<View>(R.id.view_unit))
        val unit = next(menu, UnitActivity::class.java)
        click(unit.findViewById(R.id.btn_f))
        leave(unit)
        // Fahrenheit shows as 1 on both the meter and DeviceManager. The message lists the codes
        // the meter received in hex, for a failed wait.
        assertTrue("unit ${meter.unit} ${DeviceManager.getUnit()} ${meter.received.map { Integer.toHexString(it) }}", MeterHarness.runUntil({ meter.unit == 1 && DeviceManager.getUnit() == 1 }, 5000))

        // interval: 1 min 30 s
        click(menu.findViewById<View>(R.id.view_interval))
        val interval = next(menu, IntervalActivity::class.java)
        // Items are chosen by index: 1 on the minutes picker and 30 on the seconds picker.
        interval.findViewById<ValuePicker>(R.id.picker_min)!!.setSelectedItem(1, false)
        interval.findViewById<ValuePicker>(R.id.picker_second)!!.setSelectedItem(30, false)
        // This screen is left by its right button instead of the default left one.
        leave(interval, R.id.btn_right)
        // 1 min 30 s must reach the meter as minute 1 and second 30, and come back from
        // DeviceManager as 90 seconds.
        assertTrue(MeterHarness.runUntil({ meter.minute == 1 && meter.second == 30 && DeviceManager.getRecordIntervalSecond() == 90 }, 3000))

        // auto power off, on at first: off
        val shutdown = menu.findViewById<View>(R.id.view_auto_shutdown)!!.findViewById<View>(R.id.sw)
        // The switch starts on, so one click turns auto power off off, and the meter then holds
        // apo 0.
        click(shutdown)
        assertTrue(MeterHarness.runUntil({ meter.apo == 0 }, 3000))

        // date: the clamp's clock (a day behind) is shown; automatic sets it to the phone's
        meter.clockOffset = -86_400_000L
        click(menu.findViewById<View>(R.id.view_date))
        val date = next(menu, DateActivity::class.java)
        // Formatted in the default time zone and locale. substring(5) drops the year and its dash,
        // so only MM-dd is matched against the shown date.
        val yesterday = java.text.SimpleDateFormat("yyyy-MM-dd").format(java.util.Date(System.currentTimeMillis() - 86_400_000L))
        assertTrue(MeterHarness.runUntil({ date.findViewById<View>(R.id.view_date)!!.findViewById<TextView>(R.id.tv_desc)!!.text.contains(yesterday.substring(5)) }, 5000))
        click(date.findViewById(R.id.sw))
        leave(date, R.id.btn_right)
        // After the automatic switch the offset must fall within 5000 ms of the phone's clock.
        assertTrue(MeterHarness.runUntil({ abs(meter.clockOffset) < 5000 }, 3000))

        // language: Chinese, kept, and the next screen speaks it
        click(menu.findViewById<View>(R.id.view_language))
        val language = next(menu, LanguageActivity::class.java)
        click(language.findViewById(R.id.btn_cn))
        leave(language)
        assertEquals("cn", ConfigUT320I.languageCode)
        click(menu.findViewById<View>(R.id.view_unit))
        // 单位 is the unit screen's title in Chinese, so the language change took effect on a newly
        // opened screen.
        assertEquals("单位", text(next(menu, UnitActivity::class.java), R.id.tv_title))

        // multi-device: the live screen turns to the multi view
        val multi = menu.findViewById<View>(R.id.view_multi_device)!!.findViewById<View>(R.id.sw)!!
        multi.isPressed = true
        click(multi)
        // The switch writes the setting at once, before the menu closes.
        assertTrue(ConfigUT320I.multiDevice)
        menu.finish()
        Ut320iTestSupport.back(main)
        MeterHarness.runFor(800)
        // Back on the live screen, the multi view's fragment is now attached.
        assertTrue(main.supportFragmentManager.fragments.any { it is MultiFragment })

        // the alarm set above: with readings above 5 ℃ a recorded row is in alarm
        click(main.findViewById(R.id.btn_start))
        // alarmState 2 on the first device is the value the test takes as the alarm.
        assertTrue(MeterHarness.runUntil({ DeviceManager.getDeviceList()[0].alarmState == 2 }, 3000))
    }

    @Test
    fun storedRecordsAreExportedAsARecordListedInRecordFilesThenDeleted() {
        Ut320iTestSupport.fresh()
        val meter = MeterHarness.install(Ut320iMeter())
        val main = Ut320iTestSupport.connect(meter)
        val menu = menu(main)
        click(menu.findViewById<View>(R.id.view_device_data))
        val data = next(menu, DeviceDataActivity::class.java)
        val rv = data.findViewById<RecyclerView>(R.id.rv)!!
        // The count starts at 12/10000, and the delete below must bring it to 0/10000.
        assertTrue(MeterHarness.runUntil({ item(rv, 0).findViewById<TextView>(R.id.tv_count)!!.text == "12/10000" }, 3000))

        // export: the twelve records, read six to a frame, become a record that opens
        click(item(rv, 0).findViewById(R.id.btn_export))
        // Export ends by starting another activity, so the wait is on the next started one, which
        // must be BrowserActivity.
        assertTrue(MeterHarness.runUntil({ shadowOf(data).peekNextStartedActivity() != null }, 10000))
        assertEquals(BrowserActivity::class.java.name, shadowOf(data).nextStartedActivity.component!!.className)
        val app = RuntimeEnvironment.getApplication()
        val exported = FileUt320iUtils.getAllReport(app)
        // One report file is written for the export.
        assertEquals(1, exported.size)
        // Twelve records at six per frame take 12 / 6 = 2 requests of 0x3102.
        assertEquals(2, meter.received.count { it == 0x3102 })

        // delete, confirmed, empties the clamp
        click(item(rv, 0).findViewById(R.id.btn_delete))
        click(dialog().findViewById(R.id.btn_yes))
        // Both the meter's store and the shown count must be empty.
        assertTrue(MeterHarness.runUntil({ meter.records.isEmpty() && item(rv, 0).findViewById<TextView>(R.id.tv_count)!!.text == "0/10000" }, 6000))
        leave(data)

        // record files lists it
        click(menu.findViewById<View>(R.id.view_record_data))
        val files = next(menu, FileListActivity::class.java)
        // The report written by the export appears in the record file list by its name.
        assertTrue(MeterHarness.runUntil({ Ut320iTestSupport.shows(files.window.decorView, exported[0].name) }, 5000))
    }

    @Test
    fun anExportAnswerThatLosesItsRecordsIsAskedForAgain() {
        Ut320iTestSupport.fresh()
        var garbled = false
        // An anonymous meter overrides onWrite so that one reply can be replaced while every other
        // write goes to the normal meter.
        val meter = MeterHarness.install(object : Ut320iMeter() {
            override fun onWrite(value: ByteArray) {
                // the first export answer says six records but carries none of them
                if (!garbled && value.size > 4 && value[3] == 0x31.toByte() && value[4] == 0x02.toByte()) {
                    garbled = true
                    val f = byteArrayOf(0xAA.toByte(), 0xBB.toByte(), 6, 0x02, 0, 0, 6, 0, 0)
                    // The checksum is the first seven bytes summed as unsigned, stored high byte
                    // then low byte. 0xAA + 0xBB + 6 + 2 + 0 + 0 + 6 = 371 = 0x0173, so f[7] is
                    // 0x01 and f[8] is 0x73.
                    val sum = (0 until 7).sumOf { f[it].toInt() and 0xFF }
                    f[7] = (sum shr 8).toByte()
                    f[8] = sum.toByte()
                    // Sent back in place of the meter's own answer to that request.
                    send(f)
                } else super.onWrite(value)
            }
        })
        val menu = menu(Ut320iTestSupport.connect(meter))
        click(menu.findViewById<View>(R.id.view_device_data))
        val data = next(menu, DeviceDataActivity::class.java)
        val rv = data.findViewById<RecyclerView>(R.id.rv)!!
        assertTrue(MeterHarness.runUntil({ item(rv, 0).findViewById<TextView>(R.id.tv_count)!!.text == "12/10000" }, 3000))
        click(item(rv, 0).findViewById(R.id.btn_export))
        assertTrue(MeterHarness.runUntil({ shadowOf(data).peekNextStartedActivity() != null }, 10000))
        val app = RuntimeEnvironment.getApplication()
        val name = FileUt320iUtils.getAllReport(app)[0].name
        // Reads the saved report's info file through ReportTable and parses it as ReportInfo.
        val info = Gson().fromJson(FileUtil.readFileContend(ReportTable(app, FileUt320iUtils.getModuleDir(app)).getFilePath_info(name)), ReportInfo::class.java)
        assertTrue(garbled)
        // garbled proves the bad frame went out, and all twelve records still arrived, so the lost
        // records were asked for again.
        assertEquals(12, info.recordList.size)
    }

    @Test
    fun deviceInfoShowsTheVersionSetsTheChannelResetsAndUpdatesTheFirmware() {
        Ut320iTestSupport.fresh()
        val meter = MeterHarness.install(Ut320iMeter())
        val main = Ut320iTestSupport.connect(meter)
        val menu = menu(main)
        click(menu.findViewById<View>(R.id.view_device_info))
        val info = next(menu, DeviceInfoActivity::class.java)
        val rv = info.findViewById<RecyclerView>(R.id.rv)!!
        // The first row shows the meter's firmware version as 00000010 before anything changes.
        assertTrue(MeterHarness.runUntil({ item(rv, 0).findViewById<TextView>(R.id.tv_fw_version)!!.text == "00000010" }, 3000))

        // channel T1: the clamp sends both probes from now on
        click(item(rv, 0).findViewById(R.id.ll_passage))
        click(dialog().findViewById(R.id.ll_t1))
        // T1 is picked in the channel dialog, then the dialog is closed; the meter must then hold
        // passage 1.
        click(dialog().findViewById(R.id.btn_close))
        assertTrue(MeterHarness.runUntil({ meter.passage == 1 }, 3000))
        assertEquals("T1", item(rv, 0).findViewById<TextView>(R.id.tv_passage)!!.text.toString())

        // factory reset, confirmed: the clamp's settings go back, the app's alarm settings too
        meter.unit = 1
        click(item(rv, 0).findViewById(R.id.btn_reset))
        click(dialog().findViewById(R.id.btn_yes))
        // After the reset the meter holds passage 0xFF and unit 0.
        assertTrue(MeterHarness.runUntil({ meter.passage == 0xFF && meter.unit == 0 }, 5000))

        // update: the clamp enters its boot loader, takes the image frame by frame, runs version 11
        click(item(rv, 0).findViewById(R.id.btn_update))
        // The meter must first enter its boot loader. The message lists the received codes in hex
        // and the latest toast.
        assertTrue("${meter.received.map { Integer.toHexString(it) }} ${org.robolectric.shadows.ShadowToast.getTextOfLatestToast()}", MeterHarness.runUntil({ meter.bootloader }, 8000))
        // The image transfer gets up to 30000, and the meter must end on firmware 11, out of the
        // boot loader.
        assertTrue(MeterHarness.runUntil({ meter.firmware == 11 && !meter.bootloader }, 30000))
        // Success is also shown to the user as the library's update success toast.
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast(info.getString(com.mitezo.lib.base.R.string.base_update_success_tip)))
    }

    @Test
    fun dialogsCloseWhenTheScreenIsRecreated() {
        Ut320iTestSupport.fresh()
        val main = Ut320iTestSupport.connect(MeterHarness.install(Ut320iMeter()))
        val menu = menu(main)
        click(menu.findViewById<View>(R.id.view_device_info))
        // Built from the intent the menu started, through an ActivityController, so the screen can
        // be recreated.
        val c = Robolectric.buildActivity(DeviceInfoActivity::class.java, shadowOf(menu).nextStartedActivity).setup()
        // the module's channel dialog, then the lib's confirm dialog: each is open when the screen is
        // turned sideways and the system recreates the screen and the dialog on it
        for ((button, dialogClass) in listOf(R.id.ll_passage to PassageDialog::class.java, R.id.btn_reset to ConfirmDialog::class.java)) {
            // Fetched again on each pass, since recreate replaces the activity.
            val rv = c.get().findViewById<RecyclerView>(R.id.rv)!!
            // Waits until the current screen's list has rows before clicking one.
            assertTrue(MeterHarness.runUntil({ (rv.adapter?.itemCount ?: 0) > 0 }, 10000))
            click(item(rv, 0).findViewById(button))
            dialog()
            // Recreates the screen while the dialog is open.
            c.recreate()
            MeterHarness.runFor(500)
            // No fragment of that dialog class remains on the new screen.
            assertTrue(c.get().supportFragmentManager.fragments.none { dialogClass.isInstance(it) })
        }
    }
}
