/*
 * Drives the UT381A settings screens against the meter that MeterHarness installs, and checks each
 * change both in the meter's own state and in what the app shows or keeps. The first test connects
 * and opens the settings popup. It then walks through unit, colour correction, power-off, manual
 * mode, zero calibration, factory reset and disconnect. Each step starts from the state the
 * previous ones left, so the reset check expects the earlier changes to be undone. The second test
 * needs no connection, because alarm, interval and duration live only in ModuleConfig.
 */
package com.mitezo.ienv.ut381a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;

import com.mitezo.ienv.ut381a.bean.MeasureParam;
import com.mitezo.ienv.ut381a.bean.msg.UnitType_light;
import com.mitezo.ienv.ut381a.config.ModuleConfig;
import com.mitezo.ienv.ut381a.setting.SettingMain;
import com.mitezo.ienv.ut381a.setting.SettingSubActy;
import com.mitezo.stubs.ble.MeterHarness;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Job 3: the settings the meter keeps, zero calibration, factory reset, disconnect; those the app keeps. */
public class SettingsTest extends Ut381aTestBase {

    /**
     * Opens the sub-screen for one SettingMain index the way the unit row's intent does, then lets
     * 300 ms of harness time pass so the screen's start-up work settles before the test touches
     * its views.
     */
    SettingSubActy sub(int index) {
        SettingSubActy a = open(SettingSubActy.class, new Intent(app, SettingSubActy.class).putExtra(SettingMain.KEY_settingIndex, index));
        MeterHarness.runFor(300);
        return a;
    }

    static Switch rowSwitch(SettingMain main, String item) {
        // Reads the SettingMain field named by item, then that row's "switch_" field, by
        // reflection; a renamed field fails here with a reflection error, not an assertion.
        return ReflectionHelpers.getField(ReflectionHelpers.getField(main, item), "switch_");
    }

    @Test
    public void meterSettingsZeroResetAndDisconnect() {
        Ut381aHostActivity host = connect();
        View root = host.mMainPanel.getRoot();
        SettingMain main = openSettings(host);

        // unit: the row opens its screen; fc is sent, the meter says so, the reading follows
        clickRow(main, "mSettingItem_unit");
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(SettingSubActy.class.getName(), opened.getComponent().getClassName());
        SettingSubActy unit = open(SettingSubActy.class, opened);
        // Clicks position 1 of the unit list, which the waits below expect to be the FC choice.
        first(unit.getWindow().getDecorView(), ListView.class).performItemClick(null, 1, 1);
        unit.findViewById(com.mitezo.common.R.id.btn_right).performClick();
        assertTrue(unit.isFinishing());
        // The meter's flags are polled before the panel text, so a label that changed without the
        // meter agreeing fails here.
        assertTrue(MeterHarness.runUntil(() -> (meter.flags() & 0x80) != 0, 3000));
        assertTrue(MeterHarness.runUntil(() -> txt(root, R.id.txt_unit).equals("FC"), 3000));
        // Worked example: with 500 lx at the meter, the panel should show about 46.5 fc; the delta
        // of 2 covers the gap between the lux read here and the one behind the shown value.
        assertEquals(meter.currentLux() * 0.093, Float.parseFloat(txt(root, R.id.txt_value_current)), 2);

        // colour correction: blue LED
        SettingSubActy color = sub(SettingMain.Index_colorCoefficient);
        ((View) text(color.getWindow().getDecorView(), "R_LED blue_1.475").getParent()).performClick();
        color.findViewById(com.mitezo.common.R.id.btn_right).performClick();
        // The low three bits of the flags carry the colour choice, and 3 is what the blue LED row
        // leads to.
        assertTrue(MeterHarness.runUntil(() -> (meter.flags() & 0x07) == 3, 3000));
        assertTrue(MeterHarness.runUntil(() -> txt(root, R.id.txt_ccr).equals("CCF B"), 3000));

        // auto power-off (on at the meter) and manual recording
        Switch power = rowSwitch(main, "mSettingItem_power");
        // The switch starts checked because a new meter has auto power-off on; unchecking it goes
        // through the switch's listener and must clear bit 0x40.
        assertTrue(power.isChecked());
        power.setChecked(false);
        assertTrue(MeterHarness.runUntil(() -> (meter.flags() & 0x40) == 0, 3000));
        rowSwitch(main, "mSettingItem_manuMode").setChecked(true);
        assertTrue(MeterHarness.runUntil(() -> meter.manualMode(), 3000));
        // Manual mode must also show the manual record bar on the main panel, not only change the
        // meter.
        assertEquals(View.VISIBLE, host.mMainPanel.mRecordActionBar_Manu.getRoot().getVisibility());

        // zero calibration with the cap on: the meter's dark reading, Yes, done
        clickRow(main, "mSettingItem_zero");
        assertTrue(MeterHarness.runUntil(() -> main.getRoot().findViewById(R.id.btn_yes) != null, 3000));
        // Mode 4 is what the meter reports while the Yes prompt waits, before anything is
        // confirmed.
        assertEquals(4, meter.mode());
        main.getRoot().findViewById(R.id.btn_yes).performClick();
        // Success needs both a stored offset above zero and the meter back in mode 0.
        assertTrue(MeterHarness.runUntil(() -> meter.zeroOffset() > 0 && meter.mode() == 0, 3000));
        assertTrue(MeterHarness.runUntil(() -> "Zero calibration successful".equals(String.valueOf(ShadowToast.getTextOfLatestToast()).trim()), 3000));
        assertTrue(main.getRoot().findViewById(R.id.btn_yes) == null);

        // factory reset, after the question
        clickRow(main, "mSettingItem_reset");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The reset must undo the earlier FC, blue LED and power-off changes, so the flags come
        // back to exactly 0x50.
        assertTrue(MeterHarness.runUntil(() -> meter.flags() == 0x50, 3000)); // lx, auto-off, beep, common light
        // The app's own copies in ModuleConfig are reset as well, back to LX and colour type 0.
        assertTrue(MeterHarness.runUntil(() -> ModuleConfig.get_unitType(app) == UnitType_light.LX && ModuleConfig.get_CCFType(app) == 0, 3000));

        // disconnect: the meter is told, then the link closes
        clickRow(main, "mSettingItem_disconnect");
        // Streaming stops first while the link stays up; the host then closes the link after its 2
        // s delay, which the 5000 ms wait leaves room for.
        assertTrue(MeterHarness.runUntil(() -> !meter.isStreaming(), 2000));
        assertTrue(meter.isConnected());
        assertTrue(MeterHarness.runUntil(() -> !meter.isConnected() && !host.connected, 5000));
    }

    @Test
    public void alarmIntervalAndDurationAreKept() {
        // No connect() here, because these three settings are read back only from ModuleConfig.
        SettingSubActy alarm = sub(SettingMain.Index_Alarm);
        ((Switch) alarm.findViewById(R.id.switch_open)).setChecked(true);
        ((EditText) alarm.findViewById(R.id.etx_max)).setText("100");
        ((EditText) alarm.findViewById(R.id.etx_min)).setText("800");
        alarm.findViewById(com.mitezo.common.R.id.btn_right).performClick();
        // A maximum of 100 under a minimum of 800 is refused: the screen stays open and isWarmMode
        // stays false.
        assertFalse(alarm.isFinishing()); // the upper limit under the lower one is refused
        assertFalse(ModuleConfig.get_MeasureParam(app).isWarmMode);
        ((EditText) alarm.findViewById(R.id.etx_max)).setText("1500");
        MeterHarness.runFor(700);
        alarm.findViewById(com.mitezo.common.R.id.btn_right).performClick();
        assertTrue(alarm.isFinishing());
        MeasureParam kept = ModuleConfig.get_MeasureParam(app);
        assertTrue(kept.isWarmMode);
        // A delta of 0 is enough here, since 1500 and 800 are stored exactly as typed.
        assertEquals(1500, kept.param_T1.alarm_max, 0);
        assertEquals(800, kept.param_T1.alarm_min, 0);

        View interval = sub(SettingMain.Index_interval).findViewById(R.id.picker);
        // Worked example: from 500 ms, two items below the middle give 2000 ms ("2 Sec"); two
        // items above then return to 500 ms.
        tapWheel(interval, 2);
        assertTrue(MeterHarness.runUntil(() -> ModuleConfig.get_RecordParam(app).mInterval == 2000, 2000));
        assertEquals("2 Sec", ModuleConfig.get_RecordParam(app).mIntervalName);
        tapWheel(interval, -2);
        assertTrue(MeterHarness.runUntil(() -> ModuleConfig.get_RecordParam(app).mInterval == 500, 2000));

        // One step on the minute wheel gives 90 000 ms; the interval check that follows shows the
        // duration is stored apart from the interval.
        tapWheel(sub(SettingMain.Index_Duration).findViewById(R.id.picker_m), 1);
        assertTrue(MeterHarness.runUntil(() -> ModuleConfig.get_RecordParam(app).mDuration == 90_000, 2000));
        assertEquals(500, ModuleConfig.get_RecordParam(app).mInterval);
    }
}
