/*
 * Opens saved records in RecBrowserActy and checks its tabs. A local record shows a line chart and
 * a 12-row detail list, and the plate tab hides that list; a remote record shows a 20-row detail
 * list. find walks the view tree for the first shown view of a type, so views in a hidden tab are
 * never returned.
 */
package com.mitezo.tu381pv.folder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.github.mikephil.charting.charts.LineChart;
import com.mitezo.folder.bean.FolderObj;
import com.mitezo.stubs.ble.MeterHarness;
import com.mitezo.tu381pv.MainHelper;
import com.mitezo.tu381pv.MeterSession;
import com.mitezo.tu381pv.R;
import com.mitezo.tu381pv.bean.ReportInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 4: a record opens on its plate, chart and detail tabs; imported device records in their own browser. */
@RunWith(RobolectricTestRunner.class)
public class BrowserTest {

    /**
     * Pre-order depth-first: the root is tested before its children, and children go in index
     * order; returns null when no shown view matches.
     */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root) && root.isShown()) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T t = find(((ViewGroup) root).getChildAt(i), type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    static Activity open(Activity host, FolderObj record) {
        assertTrue(MainHelper.openReport(host, host, record));
        Activity acty = MeterSession.started(host, RecBrowserActy.class).get();
        // Runs the harness for 1500 so the browser's work on the record can run before any view is
        // read.
        MeterHarness.runFor(1500);
        return acty;
    }

    @Test
    public void aRecordShowsItsChartDetailAndPlate() {
        MeterSession.fresh();
        Activity host = MeterSession.host();
        Activity acty = open(host, MeterSession.saveRecord(host, "UT381PV_20240301100000", 12, ReportInfo.T_local));
        View root = acty.findViewById(android.R.id.content);
        // the title bar's user-information button stands at its right (the settings button is gone), clear of Back
        View info = acty.findViewById(com.mitezo.common.R.id.btn_right_2);
        // A left edge past half the parent's width puts the button in the right half of the title
        // bar.
        assertTrue(info.getLeft() > ((View) info.getParent()).getWidth() / 2);

        LineChart chart = find(root, LineChart.class);
        assertNotNull(chart);
        // getEntryCount sums every dataset, so this is a lower bound for the 12 saved points.
        assertTrue(chart.getData().getEntryCount() >= 12);

        acty.findViewById(R.id.lay_detail).performClick();
        MeterHarness.runFor(800);
        // One detail row for each saved point: 12.
        assertEquals(12, find(root, ListView.class).getAdapter().getCount());

        acty.findViewById(R.id.lay_plate).performClick();
        MeterHarness.runFor(800);
        assertTrue(acty.findViewById(R.id.lay_container).isShown());
        // find skips views that are not shown, so null means the detail list is hidden once the
        // plate tab is picked.
        assertEquals(null, find(root, ListView.class));
    }

    @Test
    public void importedRecordsOpenInTheDeviceRecordBrowser() {
        MeterSession.fresh();
        Activity host = MeterSession.host();
        Activity acty = open(host, MeterSession.saveRecord(host, "UT381PV_20240302100000", 20, ReportInfo.T_remote));
        View root = acty.findViewById(android.R.id.content);
        acty.findViewById(R.id.lay_detail).performClick();
        MeterHarness.runFor(800);
        ListView list = find(root, ListView.class);
        // Remote records also list one row for each saved point: 20.
        assertEquals(20, list.getAdapter().getCount());
    }
}
