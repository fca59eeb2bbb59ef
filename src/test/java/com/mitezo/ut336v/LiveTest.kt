package com.mitezo.ut336v

import com.mitezo.stubs.ble.MeterHarness
import com.mitezo.stubs.meters.Ut336vMeter
import com.mitezo.ut336v.device.DeviceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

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
        val t = System.currentTimeMillis()
        val pa = meter.vacuum(t)
        assertEquals("Pa", Ut336vTestSupport.text(acty, R.id.tv_unit))
        val amb = Ut336vTestSupport.text(acty, R.id.tv_tamb_value)
        assertTrue(amb, amb.endsWith("℃"))
        assertEquals(meter.ambient(t), amb.removeSuffix("℃").toDouble(), 1.0)
        val boil = Ut336vTestSupport.text(acty, R.id.tv_th2o_value).removeSuffix("℃").toDouble()
        assertEquals(Ut336vMeter.boiling(pa), boil, 3.0)
        val diff = Ut336vTestSupport.text(acty, R.id.tv_diff_value).removeSuffix("℃").toDouble()
        assertEquals(boil - amb.removeSuffix("℃").toDouble(), diff, 0.25)
        assertEquals("2533", Ut336vTestSupport.text(acty, R.id.tv_max_limit_vacuo).substringBefore('.'))
        // the settings were read once the link was ready
        assertTrue(meter.received.contains(0x35))
        assertEquals(5, DeviceManager.getRecordIntervalSecond())
    }
}
