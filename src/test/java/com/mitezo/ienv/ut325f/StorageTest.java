/*
 * Exercises the meter's storage panel, opened from the settings popup. The panel shows the meter's
 * stored count and version, and imports the stored readings into one remote report folder. It then
 * opens that record's detail panel on top and exports it through a send chooser. Finally it
 * deletes the meter's copy while the phone keeps its own.
 */
package com.mitezo.ienv.ut325f;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mitezo.common.util.FileUtil;
import com.mitezo.folder.bean.FolderObj;
import com.mitezo.ienv.ut325f.bean.RecordBean;
import com.mitezo.ienv.ut325f.bean.ReportInfo;
import com.mitezo.ienv.ut325f.report.ReportUtil;
import com.mitezo.stubs.ble.MeterHarness;

import java.util.List;

import org.junit.Test;

/** Job 5: the meter's storage: used count and firmware, records downloaded page by page into an imported record (shown, exported, shared), then deleted. */
public class StorageTest extends Ut325fTestBase {

    /**
     * Panels are stacked by adding them, so the last child is the newest one.
     */
    static View last(View group) {
        ViewGroup g = (ViewGroup) group;
        return g.getChildAt(g.getChildCount() - 1);
    }

    @Test
    public void storedRecordsAreImportedExportedAndDeleted() {
        connect();
        View settings = settings();
        row(settings, "UT325F storage space").performClick();
        View store = last(settings);
        TextView used = store.findViewById(R.id.txt_storeValue);
        assertTrue(MeterHarness.runUntil(() -> used.getText().toString().equals("45/80000"), 3000));
        assertEquals("1.3", ((TextView) store.findViewById(R.id.txt_versionValue)).getText().toString());

        store.findViewById(R.id.btn_import).performClick();
        // The long wait covers the page-by-page download of all 45 readings.
        assertTrue(MeterHarness.runUntil(() -> table().getAllReport().size() == 1, 15000));
        FolderObj imported = table().getAllReport().get(0);
        assertEquals(ReportInfo.T_remote, new Gson().fromJson(imported.info, ReportInfo.class).reportType);
        List<RecordBean> records = ReportUtil.loadData(table().getFilePath_datas(imported.name));
        assertEquals(45, records.size());
        // Imported readings are 10 s apart, set by the meter rather than by the app's recording
        // interval.
        assertEquals(10_000, records.get(1).time - records.get(0).time);
        assertEquals(25, records.get(0).T1.value, 3.5);
        // Live data resumes once the download is over.
        assertTrue(MeterHarness.runUntil(() -> meter.panel("printOut") == 1, 3000)); // live again

        // the detail panel is added once the import's thread has saved the record
        assertTrue(MeterHarness.runUntil(() -> {
            ListView list = last(store).findViewById(R.id.list);
            // The list is null until the panel is added, so the check keeps waiting rather than
            // failing.
            return list != null && list.getAdapter().getCount() == 45;
        }, 3000));
        View detail = last(store);
        find(detail, "Exp").performClick();
        assertTrue(MeterHarness.runUntil(() -> shadowOf(host).peekNextStartedActivity() != null, 5000));
        // The started activity is a chooser; the ACTION_SEND intent itself is carried in its
        // EXTRA_INTENT.
        Intent send = shadowOf(host).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(stream.toString().endsWith(".xls"));
        detail.findViewById(com.mitezo.common.R.id.btn_back).performClick();

        store.findViewById(R.id.btn_delete).performClick();
        assertTrue(MeterHarness.runUntil(() -> meter.storedCount() == 0 && used.getText().toString().equals("0/80000"), 3000));
        // Deleting clears only the meter; the imported data file is still on the phone.
        assertTrue(FileUtil.checkFileExit(table().getFilePath_datas(imported.name)));
    }
}
