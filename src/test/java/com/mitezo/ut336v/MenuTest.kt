/*
 * Walks the UT336V menu screens with a simulated meter and checks each one against the gauge. A
 * test connects, then menu() taps the main screen's right action bar button and keeps the
 * MenuActivity it opens. Each row then opens a screen through next, and leave closes that screen
 * by a button and goes back. The checks read the meter's fields together with DeviceManager or
 * ConfigUT336V, so a setting counts only once both sides agree. The lateinit menu field is the
 * default target of leave, so menu() has to run before any leave that relies on it.
 */
package com.mitezo.ut336v

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mitezo.lib.base.widget.ValuePicker
import com.mitezo.stubs.ble.MeterHarness
import com.mitezo.stubs.meters.Ut336vMeter
import com.mitezo.ut336v.Ut336vTestSupport.click
import com.mitezo.ut336v.Ut336vTestSupport.dialog
import com.mitezo.ut336v.Ut336vTestSupport.item
import com.mitezo.ut336v.Ut336vTestSupport.next
import com.mitezo.ut336v.device.DeviceManager
import com.mitezo.ut336v.ui.file.FileListActivity
import com.mitezo.ut336v.ui.menu.AlarmActivity
import com.mitezo.ut336v.ui.menu.DateActivity
import com.mitezo.ut336v.ui.menu.DeviceDataActivity
import com.mitezo.ut336v.ui.menu.DeviceInfoActivity
import com.mitezo.ut336v.ui.menu.IntervalActivity
import com.mitezo.ut336v.ui.menu.LanguageActivity
import com.mitezo.ut336v.ui.menu.MenuActivity
import com.mitezo.ut336v.ui.menu.SelectActivity
import com.mitezo.ut336v.ui.menu.UnitActivity
import com.mitezo.ut336v.ui.report.BrowserActivity
import com.mitezo.ut336v.utils.ConfigUT336V
import com.mitezo.ut336v.utils.FileUt336vUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import kotlin.math.abs

/** Job 4: the menu's rows, each against the gauge. */
@RunWith(RobolectricTestRunner::class)
class MenuTest {

    /**
     * Ids that live in the shared base library are looked up by name, by reflection on its R.id
     * class. id() throws if the name is not a field there.
     */
    private val base = com.mitezo.lib.base.R.id::class.java

    private fun id(name: String) = base.getField(name).getInt(null)

    private lateinit var menu: MenuActivity

    /**
     * Fails the test unless the tap on btn_right starts MenuActivity. It also stores the activity
     * in the menu field used by leave.
     */
    private fun menu(main: android.app.Activity): MenuActivity {
        click(main.findViewById(id("btn_right")))
        menu = next(main, MenuActivity::class.java)
        return menu
    }

    /** Leaves the screen by its action bar button, back to the menu. */
    private fun leave(screen: android.app.Activity, button: String = "btn_left", to: android.app.Activity = menu) {
        click(screen.findViewById(id(button)))
        assertTrue(screen.isFinishing)
        Ut336vTestSupport.back(to)
        MeterHarness.runFor(700)
    }

    /**
     * A settings row's switch is its child with id sw; the !! fails the test if the row has none.
     */
    private fun switch(row: View) = row.findViewById<View>(id("sw"))!!

    @After
    fun forgetTheFirmware() = Ut336vTestSupport.forgetFirmware()

    @Test
    fun settingsReachTheGaugeAlarmLimitsDateAndLanguageAreKept() {
        Ut336vTestSupport.fresh()
        val meter = MeterHarness.install(Ut336vMeter())
        val main = Ut336vTestSupport.connect(meter)
        val menu = menu(main)

        // alarm: on, a vacuum limit, kept when leaving
        click(menu.findViewById<View>(R.id.view_alarm))
        val alarm = next(menu, AlarmActivity::class.java)
        click(switch(alarm.findViewById(R.id.view_alarm)!!))
        // The limit is typed straight into the row's et_max field. It is stored only by leaving
        // with btn_right, and it is read back as the float text "1500.0".
        alarm.findViewById<View>(R.id.view_vacuo)!!.findViewById<EditText>(id("et_max"))!!.setText("1500")
        leave(alarm, "btn_right")
        assertTrue(ConfigUT336V.isAlarmOpen)
        assertEquals("1500.0", ConfigUT336V.getDeviceConfig(meter.address()).alarmMaxVacuoLimit)

        // unit: Torr and Fahrenheit, chosen on the select screen, written to the gauge and read back
        click(menu.findViewById<View>(R.id.view_unit))
        val unit = next(menu, UnitActivity::class.java)
        MeterHarness.runFor(1000) // the screen's loading spinner first
        click(unit.findViewById(R.id.view_vacuo))
        var select = next(unit, SelectActivity::class.java)
        // Picks the row at index 4 of the select list. The poll below then needs vacuum unit 5 on
        // both the meter and DeviceManager, and the unit screen must show Torr.
        click(item(select.findViewById(R.id.rv)!!, 4))
        leave(select, "btn_right", unit)
        // Both sides must match, so the choice went out to the meter and was read back, instead of
        // only being stored in the app.
        assertTrue(MeterHarness.runUntil({ meter.vacuoUnit == 5 && DeviceManager.getVacuoUnit() == 5 }, 5000))
        click(unit.findViewById(R.id.view_temp))
        select = next(unit, SelectActivity::class.java)
        // Index 1 of the temperature list, so temperature unit 1 is expected on the meter and in
        // DeviceManager.
        click(item(select.findViewById(R.id.rv)!!, 1))
        leave(select, "btn_right", unit)
        assertTrue(MeterHarness.runUntil({ meter.tempUnit == 1 && DeviceManager.getTempUnit() == 1 }, 5000))
        assertTrue(MeterHarness.runUntil({ unit.findViewById<View>(R.id.view_vacuo)!!.findViewById<TextView>(id("tv_desc"))!!.text.toString() == "Torr" }, 5000))
        leave(unit)
        assertEquals(5, meter.vacuoUnit) // the temperature write kept the vacuum unit

        // interval: 1 min 10 s
        click(menu.findViewById<View>(R.id.view_interval))
        val interval = next(menu, IntervalActivity::class.java)
        // Sets 1 on the minutes picker and 10 on the seconds picker. The meter and DeviceManager
        // must then report 1 × 60 + 10 = 70 seconds.
        interval.findViewById<ValuePicker>(R.id.picker_min)!!.setSelectedItem(1, false)
        interval.findViewById<ValuePicker>(R.id.picker_second)!!.setSelectedItem(10, false)
        leave(interval, "btn_right")
        assertTrue(MeterHarness.runUntil({ meter.interval == 70 && DeviceManager.getRecordIntervalSecond() == 70 }, 5000))

        // auto power-off, LED and beep, on at first: off one by one, each keeping the others
        click(switch(menu.findViewById(R.id.view_auto_shutdown)!!))
        assertTrue(MeterHarness.runUntil({ meter.apo == 0 && DeviceManager.getAutoShutdown() == 0 }, 5000))
        click(switch(menu.findViewById(R.id.view_led)!!))
        assertTrue(MeterHarness.runUntil({ meter.led == 0 && DeviceManager.getLed() == 0 }, 5000))
        click(switch(menu.findViewById(R.id.view_beep)!!))
        // After the third switch, all earlier values must still hold on the meter (LED and
        // power-off at 0, interval 70), so each single write is checked for not resetting the
        // others.
        assertTrue(MeterHarness.runUntil({ meter.beep == 0 && meter.led == 0 && meter.apo == 0 && meter.interval == 70 }, 5000))

        // date: the gauge's clock (a day behind) is shown; automatic sets it to the phone's
        meter.clockOffset = -86_400_000L
        click(menu.findViewById<View>(R.id.view_date))
        val date = next(menu, DateActivity::class.java)
        val yesterday = java.text.SimpleDateFormat("yyyy-MM-dd").format(java.util.Date(System.currentTimeMillis() - 86_400_000L))
        assertTrue(MeterHarness.runUntil({ date.findViewById<View>(R.id.view_date)!!.findViewById<TextView>(id("tv_desc"))!!.text.contains(yesterday.substring(5)) }, 5000))
        val shown = date.findViewById<View>(R.id.view_date)!!.findViewById<TextView>(id("tv_desc"))!!.text.toString()
        assertTrue(shown, shown.contains(yesterday.substring(5)))
        click(switch(date.findViewById(R.id.view_auto)!!))
        leave(date, "btn_right")
        // After automatic is switched on, the meter's offset must come within 5 seconds of the
        // phone's clock.
        assertTrue(MeterHarness.runUntil({ abs(meter.clockOffset) < 5000 }, 5000))

        // language: Chinese, kept, and the next screen speaks it
        click(menu.findViewById<View>(R.id.view_language))
        val language = next(menu, LanguageActivity::class.java)
        click(language.findViewById(R.id.btn_cn))
        leave(language)
        assertEquals("cn", ConfigUT336V.languageCode)
        // Set back to en once checked, so the language kept by ConfigUT336V does not carry into
        // what runs after this test.
        ConfigUT336V.languageCode = "en"
    }

    @Test
    fun storedRecordsAreExportedListedInRecordFilesThenDeleted() {
        Ut336vTestSupport.fresh()
        val meter = MeterHarness.install(Ut336vMeter().also { it.log = 0 })
        val main = Ut336vTestSupport.connect(meter)
        val menu = menu(main)
        click(menu.findViewById<View>(R.id.view_device_data))
        val data = next(menu, DeviceDataActivity::class.java)
        val rv = data.findViewById<RecyclerView>(R.id.rv)!!
        // The first row of the device data list must count 40 stored records out of 8000 before
        // export is tried.
        assertTrue(MeterHarness.runUntil({ item(rv, 0).findViewById<TextView>(id("tv_count"))!!.text == "40/8000" }, 5000))

        // export: the forty records, read a page at a time, become a record that opens
        click(item(rv, 0).findViewById(id("btn_export")))
        // The export can take a while, so the poll only peeks for a started activity for up to 15
        // s. The next line then takes it off the queue.
        assertTrue(MeterHarness.runUntil({ shadowOf(data).peekNextStartedActivity() != null }, 15000))
        val browser = shadowOf(data).nextStartedActivity
        assertEquals(BrowserActivity::class.java.name, browser.component!!.className)
        val app = RuntimeEnvironment.getApplication()
        val exported = FileUt336vUtils.getAllReport(app)!!
        assertEquals(1, exported.size)
        // The meter must have received code 0x32 exactly three times during the export.
        assertEquals(3, meter.received.count { it == 0x32 })

        // delete, confirmed, empties the gauge
        click(item(rv, 0).findViewById(id("btn_delete")))
        // dialog() returns the confirmation that has just opened; its btn_yes confirms the delete.
        click(dialog().findViewById(id("btn_yes")))
        assertTrue(MeterHarness.runUntil({ meter.records.isEmpty() && item(rv, 0).findViewById<TextView>(id("tv_count"))!!.text == "0/8000" }, 8000))
        leave(data)

        // record files lists the exported record
        click(menu.findViewById<View>(R.id.view_record_data))
        val files = next(menu, FileListActivity::class.java)
        // The records list must show the report file that the export above produced, found by its
        // name.
        assertTrue(MeterHarness.runUntil({ Ut336vTestSupport.shows(files.window.decorView, exported[0].name) }, 5000))
    }

    @Test
    fun deviceInfoShowsTheVersionResetsAndUpdatesTheFirmware() {
        Ut336vTestSupport.fresh()
        val meter = MeterHarness.install(Ut336vMeter())
        val main = Ut336vTestSupport.connect(meter)
        val menu = menu(main)
        click(menu.findViewById<View>(R.id.view_device_info))
        val info = next(menu, DeviceInfoActivity::class.java)
        // The version is polled because the info screen fills it only once the meter has answered.
        assertTrue(MeterHarness.runUntil({ Ut336vTestSupport.text(info, R.id.tv_fw_version) == "1.3" }, 5000))
        assertEquals("336V00A7", Ut336vTestSupport.text(info, R.id.tv_sn))

        // factory reset, confirmed: the gauge's settings go back, the app's alarm settings too
        meter.vacuoUnit = 5
        ConfigUT336V.isAlarmOpen = true
        click(info.findViewById(R.id.btn_reset))
        click(dialog().findViewById(id("btn_yes")))
        assertTrue(MeterHarness.runUntil({ meter.vacuoUnit == 1 && !ConfigUT336V.isAlarmOpen }, 6000))
        assertTrue(meter.received.contains(0x3B))

        // update: the gauge restarts into its boot loader, takes the image frame by frame, runs 1.9
        click(info.findViewById(R.id.btn_update))
        // The update must first put the meter into its boot loader. Then, within 60 s, the meter
        // must report version 1.9 and have left the boot loader, and the success toast must be
        // shown.
        assertTrue(MeterHarness.runUntil({ meter.bootloader }, 10000))
        assertTrue(MeterHarness.runUntil({ meter.major == 1 && meter.minor == 9 && !meter.bootloader }, 60000))
        assertTrue(MeterHarness.runUntil({ ShadowToast.showedToast(info.getString(com.mitezo.lib.base.R.string.base_update_success_tip)) }, 5000))
    }
}
