/*
 * Saves records with Rig.saveRecords and opens each mode's report screen on them, passing the
 * FolderObj as a Gson string extra. It then checks what the screen writes under the module's
 * ReportTable folder: an Excel file made while the screen loads, and a PDF made once the export
 * choice opens. The share path is followed from the export button through the chooser intent to
 * the file's stream Uri. Other tests call BaseReportActy's alarm judgement and ExcelCreator
 * directly. Each screen test waits for the loading threads before it ends, and the FileProvider
 * cache is cleared around every test because each test has its own app.
 */
package com.mitezo.ut336e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import com.google.gson.Gson;
import com.mitezo.common.util.WrittenXls;
import com.mitezo.folder.ReportTable;
import com.mitezo.folder.bean.FolderObj;
import com.mitezo.stubs.ble.MeterHarness;
import com.mitezo.ut336e.report.BaseReportActy;
import com.mitezo.ut336e.report.ReportActy_PT;
import com.mitezo.ut336e.report_336v.ReportActy_336V;
import com.mitezo.ut336e.report_leak.ReportActy_Leak;
import com.mitezo.ut336e.report_tdiff.ReportActy_TDiff;
import com.mitezo.ut336e.report_vacuum.ReportActy_Vacuum;
import com.mitezo.ut336e.util.FileUtil_App;
import java.io.File;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import com.mitezo.tu381pv.ShadowPdfDocument;

/** Job 5: the report of each mode, as PDF and Excel, handed to the share sheet. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPdfDocument.class) // tu381pv's: a plain PDF of page images
public class ReportTest {

  /** FileProvider keeps the roots of the first app it served in a static cache; each test's app has its own. */
  @org.junit.Before
  @org.junit.After
  public void forgetFileProviderRoots() {
    // Clearing before and after each test means no test starts with roots cached from another
    // test's app.
    org.robolectric.util.ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(androidx.core.content.FileProvider.class, "sCache").clear();
  }

  @Test
  public void eachModesReportIsMadeAsPdfAndExcelAndShared() throws Exception {
    // The config bean is static, so nulling it first makes saveRecords copy this app's default
    // measure parameters into each report's info.
    Rig.freshConfig();
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    // This is the same ReportTable layout saveRecords writes to, so the Excel and PDF paths are
    // looked up by the folder name.
    ReportTable table = new ReportTable(host, FileUtil_App.getModuleDir(host));
    // The list is indexed by mode, and saveRecords stores that index as both the records' mode and
    // the info's reportType, so each screen gets data of its own kind.
    List<Class<? extends BaseReportActy>> screens = List.of(ReportActy_PT.class, ReportActy_Vacuum.class,
        ReportActy_Leak.class, ReportActy_TDiff.class, ReportActy_336V.class);
    for (int mode = 0; mode < screens.size(); mode++) {
      // A distinct name per mode gives five separate folders, which the count after the loop
      // relies on.
      String name = "test " + mode;
      FolderObj obj = Rig.saveRecords(host, name, mode, 8);
      Intent i = new Intent(host, screens.get(mode)).putExtra(FolderObj.ObjKey, new Gson().toJson(obj));
      BaseReportActy report = Robolectric.buildActivity(screens.get(mode), i).setup().get();
      String excel = table.getFilePath_excel(name);
      // Eight records were saved, so eight or more rows means the screen's background write has
      // gone past the data.
      assertTrue(name, MeterHarness.runUntil(() -> WrittenXls.rows(new File(excel)) >= 8, 20000));
      MeterHarness.runFor(500);
      if (mode == 0) { // PT: the T1, evaporation, T2 and condensation headers stand over their values
        jxl.Sheet sheet = WrittenXls.read(new File(excel)).getSheet(0);
        String under = "";
        // The row loop stops one short of the end because each header's value is read from the row
        // below it, and substring(0, 2) turns the headers into T1, Ev, T2 and Co. The expected
        // values are the first record's: T1 9.0 (9 + 0 × 0.1), evaHot_left 5.5, T2 38.0 and
        // evaHot_right 48.0.
        for (int r = 0; r + 1 < sheet.getRows(); r++) {
          for (int c = 0; c < sheet.getColumns(); c++) {
            String head = sheet.getCell(c, r).getContents();
            if (head.matches("(T1|T2|Evaporation|Condensation).*")) {
              under += head.substring(0, 2) + " " + sheet.getCell(c, r + 1).getContents() + ", ";
            }
          }
        }
        assertEquals("T1 9.0, Ev 5.5, T2 38.0, Co 48.0, ", under);
      }

      // The title bar's right button opens the export choice, and the test expects the PDF to
      // exist by the time exactly one export button shows.
      Rig.click(Rig.first(Rig.root(report), com.mitezo.common.R.id.btn_right));
      String pdf = table.getFilePath_pdf(name);
      assertTrue(name, MeterHarness.runUntil(() -> Rig.all(Rig.root(report), v -> v.getId() == R.id.btn_exp_pdf && Rig.shown(v)).size() == 1, 10000));
      assertTrue(new File(pdf).length() > 0);
      // last takes the final match in tree order, which is the export panel just opened.
      Rig.click(Rig.last(Rig.root(report), R.id.btn_exp_pdf));
      // The started activity is the share chooser; its EXTRA_INTENT holds the send intent, whose
      // EXTRA_STREAM carries the file's Uri.
      Intent chooser = shadowOf(report).getNextStartedActivity();
      assertNotNull(name, chooser);
      Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
      Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
      assertNotNull(name, stream);
      report.finish();
    }
    MeterHarness.runFor(2000); // the screens' loading threads end within this test
    // Each mode made one folder, so the table lists five reports.
    assertEquals(5, table.getAllReport().size());
  }

  @Test
  public void aPtReportJudgesT2ByItsOwnSensor() {
    Rig.freshConfig();
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    FolderObj obj = Rig.saveRecords(host, "pt T2", 0, 1);
    Intent i = new Intent(host, ReportActy_PT.class).putExtra(FolderObj.ObjKey, new Gson().toJson(obj));
    BaseReportActy report = Robolectric.buildActivity(ReportActy_PT.class, i).setup().get();
    // These settings are changed on the open screen's own report info after setup, so only the
    // setPageDataBean call below sees them.
    report.mReportInfo.mMeasureParam.isWarmMode = true;
    report.mReportInfo.mMeasureParam.param_hot_H.alarm_max = 30f;
    com.mitezo.ut336e.bean.RecordBean rec = new com.mitezo.ut336e.bean.RecordBean();
    rec.T2 = 38f; // over the limit, T2 valid, T1 not
    rec.effectT1 = 1;
    com.mitezo.ut336e.bean.PageDataBean page = new com.mitezo.ut336e.bean.PageDataBean();
    // setPageDataBean fills the page bean from the single record; T2 is over param_hot_H's maximum
    // of 30, and the check is that alarmT2 is set from T2 even though effectT1 marks the other
    // sensor.
    report.setPageDataBean(rec, page);
    assertEquals(2, page.alarmT2);
    report.finish();
    MeterHarness.runFor(2000);
  }

  @Test
  public void aTemperatureDifferenceReportShowsTheDifferenceInItsOwnUnit() {
    Rig.freshConfig();
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    FolderObj obj = Rig.saveRecords(host, "tdiff in C", 3, 1); // T1 9.0, T2 38.0, made in C
    com.mitezo.ut336e.config.ModuleConfig.getConfigBean(host).mMeasureParam.unitType_hot = 1; // F now
    Intent i = new Intent(host, ReportActy_TDiff.class).putExtra(FolderObj.ObjKey, new Gson().toJson(obj));
    // The records and info were saved while the unit was °C, so the screen shows T2 as 38.0 and
    // the difference as 38.0 − 9.0 = 29.0 in the saved unit, not in the later °F setting.
    BaseReportActy report = Robolectric.buildActivity(ReportActy_TDiff.class, i).setup().get();
    assertTrue(MeterHarness.runUntil(() -> Rig.texts(Rig.root(report)).contains("38.0"), 10000));
    assertTrue(Rig.texts(Rig.root(report)).toString(), Rig.texts(Rig.root(report)).contains("29.0"));
    report.finish();
    MeterHarness.runFor(2000);
  }

  @Test
  public void aTemperatureDifferenceReportInFahrenheitShowsTheDifferenceInFahrenheit() throws Exception {
    Rig.freshConfig();
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    // Here °F is set before saving, so the saved info carries it into the report.
    com.mitezo.ut336e.config.ModuleConfig.getConfigBean(host).mMeasureParam.unitType_hot = 1; // °F
    FolderObj obj = Rig.saveRecords(host, "tdiff F", 3, 1); // T1 9 °C, T2 38 °C
    Intent i = new Intent(host, ReportActy_TDiff.class).putExtra(FolderObj.ObjKey, new Gson().toJson(obj));
    BaseReportActy report = Robolectric.buildActivity(ReportActy_TDiff.class, i).setup().get();
    // A fresh ReportTable over the same module folder gives the path of the Excel file, which the
    // screen writes without any click.
    File excel = new File(new ReportTable(host, FileUtil_App.getModuleDir(host)).getFilePath_excel("tdiff F"));
    assertTrue(MeterHarness.runUntil(() -> lastRow(excel).startsWith("2025/"), 20000)); // the data row is in
    // Index 3 is the fourth cell of the joined row. A difference scales by 1.8 with no 32 offset:
    // 29 × 1.8 = 52.2.
    assertEquals("52.2", lastRow(excel).split("\\|")[3]); // 29 °C apart is 52.2 °F apart
    report.finish();
    MeterHarness.runFor(2000);
  }

  @Test
  public void cancelClosesTheExportChoice() throws Exception {
    Rig.freshConfig();
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    FolderObj obj = Rig.saveRecords(host, "pt cancel", 0, 3);
    Intent i = new Intent(host, ReportActy_PT.class).putExtra(FolderObj.ObjKey, new Gson().toJson(obj));
    BaseReportActy report = Robolectric.buildActivity(ReportActy_PT.class, i).setup().get();
    // Gives the screen time to load its three records before the export choice is opened.
    MeterHarness.runFor(1500);
    Rig.click(Rig.first(Rig.root(report), com.mitezo.common.R.id.btn_right));
    assertTrue(MeterHarness.runUntil(() -> Rig.all(Rig.root(report), v -> v.getId() == R.id.btn_cancel && Rig.shown(v)).size() == 1, 10000));
    // Cancel is taken from the top-most panel; afterwards no shown PDF export button may remain.
    Rig.click(Rig.last(Rig.root(report), R.id.btn_cancel));
    MeterHarness.runFor(500);
    assertTrue(Rig.all(Rig.root(report), v -> v.getId() == R.id.btn_exp_pdf && Rig.shown(v)).isEmpty());
    MeterHarness.runFor(2000); // the screen's loading threads end within this test
  }

  @Test
  public void anExcelThatCannotBeMadeIsReportedAsFailed() throws Exception {
    Rig.freshConfig();
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    File plain = new File(host.getCacheDir(), "plain");
    // createNewFile returns false if the name already exists, so the assertion also checks that
    // the cache started without it.
    assertTrue(plain.createNewFile()); // a file where the report's folder should be
    java.util.LinkedList<com.mitezo.ut336e.bean.RecordBean> rows = new java.util.LinkedList<>(List.of(new com.mitezo.ut336e.bean.RecordBean()));
    // plain + "/r.xls" places the workbook under a regular file, so the path can't be created; the
    // test expects genExcel to return false, and a thrown exception would fail it.
    assertEquals(false, new com.mitezo.ut336e.report.ExcelCreator(host, rows, new com.mitezo.ut336e.bean.ReportInfo(), plain + "/r.xls").genExcel());
  }

  /** The cells of the last row of the first sheet, joined by |; "" while the file is not whole. */
  private static String lastRow(File xls) {
    jxl.Workbook book = WrittenXls.read(xls);
    // A null book or an empty first sheet gives "", so a startsWith wait keeps polling instead of
    // failing while the file is still being written.
    if (book == null || book.getSheet(0).getRows() == 0) {
      return "";
    }
    jxl.Sheet sheet = book.getSheet(0);
    String row = "";
    // Every cell, empty ones included, is followed by "|", so a cell's index in split's result is
    // its column, up to the last non-empty cell.
    for (jxl.Cell c : sheet.getRow(sheet.getRows() - 1)) {
      row += c.getContents() + "|";
    }
    return row;
  }
}
