/*
 * Connects to the meter and checks the live screen. Connecting must set the meter's clock and
 * start its stream. The shown reading must follow the meter's lux and keep changing. HOLD, pressed
 * in the app or on the meter's key, must be mirrored in the hold status stored by ModuleConfig.
 * MAX must put the meter in mode 1 and colour only the max label orange.
 */
package com.mitezo.ienv.ut381a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.mitezo.ienv.ut381a.bean.msg.HoldStatus;
import com.mitezo.ienv.ut381a.config.ModuleConfig;
import com.mitezo.stubs.ble.MeterHarness;

import org.junit.Test;

/** Job 1 (live lux, hold, battery, max/min/avg) and job 7 (the meter's time is set on connect). */
public class LiveTest extends Ut381aTestBase {

    /**
     * Parses the current-value label as a float, so that label must hold a bare number with no
     * unit.
     */
    static float value(View root) {
        return Float.parseFloat(txt(root, R.id.txt_value_current));
    }

    @Test
    public void liveLuxHoldBatteryAndMaxFollowTheMeter() {
        Ut381aHostActivity host = connect();
        View root = host.mMainPanel.getRoot();
        assertTrue(meter.clockSet());
        assertTrue(meter.isStreaming());

        // The shown value may differ from the meter's current lux by at most 20.
        assertEquals(meter.currentLux(), value(root), 20);
        assertEquals("LX", txt(root, R.id.txt_unit));
        assertEquals("CCF Com", txt(root, R.id.txt_ccr));
        assertEquals(View.VISIBLE, root.findViewById(R.id.img_battery).getVisibility());
        assertTrue(root.findViewById(R.id.img_unit).getBackground() != null);
        String first = txt(root, R.id.txt_value_current);
        // A label that changes shows that readings keep arriving after the first one.
        assertTrue(MeterHarness.runUntil(() -> !txt(root, R.id.txt_value_current).equals(first), 4000));

        // HOLD on the app: the meter holds and says so; the shown value stays
        root.findViewById(R.id.txt_hold).performClick();
        assertTrue(MeterHarness.runUntil(() -> meter.isHold() && ModuleConfig.getHoldStatus(app) == HoldStatus.T_Pause, 3000));
        String held = txt(root, R.id.txt_value_current);
        // While held, a further 1.5 s of run time must leave the shown value unchanged.
        MeterHarness.runFor(1500);
        assertEquals(held, txt(root, R.id.txt_value_current));
        root.findViewById(R.id.txt_hold).performClick();
        assertTrue(MeterHarness.runUntil(() -> !meter.isHold() && ModuleConfig.getHoldStatus(app) == HoldStatus.T_Normal, 3000));
        // and from the meter's HOLD key
        meter.pressHoldKey();
        assertTrue(MeterHarness.runUntil(() -> ModuleConfig.getHoldStatus(app) == HoldStatus.T_Pause, 3000));
        meter.pressHoldKey();
        assertTrue(MeterHarness.runUntil(() -> ModuleConfig.getHoldStatus(app) == HoldStatus.T_Normal, 3000));

        // MAX: the meter shows its maximum and the app marks the mode
        TextView max = root.findViewById(R.id.txt_value_max);
        max.performClick();
        assertTrue(MeterHarness.runUntil(() -> meter.mode() == 1, 3000));
        int orange = app.getColor(R.color.m381a_orange);
        assertTrue(MeterHarness.runUntil(() -> max.getCurrentTextColor() == orange, 3000));
        assertEquals(app.getColor(R.color.m381a_gray), ((TextView) root.findViewById(R.id.txt_value_min)).getCurrentTextColor());
        // a maximum never falls
        float m1 = value(root);
        MeterHarness.runFor(1500);
        assertTrue(value(root) >= m1);
    }
}
