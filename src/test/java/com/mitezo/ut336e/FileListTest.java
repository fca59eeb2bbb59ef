/*
 * Runs the record list screen through its panel's actions under Robolectric. Records are saved
 * first. Search, mark, rename, delete, share and open are then called on the panel's listener in
 * that order, each step working on what the one before left. The panel and listener are private
 * fields, so they are read by reflection. Results are polled with MeterHarness.runUntil on files
 * and shown texts, and records are checked on disk through ReportTable paths. The share step hands
 * over to a leak report screen that the test builds itself.
 */
package com.mitezo.ut336e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import com.google.gson.Gson;
import com.mitezo.common.util.FileUtil;
import com.mitezo.folder.ReportTable;
import com.mitezo.folder.bean.FolderObj;
import com.mitezo.folder.view.FolderMainPanel;
import com.mitezo.stubs.ble.MeterHarness;
import com.mitezo.tu381pv.ShadowPdfDocument;
import com.mitezo.ut336e.bean.ReportInfo;
import com.mitezo.ut336e.folder.FileListActy;
import com.mitezo.ut336e.report_leak.ReportActy_Leak;
import com.mitezo.ut336e.util.FileUtil_App;
import java.io.File;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Job 6: the record list: search, mark, rename, delete, share and open. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPdfDocument.class) // tu381pv's: a plain PDF of page images
public class FileListTest {

  @Before
  @After
  public void forgetFileProviderRoots() {
    // androidx FileProvider keeps the path roots it has parsed, per authority, in this static map.
    // Clearing it before and after each test stops one test's files from being resolved against
    // roots built for another.
    ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(androidx.core.content.FileProvider.class, "sCache").clear();
  }

  /**
   * Reads a record's info JSON straight from disk, so each check sees what the last write left.
   */
  static ReportInfo info(ReportTable table, String name) {
    return new Gson().fromJson(FileUtil.readFileContend(table.getFilePath_info(name)), ReportInfo.class);
  }

  @Test
  public void recordsAreSearchedMarkedRenamedDeletedSharedAndOpened() {
    Rig.freshConfig();
    FileListActy list = Robolectric.buildActivity(FileListActy.class).setup().get();
    ReportTable table = new ReportTable(list, FileUtil_App.getModuleDir(list));
    FolderObj hold = Rig.saveRecords(list, "hold A", 2, 5);
    FolderObj pt = Rig.saveRecords(list, "pt A", 0, 5);
    // Calling the panel's private listener does what the panel's own buttons would do.
    FolderMainPanel panel = ReflectionHelpers.getField(list, "mFolderMainPanel");
    FolderMainPanel.MyListener actions = ReflectionHelpers.getField(panel, "mMyListener");
    View root = Rig.root(list);

    // An empty search lists every record; the wait confirms that both saved ones show before
    // filtering.
    actions.onSearch("");
    assertTrue(MeterHarness.runUntil(() -> Rig.texts(root).contains("pt A") && Rig.texts(root).contains("hold A"), 5000));
    // search by the name
    List<View> fields = Rig.all(panel.mSearchBar.getRoot(), v -> v instanceof EditText);
    ((EditText) fields.get(0)).setText("pt");
    // Only "pt A" has "pt" in its name, so "hold A" has to drop out while "pt A" stays.
    actions.onSearch("pt");
    assertTrue(MeterHarness.runUntil(() -> !Rig.texts(root).contains("hold A"), 5000));
    assertTrue(Rig.texts(root).contains("pt A"));
    ((EditText) fields.get(0)).setText("");

    // mark: kept in the record's info, which stays whole
    actions.onMarkClick(List.of(hold));
    // Marking rewrites the info file; the record type is checked afterwards to show that the
    // rewrite kept the other fields.
    assertTrue(MeterHarness.runUntil(() -> info(table, "hold A").isMarked, 5000));
    assertEquals(ReportInfo.T_MODE_LEAK, info(table, "hold A").reportType);

    // rename
    actions.onRenameClick(List.of(pt));
    // The rename panel shows inside the list's own root, so its field and its submit button are
    // found under lay_show.
    View renamePanel = root.findViewById(com.mitezo.folder.R.id.lay_show);
    ((EditText) renamePanel.findViewById(com.mitezo.folder.R.id.etx_input)).setText("pt B");
    Rig.click(renamePanel.findViewById(com.mitezo.folder.R.id.btn_submit));
    // A rename moves the whole record folder: the new path is a directory and the old one is gone.
    assertTrue(new File(table.getReportPath("pt B")).isDirectory());
    assertFalse(new File(table.getReportPath("pt A")).exists());

    // delete, after the question
    actions.onDeleteClick(List.of(table.getFolderObj("pt B")));
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // Deletion runs after the dialog's positive button and finishes in the background; afterwards
    // only "hold A" is left.
    assertTrue(MeterHarness.runUntil(() -> !new File(table.getReportPath("pt B")).exists(), 5000));
    assertEquals(1, table.getAllReport().size());

    // share the Excel: the leak report's screen makes the report and closes, then the share sheet gets its Excel
    actions.onShareClick(List.of(table.getFolderObj("hold A")));
    // Item 1 of the share dialog is the Excel choice.
    shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
    // Robolectric only records started activities, so the report screen's intent is taken from the
    // list and that screen is built by hand.
    assertTrue(MeterHarness.runUntil(() -> shadowOf(list).peekNextStartedActivity() != null, 8000));
    Intent report = shadowOf(list).getNextStartedActivity();
    assertEquals(ReportActy_Leak.class.getName(), report.getComponent().getClassName());
    ReportActy_Leak made = Robolectric.buildActivity(ReportActy_Leak.class, report).setup().get();
    // The report screen finishes itself once its files are made; up to 30 s is allowed for that.
    assertTrue(MeterHarness.runUntil(made::isFinishing, 30000));
    assertTrue(MeterHarness.runUntil(() -> shadowOf(list).peekNextStartedActivity() != null, 5000));
    // The list then starts a chooser, whose wrapped send intent carries the file stream.
    Intent send = shadowOf(list).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals("report.xls", ((android.net.Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());
    // The record's PDF path also holds a non-empty file once the report screen has run.
    assertTrue(new File(table.getFilePath_pdf("hold A")).length() > 0);

    // open: the record's own panel over the list
    actions.onOpenClick(table.getFolderObj("hold A"));
    // Opening shows the record's own panel over the list, where the leak record's start pressure
    // reads 18.00bar.
    assertTrue(MeterHarness.runUntil(() -> Rig.texts(root).contains("18.00bar"), 5000));
    MeterHarness.runFor(2000); // the screens' loading threads end within this test
  }
}
