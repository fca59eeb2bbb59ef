/*
 * Checks that each settings page takes effect. Probe and unit choices must reach the meter and the
 * live unit text. Interval and duration wheel steps must be stored in the record parameters, each
 * leaving the other as it was. The Disconnect menu row must send the disconnect frame before the
 * link drops and the home view returns, and History must start FileListActy.
 */
package com.mitezo.ienv.ut372d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import com.mitezo.ienv.folder.FileListActy;
import com.mitezo.ienv.ut372d.bean.RecordParam;
import com.mitezo.ienv.ut372d.config.ModuleConfig;
import com.mitezo.ienv.ut372d.language.LangValue_En;
import com.mitezo.ienv.ut372d.setting.SettingMain;
import com.mitezo.ienv.ut372d.setting.SettingSubActy;
import com.mitezo.stubs.ble.MeterHarness;
import com.mitezo.stubs.meters.Ut372dMeter;

import org.junit.Test;

/** Job 3: probe (mode) and unit are sent to the meter; interval and duration are kept; disconnect tells the meter first; History opens the records. */
public class SettingsTest extends Ut372dTestBase {

    /**
     * Opens the settings page for the given index and lets it lay out before the test touches its
     * views.
     */
    SettingSubActy sub(int index) {
        SettingSubActy a = open(SettingSubActy.class, new Intent(app, SettingSubActy.class).putExtra("settingIndex", index));
        MeterHarness.runFor(300);
        return a;
    }

    @Test
    public void settingsReachTheMeterAndTheRecording() {
        Ut372dHostActivity host = connect();
        RecordPanel panel = host.mMainPanel.mRecordPanel;

        SettingSubActy probe = sub(SettingMain.Index_probe);
        assertTrue(((CheckBox) probe.findViewById(R.id.cb_2)).isChecked()); // the meter's optical probe
        probe.findViewById(R.id.lay_0_1m).performClick();
        assertTrue(MeterHarness.runUntil(() -> meter.mode() == Ut372dMeter.MODE_WHEEL_01M, 2000));
        probe.findViewById(com.mitezo.common.R.id.btn_back).performClick();
        // The back button finishes the page, and the live unit then follows the new probe.
        assertTrue(probe.isFinishing());
        assertTrue(MeterHarness.runUntil(() -> panel.txt_unit.getText().toString().equals("m/min"), 2000));

        SettingSubActy unit = sub(SettingMain.Index_modeUnit);
        // With the 0.1 m probe, the page hides lay_1 and starts with cb_4_1 checked.
        assertEquals(View.GONE, unit.findViewById(R.id.lay_1).getVisibility());
        assertTrue(((CheckBox) unit.findViewById(R.id.cb_4_1)).isChecked());
        unit.findViewById(R.id.lay_4_3).performClick();
        assertTrue(MeterHarness.runUntil(() -> meter.unit() == 2, 2000));
        assertTrue(MeterHarness.runUntil(() -> panel.txt_unit.getText().toString().equals("ft/min"), 2000));
        float ftPerMin = Float.parseFloat(panel.txt_value_current.getText().toString());
        // The bounds scale the expected 1400 to 2200 range by 0.1 and divide by 0.3048 metres per
        // foot: about 459 to 722.
        assertTrue(ftPerMin > 1400 * 0.1 / 0.3048 && ftPerMin < 2200 * 0.1 / 0.3048);

        tapWheel(sub(SettingMain.Index_interval).findViewById(R.id.picker), 1);
        assertTrue(MeterHarness.runUntil(() -> ModuleConfig.get_RecordParam(app).mInterval == 1000, 2000));
        assertEquals("1 Sec", ModuleConfig.get_RecordParam(app).mIntervalName);

        tapWheel(sub(SettingMain.Index_Duration).findViewById(R.id.picker_m), 1);
        // One step on the minutes wheel gives 90 000 ms, and the interval set just before is still
        // 1000.
        assertTrue(MeterHarness.runUntil(() -> ModuleConfig.get_RecordParam(app).mDuration == 90_000, 2000));
        RecordParam kept = ModuleConfig.get_RecordParam(app);
        assertEquals(1000, kept.mInterval);

        host.mMainPanel.mComTitleBar.getBtn_right().performClick();
        PopupWindow settings = shadowOf(app).getLatestPopupWindow();
        assertTrue(settings.isShowing());
        ((View) text(settings.getContentView(), "Disconnect").getParent()).performClick();
        assertTrue(MeterHarness.runUntil(() -> meter.received().contains(0x37), 2000));
        // The disconnect frame (0x37) must arrive first; the link then closes and the home view is
        // attached again.
        assertTrue(MeterHarness.runUntil(() -> !meter.isConnected() && host.home.getParent() != null, 5000));
        assertFalse(settings.isShowing());
    }

    @Test
    public void historyRowOpensTheRecords() {
        Ut372dHostActivity host = connect();
        host.mMainPanel.mComTitleBar.getBtn_right().performClick();
        PopupWindow settings = shadowOf(app).getLatestPopupWindow();
        ((View) text(settings.getContentView(), LangValue_En.SetMain_history).getParent()).performClick();
        assertEquals(FileListActy.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
