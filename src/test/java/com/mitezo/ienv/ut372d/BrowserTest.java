/*
 * Checks that a saved record opens with the right summary, writes a real PDF and Excel file, and
 * shares the PDF. The record is opened in RecordBrowserActy, and the test waits for both files to
 * exist. It then taps Exp and reads the two files back. Picking the first dialog item starts a
 * chooser whose send intent carries the PDF. Last, the files are deleted and a detached
 * RecordBrowser must write them again.
 */
package com.mitezo.ienv.ut372d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitezo.folder.bean.FolderObj;
import com.mitezo.ienv.ut372d.folder.RecordBrowser;
import com.mitezo.ienv.ut372d.folder.RecordBrowserActy;
import com.mitezo.stubs.ble.MeterHarness;

import java.io.File;
import java.nio.file.Files;

import jxl.Sheet;
import jxl.Workbook;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 4: a saved record opens with its summary, its PDF and Excel are made, and shared. */
public class BrowserTest extends Ut372dTestBase {

    @Test
    public void recordOpensMakesPdfAndExcelAndShares() throws Exception {
        // The summary asserts below expect a max of 1040 and an average of 1020 from five samples,
        // which fits values rising by 10 from 1000: (1000+1010+1020+1030+1040)/5 = 1020.
        FolderObj obj = saveRecord(5);
        File pdf = new File(table().getFilePath_pdf(obj.name));
        File xls = new File(table().getFilePath_excel(obj.name));
        RecordBrowserActy acty = open(RecordBrowserActy.class, folderIntent(RecordBrowserActy.class, obj));
        // opening makes them once; Exp makes them again and offers them when both are written
        assertTrue(MeterHarness.runUntil(() -> pdf.length() > 0 && xls.length() > 0, 8000));
        MeterHarness.runFor(2000);
        assertEquals("5", ((TextView) acty.findViewById(R.id.txt_count)).getText().toString());
        assertEquals("UT372D", ((TextView) acty.findViewById(R.id.txt_deviceName)).getText().toString());
        assertEquals("MAX:1040.00", ((TextView) acty.findViewById(R.id.txt_value_max)).getText().toString());
        assertEquals("AVG:1020.00", ((TextView) acty.findViewById(R.id.txt_value_avg)).getText().toString());

        text(acty.getWindow().getDecorView(), "Exp").performClick();
        assertTrue(MeterHarness.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 8000));
        // A PDF file begins with "%PDF", so its first four bytes show that a real PDF was written,
        // not only a non-empty file.
        assertEquals("%PDF", new String(Files.readAllBytes(pdf.toPath()), 0, 4, "US-ASCII"));
        Sheet sheet = Workbook.getWorkbook(xls).getSheet(0);
        // Six rows for five samples means one title row plus one row per sample, so cell (1, 5) is
        // the value column of the last sample.
        assertEquals(6, sheet.getRows());
        assertEquals("1040.0RPM", sheet.getCell(1, 5).getContents());
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent chooser = shadowOf(acty).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertNotNull(stream);
        assertTrue(stream.toString().endsWith(pdf.getName()));

        // the records folder makes them again off screen, as FileListActy does before sharing
        assertTrue(pdf.delete() && xls.delete());
        RecordBrowser hidden = new RecordBrowser(acty, acty);
        ((ViewGroup) acty.getWindow().getDecorView()).addView(hidden.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        hidden.loadData(obj);
        assertTrue(MeterHarness.runUntil(() -> pdf.length() > 0 && xls.length() > 0, 8000));
        MeterHarness.runFor(2000);
    }
}
