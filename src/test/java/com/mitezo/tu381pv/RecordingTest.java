/*
 * Checks the record action bar's life cycle on a simulated meter: a stopped recording can be reset
 * without leaving a report, or saved through the folder module's name dialog. The saved data file
 * is then read back with ReportUtil and compared with the meter's own readings at the stored
 * timestamps. Both phases use one connected activity, so the reset phase must leave the report
 * list empty before the save phase runs.
 */
package com.mitezo.tu381pv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.github.mikephil.charting.charts.LineChart;
import com.mitezo.folder.ReportTable;
import com.mitezo.folder.bean.FolderObj;
import com.mitezo.stubs.ble.MeterHarness;
import com.mitezo.stubs.meters.Ut381pvMeter;
import com.mitezo.tu381pv.bean.RecordBean;
import com.mitezo.tu381pv.home.RecordActionBar;
import com.mitezo.tu381pv.report.ReportUtil;
import com.mitezo.tu381pv.util.FileUtil_App;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 2: recording starts, stops, resets, and is saved under the name given. */
@RunWith(RobolectricTestRunner.class)
public class RecordingTest {

    @Test
    public void aRecordingIsResetOrSavedUnderItsName() {
        MeterSession.fresh();
        Ut381pvMeter meter = MeterHarness.install(new Ut381pvMeter());
        MainActy acty = MeterSession.connect(meter);
        RecordActionBar bar = acty.mHomePanel.mHomeView.mRecordActionBar;

        acty.findViewById(R.id.btn_start).performClick();
        MeterHarness.runFor(2500);
        // After about 2.5 s of recording, stopping must leave the bar waiting for save or reset.
        acty.findViewById(R.id.btn_stop).performClick();
        MeterHarness.runFor(300);
        assertEquals(RecordActionBar.Status_record_toSave, bar.getCurBtnStatus());
        acty.findViewById(R.id.btn_reset).performClick();
        MeterHarness.runFor(700);
        assertEquals(RecordActionBar.Status_record_init, bar.getCurBtnStatus());
        // Reset discards the recording, so no report folder exists afterwards.
        assertTrue(MainHelper.getAllReport(acty, acty).isEmpty());

        acty.findViewById(R.id.btn_start).performClick();
        LineChart chart = acty.findViewById(R.id.lineChart); // five lines a record
        // With five lines per record, 4 * 5 means four records have reached the chart.
        assertTrue(MeterHarness.runUntil(() -> chart.getData() != null && chart.getData().getEntryCount() >= 4 * 5, 10000));
        acty.findViewById(R.id.btn_stop).performClick();
        MeterHarness.runFor(700);
        acty.findViewById(R.id.btn_save).performClick();
        // The save dialog comes from the folder module, so its ids come from that module's R
        // class.
        assertTrue(MeterHarness.runUntil(() -> acty.findViewById(com.mitezo.folder.R.id.btn_yes) != null, 5000));
        EditText name = acty.findViewById(com.mitezo.folder.R.id.etx_input);
        name.setText("roof south");
        acty.findViewById(com.mitezo.folder.R.id.btn_yes).performClick();
        MeterHarness.runFor(500);

        List<FolderObj> all = MainHelper.getAllReport(acty, acty);
        assertEquals(1, all.size());
        assertEquals("roof south", all.get(0).name);
        String data = new ReportTable(acty, FileUtil_App.getModuleDir(acty)).getFilePath_datas("roof south");
        List<RecordBean> saved = ReportUtil.loadData(data);
        // The 4 to 6 range allows for records arriving between the chart check and the stop click.
        assertTrue(saved.size() >= 4 && saved.size() <= 6);
        RecordBean last = saved.get(saved.size() - 1);
        // Checks the stored irradiance against the meter's reading at that record's own
        // createTime, within 40, so time and value must have been saved together.
        assertEquals(meter.reading(last.createTime)[1], last.irrValue, 40);
    }
}
