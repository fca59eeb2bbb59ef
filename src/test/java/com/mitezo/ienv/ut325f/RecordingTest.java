/*
 * Drives recording end to end against the connected meter. Each test stores a RecordParam in
 * ModuleConfig before connect(), then starts recording from the app's buttons or the meter's LOG
 * key. It waits on the meter's "log" panel flag and on the action bar status, then checks the rows
 * in the detail list and, after saving, the report folder on disk. The status values the tests
 * wait on are 0 when idle, 1 while recording and 2 when stopped with rows kept.
 */
package com.mitezo.ienv.ut325f;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.mitezo.common.util.FileUtil;
import com.mitezo.folder.bean.FolderObj;
import com.mitezo.ienv.ut325f.bean.RecordBean;
import com.mitezo.ienv.ut325f.bean.RecordParam;
import com.mitezo.ienv.ut325f.bean.ReportInfo;
import com.mitezo.ienv.ut325f.config.ModuleConfig;
import com.mitezo.ienv.ut325f.report.ReportUtil;
import com.mitezo.stubs.ble.MeterHarness;

import java.util.List;

import org.junit.Test;

/** Job 2: recording started and stopped by the app or the meter's LOG key, at its interval, up to its duration; saved or reset. */
public class RecordingTest extends Ut325fTestBase {

    /**
     * Rewrites the stored parameters rather than building new ones, so other fields keep their
     * values; the name is whole seconds, so 1000 ms gives "1 Sec".
     */
    void recordParam(long interval, long duration) {
        RecordParam p = ModuleConfig.get_RecordParam(app);
        p.mInterval = interval;
        p.mIntervalName = interval / 1000 + " Sec";
        p.mDuration = duration;
        ModuleConfig.set_RecordParam(app, p);
    }

    int status() {
        return host.mMainPanel.mRecordActionBar.getCurBtnStatus();
    }

    List<RecordBean> rows() {
        return host.mMainPanel.mRecordDetail.getData();
    }

    @Test
    public void theAppRecordsAtItsIntervalShowsTableAndGraphAndSavesOrResets() {
        recordParam(1000, 60_000);
        connect();
        host.findViewById(R.id.btn_start).performClick();
        // Waits for at least four rows so that rows 2 and 3 exist for the interval check below.
        assertTrue(MeterHarness.runUntil(() -> meter.panel("log") == 1 && rows().size() >= 4, 8000));
        ListView list = host.findViewById(R.id.list);
        assertEquals(rows().size(), list.getAdapter().getCount());
        long gap = rows().get(3).time - rows().get(2).time;
        // The gap must lie near the 1000 ms interval: from 800 ms up to, but not including, 1700
        // ms.
        assertTrue("interval " + gap, gap >= 800 && gap < 1700);
        assertEquals(View.VISIBLE, host.findViewById(R.id.lay_time).getVisibility());

        // the style key swaps the table for the graph of the same rows
        host.findViewById(R.id.img_style).performClick();
        MeterHarness.runFor(300);
        // The list's parent is hidden while the graph is drawn from the same rows.
        assertEquals(View.GONE, ((View) list.getParent()).getVisibility());
        assertTrue(host.mMainPanel.mRecordDetail.getBitmap_Graph() != null);

        host.findViewById(R.id.btn_stop).performClick();
        assertTrue(MeterHarness.runUntil(() -> meter.panel("log") == 0 && status() == 2, 3000));
        int kept = rows().size();
        // Running 1.5 s after stop and finding the same count shows that no rows arrive once
        // recording has stopped.
        MeterHarness.runFor(1500);
        assertEquals(kept, rows().size());
        host.findViewById(R.id.btn_save).performClick();
        // Saving both writes one report folder and empties the live rows.
        assertTrue(MeterHarness.runUntil(() -> table().getAllReport().size() == 1 && rows().isEmpty(), 5000));
        FolderObj saved = table().getAllReport().get(0);
        // Every kept row was written to the data file.
        assertEquals(kept, ReportUtil.loadData(table().getFilePath_datas(saved.name)).size());
        ReportInfo info = new Gson().fromJson(FileUtil.readFileContend(table().getFilePath_info(saved.name)), ReportInfo.class);
        assertEquals(1000, info.mRecordParam.mInterval);
        assertEquals(ReportInfo.T_local, info.reportType);

        // a second recording reset instead of saved leaves no folder
        MeterHarness.runFor(700);
        host.findViewById(R.id.btn_start).performClick();
        assertTrue(MeterHarness.runUntil(() -> rows().size() >= 2, 5000));
        host.findViewById(R.id.btn_stop).performClick();
        assertTrue(MeterHarness.runUntil(() -> status() == 2, 3000));
        host.findViewById(R.id.btn_reset).performClick();
        // Reset returns to status 0 and drops the rows without writing anything, so the folder
        // count stays at 1.
        assertTrue(MeterHarness.runUntil(() -> status() == 0 && rows().isEmpty(), 3000));
        MeterHarness.runFor(1000);
        assertEquals(1, table().getAllReport().size());
    }

    @Test
    public void theMetersLogKeyStartsRecordingWhichStopsAtItsDurationAndTheKeySavesIt() {
        // A 6 s duration at a 1 s interval should end recording after about six rows; the row
        // check below allows 5 to 8.
        recordParam(1000, 6000);
        connect();
        int before = meter.storedCount();
        meter.pressLogKey();
        assertTrue(MeterHarness.runUntil(() -> status() == 1, 3000));
        // Status 2 without a stop press shows that the duration ended the recording; the 10 s wait
        // leaves room past the 6 s.
        assertTrue(MeterHarness.runUntil(() -> status() == 2, 10000));
        assertTrue(MeterHarness.runUntil(() -> meter.panel("log") == 0, 3000));
        int n = rows().size();
        assertTrue("rows " + n, n >= 5 && n <= 8);
        // The meter also keeps its own copy of the readings.
        assertTrue(meter.storedCount() > before);

        // A second LOG press while stopped saves the rows into one folder and returns to idle.
        meter.pressLogKey();
        assertTrue(MeterHarness.runUntil(() -> table().getAllReport().size() == 1 && status() == 0, 5000));
        assertEquals(n, ReportUtil.loadData(table().getFilePath_datas(table().getAllReport().get(0).name)).size());
    }
}
