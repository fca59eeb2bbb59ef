/*
 * Checks the record data path without a meter. DataGroupUtil groups beans by point and averages
 * each group against an ISO class limit. ReportView_Filter turns before and after counts into a
 * filter efficiency. Handler_Save writes a record to the phone, MainHelper lists and deletes it,
 * and ReportUtil and Gson read its files back.
 */
package com.mitezo.ut337b.folder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import com.google.gson.Gson;
import com.mitezo.common.util.FileUtil;
import com.mitezo.folder.ReportTable;
import com.mitezo.folder.bean.FolderObj;
import com.mitezo.ut337b.MainHelper;
import com.mitezo.ut337b.bean.CheckType;
import com.mitezo.ut337b.bean.LevelType;
import com.mitezo.ut337b.bean.RecordBean;
import com.mitezo.ut337b.bean.RecordBeanGroup;
import com.mitezo.ut337b.bean.RecordInfo;
import com.mitezo.ut337b.bean.ReportInfo;
import com.mitezo.ut337b.bean.SamplingMode;
import com.mitezo.ut337b.home.handle.Handler_Save;
import com.mitezo.ut337b.report.ReportUtil;
import com.mitezo.ut337b.report.ReportView_Filter;
import com.mitezo.ut337b.util.FileUtil_App;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Records: grouping by point, averages and the class check, saving to the phone and reading back. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

  /**
   * Builds a bean with only the fields the tests check; the temperature is fixed at 23.5 so the
   * read-back can compare a float.
   */
  static RecordBean bean(int point, int count, long time, int c03, int c05) {
    RecordBean b = new RecordBean();
    b.currentPoint = point;
    b.currentCount = count;
    b.time = time;
    b.threshold_03μm = c03;
    b.threshold_05μm = c05;
    b.hotValue = 23.5f;
    return b;
  }

  @Test
  public void groupsByPointAveragesAndChecksTheIsoClass() {
    List<RecordBean> records = Arrays.asList(
        bean(2, 2, 4000, 9000, 3000), bean(1, 1, 1000, 8000, 3000), bean(2, 1, 3000, 11000, 4000),
        bean(1, 2, 2000, 9000, 3100));
    List<RecordBeanGroup> groups = DataGroupUtil.GroupList(records);
    assertEquals(2, groups.size());
    // Point 2 comes first because its bean is first in the input, and its beans end up sorted 3000
    // then 4000 although 4000 was given first.
    assertEquals(2, groups.get(0).currentPoint); // order of first appearance
    assertEquals(3000, groups.get(0).data.get(0).time); // each group by time
    assertEquals(4000, groups.get(0).data.get(1).time);

    RecordInfo info = new RecordInfo();
    info.samplingMode = SamplingMode.T_ISO14644;
    info.levelType = LevelType.ISO_5; // at most 10200 /m³ of 0.3 µm, 3520 of 0.5 µm
    info.displayChannel = new int[] {1, 1, 0, 0, 0, 0, 0, 0};
    List<RecordBean> avg = DataGroupUtil.GenAVG(info, groups);
    // Point 2 averages (9000 + 11000) / 2 = 10000 and (3000 + 4000) / 2 = 3500, both within the
    // ISO 5 limits, so it passes.
    assertEquals(10000, avg.get(0).threshold_03μm);
    assertEquals(3500, avg.get(0).threshold_05μm);
    assertEquals(CheckType.T_OK, avg.get(0).currentCheckStatus);
    // Point 1 averages (8000 + 9000) / 2 = 8500.
    assertEquals(8500, avg.get(1).threshold_03μm);

    info.levelType = LevelType.ISO_4; // 1020 and 352: both points fail
    avg = DataGroupUtil.GenAVG(info, groups);
    assertEquals(CheckType.T_Failed, avg.get(0).currentCheckStatus);
    assertEquals(CheckType.T_Failed, avg.get(1).currentCheckStatus);

    // filter efficiency: (before - after) / before
    assertEquals("66%", ReportView_Filter.calFilter(150, 50));
    assertEquals("0%", ReportView_Filter.calFilter(50, 50));
    assertEquals("100%", ReportView_Filter.calFilter(10, 0));
  }

  @Test
  public void savedRecordIsListedAndReadsBack() {
    Application app = RuntimeEnvironment.getApplication();
    RecordInfo info = new RecordInfo();
    info.samplingMode = SamplingMode.T_auto;
    info.totalPoints = 2;
    List<RecordBean> records = new ArrayList<>(Arrays.asList(bean(1, 1, 1000, 8000, 3000), bean(2, 1, 2000, 9000, 3100)));

    Handler_Save save = new Handler_Save(app);
    save.setData(info, records, null);
    assertTrue(save.SaveRecords());

    List<FolderObj> reports = MainHelper.getAllReport(app, null);
    // The saved record must be the only report listed, under the folder name the save chose.
    assertEquals(1, reports.size());
    FolderObj obj = reports.get(0);
    assertEquals(save.folderName, obj.name);

    ReportTable table = new ReportTable(app, FileUtil_App.getModuleDir(app));
    // ReportTable finds the data file by folder name; it must hold both beans in order, with the
    // temperature intact.
    List<RecordBean> back = ReportUtil.loadData(table.getFilePath_datas(obj.name));
    assertEquals(2, back.size());
    assertEquals(9000, back.get(1).threshold_03μm);
    assertEquals(23.5f, back.get(1).hotValue, 0f);
    // The info file is Gson JSON of a ReportInfo whose recInfo keeps the sampling mode.
    ReportInfo saved = new Gson().fromJson(FileUtil.readFileContend(table.getFilePath_info(obj.name)), ReportInfo.class);
    assertEquals(SamplingMode.T_auto, saved.recInfo.samplingMode);

    // Deleting every listed report must leave none.
    assertTrue(MainHelper.deleteReport(app, null, reports));
    assertEquals(0, MainHelper.getAllReport(app, null).size());
  }
}
