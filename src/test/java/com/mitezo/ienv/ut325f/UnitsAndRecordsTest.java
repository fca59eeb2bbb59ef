/*
 * Checks unit conversion and record handling without any meter or activity. HotUnitUtil converts
 * between C, F and K, and UnitChangHelper turns a degrees-C reading into the unit saved in
 * ModuleConfig's PanelSetParam. ReportUtil and CountThread turn a data file of JSON lines into
 * table rows and per-channel statistics.
 */
package com.mitezo.ienv.ut325f;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.gson.Gson;
import com.mitezo.ienv.ut325f.bean.PanelSetParam;
import com.mitezo.ienv.ut325f.bean.RecordBean;
import com.mitezo.ienv.ut325f.bean.msg.EffectType;
import com.mitezo.ienv.ut325f.bean.msg.PanelSetType;
import com.mitezo.ienv.ut325f.config.ModuleConfig;
import com.mitezo.ienv.ut325f.report.ReportUtil;
import com.mitezo.ienv.ut325f.util.CountThread;
import com.mitezo.ienv.ut325f.util.HotUnitUtil;
import com.mitezo.ienv.ut325f.util.UnitChangHelper;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Temperature units (readings come in degrees C and are shown in the chosen unit); records read back and turned into rows and statistics. */
@RunWith(RobolectricTestRunner.class)
public class UnitsAndRecordsTest {

    @Test
    public void readingsAreShownInTheChosenUnit() {
        // F = C × 9/5 + 32, so 100 gives 212.
        assertEquals(212, HotUnitUtil.ChangeValue_Smart(100, PanelSetType.Unit.C, PanelSetType.Unit.F), 1e-4);
        // K = C + 273.15.
        assertEquals(373.15, HotUnitUtil.ChangeValue_Smart(100, PanelSetType.Unit.C, PanelSetType.Unit.K), 1e-4);
        // -40 is the point where F and C agree.
        assertEquals(-40, HotUnitUtil.ChangeValue_Smart(-40, PanelSetType.Unit.F, PanelSetType.Unit.C), 1e-4);
        // 273.15 K is 0 ℃, which is 32 ℉; the float input gets a looser tolerance.
        assertEquals(32, HotUnitUtil.ChangeValue_Smart(273.15f, PanelSetType.Unit.K, PanelSetType.Unit.F), 1e-3);
        assertEquals(0, HotUnitUtil.ChangeValue_Smart(273.15f, PanelSetType.Unit.K, PanelSetType.Unit.C), 1e-4);

        Application app = RuntimeEnvironment.getApplication();
        PanelSetParam p = new PanelSetParam();
        p.Unit_Mark = PanelSetType.Unit.F;
        ModuleConfig.set_PanelSetParam(app, p);
        // The shown unit comes from the stored PanelSetParam: 37 × 1.8 + 32 = 98.6.
        assertEquals(98.6, UnitChangHelper.getDisplayValue_Hot(app, 37f, 1), 1e-9);
        assertEquals("℉", UnitChangHelper.getDisplayUnitName_Hot(app));
        p.Unit_Mark = PanelSetType.Unit.K;
        ModuleConfig.set_PanelSetParam(app, p);
        // 26.85 + 273.15 = 300.0.
        assertEquals(300.0, UnitChangHelper.getDisplayValue_Hot(app, 26.85f, 1), 1e-9);
    }

    /**
     * T3 and T4 are fixed at 100 and -10 so their columns and averages are known; T1 is given type
     * 1, which shows as J.
     */
    static RecordBean bean(long time, float t1, float t2, int t2Effect) {
        RecordBean b = new RecordBean();
        b.time = time;
        b.T1.value = t1;
        b.T1.tcType = 1;
        b.T2.value = t2;
        b.T2.effectType = t2Effect;
        b.T3.value = 100;
        b.T4.value = -10;
        return b;
    }

    @Test
    public void recordsAreReadBackIntoRowsAndStatistics() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File data = new File(app.getCacheDir(), "data.txt");
        Gson gson = new Gson();
        try (FileWriter w = new FileWriter(data)) {
            w.write(gson.toJson(bean(1_700_000_000_000L, 20.04f, 50, EffectType.Type_OK)) + "\n");
            // A malformed line between records, which loadData must skip.
            w.write("{not a record\n");
            w.write(gson.toJson(bean(1_700_000_001_000L, 25.5f, 0, EffectType.Type_OL)) + "\n");
            w.write(gson.toJson(bean(1_700_000_002_000L, -3.5f, 47, EffectType.Type_OK)) + "\n");
        }
        List<RecordBean> records = ReportUtil.loadData(data.getPath());
        // Three records, not four: the bad line was dropped and the order kept.
        assertEquals(3, records.size());
        assertEquals(25.5f, records.get(1).T1.value, 0);

        List<ArrayList<String>> rows = ReportUtil.getRecordData(app, records);
        // The row layout is the record number from 1, the time, then value and type for T1 to T4;
        // 20.04 shows as 20.0 and the default type as K.
        assertEquals(Arrays.asList("1", rows.get(0).get(1), "20.0", "J", "50.0", "K", "100.0", "K", "-10.0", "K"), rows.get(0));
        // An over-limit T2 shows "OL" in place of its value.
        assertEquals("OL", rows.get(1).get(4));
        // Rows are numbered by record, so the third record is "3" even though it was the fourth
        // line.
        assertEquals("3", rows.get(2).get(0));

        CountThread count = new CountThread(records);
        // run() is called directly on this thread, so the statistics are ready when it returns.
        count.run();
        assertEquals(25.5f, count.max_t1, 0);
        assertEquals(-3.5f, count.min_t1, 0);
        // The average takes all three T1 values: (20.04 + 25.5 − 3.5) / 3 ≈ 14.01.
        assertEquals((20.04f + 25.5f - 3.5f) / 3, count.avg_t1, 1e-4);
        assertEquals(-10f, count.avg_t4, 1e-6);
    }
}
