package com.mitezo.ienv.mini;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.core.content.FileProvider;
import com.mitezo.common.bean.DeviceType;
import com.mitezo.folder.ReportTable;
import com.mitezo.folder.bean.FolderObj;
import com.mitezo.ienv.mini.bean.RecordBean;
import com.mitezo.ienv.mini.home.MainPanel_Mini;
import com.mitezo.ienv.mini.util.FileUtil_App;
import com.mitezo.stubs.ble.Meter;
import com.mitezo.stubs.ble.MeterHarness;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** Test support: a saved record, a connected host, views by text. */
final class MiniTestUtil {
  private MiniTestUtil() {}

  /** Saves n readings of the model's channels (1 s apart) as the panel's Save does; its folder. */
  static FolderObj saveRecord(Context ctx, int type, int n) {
    List<RecordBean> beans = new ArrayList<>();
    long t0 = System.currentTimeMillis() - n * 1000L;
    for (int i = 0; i < n; i++) {
      RecordBean b = new RecordBean();
      b.num = i + 1;
      b.time = t0 + i * 1000L;
      b.value_1 = 50 + i;
      b.value_2 = 20 + i / 2.0;
      b.unit_1 = b.unit_1_raw = type == DeviceType.DEV_TYPE_UT333 ? 0x32 : type == DeviceType.DEV_TYPE_UT363 ? 0x34
          : type == DeviceType.DEV_TYPE_UT353 ? 0x3D : 0x3B;
      b.unit_2 = b.unit_2_raw = 0x30;
      b.status = new int[8];
      beans.add(b);
    }
    MainPanel_Mini.SaveRecords(ctx, type, beans);
    List<FolderObj> all = new ReportTable(ctx, FileUtil_App.getModuleDir(ctx)).getAllReport();
    all.sort((a, b) -> Long.compare(b.createTime, a.createTime));
    return all.get(0);
  }

  /** The host connected to the meter, once the panel shows a first reading. */
  static ActivityController<MiniHostActivity> connect(Meter meter, int valueId) {
    MeterHarness.install(meter);
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), MiniHostActivity.class);
    intent.putExtra("device", MeterHarness.device(meter));
    ActivityController<MiniHostActivity> c = Robolectric.buildActivity(MiniHostActivity.class, intent).setup();
    MiniHostActivity host = c.get();
    if (!MeterHarness.runUntil(() -> host.panel != null
        && !((TextView) host.panel.getRoot().findViewById(valueId)).getText().toString().equals("--"), 8000)) {
      throw new AssertionError("no reading from " + meter.name());
    }
    return c;
  }

  /**
   * FileProvider keeps the roots of an authority in a static cache, with the files directory of
   * the test that shared first: later tests' files would not be found.
   */
  static void forgetFileProviderRoots() {
    ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
  }

  /** The record panel's part of the host (the title bar above it has ids of the same names). */
  static View content(MiniHostActivity host) {
    return host.panel.getRoot().findViewById(com.mitezo.common.R.id.content);
  }

  static String text(View root, int id) {
    return ((TextView) root.findViewById(id)).getText().toString();
  }

  /** The first view under root that shows exactly this text. */
  static View withText(View root, String text) {
    if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
      return root;
    }
    if (root instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) root;
      for (int i = 0; i < g.getChildCount(); i++) {
        View v = withText(g.getChildAt(i), text);
        if (v != null) {
          return v;
        }
      }
    }
    return null;
  }
}
