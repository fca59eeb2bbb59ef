/*
 * Drives the target and maximum vacuum end to end against a simulated gauge. Both values are typed
 * into the input dialog, kept in ConfigUT336V as float strings and written to the meter. A target
 * over the maximum must leave the saved target as it was. While recording, the meter's vacuum is
 * then moved below the target and above the maximum, and the reading's colour, the view model's
 * first-reach flags and the vibration are checked.
 */
package com.mitezo.ut336v

import android.content.Context
import android.os.Vibrator
import android.widget.EditText
import android.widget.TextView
import com.mitezo.stubs.ble.MeterHarness
import com.mitezo.stubs.meters.Ut336vMeter
import com.mitezo.ut336v.Ut336vTestSupport.click
import com.mitezo.ut336v.Ut336vTestSupport.dialog
import com.mitezo.ut336v.utils.ConfigUT336V
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 2: target and maximum vacuum set in the dialog, sent to the gauge; reaching them while recording. */
@RunWith(RobolectricTestRunner::class)
class TargetTest {

    /**
     * Opens the value dialog from the given button, types the value and confirms, and click() then
     * gives the app a moment to act.
     */
    private fun enter(button: Int, acty: android.app.Activity, value: String) {
        click(acty.findViewById(button))
        val d = dialog()
        d.findViewById<EditText>(R.id.et_input)!!.setText(value)
        click(d.findViewById(R.id.btn_open))
    }

    @Test
    fun targetAndMaximumAreSentAndReachingThemAlerts() {
        Ut336vTestSupport.fresh()
        val meter = MeterHarness.install(Ut336vMeter())
        val acty = Ut336vTestSupport.connect(meter)

        // The maximum goes in first, so the target of 200 is checked against a maximum of 2000
        // already set.
        enter(R.id.btn_max, acty, "2000")
        enter(R.id.btn_target, acty, "200")
        assertEquals("2000.0", ConfigUT336V.maxAllowVacuo)
        assertEquals("200.0", ConfigUT336V.targetVacuo)
        assertTrue(MeterHarness.runUntil({ meter.targetVacuo == 200f && meter.maxVacuo == 2000f }, 6000))
        // 192 is 128 + 64, the two flag values the write-vacuum command packs into its last byte.
        assertEquals(192, meter.alertFlags) // LED and beep on
        assertTrue(Ut336vTestSupport.text(acty, R.id.tv_target_vacuo).startsWith("200.0"))
        assertTrue(Ut336vTestSupport.text(acty, R.id.tv_max_vacuo).startsWith("2000.0"))

        // a target above the maximum is refused
        enter(R.id.btn_target, acty, "2100")
        assertEquals("200.0", ConfigUT336V.targetVacuo)
        // The refused entry leaves its dialog showing, as dialog() asserts, so it is closed by
        // hand.
        dialog().dismiss()

        // recording, the pump pulls the vacuum below the target: green and a vibration
        val vibrator = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
        // Starting at 400, between the target and the maximum, green can appear only after the
        // pump brings the vacuum under 200.
        meter.setVacuum(400.0)
        click(acty.findViewById(R.id.btn_start))
        val cur = acty.findViewById<TextView>(R.id.tv_cur_vacuo)!!
        val green = acty.getColor(com.mitezo.lib.base.R.color.base_color_text_green)
        assertTrue(MeterHarness.runUntil({ cur.currentTextColor == green }, 10000))
        assertTrue(AppUT330V.globalViewModel.isFirstReachTarget)
        assertEquals(2500L, vibrator.milliseconds)

        // the pump stops and the system leaks up past the maximum: red
        meter.pumping = false
        meter.setVacuum(2100.0)
        val red = acty.getColor(com.mitezo.lib.base.R.color.base_color_text_red)
        assertTrue(MeterHarness.runUntil({ cur.currentTextColor == red }, 6000))
        assertTrue(AppUT330V.globalViewModel.isFirstReachMax)
        click(acty.findViewById(R.id.btn_start))
        click(acty.findViewById(R.id.btn_reset))
    }
}
