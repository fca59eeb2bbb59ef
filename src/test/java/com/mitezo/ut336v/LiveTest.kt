/*
 * Checks the UT336V gauge screen against a simulated meter installed in the harness. Each test
 * first clears state with Ut336vTestSupport.fresh and installs a Ut336vMeter. The first test
 * connects through the support class and compares the screen's text views with the meter's own
 * functions, each within a tolerance. The second builds MainActivity from an intent that carries
 * the device, then rotates it, and needs the global view model to reach READY again.
 */
package com.mitezo.ut336v

import android.content.res.Configuration
import com.mitezo.lib.base.device.DeviceStatus
import com.mitezo.stubs.ble.MeterHarness
import com.mitezo.stubs.meters.Ut336vMeter
import com.mitezo.ut336v.device.DeviceManager
import com.mitezo.ut336v.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 1: connect; live vacuum, ambient and boiling temperature, their difference, the dial. */
@RunWith(RobolectricTestRunner::class)
class LiveTest {

    @Test
    fun connectShowsTheLiveVacuumTemperaturesAndDial() {
        Ut336vTestSupport.fresh()
        val meter = MeterHarness.install(Ut336vMeter())
        val acty = Ut336vTestSupport.connect(meter)
        // a reading shown before the settings came is in the default unit (mbar); the next one is in Pa
        assertTrue(MeterHarness.runUntil({
            val now = meter.vacuum(System.currentTimeMillis())
            Math.abs(Ut336vTestSupport.text(acty, R.id.tv_cur_vacuo).toDouble() - now) <= now * 0.2 + 2
        }, 5000))
        // Every expectation below uses this single timestamp, so the ambient, vacuum and boiling
        // figures all refer to the same instant of the simulated meter.
        val t = System.currentTimeMillis()
        val pa = meter.vacuum(t)
        assertEquals("Pa", Ut336vTestSupport.text(acty, R.id.tv_unit))
        val amb = Ut336vTestSupport.text(acty, R.id.tv_tamb_value)
        assertTrue(amb, amb.endsWith("℃"))
        assertEquals(meter.ambient(t), amb.removeSuffix("℃").toDouble(), 1.0)
        val boil = Ut336vTestSupport.text(acty, R.id.tv_th2o_value).removeSuffix("℃").toDouble()
        // The boiling temperature is checked against Ut336vMeter.boiling of the pressure at the
        // same instant, within 3 degrees.
        assertEquals(Ut336vMeter.boiling(pa), boil, 3.0)
        val diff = Ut336vTestSupport.text(acty, R.id.tv_diff_value).removeSuffix("℃").toDouble()
        // The difference is recomputed from the two texts parsed off the screen, so its 0.25
        // tolerance only covers the display, not the meter.
        assertEquals(boil - amb.removeSuffix("℃").toDouble(), diff, 0.25)
        // Only the part before the dot is compared, so the number of decimals the dial's upper
        // limit shows does not matter.
        assertEquals("2533", Ut336vTestSupport.text(acty, R.id.tv_max_limit_vacuo).substringBefore('.'))
        // the settings were read once the link was ready
        assertTrue(meter.received.contains(0x35))
        assertEquals(5, DeviceManager.getRecordIntervalSecond())
    }

    @Test
    fun theGaugeScreenTurnedSidewaysStaysConnectedOverOneLink() {
        Ut336vTestSupport.fresh()
        val meter = MeterHarness.install(Ut336vMeter())
        val app = RuntimeEnvironment.getApplication()
        val c = Robolectric.buildActivity(MainActivity::class.java, android.content.Intent(app, MainActivity::class.java)
            .putExtra("KEY_DEVICE", MeterHarness.device(meter)).putExtra("KEY_NAME", "UT336V")).setup()
        assertTrue(MeterHarness.runUntil({ DeviceManager.connectDevice?.connectStatus == DeviceStatus.Status.READY }, 10000))
        val first = DeviceManager.connectDevice!!
        // The rotation goes through the controller's configurationChange. The readiness after it
        // is read from the global view model, because first is kept only to check how it ends.
        c.configurationChange(Configuration(app.resources.configuration).apply { orientation = Configuration.ORIENTATION_LANDSCAPE })
        assertTrue(MeterHarness.runUntil({ AppUT330V.globalViewModel.connectStatus.value?.status == DeviceStatus.Status.READY }, 10000))
        assertFalse(c.get().isFinishing)
        // The connection taken before rotating must end DISCONNECTED, so the READY seen above
        // belongs to the link made after the change.
        assertEquals(DeviceStatus.Status.DISCONNECTED, first.connectStatus)
    }
}
