/*
 * Records readings in the main panel and saves them as reports. Each result is checked through the
 * report table and the number of readings stored for each report. The automatic test writes an
 * alarm limit and a one-second interval to ModuleConfig before connecting. It then starts, stops
 * and saves from the app's bar, and does the same again from the meter's REC and SAVE keys. The
 * manual test switches to manual mode, where each start press adds one reading. The bar status
 * reads 1 after a start, 2 after a stop and 0 after a save.
 */
package com.mitezo.ienv.ut381a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.mitezo.folder.bean.FolderObj;
import com.mitezo.ienv.ut381a.bean.MeasureParam;
import com.mitezo.ienv.ut381a.bean.RecordParam;
import com.mitezo.ienv.ut381a.bean.ReportInfo;
import com.mitezo.ienv.ut381a.config.ModuleConfig;
import com.mitezo.ienv.ut381a.report.ReportUtil;
import com.mitezo.stubs.ble.MeterHarness;

import java.util.List;

import org.junit.Test;

/** Job 2: automatic records (from the app and from the meter's keys, with the alarm) and manual marks. */
public class RecordingTest extends Ut381aTestBase {

    /**
     * Returns the number of readings stored for the k-th report in the table, loaded back from
     * that report's data file.
     */
    int saved(int k) {
        List<FolderObj> all = table().getAllReport();
        return ReportUtil.loadData(table().getFilePath_datas(all.get(k).name)).size();
    }

    @Test
    public void automaticRecordsFromTheAppAndTheMeterKeys() {
        MeasureParam alarm = ModuleConfig.get_MeasureParam(app);
        alarm.isWarmMode = true;
        alarm.param_T1.alarm_max = 100; // the room is brighter: every sample is over the limit
        ModuleConfig.set_MeasureParam(app, alarm);
        RecordParam param = ModuleConfig.get_RecordParam(app);
        // One sample a second; the saved report's info must later echo this 1000.
        param.mInterval = 1000;
        ModuleConfig.set_RecordParam(app, param);
        Ut381aHostActivity host = connect();
        MainPanel panel = host.mMainPanel;
        View bar = panel.mRecordActionBar.getRoot();
        assertEquals(View.GONE, panel.mRecordActionBar_Manu.getRoot().getVisibility());
        assertEquals(0, panel.getData().size());

        long start = System.currentTimeMillis();
        bar.findViewById(R.id.btn_start).performClick();
        assertTrue(MeterHarness.runUntil(() -> meter.isRecording(), 3000));
        assertTrue(MeterHarness.runUntil(() -> panel.getData().size() >= 3, 8000));
        int n = panel.getData().size();
        // The wait returns at the third sample. Three to five samples after at least 1800 ms fits
        // one sample per second.
        assertTrue("samples " + n, n >= 3 && n <= 5 && System.currentTimeMillis() - start >= 1800); // one a second
        assertEquals(n, ((ListView) panel.getRoot().findViewById(R.id.list)).getAdapter().getCount());
        // The vibrator having run shows that the alarm fired, as every sample is above the 100
        // limit.
        assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds() > 0);

        bar.findViewById(R.id.btn_stop).performClick();
        assertTrue(MeterHarness.runUntil(() -> !meter.isRecording() && panel.mRecordActionBar.getCurBtnStatus() == 2, 3000));
        int kept = panel.getData().size();
        // After stop, another 1.2 s must add no samples, so the kept count is what gets saved.
        MeterHarness.runFor(1200);
        assertEquals(kept, panel.getData().size());
        bar.findViewById(R.id.btn_save).performClick();
        assertTrue(MeterHarness.runUntil(() -> table().getAllReport().size() == 1 && panel.getData().isEmpty(), 5000));
        assertEquals(kept, saved(0));
        // A report's info is ReportInfo as JSON, and its record parameters carry the interval used
        // while recording.
        ReportInfo info = new Gson().fromJson(table().getAllReport().get(0).info, ReportInfo.class);
        assertEquals(1000, info.mRecordParam.mInterval);
        assertEquals(0, panel.mRecordActionBar.getCurBtnStatus());

        // the meter's REC key starts and stops a record, its SAVE key keeps it
        meter.pressRecKey();
        // The meter's key must move the app's bar to the same status its own start button gives.
        assertTrue(MeterHarness.runUntil(() -> panel.mRecordActionBar.getCurBtnStatus() == 1, 3000));
        assertTrue(MeterHarness.runUntil(() -> panel.getData().size() >= 2, 8000));
        meter.pressRecKey();
        assertTrue(MeterHarness.runUntil(() -> panel.mRecordActionBar.getCurBtnStatus() == 2, 3000));
        int second = panel.getData().size();
        assertTrue(second >= 2);
        meter.pressSaveKey(true);
        assertTrue(MeterHarness.runUntil(() -> table().getAllReport().size() == 2, 5000));
        assertEquals(0, panel.mRecordActionBar.getCurBtnStatus());
    }

    @Test
    public void manualMarksAreSavedAsARecord() {
        RecordParam param = ModuleConfig.get_RecordParam(app);
        param.isManualMode = true;
        ModuleConfig.set_RecordParam(app, param);
        Ut381aHostActivity host = connect();
        MainPanel panel = host.mMainPanel;
        assertTrue(meter.manualMode());
        View bar = panel.mRecordActionBar_Manu.getRoot();
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(View.GONE, panel.mRecordActionBar.getRoot().getVisibility());

        MeterHarness.runFor(1500);
        assertEquals(0, panel.getData().size()); // live readings alone are not kept
        bar.findViewById(R.id.btn_start).performClick();
        // Each start press in manual mode adds exactly one reading. The 1 s pause after it shows
        // that none arrive by themselves.
        assertTrue(MeterHarness.runUntil(() -> panel.getData().size() == 1, 3000));
        MeterHarness.runFor(1000);
        assertEquals(1, panel.getData().size());
        bar.findViewById(R.id.btn_start).performClick();
        assertTrue(MeterHarness.runUntil(() -> panel.getData().size() == 2, 3000));
        bar.findViewById(R.id.btn_save).performClick();
        assertTrue(MeterHarness.runUntil(() -> table().getAllReport().size() == 1 && panel.getData().isEmpty(), 5000));
        assertEquals(2, saved(0));
        // The saved info must mark the record as manual, so the record keeps the mode it was taken
        // in.
        assertTrue(new Gson().fromJson(table().getAllReport().get(0).info, ReportInfo.class).mRecordParam.isManualMode);
    }
}
