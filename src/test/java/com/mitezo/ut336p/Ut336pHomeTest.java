/*
 * Runs the UT336P module's home screen against one or two simulated probes installed in
 * MeterHarness. Each test starts MainActy with startWith and reaches the screen's parts through
 * HomeView's fields, often by reflection. Live values are read from the screen's text and compared
 * with saturation temperatures computed from the same refrigerant tables the module uses. Each
 * change crosses the simulated link, so steps wait on the probes' own state, such as logging
 * stopped, the current refrigerant slot, or whether a table upload is still running. Alarms are
 * detected through the vibrator shadow's recorded duration.
 */
package com.mitezo.ut336p;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.widget.ListView;
import android.widget.Switch;
import com.mitezo.stubs.ble.MeterHarness;
import com.mitezo.stubs.meters.Ut336pHpMeter;
import com.mitezo.stubs.meters.Ut336pMeter;
import com.mitezo.ut336p.bean.MeasureParam;
import com.mitezo.ut336p.bean.RefrigerantBean;
import com.mitezo.ut336p.config.Config_DeviceType;
import com.mitezo.ut336p.config.ModuleConfig;
import com.mitezo.ut336p.home.ChartActy_Land;
import com.mitezo.ut336p.home.HomeView;
import com.mitezo.ut336p.setting.SettingMainPanel;
import com.mitezo.ut336p.util.FileUtil_Refrigerant;
import com.mitezo.ut336p.util.TmpCalculator;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The home screen's jobs against the UT336P stand-ins: probes, live values, refrigerant, chart and table. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Ut336pHomeTest extends Ut336pTestSupport {

    /** Saturation temperature the module should show for a displayed gauge pressure in bar. */
    static float saturation(int refType, float bar, int mark) {
        // The screen shows gauge pressure in bar and the result is passed on times 100, so a
        // reading of 3.5 becomes 350; the mark chooses the bubble or the dew side of the table.
        RefrigerantBean ref = FileUtil_Refrigerant.getRefrigerantBean(refType);
        return TmpCalculator.press_to_tmp_all(bar * 100, ref, mark);
    }

    @Test
    public void twoProbesLiveValuesAndAlarm() {
        Ut336pMeter low = MeterHarness.install(new Ut336pMeter());
        Ut336pMeter high = MeterHarness.install(new Ut336pHpMeter());
        MainActy a = startWith(low);
        HomeView hv = homeView(a);
        // the probe was logging on its own: the module stops it and switches its live data on
        waitFor("the probe's logging stopped", () -> low.log == 0, 5000);
        assertEquals(1, low.printOutLive);
        float p = number(pressText(a, "mValueGroupView_single"));
        assertTrue("LP " + p, p > 3.1 && p < 4.1);

        // double plate from the settings, then the right gauge's "add" scans for the second probe
        hv.mComTitleBar.getBtn_right().performClick();
        MeterHarness.runFor(300);
        // The settings panel opened by the title bar's right button holds the double-plate switch,
        // which is set through reflection; its back button then closes the panel so two gauges
        // show.
        SettingMainPanel settings = field(hv, "mSettMainPanel");
        Object doubleItem = field(settings.mSettMainView, "item_doublePanel");
        ((Switch) field(doubleItem, "switch_")).setChecked(true);
        ((View) field(field(settings.mSettMainView, "mComTitleBar"), "btn_back")).performClick();
        MeterHarness.runFor(300);
        // lay_add on the right gauge's pressure item opens the device scan list.
        Object right = field(hv.mPlateView, "mValueGroupView_Right");
        tap(field(field(right, "item_pressureValue"), "lay_add"));
        ListView devices = field(hv.mDeviceScanView, "listView");
        // the connected probe no longer advertises: the list shows the other one
        waitFor("the second probe in the scan list", () -> devices.getChildCount() == 1
                && ("SN:" + high.serial).equals(text(devices.getChildAt(0), R.id.txt_sn)), 15000);
        tapText(a, "SN:" + high.serial);
        // The wait needs the right gauge's pressure, the high probe no longer updating and its
        // last slot equal to the low probe's; after that, the whole slot arrays must match.
        waitFor("the second probe's live values and its refrigerant list",
                () -> number(pressText(a, "mValueGroupView_Right")) != null && !high.updating
                        && high.slots[9] == low.slots[9], 40000);
        assertArrayEquals(low.slots, high.slots);
        assertEquals(1, high.printOutLive);

        // both sides: pressure, saturation from R22's table, superheat and subcooling
        waitFor("the high probe's own values on the right", () -> java.util.Objects.requireNonNullElse(number(pressText(a, "mValueGroupView_Right")), 0f) > 10, 8000);
        int r22 = ModuleConfig.getConfigBean(app).mMeasureParam.refTypeId;
        assertEquals(0, r22);
        String[] groups = {"mValueGroupView_Left", "mValueGroupView_Right"};
        for (int side = 0; side < 2; side++) {
            float press = number(pressText(a, groups[side]));
            float sat = number(valueText(a, groups[side], "item_evaHot"));
            float temp = number(valueText(a, groups[side], "item_hotValue"));
            float diff = number(valueText(a, groups[side], "item_superHot"));
            // Left is the low side with the bubble mark and right the high side with the dew mark.
            // Superheat is temp − sat and subcooling is sat − temp; for example, TL 9.0 with a
            // saturation of 5.0 should show 4.0, within 0.25.
            int mark = side == 0 ? Config_DeviceType.BubbleMark_LP : Config_DeviceType.DewMark_HP;
            if (side == 0) {
                assertTrue("LP " + press, press > 3.1 && press < 4.1);
                assertTrue("TL " + temp, temp > 7 && temp < 11);
            } else {
                assertTrue("HP " + press, press > 14.7 && press < 17.3);
                assertTrue("TH " + temp, temp > 35.5 && temp < 40.5);
            }
            assertEquals("saturation at " + press, saturation(r22, press, mark), sat, 0.2f);
            assertEquals(side == 0 ? temp - sat : sat - temp, diff, 0.25f);
        }

        // alarm: above the low side's pressure limit while recording, the phone vibrates
        MeasureParam mp = ModuleConfig.getConfigBean(app).mMeasureParam;
        mp.isWarmMode = true;
        mp.isWarmMode_vibrate = true;
        // Only the low side's pressure maximum of 1 lies under its reading of 3.1 to 4.1; every
        // other limit is wide, so this limit is the one that trips.
        mp.param_press_L.alarm_max = 1f;
        mp.param_press_L.alarm_min = -1f;
        mp.param_hot_L.alarm_max = 80f;
        mp.param_hot_L.alarm_min = -40f;
        mp.param_press_H.alarm_max = 60f;
        mp.param_hot_H.alarm_max = 80f;
        mp.param_hot_H.alarm_min = -40f;
        mp.param_press_H.alarm_min = -1f;
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(0, shadowOf(vibrator).getMilliseconds());
        // Recording is started because this alarm is checked while recording; the vibrator shadow
        // was 0 before it.
        hv.mRecordActionBar.getRoot().findViewById(R.id.btn_start).performClick();
        waitFor("the alarm", () -> shadowOf(vibrator).getMilliseconds() == 500, 5000);
    }

    @Test
    public void aHighPressureProbeAloneAlarmsOnTheHighSideLimits() {
        MainActy a = startWith(MeterHarness.install(new Ut336pHpMeter()));
        MeasureParam mp = ModuleConfig.getConfigBean(app).mMeasureParam;
        mp.isWarmMode = true;
        mp.isWarmMode_vibrate = true;
        mp.param_press_L.alarm_max = 60f;
        mp.param_hot_L.alarm_max = 80f;
        // The high side's maximum of 10 is under the 14.7 to 17.3 this probe reads in the first
        // test, and the low-side limits are set high, so only the high-side check can trigger.
        mp.param_press_H.alarm_max = 10f;
        mp.param_hot_H.alarm_max = 80f;
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        homeView(a).mRecordActionBar.getRoot().findViewById(R.id.btn_start).performClick();
        waitFor("the alarm", () -> shadowOf(vibrator).getMilliseconds() == 500, 5000);
    }

    @Test
    public void refrigerantPickedAndUploaded() {
        Ut336pMeter probe = MeterHarness.install(new Ut336pMeter());
        MainActy a = startWith(probe);
        HomeView hv = homeView(a);
        // R22 is the first name shown, matching refTypeId 0 in the first test.
        waitFor("the refrigerant name", () -> "R22".equals(text(hv.mRefTypeBar.getRoot(), R.id.txt_name)), 5000);

        // pick R32 from the probe's list: the probe takes it and the module computes with it
        tap(hv.mRefTypeBar.getRoot().findViewById(R.id.lay_middle));
        tapText(a, "R32");
        // Slot 3 on the probe and refTypeId 3 in the config both follow the pick of R32.
        waitFor("R32 on the probe", () -> probe.curSlot == 3, 5000);
        waitFor("R32 shown", () -> "R32".equals(text(hv.mRefTypeBar.getRoot(), R.id.txt_name)), 5000);
        assertEquals(3, ModuleConfig.getConfigBean(app).mMeasureParam.refTypeId);
        // The wait lets the module recompute with R32 before the exact comparison below.
        waitFor("R32's saturation", () -> Math.abs(saturation(3, number(pressText(a, "mValueGroupView_single")), Config_DeviceType.BubbleMark_LP)
                - number(valueText(a, "mValueGroupView_single", "item_evaHot"))) <= 0.2f, 5000);
        float press = number(pressText(a, "mValueGroupView_single"));
        float sat = number(valueText(a, "mValueGroupView_single", "item_evaHot"));
        assertEquals(saturation(3, press, Config_DeviceType.BubbleMark_LP), sat, 0.2f);

        // replace R600A in the last slot with R744 from the phone's list: its table goes up frame by frame
        tap(hv.mRefTypeBar.getRoot().findViewById(R.id.lay_middle));
        View row = viewWithText(a.getWindow().getDecorView(), "R600A");
        // The edit icon sits in the same parent as the R600A row. After R744 is chosen and
        // confirmed, its table is uploaded and slot 9, the last, ends at 11.
        tap(((View) row.getParent()).findViewById(R.id.img_edit));
        tapText(a, "R744");
        tap(confirmButton(a));
        waitFor("R744's table on the probe", () -> probe.slots[9] == 11 && !probe.updating, 15000);
        List<RefrigerantBean> refData = ModuleConfig.getConfigBean(app).mMeasureParam.refData;
        // The module's list keeps ten entries, with the replaced one last, type number 11 and
        // named R744.
        waitFor("the module's list", () -> refData.size() == 10 && refData.get(9).ref_type_number == 11, 5000);
        assertEquals("R744", refData.get(9).ref_name);
    }

    @Test
    public void chartAndTableOfARecording() {
        Ut336pMeter probe = MeterHarness.install(new Ut336pMeter());
        MainActy a = startWith(probe);
        HomeView hv = homeView(a);
        View bar = hv.mRecordActionBar.getRoot();
        bar.findViewById(R.id.btn_start).performClick();
        // listData is read by reflection; once it holds three entries, recording is stopped.
        waitFor("three records", () -> ((List<?>) field(hv, "listData")).size() >= 3, 10000);
        bar.findViewById(R.id.btn_stop).performClick();
        MeterHarness.runFor(300);

        tap(hv.mTopBar.lay_chart);
        com.github.mikephil.charting.charts.LineChart chart = field(hv.mChartView, "lineChart");
        assertTrue(hv.mChartView.getRoot().isShown());
        // The first data set's entry count is the number of recorded points, and the table's
        // adapter must hold the same count.
        int points = chart.getData().getDataSets().get(0).getEntryCount();
        assertTrue("points " + points, points >= 3);

        tap(hv.mTopBar.lay_detail);
        ListView table = field(hv.mDataListView, "list_view");
        assertTrue(table.isShown());
        assertEquals(points, table.getAdapter().getCount());

        // the chart in landscape, with the same records
        tap(hv.mTopBar.lay_fullScreen);
        // startNext builds the activity that lay_fullScreen started; its chart fills afterwards,
        // so the wait compares entry counts.
        ChartActy_Land land = startNext(ChartActy_Land.class);
        Object landChart = field(land, "mChartView");
        com.github.mikephil.charting.charts.LineChart big = field(landChart, "lineChart");
        waitFor("the landscape chart", () -> big.getData() != null
                && big.getData().getDataSets().get(0).getEntryCount() == points, 3000);
    }

    /** The confirm button of the panel on top (the title bar's right button). */
    static View confirmButton(MainActy a) {
        // The final btn_right in tree order belongs to the panel on top.
        return lastWithId(a, com.mitezo.common.R.id.btn_right);
    }
}
