/*
 * Exercises the reports kept on the phone. A two-point ISO 14644 run is saved through
 * Handler_Save, found again by MainHelper and opened in RecBrowserActy, whose tabs are read by
 * their texts. The user info edited there is read back from ModuleConfig and then shows on the
 * ReportActy page. That page's export writes one PDF to the temp folder and offers it in a share
 * chooser. The filter and manual report pages are checked on their own for the record's remark.
 */
package com.mitezo.ut337b;

import static com.mitezo.ut337b.Ut337bTests.tap;
import static com.mitezo.ut337b.Ut337bTests.text;
import static com.mitezo.ut337b.Ut337bTests.top;
import static com.mitezo.ut337b.Ut337bTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import com.mitezo.folder.bean.FolderObj;
import com.mitezo.tu381pv.ShadowPdfDocument;
import com.mitezo.ut337b.bean.LevelType;
import com.mitezo.ut337b.bean.RecordBean;
import com.mitezo.ut337b.bean.RecordInfo;
import com.mitezo.ut337b.bean.SamplingMode;
import com.mitezo.ut337b.config.ModuleConfig;
import com.mitezo.ut337b.folder.RecBrowserActy;
import com.mitezo.ut337b.home.handle.Handler_Save;
import com.mitezo.ut337b.report.ReportActy;
import com.mitezo.ut337b.util.FileUtil_App;
import java.io.File;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** The reports kept on the phone: browsing one (RecBrowserActy), its user info and its report export. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPdfDocument.class)
public class LocalReportsTest {
  /**
   * A plain Activity serves as the context for saving and as the caller MainHelper starts the
   * browser from, and its started intent is read back through its shadow.
   */
  Activity home; // the records folder that opens the report
  ActivityController<RecBrowserActy> browser;
  View root;

  @Before
  public void setUp() {
    Ut337bTests.freshModule();
    Ut337bTests.forgetFileProviderRoots();
    home = Robolectric.buildActivity(Activity.class).setup().get();
  }

  @After
  public void tearDown() {
    // Only tests that called saveAndOpen have a browser, and the remark test leaves it null.
    if (browser != null) {
      browser.pause().stop().destroy();
    }
    Ut337bTests.forgetFileProviderRoots();
  }

  /** An ISO 14644 class 5 run of two points, two counts each, saved as the module saves a record. */
  void saveAndOpen() {
    RecordInfo info = new RecordInfo();
    info.samplingMode = SamplingMode.T_ISO14644;
    info.levelType = LevelType.ISO_5;
    info.displayChannel = new int[] {1, 1, 1, 1, 1, 1, 0, 0};
    // Two points by two counts give the four records the loops below build.
    info.totalPoints = 2;
    info.totalCount = 2;
    info.samplingArea = 10;
    info.samplingTime = 60;
    List<RecordBean> records = new ArrayList<>();
    for (int point = 1; point <= 2; point++) {
      for (int count = 1; count <= 2; count++) {
        RecordBean b = new RecordBean();
        b.currentPoint = point;
        b.currentCount = count;
        // point * 2 + count gives 3, 4, 5 and 6 minutes after the base time, so the records follow
        // one another a minute apart.
        b.time = 1_700_000_000_000L + (point * 2 + count) * 60_000L;
        // Each record's 0.3 μm count tells its row: 8110, 8120, 8210 and 8220 for points 1 and 2,
        // counts 1 and 2, so the tabs can be checked by these numbers.
        b.threshold_03μm = 8000 + point * 100 + count * 10;
        b.threshold_05μm = 3000;
        b.threshold_10μm = 700;
        b.threshold_30μm = 200;
        b.threshold_50μm = 20;
        b.threshold_100μm = 5;
        b.hotValue = 23.4f;
        b.humValue = 45.1f;
        records.add(b);
      }
    }
    Handler_Save save = new Handler_Save(home);
    save.setData(info, records, null);
    // SaveRecords reports success as true, and the test stops here if the record was not kept.
    assertTrue(save.SaveRecords());

    // Exactly one report is expected, so the record just saved must be the only one listed.
    List<FolderObj> reports = MainHelper.getAllReport(home, home);
    assertEquals(1, reports.size());
    assertTrue(MainHelper.openReport(home, home, reports.get(0)));
    Intent started = shadowOf(home).getNextStartedActivity();
    // Robolectric only records the intent openReport started, so the browser is built from it
    // here.
    browser = Robolectric.buildActivity(RecBrowserActy.class, started).setup();
    root = browser.get().getWindow().getDecorView();
    // The header joins the sampling mode and level set above, and its appearance marks the browser
    // as loaded.
    waitFor("the report", () -> text(root, "ISO14644-1:2015 ISO 5") != null);
  }

  @Test
  public void theFilterAndManualReportsShowTheRecordsRemark() {
    // A report carrying only a remark, with empty lists, so the remark is the one text each page
    // has to show.
    com.mitezo.ut337b.bean.ReportInfo report = new com.mitezo.ut337b.bean.ReportInfo();
    report.recInfo = new RecordInfo();
    report.recInfo.remark = "Filter H13 replaced";
    for (com.mitezo.ut337b.report.BaseRepView page : new com.mitezo.ut337b.report.BaseRepView[] {
        new com.mitezo.ut337b.report.ReportView_Filter(home, home), new com.mitezo.ut337b.report.ReportView_Menu(home, home)}) {
      page.setData(report, new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
      home.setContentView(page.getRoot());
      // The page's class name is the failure message, telling which of the two pages missed the
      // remark.
      assertNotNull(page.getClass().getSimpleName(), text(home.getWindow().getDecorView(), "Filter H13 replaced"));
    }
  }

  @Test
  public void browsesAReportKeptOnThePhone() {
    saveAndOpen();
    assertNotNull(text(root, "Pass"));

    tap(top(root, R.id.lay_tabData));
    waitFor("the detail rows", () -> text(root, "8220") != null); // point 2, count 2

    tap(top(root, R.id.lay_tabAvg));
    waitFor("the averages", () -> text(root, "8215") != null); // point 2: (8210 + 8220) / 2
  }

  @Test
  public void editsTheUserInfoAndExportsTheReport() throws Exception {
    saveAndOpen();

    tap(top(root, com.mitezo.common.R.id.btn_right)); // user info
    List<View> fields = Ut337bTests.shown(root, v -> v instanceof EditText);
    assertEquals(5, fields.size()); // report title, company, user, contact, remark
    ((EditText) fields.get(1)).setText("Clean Rooms Ltd");
    ((EditText) fields.get(2)).setText("Li Wei");
    tap(top(root, com.mitezo.common.R.id.btn_right)); // confirm
    ReflectionHelpers.setStaticField(ModuleConfig.class, "mConfigBean", null); // read back what was saved
    assertEquals("Clean Rooms Ltd", ModuleConfig.getConfigBean(home).mUserInfo.company);

    Ut337bTests.settle();
    tap(top(root, R.id.btn_export));
    Intent started = shadowOf(browser.get()).getNextStartedActivity();
    assertEquals(ReportActy.class.getName(), started.getComponent().getClassName());
    ActivityController<ReportActy> report = Robolectric.buildActivity(ReportActy.class, started).setup();
    View page = report.get().getWindow().getDecorView();
    Ut337bTests.settle();
    assertNotNull(text(page, "Sampling ISO14644-1:2015 Test Report"));
    // The company and user typed above reach the report page.
    assertNotNull(text(page, "Clean Rooms Ltd"));
    assertNotNull(text(page, "Li Wei"));

    tap(top(page, com.mitezo.common.R.id.btn_right)); // export
    Intent[] chooser = new Intent[1];
    // A one-element array lets the lambda, which may capture only effectively final locals, hand
    // the chooser intent out.
    waitFor("the share chooser", () -> (chooser[0] = shadowOf(report.get()).getNextStartedActivity()) != null);
    assertEquals(Intent.ACTION_CHOOSER, chooser[0].getAction());
    // The chooser wraps the send intent, whose stream extra holds the shared file's uri.
    Uri shared = ((Intent) chooser[0].getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
    File[] pdfs = new File(FileUtil_App.getTempDir(home)).listFiles((dir, name) -> name.endsWith(".pdf"));
    assertEquals(1, pdfs.length);
    assertTrue(shared.toString().endsWith(pdfs[0].getName()));
    // ISO-8859-1 maps each byte to one char, so the binary file becomes text without loss and its
    // header and page count can be searched.
    String pdf = new String(Files.readAllBytes(pdfs[0].toPath()), StandardCharsets.ISO_8859_1);
    assertTrue(pdf.startsWith("%PDF"));
    assertTrue(pdf.contains("/Count 2")); // the report page and one data page
    // This controller is local, so tearDown does not close it, and it is destroyed here.
    report.pause().stop().destroy();
  }
}
