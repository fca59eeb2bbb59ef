/*
 * Opens a saved UT333 record in RecordBrowserActy and checks its table, its header fields and the
 * PDF and Excel files it writes in the background. It then exports through the share dialog. The
 * record comes from MiniTestUtil.saveRecord and reaches the activity as the same JSON extras the
 * host uses. MeterHarness.runUntil advances time until the background work shows.
 */
package com.mitezo.ienv.mini;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.google.gson.Gson;
import com.mitezo.common.bean.DeviceType;
import com.mitezo.folder.ReportTable;
import com.mitezo.folder.bean.FolderObj;
import com.mitezo.ienv.mini.folder.RecordBrowserActy;
import com.mitezo.ienv.mini.util.FileUtil_App;
import com.mitezo.stubs.ble.MeterHarness;
import com.mitezo.tu381pv.ShadowPdfDocument;
import java.io.File;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Job 5: a saved record opens with its table, graph and report; PDF and Excel are made and shared. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPdfDocument.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // a chart image read while it is rewritten decodes to null, as on a phone
public class RecordBrowserTest {

  /**
   * Running before and after each test clears FileProvider's cached roots, so no test looks up
   * files under an earlier test's directory.
   */
  @Before
  @After
  public void forgetSharedRoots() {
    MiniTestUtil.forgetFileProviderRoots();
  }

  @Test
  public void savedRecordShowsTableGraphReportAndExports() throws Exception {
    android.app.Application app = RuntimeEnvironment.getApplication();
    FolderObj folder = MiniTestUtil.saveRecord(app, DeviceType.DEV_TYPE_UT333, 6);
    Intent intent = new Intent(app, RecordBrowserActy.class);
    intent.putExtra("FolderObj", new Gson().toJson(folder));
    intent.putExtra("DeviceType", folder.deviceType);
    RecordBrowserActy acty = Robolectric.buildActivity(RecordBrowserActy.class, intent).setup().get();
    View root = acty.getWindow().getDecorView();
    ListView list = root.findViewById(R.id.list);
    // The adapter fills asynchronously, so the row count is polled rather than read at once.
    assertTrue(MeterHarness.runUntil(() -> list.getAdapter().getCount() == 6, 5000));
    assertEquals("6", ((TextView) root.findViewById(R.id.txt_count)).getText().toString());
    assertEquals("UT333BT", ((TextView) root.findViewById(R.id.txt_deviceName)).getText().toString());
    ReportTable table = new ReportTable(app, FileUtil_App.getModuleDir(app));
    File pdf = new File(table.getFilePath_pdf(folder.name));
    File excel = new File(table.getFilePath_excel(folder.name));
    // Both files are written in the background, and the wait allows up to 20 s of harness time.
    assertTrue(MeterHarness.runUntil(() -> pdf.length() > 0 && excel.length() > 0, 20000));
    assertTrue(new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1").startsWith("%PDF"));

    // export: the share choice dialog, then PDF goes to the share sheet
    pdf.delete();
    // The PDF was deleted just before this tap. The file being there again once the dialog has
    // items shows that Exp rebuilds it before offering the choice.
    MiniTestUtil.withText(root, "Exp").performClick();
    assertTrue(MeterHarness.runUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
        && ShadowDialog.getLatestDialog().isShowing() && shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getItems() != null, 20000));
    assertTrue(pdf.length() > 0);
    AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
    // The first item shares the PDF, which starts a chooser intent rather than a direct share.
    shadowOf(choice).clickOnItem(0);
    Intent shared = shadowOf(acty).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, shared.getAction());
  }
}
