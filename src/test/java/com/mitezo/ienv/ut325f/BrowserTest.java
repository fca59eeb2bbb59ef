/*
 * Saves UT325F records through the test base and opens them the way the folder screen does,
 * through MainHelper.openReport. For a local record it checks the browser's summary, its PDF,
 * Excel and chart files, and the mail export. For an imported record it checks that the remote
 * browser opens with its list. Report files are made in the background, so checks on them wait
 * with MeterHarness.runUntil.
 */
package com.mitezo.ienv.ut325f;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.mitezo.common.util.WrittenXls;
import com.mitezo.folder.bean.FolderObj;
import com.mitezo.ienv.ut325f.bean.ReportInfo;
import com.mitezo.ienv.ut325f.folder.RecordBrowserActy;
import com.mitezo.ienv.ut325f.folder.RecordBrowserActy_Remote;
import com.mitezo.stubs.ble.MeterHarness;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 6: a record opens from the records folder with its summary; its PDF and Excel are made and mailed; an imported record opens in its own browser. */
public class BrowserTest extends Ut325fTestBase {

    /** What FolderPanel's tap on a record starts, through MainHelper.openReport. */
    <T extends Activity> T opened(Class<T> c, FolderObj obj) {
        // A bare Activity is both the context and the starter given to openReport, so the started
        // intent can be read from its shadow.
        Activity folder = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(MainHelper.openReport(folder, folder, obj));
        Intent started = shadowOf(folder).getNextStartedActivity();
        assertEquals(c.getName(), started.getComponent().getClassName());
        return open(c, started);
    }

    @Test
    public void aRecordShowsItsSummaryAndItsReportIsMadeAndMailed() throws Exception {
        FolderObj obj = saveRecord(20, ReportInfo.T_local);
        // The PDF and Excel paths come from table() by record name, and are known before the
        // browser makes the files.
        File pdf = new File(table().getFilePath_pdf(obj.name));
        File xls = new File(table().getFilePath_excel(obj.name));
        RecordBrowserActy acty = opened(RecordBrowserActy.class, obj);
        // The sheet holds one row more than there are records, 21 for 20. The wait allows up to 10
        // s for both files.
        assertTrue(MeterHarness.runUntil(() -> pdf.length() > 0 && WrittenXls.rows(xls) == 21, 10000));
        assertEquals("20", ((TextView) acty.findViewById(R.id.txt_count)).getText().toString());
        assertEquals("UT325F", ((TextView) acty.findViewById(R.id.txt_deviceName)).getText().toString());
        assertEquals("℃", ((TextView) acty.findViewById(R.id.txt_unit)).getText().toString());
        // The max line fills in later than the count, so it is waited for rather than read at
        // once.
        assertTrue(MeterHarness.runUntil(() -> ((TextView) acty.findViewById(R.id.txt_kv_max_t1)).getText().toString().equals("MAX:39.0℃"), 3000));
        assertEquals("MIN:31.0℃", ((TextView) acty.findViewById(R.id.txt_kv_min_t2)).getText().toString());
        assertEquals("%PDF", new String(Files.readAllBytes(pdf.toPath()), 0, 4, "US-ASCII"));
        // Column 2, row 20 is the last record's row, after the sheet's extra first row; it holds
        // the text 39.0.
        assertEquals("39.0", WrittenXls.read(xls).getSheet(0).getCell(2, 20).getContents());
        // the chart was drawn, and the PDF's page (the report) holds its last part
        assertTrue(new File(table().getFilePath_chart(obj.name)).length() > 0);
        ViewGroup page = acty.findViewById(R.id.lay_container);
        View last = page.getChildAt(page.getChildCount() - 1);
        // The report's last block must end inside the page height, or it would be cut off the PDF
        // page. The message shows both numbers.
        assertTrue(last.getBottom() + " > " + page.getHeight(), last.getBottom() <= page.getHeight());

        find(acty.getWindow().getDecorView(), "Exp").performClick();
        assertTrue(MeterHarness.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 10000));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2); // PDF, Excel, both by mail
        // The started intent carries the mail's send intent under EXTRA_INTENT.
        Intent mail = shadowOf(acty).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.getAction());
        ArrayList<Uri> files = mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // Two attachments, the PDF and the Excel file. The browser finishes once it has handed
        // them off.
        assertEquals(2, files.size());
        assertTrue(acty.isFinishing());
    }

    @Test
    public void anImportedRecordOpensInTheRemoteBrowser() {
        FolderObj obj = saveRecord(7, ReportInfo.T_remote);
        RecordBrowserActy_Remote acty = opened(RecordBrowserActy_Remote.class, obj);
        // The imported record's seven rows fill the list later, so the adapter count is waited for
        // up to 5 s.
        assertTrue(MeterHarness.runUntil(() -> ((ListView) acty.findViewById(R.id.list)).getAdapter().getCount() == 7, 5000));
        // The remote browser's title is the record's name.
        assertEquals(obj.name, ((TextView) acty.findViewById(com.mitezo.common.R.id.txt_title)).getText().toString());
    }
}
