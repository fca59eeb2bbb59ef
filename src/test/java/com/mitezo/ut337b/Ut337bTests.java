package com.mitezo.ut337b;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import androidx.core.content.FileProvider;
import com.mitezo.stubs.ble.MeterHarness;
import com.mitezo.ut337b.config.ModuleConfig;
import com.mitezo.ut337b.socket.SocketServiceHelper;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import org.robolectric.util.ReflectionHelpers;

/** What the module's tests share: fresh module state, waiting on the app, finding and tapping views. */
public final class Ut337bTests {
  private Ut337bTests() {}

  /** The module keeps its config, its socket helper and its last start in statics: a new test starts clean. */
  public static void freshModule() {
    ReflectionHelpers.setStaticField(ModuleConfig.class, "mConfigBean", null);
    ReflectionHelpers.setStaticField(SocketServiceHelper.class, "instance", null);
    ReflectionHelpers.setStaticField(MainHelper.class, "lastStartTime", 0L);
    ModuleConfig.myNetwork = null;
  }

  /**
   * FileProvider keeps the roots it read for an authority in a static cache, with the files
   * directory of the test that used it first: a later test's files would not be found.
   */
  public static void forgetFileProviderRoots() {
    ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
  }

  /** Runs the app (main looper, its threads, the meter) until done holds. */
  public static void waitFor(String what, BooleanSupplier done) {
    assertTrue("waited for " + what, MeterHarness.runUntil(done, 40_000));
  }

  /** Lets the app run a while (taps on one listener must be 600 ms apart). */
  public static void settle() {
    MeterHarness.runFor(700);
  }

  static void collect(View v, Predicate<View> p, List<View> out) {
    if (p.test(v)) {
      out.add(v);
    }
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) {
        collect(g.getChildAt(i), p, out);
      }
    }
  }

  /** The shown views that match, in drawing order (a panel added over another comes later). */
  public static List<View> shown(View root, Predicate<View> p) {
    List<View> out = new ArrayList<>();
    collect(root, v -> v.isShown() && p.test(v), out);
    return out;
  }

  /** The topmost shown view with this id, or null. */
  public static <T extends View> T top(View root, int id) {
    List<View> all = shown(root, v -> v.getId() == id);
    return all.isEmpty() ? null : (T) all.get(all.size() - 1);
  }

  /** The topmost shown text view whose text starts with text, or null. */
  public static TextView text(View root, String text) {
    List<View> all = shown(root, v -> v instanceof TextView && ((TextView) v).getText().toString().startsWith(text));
    return all.isEmpty() ? null : (TextView) all.get(all.size() - 1);
  }

  /** A tap on the topmost text starting with text: the nearest view around it that listens to clicks. */
  public static void tap(View root, String text) {
    View v = text(root, text);
    assertTrue("no text " + text, v != null);
    tap(v);
  }

  /** A tap on the list row that shows text (a ListView's item click). */
  public static void tapItem(View root, String text) {
    View v = text(root, text);
    assertTrue("no text " + text, v != null);
    while (!(v.getParent() instanceof AdapterView)) {
      v = (View) v.getParent();
    }
    AdapterView<?> list = (AdapterView<?>) v.getParent();
    int position = list.getPositionForView(v);
    list.performItemClick(v, position, list.getItemIdAtPosition(position));
    MeterHarness.runFor(50);
  }

  public static void tap(View v) {
    while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
      v = (View) v.getParent();
    }
    assertTrue("nothing listens around " + v, v.performClick());
    MeterHarness.runFor(50);
  }
}
