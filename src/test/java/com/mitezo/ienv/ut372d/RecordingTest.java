/*
 * Checks the recording cycle on the main panel, and that the interval, probe and unit reach the
 * saved record. The first test records until the duration ends, resets, then records again, stops
 * by hand and saves. It checks the rows, table, graph and saved report. The second picks a 0.5 s
 * interval on the settings wheel and measures the row spacing. The third sets probe and unit
 * through the settings pages and reads them back from the saved report and the record browser.
 */
package com.mitezo.ienv.ut372d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mitezo.common.bean.DrawPath;
import com.mitezo.folder.bean.FolderObj;
import com.mitezo.ienv.ut372d.bean.RecordBean;
import com.mitezo.ienv.ut372d.bean.RecordParam;
import com.mitezo.ienv.ut372d.bean.ReportInfo;
import com.mitezo.ienv.ut372d.bean.msg.ModeUnitType;
import com.mitezo.ienv.ut372d.config.ModuleConfig;
import com.mitezo.ienv.ut372d.folder.RecordBrowserActy;
import com.mitezo.ienv.ut372d.setting.SettingMain;
import com.mitezo.ienv.ut372d.setting.SettingSubActy;
import com.mitezo.ienv.ut372d.util.ReportUtil;
import com.mitezo.stubs.ble.MeterHarness;
import com.mitezo.stubs.meters.Ut372dMeter;

import java.util.List;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

/** Job 2: recording starts and stops the meter, samples at the interval (0.5 s too), stops after the duration, resets and saves with its probe and unit. */
public class RecordingTest extends Ut372dTestBase {

    @Test
    public void recordAtTheIntervalUntilTheDurationThenResetAndSave() {
        // A 1000 ms interval over a 2500 ms duration gives rows at about 0, 1 and 2 s; the check
        // allows 3 to 5 rows for timing slack.
        RecordParam param = new RecordParam();
        param.mInterval = 1000;
        param.mIntervalName = "1 Sec";
        param.mDuration = 2500;
        ModuleConfig.set_RecordParam(app, param);
        Ut372dHostActivity host = connect();
        RecordActionBar bar = host.mMainPanel.mRecordActionBar;
        RecordPanel panel = host.mMainPanel.mRecordPanel;

        bar.btn_start.performClick();
        assertTrue(MeterHarness.runUntil(() -> bar.getCurBtnStatus() == RecordActionBar.Status_record_ing, 2000));
        // 0x32 is the set-status frame type, so this waits for Start to reach the meter, which
        // then reports measuring.
        assertTrue(MeterHarness.runUntil(() -> meter.received().contains(0x32), 5000));
        assertEquals(Ut372dMeter.STATUS_MEASURING, meter.status());
        // past the duration the panel holds the meter and waits for save or reset
        assertTrue(MeterHarness.runUntil(() -> bar.getCurBtnStatus() == RecordActionBar.Status_record_toSave, 8000));
        assertTrue(MeterHarness.runUntil(() -> meter.status() == Ut372dMeter.STATUS_HOLD, 2000));
        List<RecordBean> data = panel.getData();
        assertTrue("" + data.size(), data.size() >= 3 && data.size() <= 5);
        // a row keeps the time its frame came, the app spaces rows by its view thread's clock: check the mean gap
        long span = data.get(data.size() - 1).time - data.get(0).time;
        assertTrue("mean gap " + span / (data.size() - 1), span / (data.size() - 1) >= 900);
        // The first-to-last span may not exceed the duration plus 1 s: 2500 + 1000 = 3500 ms.
        assertTrue(span <= param.mDuration + 1000);
        // The table list and the graph's first path each hold one entry per recorded row.
        assertEquals(data.size(), ((ListView) panel.mTablePanel.getRoot().findViewById(R.id.list)).getAdapter().getCount());
        List<DrawPath> paths = ReflectionHelpers.getField(ReflectionHelpers.getField(panel.mGraphPanel, "mGraphDrawView"), "coordinatePath_Out");
        assertEquals(data.size(), paths.get(0).length());
        assertTrue(panel.statusBar.txt_record_time.getText().length() > 0);

        bar.btn_reset.performClick();
        MeterHarness.runFor(300);
        // Reset empties the very list the panel returned earlier, so the same reference reads as
        // empty.
        assertEquals(0, data.size());
        assertEquals(RecordActionBar.Status_record_init, bar.getCurBtnStatus());

        // again, stopped by hand and saved
        bar.btn_start.performClick();
        assertTrue(MeterHarness.runUntil(() -> data.size() >= 2, 5000));
        bar.btn_stop.performClick();
        assertTrue(MeterHarness.runUntil(() -> meter.status() == Ut372dMeter.STATUS_HOLD, 2000));
        // Waiting after the hold lets any frame already in flight land before n is taken, so the
        // saved count matches.
        MeterHarness.runFor(600);
        int n = data.size();
        bar.btn_save.performClick();
        // Saving both empties the live list and adds exactly one report to the table.
        assertTrue(MeterHarness.runUntil(() -> data.isEmpty() && table().getAllReport().size() == 1, 3000));
        FolderObj saved = table().getAllReport().get(0);
        assertTrue(saved.name.startsWith("UT372D_"));
        assertEquals(n, ReportUtil.loadData(table().getFilePath_datas(saved.name)).size());
        ReportInfo info = new Gson().fromJson(saved.info, ReportInfo.class);
        assertEquals(1000, info.mRecordParam.mInterval);
        assertEquals(5, info.deviceType);
    }

    @Test
    public void aHalfSecondIntervalRecordsEveryOtherFrame() {
        RecordParam param = new RecordParam();
        // Starting from id 1, "1 Sec", means one step back on the wheel lands on "0.5 Sec".
        param.mIntervalId = 1;
        param.mInterval = 1000;
        param.mIntervalName = "1 Sec";
        ModuleConfig.set_RecordParam(app, param);
        SettingSubActy interval = open(SettingSubActy.class, new Intent(app, SettingSubActy.class).putExtra("settingIndex", SettingMain.Index_interval));
        MeterHarness.runFor(300);
        tapWheel(interval.findViewById(R.id.picker), -1);
        assertEquals("0.5 Sec", ModuleConfig.get_RecordParam(app).mIntervalName);
        Ut372dHostActivity host = connect();
        host.mMainPanel.mRecordActionBar.btn_start.performClick();
        List<RecordBean> data = host.mMainPanel.mRecordPanel.getData();
        assertTrue(MeterHarness.runUntil(() -> data.size() >= 5, 8000));
        long span = data.get(data.size() - 1).time - data.get(0).time;
        // A mean gap of at least 400 ms is asserted at 0.5 s, mirroring the 900 ms bound used at 1
        // s.
        assertTrue("mean gap " + span / (data.size() - 1), span / (data.size() - 1) >= 400);
    }

    @Test
    public void aSavedRecordKeepsItsProbeAndUnit() {
        Ut372dHostActivity host = connect();
        SettingSubActy probe = open(SettingSubActy.class, new Intent(app, SettingSubActy.class).putExtra("settingIndex", SettingMain.Index_probe));
        MeterHarness.runFor(300);
        probe.findViewById(R.id.lay_0_1m).performClick();
        assertTrue(MeterHarness.runUntil(() -> host.mMainPanel.mRecordPanel.txt_unit.getText().toString().equals("m/min"), 3000));
        SettingSubActy unit = open(SettingSubActy.class, new Intent(app, SettingSubActy.class).putExtra("settingIndex", SettingMain.Index_modeUnit));
        MeterHarness.runFor(300);
        // After probe lay_0_1m, option lay_4_3 is the one that shows ft/min and is saved as
        // Key_ft_min.
        unit.findViewById(R.id.lay_4_3).performClick();
        assertTrue(MeterHarness.runUntil(() -> host.mMainPanel.mRecordPanel.txt_unit.getText().toString().equals("ft/min"), 3000));
        RecordActionBar bar = host.mMainPanel.mRecordActionBar;
        bar.btn_start.performClick();
        assertTrue(MeterHarness.runUntil(() -> host.mMainPanel.mRecordPanel.getData().size() >= 2, 5000));
        bar.btn_stop.performClick();
        assertTrue(MeterHarness.runUntil(() -> bar.getCurBtnStatus() == RecordActionBar.Status_record_toSave, 3000));
        bar.btn_save.performClick();
        assertTrue(MeterHarness.runUntil(() -> table().getAllReport().size() == 1, 3000));
        FolderObj saved = table().getAllReport().get(0);
        ReportInfo info = new Gson().fromJson(saved.info, ReportInfo.class);
        assertEquals(ModeUnitType.MODE_0_1M, info.mMeasureParam.probeType);
        assertEquals(ModeUnitType.Unit_LineMode.Key_ft_min, info.mMeasureParam.unitType);
        RecordBrowserActy browser = open(RecordBrowserActy.class, folderIntent(RecordBrowserActy.class, saved));
        assertTrue(MeterHarness.runUntil(() -> ((TextView) browser.findViewById(R.id.txt_probe)).getText().toString().equals("2"), 5000));
    }
}
