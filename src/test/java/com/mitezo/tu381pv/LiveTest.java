/*
 * Drives the main activity against a simulated UT381PV meter under Robolectric and checks where
 * live readings show up: the value plate, the chart (portrait and landscape) and the data table.
 * Each test resets module state with MeterSession.fresh, installs the meter in MeterHarness, then
 * connects through MeterSession.connect, which waits for the init reads. Because the meter's
 * values change over time, checks poll with MeterHarness.runUntil and compare against
 * meter.reading at that moment, within a tolerance. The helpers find and showsIrr locate views and
 * match displayed irradiance.
 */
package com.mitezo.tu381pv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.mitezo.stubs.ble.MeterHarness;
import com.mitezo.stubs.meters.Ut381pvMeter;
import com.mitezo.tu381pv.config.ModuleConfig;
import com.mitezo.tu381pv.home.HomeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 1: connect, live readings on the plate, the chart (also landscape) and the table. */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {

    /**
     * Depth-first, pre-order search that checks the root itself first and returns the first view
     * of the given type, or null when the tree holds none.
     */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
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

    /** The text shows the meter's irradiance now (within 40 W/m2). */
    static boolean showsIrr(TextView v, Ut381pvMeter meter) {
        // Strips everything but digits and dots, so a minus sign is lost here, unlike the
        // temperature check that keeps '-'; an empty result means no number is shown yet.
        String s = v.getText().toString().replaceAll("[^0-9.]", "");
        return !s.isEmpty() && Math.abs(Float.parseFloat(s) - meter.reading(System.currentTimeMillis())[1]) <= 40;
    }

    @Test
    public void liveReadingsReachPlateChartLandscapeAndTable() {
        MeterSession.fresh();
        Ut381pvMeter meter = MeterHarness.install(new Ut381pvMeter());
        MainActy acty = MeterSession.connect(meter);
        // the firmware check came first, then name, panel and alarms were read
        assertEquals(Integer.valueOf(0x37), meter.received.get(0));
        // The meter's interval is in seconds and the config stores milliseconds, so an interval of
        // 5 must appear as 5000.
        assertEquals(meter.interval * 1000L, ModuleConfig.getConfigBean(acty).mRecordParam.mInterval);
        assertEquals(meter.alarmHigh[0], ModuleConfig.getConfigBean(acty).mMeasureParam.param_Irr.alarm_max, 0);

        HomeView home = acty.mHomePanel.mHomeView;
        TextView irr = home.mPlateView.getRoot().findViewById(R.id.txt_value);
        // Polls for up to 5000 ms until the plate shows the meter's irradiance; runUntil returning
        // false means it never did.
        assertTrue(MeterHarness.runUntil(() -> showsIrr(irr, meter), 5000));
        long[] now = meter.reading(System.currentTimeMillis());
        // Parses the raw text with no stripping, so this also requires the plate to show a bare
        // number.
        assertEquals(now[1], Float.parseFloat(irr.getText().toString()), 40);
        // Searching from lay_valueGroup picks a different txt_value than the root-level lookup
        // above, which returns the first match; index 4 is compared in tenths, e.g. 253 becomes
        // 25.3, within 1.5.
        TextView t1 = home.mPlateView.getRoot().findViewById(R.id.lay_valueGroup).findViewById(R.id.txt_value);
        assertEquals(now[4] / 10f, Float.parseFloat(t1.getText().toString().replaceAll("[^0-9.-]", "")), 1.5);

        // the chart and the table follow the readings taken while recording
        acty.findViewById(R.id.btn_start).performClick();
        LineChart chart = home.mPlateView.getRoot().findViewById(R.id.lineChart);
        // getEntryCount totals all data sets, so with five lines per record, 15 means three
        // readings on each.
        assertTrue(MeterHarness.runUntil(() -> chart.getData() != null && chart.getData().getEntryCount() >= 3 * 5, 8000));
        home.mPlateView.getRoot().findViewById(R.id.img_bigger).performClick();
        // lay_left exists only after the enlarge click has switched to the landscape layout.
        View landscape = acty.findViewById(R.id.lay_left);
        assertNotNull(landscape);
        // Goes up to the parent and down through lay_right and lay_irr because several txt_value
        // views exist in this layout.
        TextView landIrr = ((View) landscape.getParent()).findViewById(R.id.lay_right).findViewById(R.id.lay_irr).findViewById(R.id.txt_value);
        assertTrue(MeterHarness.runUntil(() -> showsIrr(landIrr, meter), 5000));
        assertEquals(meter.reading(System.currentTimeMillis())[1], Float.parseFloat(landIrr.getText().toString().replaceAll("[^0-9.]", "")), 40);

        acty.findViewById(R.id.img_toTable).performClick();
        ListView table = find(home.mDataListView.getRoot(), ListView.class);
        // isShown is true only when the list and all its ancestors are visible, so this also
        // proves the table view was switched to; at least four rows are required.
        assertTrue(MeterHarness.runUntil(() -> table.isShown() && table.getAdapter().getCount() >= 4, 5000));
    }

    @Test
    public void aMeterSilentOnTheFirmwareCheckIsSetUpAllTheSame() {
        MeterSession.fresh();
        // the meter leaves the upgrade-status query (a frame with a one-byte length) unanswered
        Ut381pvMeter meter = MeterHarness.install(new Ut381pvMeter() {
            @Override
            protected void onWrite(byte[] value) {
                // Only frames whose byte at index 2 is zero reach the meter; any other frame gets
                // no reply.
                if (value[2] == 0) {
                    super.onWrite(value);
                }
            }
        });
        // The test passes only if the init-read wait inside connect succeeds despite the
        // unanswered query.
        MeterSession.connect(meter); // the name, panel and alarms are read
    }

    @Test
    public void theCompassToggleAloneDrawsTheCompassCurve() {
        MeterSession.fresh();
        MainActy acty = MeterSession.connect(MeterHarness.install(new Ut381pvMeter()));
        acty.findViewById(R.id.btn_start).performClick();
        LineChart chart = acty.findViewById(R.id.lineChart);
        // Five entries is one reading across the five lines.
        assertTrue(MeterHarness.runUntil(() -> chart.getData() != null && chart.getData().getEntryCount() >= 5, 8000));
        // Clicking these four toggles switches their lines off, leaving the compass line as the
        // only one.
        for (int id : new int[]{R.id.lay_irr, R.id.lay_t1, R.id.lay_t2, R.id.lay_angle}) {
            acty.findViewById(id).performClick();
        }
        assertEquals(1, chart.getData().getDataSets().size());
        // the meter's compass reads about 180 degrees, its angle about 30
        assertTrue(chart.getData().getDataSets().get(0).getEntryForIndex(0).getY() > 90);
    }
}
