/*
 * Checks record storage and report building on a saved four-sample record without the live panel.
 * It reads the data file back and checks its table rows and the Excel title width. It builds a
 * ReportBean summary, then renames and marks the record through MainHelper.
 */
package com.mitezo.ienv.ut372d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mitezo.common.util.TimeUtil;
import com.mitezo.folder.ReportTableHelper;
import com.mitezo.folder.bean.FolderObj;
import com.mitezo.ienv.ut372d.bean.RecordBean;
import com.mitezo.ienv.ut372d.bean.ReportBean;
import com.mitezo.ienv.ut372d.config.ModuleConfig;
import com.mitezo.ienv.ut372d.util.ReportUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.junit.Test;

/** The records: saved and read back, their table rows and summary, renamed and marked from the records folder. */
public class RecordsRulesTest extends Ut372dTestBase {

    @Test
    public void recordSavesReadsBackAndSummarises() {
        FolderObj obj = saveRecord(4);
        assertEquals(5, obj.deviceType);
        LinkedList<RecordBean> back = ReportUtil.loadData(table().getFilePath_datas(obj.name));
        assertEquals(4, back.size());
        assertEquals(1030f, back.get(3).value_Now, 0.001);
        // The first and fourth samples lie 3000 ms apart, that is 1 s per step.
        assertEquals(3000, back.get(3).time - back.get(0).time);

        ArrayList<ArrayList<String>> rows = ReportUtil.getRecordData(5, back);
        // Each table row has a 1-based index, the value with one decimal and its unit, and the
        // time formatted to milliseconds.
        assertEquals(List.of("2", "1010.0RPM", TimeUtil.long2String(back.get(1).time, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss_SSS)), rows.get(1));
        assertEquals(3, ReportUtil.getTitle_Excel(app, 5).length);

        ReportBean report = ReportUtil.genReportBean(app, back, 5, ModuleConfig.get_ReportParam(app), ModuleConfig.get_RecordParam(app), null);
        assertEquals("4", report.mMeasurePart.txt_count);
        assertEquals("1030.0RPM", report.mMeasurePart.txt_max_1);
        assertEquals("1000.0RPM", report.mMeasurePart.txt_min_1);
        // The average is (1000 + 1010 + 1020 + 1030) / 4 = 1015.
        assertEquals("1015.0RPM", report.mMeasurePart.txt_avg_1);
        // The interval text comes from the stored record parameters, not from row spacing: the
        // rows are 1 s apart yet it reads 0.5 sec.
        assertEquals("0.5 sec", report.mMeasurePart.txt_record_interval);
        assertEquals("UT372D", report.mDevicePart.txt_deviceName);

        assertTrue(MainHelper.reNameFolder(app, obj.name, "pump 3"));
        MainHelper.setMark(app, "pump 3", true);
        assertTrue(ReportTableHelper.getMark(table(), "pump 3"));
        // The data file is found under the new name, so renaming moves the record's files along
        // with its table entry.
        assertEquals(4, ReportUtil.loadData(table().getFilePath_datas("pump 3")).size());
    }
}
