/*
 * Checks the module's unit converters, the refrigerant tables' saturation temperatures and the
 * loading of saved records, with no meter or screen involved. ChangeValue_Smart and smartTransfer
 * take a value, the unit it is in and the unit wanted, as the numbers below bear out. Records are
 * written through ReportTable as JSON lines and read back through ReportUtil.loadData.
 */
package com.mitezo.ut336e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import com.google.gson.Gson;
import com.mitezo.folder.ReportTable;
import com.mitezo.ut336e.bean.RecordBean;
import com.mitezo.ut336e.bean.RefrigerantBean;
import com.mitezo.ut336e.bean.UnitType_Pressure;
import com.mitezo.ut336e.report.ReportUtil;
import com.mitezo.ut336e.util.FileUtil_App;
import com.mitezo.ut336e.util.FileUtil_Refrigerant;
import com.mitezo.ut336e.util.TmpCalculator;
import com.mitezo.ut336e.util.UnitUtil_Hot;
import com.mitezo.ut336e.util.UnitUtil_Press;
import com.mitezo.ut336e.util.UnitUtils_Vacuo_336V;
import com.mitezo.ut336e.util.VacuumUtil;
import java.util.LinkedList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UnitsAndRecordsTest {

  @Test
  public void pressureTemperatureAndVacuumUnits() {
    assertEquals("psi", UnitType_Pressure.getName(3));
    assertEquals("kg/cm²", UnitType_Pressure.getName(4));
    // 250 kPa is 2.5 bar and about 36.26 psi (250 ÷ 6.895); the reverse call brings 36.26 psi back
    // to 250 within 0.05.
    assertEquals(2.5, UnitUtil_Press.ChangeValue_Smart(250f, 1, 0), 1e-6);
    assertEquals(36.26, UnitUtil_Press.ChangeValue_Smart(250f, 1, 3), 0.01);
    assertEquals(0.25, UnitUtil_Press.ChangeValue_Smart(2.5f, 0, 2), 1e-6);
    assertEquals(250, UnitUtil_Press.ChangeValue_Smart(36.26f, 3, 1), 0.05);
    // 100 °C is 212 °F; 32 °F is 0 °C, which is 273.15 K.
    assertEquals(212, UnitUtil_Hot.ChangeValue_Smart(100f, 0, 1), 1e-6);
    assertEquals(273.15, UnitUtil_Hot.ChangeValue_Smart(32f, 1, 2), 0.01);
    // Pa to mbar, Torr and micron; micron back to Pa
    assertEquals(1.0f, UnitUtils_Vacuo_336V.smartTransfer(100f, 1, 0), 1e-5f);
    assertEquals(1.0f, UnitUtils_Vacuo_336V.smartTransfer(133.322f, 1, 5), 1e-3f);
    assertEquals(133.322f, UnitUtils_Vacuo_336V.smartTransfer(1000f, 6, 1), 0.01f);
    assertEquals(50f, VacuumUtil.callVacuumPercent(-50f), 1e-5f);
    assertEquals(0f, VacuumUtil.callVacuumPercent(-2f), 0);
  }

  @Test
  public void refrigerantTablesGiveSaturationTemperatures() {
    Context c = RuntimeEnvironment.getApplication();
    // init is called before the list and table lookups below, which expect twelve refrigerant
    // files.
    FileUtil_Refrigerant.init(c, FileUtil_Refrigerant.binDir);
    assertEquals(12, FileUtil_Refrigerant.getRefFileList().size());
    RefrigerantBean r134a = FileUtil_Refrigerant.getRefrigerantBean(1);
    assertEquals("R134A", r134a.ref_name);
    // table below 500 kPa, the two polynomials above: at the atmosphere, 600 kPa and 1200 kPa gauge
    assertEquals(-26.1f, TmpCalculator.press_to_tmp_all(0f, r134a, 0), 0.3f);
    assertEquals(26.8f, TmpCalculator.press_to_tmp_all(600f, r134a, 0), 0.3f);
    assertEquals(49.5f, TmpCalculator.press_to_tmp_all(1200f, r134a, 0), 0.3f);
    assertEquals("R410A", FileUtil_Refrigerant.getRefrigerantBean(4).ref_name);
    assertEquals("20250821", FileUtil_Refrigerant.getRefVersion(c));
  }

  @Test
  public void savedRecordsLoadBack() {
    Context c = RuntimeEnvironment.getApplication();
    ReportTable table = new ReportTable(c, FileUtil_App.getModuleDir(c));
    table.newReportFolder("leak test 1");
    Gson gson = new Gson();
    for (int i = 0; i < 3; i++) {
      RecordBean b = new RecordBean();
      b.createTime = 1_750_000_000_000L + i * 1000;
      b.pressureLp = 18f - i * 0.01f;
      b.mode = 2;
      table.saveData_raw("leak test 1", gson.toJson(b));
    }
    // A line that isn't JSON is appended after the three good records; loadData is expected to
    // skip it and return 3.
    table.saveData_raw("leak test 1", "not a record");
    LinkedList<RecordBean> back = ReportUtil.loadData(table.getFilePath_datas("leak test 1"));
    assertEquals(3, back.size());
    // The last record is i = 2: pressureLp 18 − 0.02 = 17.98 and createTime base + 2000.
    assertEquals(17.98f, back.getLast().pressureLp, 1e-5f);
    assertEquals(1_750_000_002_000L, back.getLast().createTime);
    // A folder that was never created gives null, not an empty list.
    assertNull(ReportUtil.loadData(table.getFilePath_datas("no such test")));
  }
}
