/*
 * Robolectric tests of the ut320i live screens against simulated clamps from MeterHarness. The
 * first connects one clamp and checks that the dial shows one of its recent temperatures in ℃. The
 * second turns on multi-device mode, adds a second clamp from the scan dialog and records. It then
 * checks the chart, landscape chart and table for both clamps, and disconnects the second. Both
 * tests start from Ut320iTestSupport.fresh() and install meters before connect. Every wait on the
 * app goes through MeterHarness.runUntil with a time limit, and its boolean result is asserted.
 */
package com.mitezo.ut320i

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.LineChart
import com.mitezo.stubs.ble.MeterHarness
import com.mitezo.stubs.meters.Ut320iBMeter
import com.mitezo.stubs.meters.Ut320iMeter
import com.mitezo.ut320i.Ut320iTestSupport.click
import com.mitezo.ut320i.Ut320iTestSupport.dialog
import com.mitezo.ut320i.Ut320iTestSupport.isRecent
import com.mitezo.ut320i.Ut320iTestSupport.item
import com.mitezo.ut320i.device.DeviceManager
import com.mitezo.ut320i.ui.land.ChartLandMultiActivity
import com.mitezo.ut320i.utils.ConfigUT320I
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 1: connect, the single-clamp live view, the multi-clamp view (dashboard, chart, table) with a
 * clamp added by scan, disconnect; with job 2's landscape chart of several clamps.
 */
@RunWith(RobolectricTestRunner::class)
class LiveTest {

    @Test
    fun singleClampShowsItsLiveTemperatureOnTheDial() {
        Ut320iTestSupport.fresh()
        val meter = MeterHarness.install(Ut320iMeter())
        val acty = Ut320iTestSupport.connect(meter)
        // Waits until the meter has received 0x3106 and the dial holds a number; toFloatOrNull
        // keeps the wait going while the text is not yet a number.
        assertTrue(MeterHarness.runUntil({ meter.received.contains(0x3106) && Ut320iTestSupport.text(acty, R.id.tv_cur_temp).toFloatOrNull() != null }, 5000))
        val shown = Ut320iTestSupport.text(acty, R.id.tv_cur_temp).toFloat()
        // Readings move, so the value is matched against the meter's recent readings through
        // isRecent rather than against one fixed number.
        assertTrue("$shown is none of the clamp's latest readings", isRecent(meter, shown.toDouble()))
        assertEquals("℃", Ut320iTestSupport.text(acty, R.id.tv_unit))
        assertEquals(1, DeviceManager.getDeviceList().size)
        // the settings were read once the link was ready
        assertTrue(meter.received.contains(0x3106))
    }

    @Test
    fun multiViewAddsAClampByScanShowsItOnEveryTabAndDisconnectsIt() {
        Ut320iTestSupport.fresh()
        // Set before connect, so the screen that connect opens shows the multi-clamp grid used
        // below.
        ConfigUT320I.multiDevice = true
        val a = MeterHarness.install(Ut320iMeter())
        // Both clamps are installed but only a is connected; b is left for the scan to find.
        val b = MeterHarness.install(Ut320iBMeter())
        val acty = Ut320iTestSupport.connect(a)

        // the tile after the clamps opens the scan dialog, which lists the clamp not connected
        val grid = acty.findViewById<RecyclerView>(R.id.rv)!!
        click(item(grid, 1))
        val scan = dialog()
        val found = scan.findViewById<RecyclerView>(R.id.rv)!!
        // Exactly one entry, since a is already connected and only b is listed.
        assertTrue(MeterHarness.runUntil({ found.adapter!!.itemCount == 1 }, 3000))
        assertFalse(scan.findViewById<View>(R.id.tv_empty)!!.isShown)
        click(item(found, 0).findViewById(R.id.btn_connect))
        // Both sides must agree: two devices in the app's list and b reporting a link.
        assertTrue(MeterHarness.runUntil({ DeviceManager.getDeviceList().size == 2 && b.isConnected }, 8000))
        assertTrue(MeterHarness.runUntil({ item(grid, 1).findViewById<TextView>(R.id.tv_current_temp)?.text?.toString()?.toDoubleOrNull() != null }, 5000))
        val second = item(grid, 1).findViewById<TextView>(R.id.tv_current_temp)!!
        assertTrue("${second.text} is none of the clamp's latest readings", isRecent(b, second.text.toString().toDouble()))

        // recording unlocks the chart and table tabs: a line and a column per clamp
        click(acty.findViewById(R.id.btn_start))
        // Recording runs for a while so the chart has samples from both clamps.
        MeterHarness.runFor(1500)
        click(acty.findViewById(R.id.btn_chart))
        // One data set per clamp, so two lines.
        assertTrue(MeterHarness.runUntil({ Ut320iTestSupport.find(acty.window.decorView, LineChart::class.java)?.data?.dataSets?.size == 2 }, 5000))
        val chart = Ut320iTestSupport.find(acty.window.decorView, LineChart::class.java)!!
        assertEquals(2, chart.data.dataSets.size)
        click(acty.findViewById(R.id.btn_switch))
        // The switch button starts the landscape screen, and next takes that started activity.
        val land = Ut320iTestSupport.next(acty, ChartLandMultiActivity::class.java)
        assertTrue(MeterHarness.runUntil({ Ut320iTestSupport.find(land.window.decorView, LineChart::class.java)?.data?.dataSets?.size == 2 }, 5000))
        // Its list has one row per clamp, two here.
        assertEquals(2, land.findViewById<RecyclerView>(R.id.rv)!!.adapter!!.itemCount)
        assertEquals(2, Ut320iTestSupport.find(land.window.decorView, LineChart::class.java)!!.data.dataSets.size)
        land.finish()
        // Goes back to the live screen before its table tab is opened.
        Ut320iTestSupport.back(acty)
        click(acty.findViewById(R.id.btn_table))
        // The header for the second device must carry 32000102 and the fixed list must hold a row
        // before the plain checks below run.
        assertTrue(MeterHarness.runUntil({ acty.findViewById<TextView>(R.id.tv_device_2)!!.text.contains("32000102") && acty.findViewById<RecyclerView>(R.id.rv_fixed)!!.adapter!!.itemCount >= 1 }, 5000))
        assertTrue(acty.findViewById<View>(R.id.tv_device_2)!!.isShown)
        assertTrue(acty.findViewById<TextView>(R.id.tv_device_2)!!.text.contains("32000102"))
        assertTrue(acty.findViewById<RecyclerView>(R.id.rv_fixed)!!.adapter!!.itemCount >= 1)
        // A second press on start, then reset, before the dashboard is used again.
        click(acty.findViewById(R.id.btn_start))
        click(acty.findViewById(R.id.btn_reset))
        MeterHarness.runFor(500)

        // the second clamp's disconnect button, confirmed, drops it
        click(acty.findViewById(R.id.btn_dashboard))
        MeterHarness.runFor(800)
        // Row 1 of the grid is the second clamp, whose disconnect button is pressed.
        click(item(acty.findViewById(R.id.rv)!!, 1).findViewById(R.id.btn_disconnect))
        click(dialog().findViewById(R.id.btn_yes))
        // Only b drops: one device is left and b's link is down, while a stays connected.
        assertTrue(MeterHarness.runUntil({ DeviceManager.getDeviceList().size == 1 && !b.isConnected }, 5000))
        assertTrue(a.isConnected)
    }
}
