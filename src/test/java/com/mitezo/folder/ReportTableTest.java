/*
 * Walks one report folder through the records table: it is created, given info, raw data and a
 * comment, listed, renamed, marked and deleted. A second folder without info shows that only
 * folders holding info count as reports.
 */
package com.mitezo.folder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.Gson;
import com.mitezo.common.bean.DeviceType;
import com.mitezo.common.util.FileUtil;
import com.mitezo.folder.bean.FolderInfo;
import com.mitezo.folder.bean.FolderObj;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * A report folder's life in the records table: created, saved, listed, renamed, marked, deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportTableTest {

    @Test
    public void reportFolderIsCreatedSavedListedRenamedMarkedAndDeleted() {
        Context context = RuntimeEnvironment.getApplication();
        String base = new File(context.getFilesDir(), "records").getAbsolutePath();
        // Every folder lives under the base path given here, inside the test application's files
        // directory.
        ReportTable table = new ReportTable(context, base);

        String name = ReportHelper.genReportFoldName(DeviceType.DEV_TYPE_UT336P);
        // Passing the name as the message shows the generated value when it does not match UT336P_
        // followed by 14 digits.
        assertTrue(name, name.matches("UT336P_\\d{14}"));
        assertTrue(table.newReportFolder(name));
        assertTrue(table.checkReportExit(name));
        // a folder without info is not a report
        assertTrue(table.newReportFolder("plain"));

        FolderInfo info = new FolderInfo();
        info.deviceType = DeviceType.DEV_TYPE_UT336P;
        info.createTime = 1700000000000L;
        assertTrue(table.saveFoldInfo(name, new Gson().toJson(info)));
        // Raw data is appended, first a single string and then a list, which gives r1r2r3 in one
        // file.
        assertTrue(table.saveData_raw(name, "r1"));
        assertTrue(table.saveData_raw(name, Arrays.asList("r2", "r3")));
        assertTrue(table.saveData_commentObj(name, "{\"text\":\"note\"}"));
        assertEquals("r1r2r3", FileUtil.readFileContend(table.getFilePath_datas(name)));

        // Only the folder with saved info is listed, so the plain folder is absent and the count
        // is 1.
        List<FolderObj> all = table.getAllReport();
        assertEquals(1, all.size());
        FolderObj obj = all.get(0);
        assertEquals(name, obj.name);
        assertEquals(FolderObj.TYPE_report, obj.objType);
        assertEquals(DeviceType.DEV_TYPE_UT336P, obj.deviceType);
        assertEquals(1700000000000L, obj.createTime);
        assertFalse(obj.isMarked);
        assertNull(table.getFolderObj("plain"));

        // rename: not onto an existing folder, then to a free name
        assertFalse(ReportTableHelper.reNameFolder(table, name, "plain"));
        assertTrue(ReportTableHelper.reNameFolder(table, name, "site A"));
        assertFalse(table.checkReportExit(name));
        assertEquals("site A", table.getAllReport().get(0).name);
        // The comment file moves with the folder to the new name.
        assertEquals("{\"text\":\"note\"}", FileUtil.readFileContend(table.getFilePath_commentObj("site A")));

        // mark keeps the rest of the info
        ReportTableHelper.setMark(table, "site A", true);
        assertTrue(ReportTableHelper.getMark(table, "site A"));
        FolderObj marked = table.getFolderObj("site A");
        assertTrue(marked.isMarked);
        assertEquals(DeviceType.DEV_TYPE_UT336P, marked.deviceType);
        ReportTableHelper.setMark(table, "site A", false);
        assertFalse(ReportTableHelper.getMark(table, "site A"));

        // Deleting the folder's directory is enough to drop the report from the table's listing.
        assertTrue(FileUtil.delFile(new File(table.getReportPath("site A"))));
        assertFalse(table.checkReportExit("site A"));
        assertTrue(table.getAllReport().isEmpty());
    }
}
