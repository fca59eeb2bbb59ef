package com.mitezo.ienv;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import androidx.core.content.FileProvider;
import com.mitezo.stubs.ble.MeterHarness;
import com.mitezo.tu381pv.bluetooth.BluetoothDeviceExt;
import java.util.Map;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** Test support: MainActivity started with its permissions, its scan list's rows, views by text. */
final class AppTestUtil {
  private AppTestUtil() {}

  /** MainActivity as the launcher starts it, every permission granted (the meters installed before). */
  static ActivityController<MainActivity> start() throws Exception {
    MeterHarness.grantPermissions();
    gps(true);
    ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
    MeterHarness.runFor(200);
    return c;
  }

  static void gps(boolean on) {
    LocationManager lm = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
    shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
  }

  /** Ends the activity and lets its scan and heartbeat threads see it. */
  static void stop(ActivityController<MainActivity> c) {
    c.pause().stop().destroy();
    MeterHarness.runFor(100);
    MeterHarness.reset();
  }

  static ListView list(MainActivity a) {
    return a.mDeviceScanPanel.getRoot().findViewById(R.id.listView);
  }

  /** The scan list's entry whose name starts with name, or null. */
  static BluetoothDeviceExt device(MainActivity a, String name) {
    ListView l = list(a);
    for (int i = 0; i < l.getAdapter().getCount(); i++) {
      BluetoothDeviceExt d = (BluetoothDeviceExt) l.getAdapter().getItem(i);
      if (d.devName != null && d.devName.startsWith(name)) {
        return d;
      }
    }
    return null;
  }

  /** Waits until the scan list holds every name. */
  static void waitForRows(MainActivity a, String... names) {
    assertTrue("scan list", MeterHarness.runUntil(() -> {
      for (String n : names) {
        if (device(a, n) == null) {
          return false;
        }
      }
      return true;
    }, 20000));
  }

  /** The row of that meter as the list shows it (the one of its five layouts that is visible). */
  static View row(MainActivity a, String name) {
    ListView l = list(a);
    for (int i = 0; i < l.getAdapter().getCount(); i++) {
      if (l.getAdapter().getItem(i) == device(a, name)) {
        ViewGroup ext = (ViewGroup) l.getAdapter().getView(i, null, l);
        for (int k = 0; k < ext.getChildCount(); k++) {
          if (ext.getChildAt(k).getVisibility() == View.VISIBLE) {
            return ext.getChildAt(k);
          }
        }
      }
    }
    throw new AssertionError("no row " + name);
  }

  static String text(View root, int id) {
    return ((TextView) root.findViewById(id)).getText().toString();
  }

  /** The first view under root that shows exactly this text, or null. */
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

  /** A tap on the view that shows text: the nearest of it and its parents that takes clicks. */
  static void tap(View root, String text) {
    View v = withText(root, text);
    if (v == null) {
      throw new AssertionError("nothing shows " + text);
    }
    while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
      v = (View) v.getParent();
    }
    v.performClick();
  }

  /**
   * FileProvider keeps the roots of an authority in a static cache, with the files directory of
   * the test that shared first: later tests' files would not be found.
   */
  static void forgetFileProviderRoots() {
    ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
  }
}
