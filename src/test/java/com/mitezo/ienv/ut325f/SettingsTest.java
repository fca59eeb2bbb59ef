/*
 * Checks that each meter setting chosen in the app is sent to the Ut325fMeter and then shown from
 * its reply, and that interval and duration picks are stored in ModuleConfig. Rows of the settings
 * popup start a SettingSubActy, whose intent started() takes from the host; pick() and tapWheel()
 * drive its list and wheel pickers. Compensation works differently: its panel is added to the
 * popup itself. The interval test opens sub-screens directly without connecting.
 */
package com.mitezo.ienv.ut325f;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.mitezo.ienv.ut325f.bean.RecordParam;
import com.mitezo.ienv.ut325f.config.ModuleConfig;
import com.mitezo.ienv.ut325f.setting.SettingMain;
import com.mitezo.ienv.ut325f.setting.SettingSubActy;
import com.mitezo.stubs.ble.MeterHarness;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Job 4: unit, thermocouple type and offset per channel, 50/60 Hz, auto power-off, factory reset and disconnect reach the meter and come back from it; interval and duration are kept. */
public class SettingsTest extends Ut325fTestBase {

    /** The screen a settings row starts. */
    SettingSubActy started() {
        // getNextStartedActivity removes the intent from the queue, so each call returns the next
        // started screen once.
        Intent i = shadowOf(host).getNextStartedActivity();
        return open(SettingSubActy.class, i);
    }

    static void pick(SettingSubActy a, int position) {
        // Takes the first ListView met depth-first in the screen's view tree.
        ListView list = (ListView) find(a.getWindow().getDecorView(), ListView.class);
        // getChildAt only reaches rows that are laid out, so the position must be visible;
        // btn_right then confirms the choice.
        list.performItemClick(list.getChildAt(position), position, position);
        a.findViewById(com.mitezo.common.R.id.btn_right).performClick();
    }

    static View find(View root, Class<?> c) {
        // Pre-order depth-first search, the root itself first and then each child in order;
        // returns null when nothing matches.
        if (c.isInstance(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) root).getChildCount(); k++) {
                View v = find(((ViewGroup) root).getChildAt(k), c);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** A finger down and up on a wheel picker, steps items from its middle: the wheel turns there. */
    static void tapWheel(View wheel, int steps) {
        // The row height is private to the wheel, so it is read by reflection. The tap point is
        // then steps rows below the middle, or above it when steps is negative; for example, -1
        // taps one row above.
        int itemHeight = ReflectionHelpers.getField(wheel, "mItemHeight");
        float y = wheel.getHeight() / 2f + steps * itemHeight;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, wheel.getWidth() / 2f, y, 0));
        // Down and up at the same point 50 ms apart make a tap rather than a drag.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, wheel.getWidth() / 2f, y, 0));
        // Gives the wheel time to turn before it is drawn.
        MeterHarness.runFor(400);
        View parent = (View) wheel.getParent();
        // Draws the parent into an offscreen bitmap so the wheel runs a draw pass after turning.
        parent.draw(new Canvas(Bitmap.createBitmap(parent.getWidth(), parent.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void meterSettingsAreSentAndShownFromTheReply() {
        connect();
        View settings = settings();

        row(settings, "Unit").performClick();
        SettingSubActy unit = started();
        pick(unit, 1); // K, F, C
        // pick() confirms and closes the screen; the live T1 must then switch to ℉ from the
        // meter's reply.
        assertTrue(unit.isFinishing());
        assertTrue(MeterHarness.runUntil(() -> meter.panel("unit") == 1 && text(R.id.txt_t1_value).endsWith("℉"), 3000));

        row(settings, "Thermocouple type").performClick();
        SettingSubActy type = started();
        type.findViewById(R.id.lay_t1).findViewById(R.id.txt_j).performClick();
        type.findViewById(com.mitezo.common.R.id.btn_right).performClick();
        // Choosing J for T1 reaches the meter as type 1 on channel 0.
        assertTrue(MeterHarness.runUntil(() -> meter.tcType(0) == 1 && text(R.id.txt_t1_type).equals("J"), 3000));

        // offsets are set in the settings panel itself, with the ambient temperature beside them
        row(settings, "Thermocouple compensation").performClick();
        ViewGroup panels = (ViewGroup) settings;
        // The compensation panel is the popup's last child because it was added last.
        View ext = panels.getChildAt(panels.getChildCount() - 1);
        View add = ext.findViewById(R.id.lay_t2).findViewById(R.id.txt_add);
        add.performClick();
        add.performClick();
        add.performClick();
        // Each add step is 0.1, so three taps show 0.3.
        assertEquals("0.3", ((TextView) ext.findViewById(R.id.lay_t2).findViewById(R.id.txt_offset)).getText().toString());
        assertTrue(MeterHarness.runUntil(() -> ((TextView) ext.findViewById(R.id.txt_envTemp)).getText().toString().startsWith("7"), 3000));
        ext.findViewById(com.mitezo.common.R.id.btn_right).performClick();
        // The meter holds the offset in tenths: 0.3 arrives as 3 on channel index 1, which is T2.
        assertTrue(MeterHarness.runUntil(() -> meter.offset(1) == 3, 3000));
        // A non-zero offset shows the ext-mode icon on the live screen.
        assertTrue(MeterHarness.runUntil(() -> host.findViewById(R.id.img_extMode).getVisibility() == View.VISIBLE, 3000));

        row(settings, "Power frequency anti-interference").performClick();
        pick(started(), 1); // 50 Hz, 60 Hz
        // Position 1 is 60 Hz, which reaches the meter as 1.
        assertTrue(MeterHarness.runUntil(() -> meter.panel("hz") == 1, 3000));

        ((Switch) row(settings, "Automatic shutdown").findViewById(R.id.switch_)).setChecked(false);
        // Unchecking the switch on its own sends the change, with no confirm button.
        assertTrue(MeterHarness.runUntil(() -> meter.panel("autoOff") == 0, 3000));

        row(settings, "Factory reset").performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button confirms the reset.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(MeterHarness.runUntil(() -> meter.received().contains(0x3B), 3000));
        // After the reset, the display returns to ℃, type K and no offset icon; the checks below
        // show that the stored channel and panel settings are cleared too.
        assertTrue(MeterHarness.runUntil(() -> text(R.id.txt_t1_value).endsWith("℃") && text(R.id.txt_t1_type).equals("K")
                && host.findViewById(R.id.img_extMode).getVisibility() == View.GONE, 3000));
        assertEquals(0, ModuleConfig.get_ChannelSetParam(app).Ch2_offset);
        assertEquals(0, ModuleConfig.get_PanelSetParam(app).HZ_Mark);

        row(settings, "Disconnect").performClick();
        // The wait is 5 s because the host sleeps 2 s before closing the link.
        assertTrue(MeterHarness.runUntil(() -> !meter.isConnected() && !host.connected, 5000));
    }

    @Test
    public void intervalAndDurationAreKeptForTheRecording() {
        // No connection is needed here, because the picker stores its value in ModuleConfig
        // directly.
        tapWheel(sub(SettingMain.Index_interval).findViewById(R.id.picker), -1); // 1 Sec -> 0.5 Sec
        RecordParam p = ModuleConfig.get_RecordParam(app);
        assertEquals("0.5 Sec", p.mIntervalName);
        assertEquals(500, p.mInterval);

        tapWheel(sub(SettingMain.Index_Duration).findViewById(R.id.picker_m), 2);
        assertTrue(MeterHarness.runUntil(() -> ModuleConfig.get_RecordParam(app).mDuration == 150_000, 2000)); // was 30 s
        // Changing the duration leaves the interval just stored unchanged.
        assertEquals(p.mInterval, ModuleConfig.get_RecordParam(app).mInterval);
    }
}
