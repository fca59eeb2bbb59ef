package com.mitezo.ut320i

import com.mitezo.stubs.ble.MeterHarness
import com.mitezo.stubs.meters.Ut320iMeter
import com.mitezo.ut320i.device.DeviceManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 1: connect, the single-clamp live view, the multi-clamp view with a clamp added by scan, disconnect. */
@RunWith(RobolectricTestRunner::class)
class LiveTest {

    @Test
    fun singleClampShowsItsLiveTemperature() {
        Ut320iTestSupport.fresh()
        val meter = MeterHarness.install(Ut320iMeter())
        val acty = Ut320iTestSupport.connect(meter)
        MeterHarness.runFor(1500)
        val shown = Ut320iTestSupport.text(acty, R.id.tv_cur_temp).toFloat()
        assertEquals(meter.temperature(System.currentTimeMillis()), shown.toDouble(), 1.0)
        assertEquals(1, DeviceManager.getDeviceList().size)
    }
}
