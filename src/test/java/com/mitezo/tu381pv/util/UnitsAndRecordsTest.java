/*
 * Robolectric tests for the tu381pv display and report helpers. The first test turns one
 * RecordBean into display strings with the default units. It then switches the shared config to
 * Fahrenheit, kelvin and BTU, and also checks the unit converters directly. The second writes
 * records as JSON lines, reads them back with ReportUtil.loadData and renders two laid-out views
 * into a PDF file. Both run with ShadowPdfDocument registered as a shadow.
 */
package com.mitezo.tu381pv.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mitezo.tu381pv.bean.RecordBean;
import com.mitezo.tu381pv.bean.UnitType_Hot;
import com.mitezo.tu381pv.bean.UnitType_Irr;
import com.mitezo.tu381pv.bean.ValueKey;
import com.mitezo.tu381pv.config.ModuleConfig;
import com.mitezo.tu381pv.report.ReportUtil;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import com.mitezo.tu381pv.ShadowPdfDocument;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPdfDocument.class)
public class UnitsAndRecordsTest {

    @Test
    public void readingsAreShownInTheChosenUnits() {
        Application app = RuntimeEnvironment.getApplication();
        // Clears the config cached in the static field so that units left by another test can't
        // carry over. The first asserts expect the units getConfigBean gives after this, degrees
        // Celsius and W/m².
        ReflectionHelpers.setStaticField(ModuleConfig.class, "mConfigBean", null);
        RecordBean r = new RecordBean();
        r.irrValue = 1000;
        r.T1 = 25;
        r.T2 = 200; // beyond the probe's range
        r.angle = 12.5f;
        r.compass = 270;

        // With true the strings carry the unit names; the later calls with false give bare
        // numbers.
        Map<ValueKey, String> c = DisplayUtil.calDisplayValue(app, r, true);
        assertEquals("1000.0" + UnitType_Irr.Name_WM2, c.get(ValueKey.VK_Irr));
        assertEquals("25.0" + UnitType_Hot.Name_C, c.get(ValueKey.VK_T1));
        assertEquals("OL", c.get(ValueKey.VK_T2));
        assertEquals("12.5°", c.get(ValueKey.VK_Angle));

        // The bean from getConfigBean is changed in place, so the next call reads the new units
        // from it.
        ModuleConfig.getConfigBean(app).mMeasureParam.unitType_hot = UnitType_Hot.Type_F;
        ModuleConfig.getConfigBean(app).mMeasureParam.unitType_Irr = UnitType_Irr.Type_BTU;
        Map<ValueKey, String> f = DisplayUtil.calDisplayValue(app, r, false);
        // 1000 W/m² divided by about 3.1546 gives 317.0 BTU, and 25 °C times 9/5 plus 32 gives
        // 77.0 °F.
        assertEquals("317.0", f.get(ValueKey.VK_Irr));
        assertEquals("77.0", f.get(ValueKey.VK_T1));
        ModuleConfig.getConfigBean(app).mMeasureParam.unitType_hot = UnitType_Hot.Type_K;
        // 25 plus 273.15 gives 298.15 K.
        assertEquals("298.15", DisplayUtil.calDisplayValue_Temp(app, 25, false));
        assertEquals(25.0, UnitUtil_Hot.ChangeValue_Smart(298.15f, UnitType_Hot.Type_K, UnitType_Hot.Type_C), 0.01);
        // -40 is the one value that is equal in Fahrenheit and Celsius.
        assertEquals(-40.0, UnitUtil_Hot.ChangeValue_Smart(-40f, UnitType_Hot.Type_F, UnitType_Hot.Type_C), 0.01);
        // 100 times about 3.1546 gives 315.46, the reverse of the factor used for 317.0 above.
        assertEquals(315.46, UnitUtil_Irr.ChangeValue_Smart(100f, UnitType_Irr.Type_BTU, UnitType_Irr.Type_WM2), 0.01);
    }

    @Test
    public void recordsAreLoadedLineByLineAndPagesBecomeAPdf() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        File data = new File(dir, "datas.txt");
        Gson gson = new Gson();
        // Writes three records, one JSON object per line, with a malformed line after the second
        // so the loader has to get past it.
        try (FileWriter w = new FileWriter(data)) {
            for (int i = 0; i < 3; i++) {
                RecordBean r = new RecordBean();
                r.createTime = 1_700_000_000_000L + i * 1000L;
                r.irrValue = 800 + i;
                r.T1 = 20.5f;
                w.write(gson.toJson(r) + "\n");
                if (i == 1) {
                    w.write("{broken\n");
                }
            }
        }
        LinkedList<RecordBean> list = ReportUtil.loadData(data.getPath());
        // Three, not four and not two: the broken line is skipped and reading goes on to the third
        // record.
        assertEquals(3, list.size());
        // Order follows the file, so index 2 is the last record written, with 800 + 2.
        assertEquals(802, list.get(2).irrValue, 0);
        assertEquals(20.5f, list.get(0).T1, 0);
        // A missing file yields null rather than an empty list.
        assertNull(ReportUtil.loadData(new File(dir, "none.txt").getPath()));

        TextView page = new TextView(RuntimeEnvironment.getApplication());
        page.setText("page");
        // Measured and laid out at 200 by 300 so the view has a size before it is drawn onto a
        // page.
        page.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 200, 300);
        File pdf = new File(dir, "out/report.pdf");
        // The same view is passed twice, so the PDF gets two pages; the test does not create the
        // out folder itself.
        assertTrue(ReportUtil.generatePdf(Arrays.asList(page, page), pdf.getPath()));
        // Only the first five bytes are read, the %PDF- signature that begins every PDF file.
        String head = new String(Files.readAllBytes(pdf.toPath()), 0, 5, "US-ASCII");
        assertEquals("%PDF-", head);
    }
}
