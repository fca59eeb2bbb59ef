/*
 * Covers the meter's storage as seen from the settings popup. It reads the used share, version and
 * name, and downloads the stored records into the record list. It exports that list to an .xls
 * file shared through a chooser, deletes the records with a two-tap button, and checks that a
 * second download on the now empty meter closes at once. Every step reuses the connection and
 * popup opened at the start.
 */
package com.mitezo.ienv.ut381a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import com.mitezo.ienv.ut381a.bean.RecordBean;
import com.mitezo.ienv.ut381a.setting.SettingMain;
import com.mitezo.ienv.ut381a.util.FileUtil_App;
import com.mitezo.stubs.ble.MeterHarness;

import java.io.File;

import jxl.Workbook;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Job 4: the meter's used count and version, its records downloaded, shown and shared as Excel, then deleted. */
public class StorageTest extends Ut381aTestBase {

    @Test
    public void usedCountDownloadExportAndDelete() throws Exception {
        Ut381aHostActivity host = connect();
        SettingMain main = openSettings(host);
        View root = main.getRoot();

        clickRow(main, "mSettingItem_store");
        assertTrue(MeterHarness.runUntil(() -> txt(root, R.id.txt_storeValue).equals("5%"), 3000)); // 5 of 99
        assertEquals("3", txt(root, R.id.txt_versionValue));
        assertEquals("UT381A", txt(root, R.id.txt_deviceName));

        // download: the five records, one frame each, shown in the imported record
        clickRow(main, "mSettingItem_import");
        assertTrue(MeterHarness.runUntil(() -> root.findViewById(R.id.lay_recordDetail) != null
                && ((ListView) root.findViewById(R.id.lay_recordDetail).findViewById(R.id.list)).getAdapter().getCount() == 5, 5000));
        ListView rows = root.findViewById(R.id.lay_recordDetail).findViewById(R.id.list);
        // Item 4 is the last of the five, and its num of 5 shows that numbering starts at 1.
        RecordBean r = (RecordBean) rows.getAdapter().getItem(4);
        assertEquals(5, r.num);
        assertTrue(r.value > 400 && r.value < 650);
        // Worked example: 500 lx gives 46.45 fc through the 0.0929 factor, which must hold within
        // 0.01.
        assertEquals(r.value * 0.0929f, r.value_fc, 0.01);

        // exported to Excel and shared
        text(root, "Exp").performClick();
        // A one-cell array lets the lambda keep the intent it pulled, since getNextStartedActivity
        // hands each intent out once.
        Intent[] share = new Intent[1];
        assertTrue(MeterHarness.runUntil(() -> (share[0] = shadowOf(host).getNextStartedActivity()) != null, 5000));
        // The started intent wraps the share intent in EXTRA_INTENT; the stream uri's last segment
        // names the file in the temp folder.
        Uri stream = ((Intent) share[0].getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertNotNull(stream);
        File xls = new File(FileUtil_App.getTempDir(app), stream.getLastPathSegment());
        assertTrue(xls.getName().startsWith("Exp") && xls.getName().endsWith(".xls"));
        // The sheet has six rows for the five records, one row beyond them.
        assertEquals(6, Workbook.getWorkbook(xls).getSheet(0).getRows());

        // delete: the first tap arms the button, the second deletes
        root.findViewById(R.id.btn_delete).performClick();
        MeterHarness.runFor(700);
        // After the arming tap and 700 ms, the meter still holds all five records.
        assertEquals(5, meter.storedCount());
        root.findViewById(R.id.btn_delete).performClick();
        assertTrue(MeterHarness.runUntil(() -> meter.storedCount() == 0, 3000));
        assertTrue(MeterHarness.runUntil(() -> "Success!".equals(ShadowToast.getTextOfLatestToast()), 4000));
        assertEquals("0%", txt(root, R.id.txt_storeValue));

        // an empty meter: the download closes at once
        clickRow(main, "mSettingItem_import");
        // The download view's txt_notes disappearing is taken as the sign that the download
        // closed.
        assertTrue(MeterHarness.runUntil(() -> root.findViewById(R.id.txt_notes) == null, 3000));
    }
}
