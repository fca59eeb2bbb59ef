/*
 * Robolectric tests, plus shared helpers, for the records folder FileListActy. save and save372d
 * write five-reading records through the mini and UT372D panels' static SaveRecords, then return
 * the new record's name from that module's ReportTable. The tests open the folder and wait with
 * waitFor while the list fills. They then drive it through row, find, withText, tap and select,
 * which walk list adapters and view trees. FolderRulesTest imports names and waitFor from here.
 * end() destroys the activity and clears FileProvider's static root cache, so the next test does
 * not see this test's directories.
 */
package com.mitezo.ienv.folder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import com.google.gson.Gson;
import com.mitezo.common.bean.DeviceType;
import com.mitezo.folder.ReportTable;
import com.mitezo.folder.bean.FolderObj;
import com.mitezo.ienv.R;
import com.mitezo.ienv.config.ModuleConfig;
import com.mitezo.ienv.language.value.LangValue_En;
import com.mitezo.ienv.mini.bean.RecordBean;
import com.mitezo.ienv.mini.home.MainPanel_Mini;
import com.mitezo.stubs.ble.MeterHarness;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/** The records folder (FileListActy) with records the mini module saved. */
@RunWith(RobolectricTestRunner.class)
public class FolderTest {
  /**
   * Assigned only by open(), which is why end() checks it for null.
   */
  ActivityController<FileListActy> controller;

  @After
  public void end() {
    if (controller != null) {
      controller.pause().stop().destroy();
    }
    // FileProvider keeps the roots of an authority in a static cache, with this test's files directory
    ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
  }

  /** A record of five readings, saved as the mini panel's Save does; its name. */
  static String save(int type) {
    Context ctx = RuntimeEnvironment.getApplication();
    List<RecordBean> beans = new ArrayList<>();
    // t0 is five seconds before now, so the five readings, one second apart, all lie in the past.
    long t0 = System.currentTimeMillis() - 5000;
    for (int i = 0; i < 5; i++) {
      RecordBean b = new RecordBean();
      b.num = i + 1;
      b.time = t0 + i * 1000L;
      // With floating division, value_1 runs 3.0, 3.1 … 3.4 over i = 0..4, and value_2 runs 21.0 …
      // 21.4.
      b.value_1 = 3 + i / 10.0;
      b.value_2 = 21 + i / 10.0;
      // The unit code depends on the type: UT333 gets one code, UT353 another, and every other
      // type a third. The shown and raw fields hold the same code.
      b.unit_1 = b.unit_1_raw = type == DeviceType.DEV_TYPE_UT333 ? 0x32 : type == DeviceType.DEV_TYPE_UT353 ? 0x3D : 0x34;
      b.unit_2 = b.unit_2_raw = 0x30;
      b.status = new int[8];
      beans.add(b);
    }
    MainPanel_Mini.SaveRecords(ctx, type, beans);
    MeterHarness.runFor(20); // the next record gets a later creation time
    String newest = null;
    long t = 0;
    // Scans every report in the mini module's table and keeps the one with the largest createTime.
    // The strict comparison keeps the first on a tie, and the result is null for an empty table.
    // The 20 ms wait makes the record just saved the newest.
    for (FolderObj o : new ReportTable(ctx, com.mitezo.ienv.mini.util.FileUtil_App.getModuleDir(ctx)).getAllReport()) {
      if (o.createTime > t) {
        t = o.createTime;
        newest = o.name;
      }
    }
    return newest;
  }

  /** A UT372D record of five readings, saved by its panel's own save; its name. */
  static String save372d() {
    Context ctx = RuntimeEnvironment.getApplication();
    List<com.mitezo.ienv.ut372d.bean.RecordBean> beans = new ArrayList<>();
    long t0 = System.currentTimeMillis() - 5000;
    for (int k = 0; k < 5; k++) {
      com.mitezo.ienv.ut372d.bean.RecordBean b = new com.mitezo.ienv.ut372d.bean.RecordBean();
      b.time = t0 + k * 1000L;
      b.value_Now = 1000 + 10 * k;
      beans.add(b);
    }
    com.mitezo.ienv.ut372d.MainPanel.SaveRecords(ctx, DeviceType.DEV_TYPE_UT372D, beans);
    MeterHarness.runFor(20);
    // Returns the first entry of the UT372D table's report list, which is the record just saved
    // when that table holds only it.
    return new ReportTable(ctx, com.mitezo.ienv.ut372d.util.FileUtil_App.getModuleDir(ctx)).getAllReport().get(0).name;
  }

  FileListActy open() {
    // setup() takes the activity through its creation lifecycle; the controller is kept so end()
    // can destroy it.
    controller = Robolectric.buildActivity(FileListActy.class).setup();
    return controller.get();
  }

  static List<String> names(FileListActy a) {
    List<String> n = new ArrayList<>();
    // Reads the panel's allData rather than the visible rows. After a search it holds only the
    // matches, so assertions see the filtered order.
    for (FolderObj o : a.mFolderPanel.allData) {
      n.add(o.name);
    }
    return n;
  }

  static void waitFor(java.util.function.BooleanSupplier done) {
    // A limit of 15000 is passed to runUntil; if the condition is still false at that point, the
    // test fails here.
    assertTrue(MeterHarness.runUntil(done, 15000));
  }

  /** The list's row of that record, as the list shows it. */
  static View row(FileListActy a, String name) {
    ListView l = a.mFolderPanel.list_view;
    for (int i = 0; i < l.getAdapter().getCount(); i++) {
      if (name.equals(((FolderObj) l.getAdapter().getItem(i)).name)) {
        // Builds a new row view through the adapter instead of using an on-screen child, so no
        // layout pass is needed. When no item has that name, an AssertionError is thrown.
        return l.getAdapter().getView(i, null, l);
      }
    }
    throw new AssertionError("no row " + name);
  }

  static <T extends View> T find(View v, Class<T> type) {
    // Depth-first, pre-order search that counts v itself and returns the first view of the
    // requested class, or null.
    if (type.isInstance(v)) {
      return type.cast(v);
    }
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        T t = find(((ViewGroup) v).getChildAt(i), type);
        if (t != null) {
          return t;
        }
      }
    }
    return null;
  }

  static View withText(View v, String text) {
    // contentEquals needs the whole text to match exactly; a substring or a different case does
    // not count.
    if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
      return v;
    }
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        View t = withText(((ViewGroup) v).getChildAt(i), text);
        if (t != null) {
          return t;
        }
      }
    }
    return null;
  }

  /** A tap on the view that shows text (the nearest of it and its parents that takes clicks). */
  static void tap(View root, String text) {
    View v = withText(root, text);
    assertNotNull(text, v);
    // Climbs from the matched view to the nearest ancestor that has a click listener, since the
    // label itself often takes no clicks.
    while (!v.hasOnClickListeners()) {
      v = (View) v.getParent();
    }
    v.performClick();
    MeterHarness.runFor(700); // the app's buttons take no second click within 600 ms
  }

  /** Select mode with just this record checked. */
  static void select(FileListActy a, String name) {
    // Enters select mode only when it is not on already; the bottom bar must then be showing.
    if (!a.mFolderPanel.isSelectMode()) {
      a.mTopBar_Folder.getBtn_select().performClick();
    }
    assertEquals(View.VISIBLE, a.bottom.getVisibility());
    // Clears any earlier selection, so that only this record's check box ends up checked in the
    // freshly built row.
    a.mFolderPanel.cleanSelectList();
    find(row(a, name), CheckBox.class).setChecked(true);
  }

  @Test
  public void folderListsARecordSwitchesGridOpensAndExportsIt() throws Exception {
    // The wind record comes from the mini module and the tachometer record from UT372D. The
    // tachometer is saved later, so it is listed first.
    String wind = save(DeviceType.DEV_TYPE_UT363);
    String tacho = save372d();
    FileListActy a = open();
    waitFor(() -> a.mFolderPanel.allData.size() == 2);
    assertEquals(List.of(tacho, wind), names(a)); // every module's records, newest first
    assertNotNull(withText(row(a, wind), wind));

    ((EditText) a.mSearchBar.getRoot().findViewById(com.mitezo.common.R.id.etx_input)).setText("UT363");
    // The key "UT363" must match the wind record's name and not the tachometer's.
    waitFor(() -> names(a).equals(List.of(wind)));

    a.mTopBar_Folder.btn_list_style.performClick();
    assertEquals(View.VISIBLE, a.mFolderPanel.mGridView.getVisibility());
    assertEquals(View.GONE, a.mFolderPanel.list_view.getVisibility());
    // Waits between the two clicks on the style button, because the app ignores a second click
    // within 600 ms; the second click returns to the list.
    MeterHarness.runFor(700);
    a.mTopBar_Folder.btn_list_style.performClick();
    assertEquals(View.VISIBLE, a.mFolderPanel.list_view.getVisibility());

    // a tap opens the record in the mini module's browser
    row(a, wind).performClick();
    // The browser intent carries the record as Gson JSON under "FolderObj" and its device type
    // under "DeviceType".
    Intent browse = shadowOf(a).getNextStartedActivity();
    assertEquals(com.mitezo.ienv.mini.folder.RecordBrowserActy.class.getName(), browse.getComponent().getClassName());
    assertEquals(wind, new Gson().fromJson(browse.getStringExtra("FolderObj"), FolderObj.class).name);
    assertEquals(DeviceType.DEV_TYPE_UT363, browse.getIntExtra("DeviceType", 0));

    // select a record, export as PDF: its report is made and shared (the tachometer's, then the wind meter's)
    ((EditText) a.mSearchBar.getRoot().findViewById(com.mitezo.common.R.id.etx_input)).setText("");
    // Clears the search so both records can be selected for export.
    waitFor(() -> names(a).size() == 2);
    for (String name : List.of(tacho, wind)) {
      select(a, name);
      tap(a.bottom, LangValue_En.FoldBottom_exp);
      ListView items = ShadowAlertDialog.getLatestAlertDialog().getListView();
      // Item 0 of the export dialog's list is taken as the PDF choice.
      items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
      Intent[] share = new Intent[1];
      // The one-element array lets the lambda keep the intent it polls for, for up to 30000 ms,
      // the widest limit in these tests.
      assertTrue(name, MeterHarness.runUntil(() -> (share[0] = shadowOf(a).getNextStartedActivity()) != null, 30000));
      assertEquals(Intent.ACTION_CHOOSER, share[0].getAction());
      // The chooser wraps the send intent under EXTRA_INTENT. Its EXTRA_STREAM is the PDF's Uri,
      // whose last segment must be the record name plus ".pdf".
      Intent send = share[0].getParcelableExtra(Intent.EXTRA_INTENT);
      Uri pdf = send.getParcelableExtra(Intent.EXTRA_STREAM);
      assertTrue(pdf.toString(), pdf.toString().endsWith(name + ".pdf"));
      // Opens the shared Uri through the content resolver and requires the file to start with the
      // four bytes "%PDF".
      try (java.io.InputStream in = a.getContentResolver().openInputStream(pdf)) {
        byte[] head = new byte[4];
        assertEquals(4, in.read(head));
        assertEquals("%PDF", new String(head, "US-ASCII"));
      }
    }
  }

  @Test
  public void selectModeRenamesMarksDeletesAndReportOptionsAreKept() throws Exception {
    // Two mini records: a wind meter record and a sound meter record, saved with different unit
    // codes.
    String wind = save(DeviceType.DEV_TYPE_UT363);
    String sound = save(DeviceType.DEV_TYPE_UT353);
    FileListActy a = open();
    waitFor(() -> a.mFolderPanel.allData.size() == 2);

    select(a, wind);
    tap(a.bottom, LangValue_En.FoldBottom_rename);
    // The rename view is the activity's lay_show; its input and submit button come from the folder
    // library's layout.
    View rename = a.findViewById(R.id.lay_show);
    ((EditText) rename.findViewById(com.mitezo.folder.R.id.etx_input)).setText("bench_1");
    rename.findViewById(com.mitezo.folder.R.id.btn_submit).performClick();
    // Waits until the new name is listed and the old one is gone.
    waitFor(() -> names(a).contains("bench_1") && !names(a).contains(wind));

    select(a, "bench_1");
    tap(a.bottom, LangValue_En.FoldBottom_mark);
    Context ctx = RuntimeEnvironment.getApplication();
    ReportTable table = new ReportTable(ctx, com.mitezo.ienv.mini.util.FileUtil_App.getModuleDir(ctx));
    // The mark is read back from the mini module's table, which stores both records, under the new
    // name.
    waitFor(() -> table.getFolderObj("bench_1").isMarked);

    select(a, sound);
    tap(a.bottom, LangValue_En.FoldBottom_delete);
    // Delete asks for confirmation first; its positive button carries out the delete.
    AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
    confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    waitFor(() -> names(a).equals(List.of("bench_1")));
    // After the delete, the record's report path no longer exists on disk.
    assertFalse(new File(table.getReportPath(sound)).exists());

    // report options from the title bar: kept, and handed to the modules
    a.mComTitleBar.getBtn_right().performClick();
    // Lets 200 ms pass so the report-options dialog, tagged "DocSetFrag", is attached before it is
    // looked up.
    MeterHarness.runFor(200);
    DialogFragment f = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("DocSetFrag");
    // The option fields are read from the dialog window's decor view, not from the activity.
    View doc = f.getDialog().getWindow().getDecorView();
    ((EditText) doc.findViewById(R.id.etx_comp)).setText("ACME Lab");
    ((EditText) doc.findViewById(R.id.etx_user)).setText("Kim");
    ((CheckBox) doc.findViewById(R.id.cb_chart)).setChecked(false);
    // btn_right confirms the options; the wait then lasts until the fragment is removed.
    doc.findViewById(com.mitezo.common.R.id.btn_right).performClick();
    waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("DocSetFrag") == null);
    // The values set once in the dialog are read back through three ModuleConfig classes (the
    // app's, the mini module's and UT372D's), so each module gets the same report options.
    assertEquals("ACME Lab", ModuleConfig.get_ReportParam(ctx).companyName);
    assertEquals("Kim", com.mitezo.ienv.mini.config.ModuleConfig.get_ReportParam(ctx).userName);
    assertFalse(com.mitezo.ienv.ut372d.config.ModuleConfig.get_ReportParam(ctx).isExpChart);
  }
}
