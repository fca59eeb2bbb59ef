/*
 * Writes record files with the module's XMLGenerator into the iENV/382A folder and drives the
 * screens that use them. One test walks the file manager through folder creation, rename, mark,
 * move and delete, using long clicks on list rows and the action buttons. The other two open a
 * saved record's report through MainHelper.openReport, check the statistics and table it shows,
 * and save PDF and Excel files whose contents are read back with jxl. Each file-manager step
 * relies on the list order that the step before it left, so the steps cannot be reordered freely.
 */
package com.mitezo.ienv.ut382a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.mitezo.folder.bean.FolderObj;
import com.mitezo.ienv.ut382a.file_management.FilePickerActivity;
import com.mitezo.ienv.ut382a.file_management.XMLGenerator;
import com.mitezo.ienv.ut382a.file_management.XMLdata;
import com.mitezo.ienv.ut382a.file_management.view_activity.doc_setting;
import com.mitezo.ienv.ut382a.file_management.view_activity.view_activity;
import com.mitezo.ienv.ut382a.seting_win.ConfigReader;
import com.mitezo.stubs.ble.MeterHarness;
import com.mitezo.tu381pv.ShadowPdfDocument;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import jxl.Workbook;
import org.junit.Test;
import org.robolectric.annotation.Config;

/** Jobs 6 and 7: the file manager over the saved records, and a record's report with its PDF and Excel. */
public class RecordsTest extends Ut382aTestBase {

  /** A mode-1 record of n readings, as the live screen saves it; more: name, value pairs that override. */
  File record(String name, int n, String... more) {
    // For n readings the list holds n Time and value pairs, with seconds 00, 01 and so on and
    // values 500.0, 501.0 and so on.
    List<XMLdata> list = new ArrayList<>();
    for (int i = 0; i < n; i++) {
      list.add(new XMLdata("Time", String.format("10:00:%02d", i)));
      list.add(new XMLdata("value", Float.toString(500 + i)));
    }
    // valueCount counts entries, not readings: for n = 12 it is 24, and it goes at the head of the
    // list.
    list.add(0, new XMLdata("valueCount", Integer.toString(2 * n)));
    String[][] head = {{"DeviceName", "382A"}, {"Mode", "1"}, {"TopValue", "20"}, {"BottomValue", "10"}, {"rate", "1"},
        {"startTime", "2026/01/01 10:00:00"}, {"endTime", "2026/01/01 10:00:09"}};
    for (String[] h : head) {
      list.add(new XMLdata(h[0], h[1]));
    }
    // Overrides are appended after the header fields, so a key such as Mode appears twice in the
    // file.
    for (int i = 0; i < more.length; i += 2) {
      list.add(new XMLdata(more[i], more[i + 1]));
    }
    File dir = app.getExternalFilesDir("iENV/382A");
    assertTrue(XMLGenerator.generateXML(list, dir.getPath() + "/", name));
    return new File(dir, name + ".xml");
  }

  static RecyclerView.ViewHolder row(FilePickerActivity f, int i) {
    RecyclerView list = f.findViewById(R.id.file_recycler_view);
    // A RecyclerView binds no view holders until it is measured and laid out, so each call lays it
    // out at 480 by 800 before asking for the holder at position i.
    list.measure(0, 0);
    list.layout(0, 0, 480, 800);
    return list.findViewHolderForAdapterPosition(i);
  }

  @Test
  public void fileManagerBrowsesRenamesMovesMarksAndDeletes() {
    File a = record("first", 3);
    File b = record("second", 3);
    FilePickerActivity f = open(FilePickerActivity.class, null);
    row(f, 0).itemView.performClick(); // into 382A
    // Position 0 is now the first file in 382A, because the click opened that folder.
    assertEquals("first", ((TextView) row(f, 0).itemView.findViewById(R.id.item_file_name)).getText().toString());

    f.newFolderBt(null);
    ((EditText) field(f, "newFolderEditText")).setText("sub");
    ((Button) field(f, "newFolderConfirmBt")).performClick();
    // The new folder sits next to the record files, and because it sorts first, the files move
    // down one position.
    File sub = new File(a.getParentFile(), "sub");
    assertTrue(sub.isDirectory());

    row(f, 1).itemView.performLongClick(); // "first" (the folder sorts first)
    f.reNameBt(null);
    ((EditText) field(f, "reNameEditText")).setText("renamed");
    ((Button) field(f, "reNameConfirmBt")).performClick();
    File renamed = new File(a.getParentFile(), "renamed.xml");
    assertTrue(renamed.isFile() && !a.exists());

    row(f, 1).itemView.performLongClick(); // "renamed"
    f.soucangBt(null);
    FolderObj obj = new FolderObj();
    obj.filePath = renamed.getAbsolutePath();
    assertTrue(MainHelper.getMark(app, f, obj));

    row(f, 2).itemView.performLongClick(); // "second"
    f.MoveBt(null);
    row(f, 0).itemView.performClick(); // into sub
    ((Button) field(f, "moveHereBt")).performClick();
    // The move counts only if second.xml is in sub and the old path no longer exists.
    assertTrue(new File(sub, "second.xml").isFile() && !b.exists());

    f.onBackPressed(); // back to 382A
    row(f, 0).itemView.performLongClick(); // sub
    f.deleteBt(null);
    ((Button) field(f, "DeleteConfirmBt")).performClick();
    assertFalse(sub.exists());
    // Deleting sub takes second.xml with it, so only renamed.xml is left as a report.
    assertEquals(1, MainHelper.getAllReport(app, f).size());

    // These last steps make no assertion: Mark with nothing ticked, and Mark after a search that
    // finds nothing, only have to run without throwing.
    row(f, 0).itemView.performLongClick(); // "renamed" chosen and unticked: Mark marks nothing
    row(f, 0).itemView.performClick();
    f.soucangBt(null);
    row(f, 0).itemView.performLongClick(); // chosen, then a search that finds nothing
    ((EditText) f.findViewById(R.id.searchEditText)).setText("none such");
    f.soucangBt(null);
  }

  @Test
  @Config(shadows = ShadowPdfDocument.class) // tu381pv's: a plain PDF of page images
  public void reportShowsTheRecordAndSavesPdfAndExcel() throws Exception {
    ConfigReader config = new ConfigReader(app);
    config.createConfigFile(); // the settings with their defaults, as the module's start leaves them
    doc_setting d = open(doc_setting.class, null);
    ((EditText) d.findViewById(R.id.companyEditText)).setText("Lab 3");
    // Toggles the chart option, which the confirm then saves as "0".
    d.docPDFbtchart(null); // no chart in the PDF
    d.docSettingConfirm(null);
    assertEquals("Lab 3", config.getConfigData("companyName"));
    assertEquals("0", config.getConfigData("PDf_chartEnable"));

    File rec = record("hall", 12);
    FolderObj obj = new FolderObj();
    obj.filePath = rec.getAbsolutePath();
    // openReport starts the report screen instead of showing it, so the test opens view_activity
    // from the next started intent.
    assertTrue(MainHelper.openReport(d, d, obj)); // as the records folder opens it
    view_activity v = open(view_activity.class, shadowOf(d).getNextStartedActivity());
    LinearLayout lines = v.findViewById(R.id.textViewLayout);
    String all = "";
    // The report's lines are joined with newlines so that one contains-check can cover all of
    // them.
    for (int i = 0; i < lines.getChildCount(); i++) {
      all += ((TextView) lines.getChildAt(i)).getText() + "\n";
    }
    // For 12 readings from 500 to 511, the maximum is 511, the minimum is 500 and the average is
    // (500 + 511) / 2 = 505.5.
    assertTrue(all, all.contains("MAX:511    MIN:500    AVG:505.5"));
    assertTrue(all, all.contains(app.getString(R.string.data_size) + "：12"));

    ((PopupWindow) field(v, "popupWindow")).getContentView().findViewById(R.id.savePDF_Bt).performClick();
    ((PopupWindow) field(v, "popupWindow2")).getContentView().findViewById(R.id.SaveAsPDFandEXCELbt).performClick();
    // The PDF path is read from a static field that the save sets.
    String pdf = MyReportData.pdf_FilePath;
    assertTrue(pdf, new File(pdf).length() > 0);
    File xlsx = new File(android.os.Environment.getExternalStoragePublicDirectory(
        android.os.Environment.DIRECTORY_DOCUMENTS), "iENV_EXCEL/hall.xlsx");
    Workbook book = Workbook.getWorkbook(xlsx);
    // Thirteen rows means one header row plus one row per reading, and cell (2, 12) holds the last
    // reading, 511.0, as Float.toString wrote it.
    assertEquals(13, book.getSheet(0).getRows());
    assertEquals("511.0", book.getSheet(0).getCell(2, 12).getContents());
    book.close();
    MeterHarness.runFor(10);
  }

  @Test
  public void intensityReportShowsCandela() throws Exception {
    new ConfigReader(app).createConfigFile();
    // Mode 5 with a Distance of 200 makes this an intensity record.
    File rec = record("lamp", 3, "Mode", "5", "Distance", "200");
    FolderObj obj = new FolderObj();
    obj.filePath = rec.getAbsolutePath();
    doc_setting d = open(doc_setting.class, null);
    assertTrue(MainHelper.openReport(d, d, obj));
    view_activity v = open(view_activity.class, shadowOf(d).getNextStartedActivity());
    TableLayout table = field(v, "tableLayout");
    // 502 is the value of the third reading (500 + 2), shown in candela in column 2 of the first
    // row below the header.
    assertEquals("502cd", ((TextView) ((TableRow) table.getChildAt(1)).getChildAt(2)).getText().toString());

    ((PopupWindow) field(v, "popupWindow2")).getContentView().findViewById(R.id.SaveAsEXCELbt).performClick();
    File xlsx = new File(android.os.Environment.getExternalStoragePublicDirectory(
        android.os.Environment.DIRECTORY_DOCUMENTS), "iENV_EXCEL/lamp.xlsx");
    Workbook book = Workbook.getWorkbook(xlsx);
    // The header cell of column 2 names its unit as (cd).
    assertTrue(book.getSheet(0).getCell(2, 0).getContents().endsWith("(cd)"));
    book.close();
  }
}
