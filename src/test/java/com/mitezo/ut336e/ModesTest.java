package com.mitezo.ut336e;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import com.mitezo.ut336e.bean.TestMode;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.setting.SettingMainActy;
import java.util.function.LongFunction;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 2: pressure hold, evacuation, 336V vacuum probe and temperature difference, each on its panel. */
@RunWith(RobolectricTestRunner.class)
public class ModesTest {

  static boolean showsNear(View root, float value, float tolerance) {
    for (String t : Rig.texts(root)) {
      try {
        if (Math.abs(Float.parseFloat(t.replaceAll("[^0-9.\\-]", "")) - value) <= tolerance) {
          return true;
        }
      } catch (NumberFormatException e) {
        // a label
      }
    }
    return false;
  }

  /** Waits until a text shows a value f took between ms ago and now (within tolerance). */
  static void waitShows(Rig r, View root, LongFunction<Float> f, long ms, float tolerance) {
    r.waitFor("the meter's reading on screen", () -> {
      long now = System.currentTimeMillis();
      float a = f.apply(now), b = f.apply(now - ms);
      return showsNear(root, (a + b) / 2, Math.abs(b - a) / 2 + tolerance);
    }, 6000);
  }

  void shows(Rig r, int mode, View panel) {
    r.waitFor("mode " + mode, () -> r.main.curMode == mode, 6000);
    r.waitFor("the panel of mode " + mode, () -> r.main.rootV.getChildAt(0) == panel, 5000);
  }

  @Test
  public void eachModeShowsItsPanelFromTheMeter() {
    Rig r = Rig.start();
    // pressure hold chosen in the settings: the meter takes the mode and the app follows it
    Rig.tap(Rig.root(r.main), "More");
    SettingMainActy sett = Rig.next(r.main, SettingMainActy.class);
    Rig.tap(Rig.root(sett), "Mode");
    Rig.tap(Rig.root(sett), "Pressure Test");
    Rig.click(Rig.last(Rig.root(sett), com.mitezo.common.R.id.btn_right));
    r.waitFor("the meter's mode", () -> r.meter.mode() == TestMode.T_Leak, 5000);
    sett.finish();
    shows(r, TestMode.T_Leak, r.main.mHomePanel_PHold.getRoot());
    View root = Rig.root(r.main);
    waitShows(r, root, r.meter::lp, 0, 3);

    // evacuation from the meter's key, without the vacuum probe
    r.meter.pressModeKey(TestMode.T_Evacuation);
    shows(r, TestMode.T_Evacuation, r.main.mHomePanel_PVacuum.getRoot());
    // falling fast: one of the last two seconds' readings
    waitShows(r, root, r.meter::lp, 2500, 2);

    // the probe plugged in: the 336V panel with vacuum (Pa), ambient and water-boiling temperature
    r.meter.attachVacuumProbe(true);
    shows(r, TestMode.T_336V, r.main.mHomePanel_336V.getRoot());
    waitShows(r, root, r.meter::tamb, 0, 0.3f);
    waitShows(r, root, r.meter::th2o, 2500, 0.2f);
    // the target vacuum goes to the meter with the maximum it already had
    Rig.tap(root, "Target");
    View popup = Rig.topWindow();
    ((EditText) popup.findViewById(R.id.et_input)).setText("300");
    Rig.click(popup.findViewById(R.id.btn_open));
    r.waitFor("the meter's target vacuum", () -> r.meter.targetVacuum() == 300f, 5000);
    assertEquals(1000f, r.meter.maxAllowVacuum(), 0);

    // the probe out again: back to evacuation; then the temperature difference
    r.meter.attachVacuumProbe(false);
    shows(r, TestMode.T_Evacuation, r.main.mHomePanel_PVacuum.getRoot());
    r.meter.pressModeKey(TestMode.T_HotDiff);
    shows(r, TestMode.T_HotDiff, r.main.mHomePanel_TDiff.getRoot());
    waitShows(r, root, r.meter::t1, 0, 0.3f);
    waitShows(r, root, t -> r.meter.t2(t) - r.meter.t1(t), 0, 0.4f);
    r.stop();
  }

  @Test
  public void the336vDifferenceInFahrenheitIsTheGapInFahrenheitDegrees() {
    Rig r = Rig.start();
    r.meter.pressModeKey(TestMode.T_Evacuation);
    shows(r, TestMode.T_Evacuation, r.main.mHomePanel_PVacuum.getRoot());
    r.meter.attachVacuumProbe(true);
    shows(r, TestMode.T_336V, r.main.mHomePanel_336V.getRoot());
    ModuleConfig.getConfigBean(r.main).mMeasureParam.unitType_hot = 1; // F
    // ambient minus water-boiling temperature: a gap of d C is d * 1.8 F
    waitShows(r, Rig.root(r.main), t -> (r.meter.tamb(t) - r.meter.th2o(t)) * 1.8f, 2500, 0.4f);
    r.stop();
  }
}
