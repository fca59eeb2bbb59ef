/*
 * Checks records with no meter involved. MiniTestUtil.saveRecord writes readings through
 * MainPanel_Mini.SaveRecords, then ReportCreator.loadData reads them back, and the folder's info
 * JSON must keep the settings in force when saving. The second test feeds hand-made wind beans
 * straight to ReportCreator to check the table rows, the Excel sheet read through jxl and the
 * report figures for a model.
 */
package com.mitezo.ienv.mini;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import com.google.gson.Gson;
import com.mitezo.common.bean.DeviceType;
import com.mitezo.common.bean.ReportParam_Pdf;
import com.mitezo.folder.ReportTable;
import com.mitezo.folder.bean.FolderObj;
import com.mitezo.ienv.mini.bean.RecordBean;
import com.mitezo.ienv.mini.bean.ReportBean_Mini;
import com.mitezo.ienv.mini.bean.ReportInfo;
import com.mitezo.ienv.mini.bean.SysParam.MeasureParam_Humidity;
import com.mitezo.ienv.mini.bean.SysParam.RecordParam;
import com.mitezo.ienv.mini.config.ModuleConfig;
import com.mitezo.ienv.mini.report.ReportCreator;
import com.mitezo.ienv.mini.util.FileUtil_App;
import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import jxl.Sheet;
import jxl.Workbook;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Records: saved and read back, their table rows and Excel sheet, the report's figures. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

  @Test
  public void savedRecordReadsBackWithItsSettings() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    MeasureParam_Humidity hum = ModuleConfig.get_MeasureParam_Humidity(app);
    // These are changed before saving so that the copy kept in the record can be told apart from
    // the defaults.
    hum.value_max_hum = 70;
    hum.isWarmMode_humidity = true;
    ModuleConfig.set_MeasureParam_Humidity(app, hum);
    FolderObj folder = MiniTestUtil.saveRecord(app, DeviceType.DEV_TYPE_UT333, 5);
    assertEquals(DeviceType.DEV_TYPE_UT333, folder.deviceType);
    ReportInfo info = new Gson().fromJson(folder.info, ReportInfo.class);
    assertEquals(new RecordParam().mInterval, info.mRecordParam.mInterval);
    // The measure settings are nested as a JSON string inside the info JSON, so they are decoded
    // twice.
    MeasureParam_Humidity kept = new Gson().fromJson(info.mMeasureParamString, MeasureParam_Humidity.class);
    assertEquals(70, kept.value_max_hum, 0);

    ReportTable table = new ReportTable(app, FileUtil_App.getModuleDir(app));
    LinkedList<RecordBean> back = ReportCreator.loadData(table.getFilePath_datas(folder.name));
    assertEquals(5, back.size());
    // saveRecord sets value_1 = 50 + i and value_2 = 20 + i / 2.0, so index 2 gives 52 and 21, and
    // num is i + 1 = 3.
    assertEquals(52, back.get(2).value_1, 0);
    assertEquals(21, back.get(2).value_2, 0);
    assertEquals(3, back.get(2).num);
    assertEquals(0x32, back.get(2).unit_1_raw);

    // a broken line is skipped; no file gives null
    try (FileWriter w = new FileWriter(table.getFilePath_datas(folder.name), true)) {
      w.write("{not json\n");
    }
    assertEquals(5, ReportCreator.loadData(table.getFilePath_datas(folder.name)).size());
    // A path with no file gives null, not an empty list.
    assertNull(ReportCreator.loadData(table.getFilePath_datas("nothing here")));
  }

  @Test
  public void excelRowsAndReportFiguresFollowTheModel() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    LinkedList<RecordBean> wind = new LinkedList<>();
    double[] speeds = {2.0, 6.0, 4.0};
    for (int i = 0; i < speeds.length; i++) {
      RecordBean b = new RecordBean();
      b.num = i + 1;
      b.time = 1_700_000_000_000L + i * 1000;
      b.value_1 = speeds[i];
      b.value_2 = 20 + i;
      wind.add(b);
    }
    ArrayList<ArrayList<String>> rows = ReportCreator.getRecordData(DeviceType.DEV_TYPE_UT363, wind);
    // Each row holds the number, the first value with its unit, the second value with its unit and
    // one further column.
    assertEquals(List.of("1", "2.0m/s", "20.0℃"), rows.get(0).subList(0, 3));
    assertEquals(4, rows.get(0).size());
    // The same beans under UT383 format value_1 with the light unit, so row 1 reads 6.0LUX.
    assertEquals(List.of("2", "6.0LUX"), ReportCreator.getRecordData(DeviceType.DEV_TYPE_UT383, wind).get(1).subList(0, 2));

    File xls = new File(app.getCacheDir(), "wind.xls");
    ReportCreator.genExcel(app, wind, DeviceType.DEV_TYPE_UT363, xls.getPath());
    Sheet sheet = Workbook.getWorkbook(xls).getSheet(0);
    // jxl's getCell takes the column first and then the row, so cell (1, 3) is the value of the
    // third record.
    assertEquals(4, sheet.getRows()); // header and three records
    assertEquals("3", sheet.getCell(0, 3).getContents());
    assertEquals("4.0m/s", sheet.getCell(1, 3).getContents());

    ReportParam_Pdf company = new ReportParam_Pdf();
    company.companyName = "Mitezo Labs";
    ReportBean_Mini report = new ReportCreator(app, wind, DeviceType.DEV_TYPE_UT363, company, new RecordParam(), 1).genReportBean();
    assertEquals("Mitezo Labs", report.mCompanyPart.txt_companyName);
    assertEquals("UT363BT", report.mDevicePart.txt_deviceName);
    // Worked figures: speeds 2, 6 and 4 give max 6.0, min 2.0 and average 12 / 3 = 4.0, and
    // temperatures 20, 21 and 22 average 21.0.
    assertEquals("3", report.mMeasurePart.txt_count);
    assertEquals("6.0m/s", report.mMeasurePart.txt_max_1);
    assertEquals("2.0m/s", report.mMeasurePart.txt_min_1);
    assertEquals("4.0m/s", report.mMeasurePart.txt_avg_1);
    assertEquals("21.0℃", report.mMeasurePart.txt_avg_2);
    assertEquals("100.0m/s", report.mDevicePart.txt_alarm_max_1);
  }
}
