/*
 * Checks that the live panel shows readings from the connected meter before anything is recorded.
 * It reads the NOW, Max, Min and AVG texts and checks that they are ordered. It waits for NOW to
 * change, lowers the battery to show the warning icon, and confirms that no rows were stored.
 */
package com.mitezo.ienv.ut372d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.mitezo.ienv.ut372d.config.ModuleConfig;
import com.mitezo.stubs.ble.MeterHarness;

import org.junit.Test;

/** Job 1: the live NOW/MAX/MIN/AVG readings with the mode, the unit and the battery. */
public class LiveTest extends Ut372dTestBase {

    /**
     * Asserts that the shown text starts with the label, then parses the rest as a float; the NOW
     * text has no label, so "" is passed.
     */
    static float number(CharSequence shown, String label) {
        assertTrue(shown.toString().startsWith(label));
        return Float.parseFloat(shown.toString().substring(label.length()));
    }

    @Test
    public void liveReadingsFollowTheMeter() {
        Ut372dHostActivity host = connect();
        RecordPanel panel = host.mMainPanel.mRecordPanel;
        MeterHarness.runFor(1200);
        assertEquals("RPM", panel.txt_unit.getText().toString());
        float now = number(panel.txt_value_current.getText(), "");
        // 1400 to 2200 RPM is the range this test expects from the test meter.
        assertTrue(now > 1400 && now < 2200);
        float max = number(panel.txt_value_max.getText(), "Max");
        float min = number(panel.txt_value_min.getText(), "Min");
        float avg = number(panel.txt_value_avg.getText(), "AVG");
        assertTrue(min <= avg && avg <= max && min <= now && now <= max);
        assertNotNull(panel.statusBar.img_mode.getBackground());
        assertEquals(0, ModuleConfig.getModeType(host));
        assertEquals(0, ModuleConfig.getUnitType(host));

        String before = panel.txt_value_current.getText().toString();
        // NOW changing within 3 s shows that the display follows new frames, not only the first.
        assertTrue(MeterHarness.runUntil(() -> !panel.txt_value_current.getText().toString().equals(before), 3000));

        // The battery icon stays hidden until the meter reports a low level, here set to 15.
        assertEquals(View.GONE, panel.statusBar.img_battery.getVisibility());
        meter.setBattery(15);
        assertTrue(MeterHarness.runUntil(() -> panel.statusBar.img_battery.getVisibility() == View.VISIBLE, 2000));
        // the readings are not recorded until Start
        assertEquals(0, panel.getData().size());
        assertEquals(View.VISIBLE, host.mMainPanel.mRecordActionBar.btn_start.getVisibility());
    }
}
