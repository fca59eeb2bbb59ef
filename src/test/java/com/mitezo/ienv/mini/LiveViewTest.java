package com.mitezo.ienv.mini;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import com.mitezo.ienv.mini.R;
import com.mitezo.stubs.ble.MeterHarness;
import com.mitezo.stubs.meters.Ut363Meter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LiveViewTest {

  static String text(View root, int id) {
    return ((TextView) root.findViewById(id)).getText().toString();
  }

  @Test
  public void windMeterShowsLiveValues() {
    Ut363Meter meter = MeterHarness.install(new Ut363Meter());
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), MiniHostActivity.class);
    intent.putExtra("device", MeterHarness.device(meter));
    ActivityController<MiniHostActivity> c = Robolectric.buildActivity(MiniHostActivity.class, intent).setup();
    MiniHostActivity host = c.get();
    assertTrue(MeterHarness.runUntil(() -> host.panel != null && !text(host.panel.getRoot(), R.id.txt_value_wind).equals("--"), 8000));
    View root = host.panel.getRoot();
    System.out.println(text(root, R.id.txt_value_wind) + " " + text(root, R.id.txt_unit_wind) + " " + text(root, R.id.txt_value_hot) + text(root, R.id.txt_unit_hot));
    c.pause().stop().destroy();
  }
}
