package com.mitezo.ienv.ut325f;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.mitezo.stubs.ble.MeterHarness;

import org.junit.Test;

/** Job 1: live T1-T4 with MAX/MIN/AVG, DIFF, HOLD and the battery/USB icons; job 8: the meter's clock set on connect. */
public class LiveTest extends Ut325fTestBase {

    float value(int id) {
        return Float.parseFloat(text(id).replace("℃", ""));
    }

    int color(int id) {
        return ((TextView) host.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void liveReadingsFollowTheMeterAndItsModes() {
        connect();
        assertEquals(meter.reading(1), value(R.id.txt_t2_value), 1.5);
        assertEquals("K", text(R.id.txt_t3_type));
        int orange = app.getColor(R.color.m325f_orange);

        // DIFF: T1 is the reference, the others show T1 minus themselves
        host.findViewById(R.id.txt_dif).performClick();
        assertTrue(MeterHarness.runUntil(() -> meter.panel("diff") == 1 && text(R.id.txt_t2_lab).equals("△T2"), 3000));
        assertEquals(orange, color(R.id.txt_t1_lab));
        assertEquals(meter.reading(0) - meter.reading(1), value(R.id.txt_t2_value), 1.5);

        // MAX: the meter sends the highest reading since the mode began
        host.findViewById(R.id.txt_max).performClick();
        assertTrue(MeterHarness.runUntil(() -> meter.panel("maxMin") == 1, 3000));
        MeterHarness.runFor(2000);
        assertEquals(orange, color(R.id.txt_max));
        assertTrue(MeterHarness.runUntil(() -> value(R.id.txt_t1_value) >= meter.reading(0) - 0.2, 3000));

        // HOLD from the app freezes the readings; the meter's HOLD key lets them run again
        host.findViewById(R.id.txt_hold).performClick();
        assertTrue(MeterHarness.runUntil(() -> meter.panel("hold") == 1, 3000));
        MeterHarness.runFor(600);
        String held = text(R.id.txt_t3_value);
        MeterHarness.runFor(1500);
        assertEquals(held, text(R.id.txt_t3_value));
        assertEquals(app.getColor(R.color.m325f_white), color(R.id.txt_hold));
        meter.pressHoldKey();
        assertTrue(MeterHarness.runUntil(() -> color(R.id.txt_hold) == app.getColor(R.color.m325f_gray_deep), 3000));

        // USB power shows its icon; a probe pulled out shows "--"
        meter.setPower(2, true);
        assertTrue(MeterHarness.runUntil(() -> host.findViewById(R.id.img_usbMode).getVisibility() == View.VISIBLE, 3000));
        meter.plug(3, false);
        assertTrue(MeterHarness.runUntil(() -> text(R.id.txt_t4_value).equals("--℃"), 3000));
    }

    @Test
    public void theMetersClockIsSetOnConnect() {
        connect();
        assertTrue(meter.clockSet());
        assertEquals(System.currentTimeMillis(), meter.clockMillis(), 2000);
    }
}
