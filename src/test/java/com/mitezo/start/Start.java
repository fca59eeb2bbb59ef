package com.mitezo.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import com.mitezo.stubs.ble.Meter;
import com.mitezo.stubs.ble.MeterHarness;
import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowViewRootImpl;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start command's runner (./start.sh; README "Start"). It plays the phone's part only: starts
 * the launcher activity (or --activity) with the manifest's Application, grants what the manifest
 * asks for, switches Bluetooth on with the meter stand-ins, keeps the activity stack, answers the
 * permission dialog, and drives the app with the commands it reads, running it in real time.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi") // a common phone's screen; --qualifiers sets another
public class Start {
  private static final long SETTLE_MS = 300;
  private static final String END = new String("end");
  /** Declared in the manifest, but it needs a camera, which this host has not: it stays outside, answered by result. */
  private static final Set<String> OUTSIDE = Set.of("com.journeyapps.barcodescanner.CaptureActivity");

  /** An activity on the stack; an activity outside the app has no controller. */
  private static class Entry {
    ActivityController<? extends Activity> c;
    Activity a;
    Intent intent;
    Entry requester;
    int requestCode = -1;
    boolean paused, stopped;
  }

  private final List<Entry> stack = new ArrayList<>();
  private final Set<View> windows = new HashSet<>();
  private Application app;
  private int upright; // the screen's orientation as the phone is held (--qualifiers)
  private int toasts;
  private Object permissionRequest;
  private Canvas display; // what the phone's display draws on (views that scroll move on as they are drawn)

  public static void main(String[] args) {
    System.setProperty("start.args", String.join("\u0001", args));
    org.junit.runner.Result r = JUnitCore.runClasses(Start.class);
    r.getFailures().forEach(f -> System.err.println(f.getTrace()));
    System.exit(r.wasSuccessful() ? 0 : 1);
  }

  @Test
  public void session() throws Exception {
    String activity = null, meters = null, log = "app";
    Intent intent = new Intent();
    List<String> extras = new ArrayList<>();
    BlockingQueue<String> in = new LinkedBlockingQueue<>();
    String[] a = System.getProperty("start.args", "").split("\u0001");
    for (int i = 0; i < a.length; i++) {
      switch (a[i]) {
        case "--activity" -> activity = a[++i];
        case "--extra" -> extras.add(a[++i]);
        case "--meters" -> meters = a[++i];
        case "--log" -> log = a[++i];
        case "--qualifiers" -> RuntimeEnvironment.setQualifiers(a[++i]);
        default -> in.add(a[i]);
      }
    }
    in.remove("");
    if (in.isEmpty()) {
      Thread t = new Thread(() -> {
        try (BufferedReader r = new BufferedReader(new InputStreamReader(System.in))) {
          for (String line; (line = r.readLine()) != null; ) {
            in.add(line);
          }
        } catch (IOException e) {
          e.printStackTrace();
        }
        in.add(END);
      });
      t.setDaemon(true);
      t.start();
    } else {
      in.add(END);
    }
    ShadowLog.setCaptureLogsEnabled(false);
    ShadowLog.stream = log.equals("all") ? System.out : log.equals("app") ? appLog(System.out) : null;

    app = RuntimeEnvironment.getApplication();
    upright = app.getResources().getConfiguration().orientation;
    PackageManager pm = app.getPackageManager();
    MeterHarness.grantPermissions();
    shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    LocationManager lm = (LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
    shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    Map<String, Meter> all = MeterHarness.available();
    for (String k : meters == null ? all.keySet() : Arrays.asList(meters.split(","))) {
      Meter m = all.get(k.trim());
      if (m == null) {
        say(k.isBlank() ? null : "[meter] no stand-in '" + k + "'; there are " + all.keySet());
        continue;
      }
      MeterHarness.install(m);
      say("[meter] " + k + ": " + m.name() + (m.name() == null ? "" : " at " + m.address()));
    }
    extras.forEach(x -> extra(intent, x));
    if (activity != null) {
      intent.setClassName(app, activity);
    } else {
      Intent launcher = pm.getLaunchIntentForPackage(app.getPackageName());
      intent.setComponent(launcher.getComponent()).setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }
    Entry first = new Entry();
    first.intent = intent;
    launch(first);
    pump(SETTLE_MS);
    while (!stack.isEmpty()) {
      String line = in.poll();
      if (line == null) {
        pump(20);
        continue;
      }
      if (line == END) {
        break;
      }
      line = line.trim();
      if (line.isEmpty() || line.startsWith("#")) {
        continue;
      }
      say("> " + line);
      try {
        command(line);
      } catch (Exception e) {
        say("! " + (e instanceof InvocationTargetException ? e.getCause() : e));
      }
      pump(SETTLE_MS);
    }
    say(stack.isEmpty() ? "[app closed]" : "[end of input]");
  }

  private void command(String line) throws Exception {
    String[] w = line.split("\\s+", 2);
    String arg = w.length > 1 ? w[1] : "";
    Entry top = stack.get(stack.size() - 1);
    if (top.c == null && !w[0].equals("back") && !w[0].equals("result") && !w[0].equals("wait")) {
      say("! an activity outside the app is on top (" + top.intent + "): answer it with result or back");
      return;
    }
    switch (w[0]) {
      case "tap" -> tap(find(arg), 0);
      case "press" -> tap(find(arg), ViewConfiguration.getLongPressTimeout() + 500);
      case "swipe" -> {
        Matcher m = Pattern.compile("(.+?)\\s+(-?[\\d.]+)\\s+(-?[\\d.]+)(\\s+\\d+)?").matcher(arg);
        if (!m.matches()) {
          throw new IllegalArgumentException("swipe <text>|#<id> <dx dp> <dy dp> [ms]");
        }
        float dp = app.getResources().getDisplayMetrics().density;
        swipe(find(m.group(1)), Float.parseFloat(m.group(2)) * dp, Float.parseFloat(m.group(3)) * dp,
            m.group(4) == null ? 300 : Long.parseLong(m.group(4).trim()));
      }
      case "type" -> {
        String[] p = arg.split("\\s+", 2);
        TextView v = (TextView) find(p[0]);
        v.requestFocus();
        v.setText(p.length > 1 ? p[1] : "");
        if (v instanceof EditText e) {
          e.setSelection(e.length());
        }
      }
      case "back" -> back(top);
      case "wait" -> pump(Long.parseLong(arg));
      case "result" -> result(arg);
      case "dump" -> dump();
      case "shot" -> shot(arg);
      case "meter" -> meter(arg.split("\\s+"));
      default -> say("! commands: tap <text> | tap #<id> | press <text>|#<id> | swipe <text>|#<id> <dx> <dy> [ms]"
          + " | type #<id> <text> | back | wait <ms> | result <k=v ...> | meter <key> <action> [arg ...] | dump | shot <file.png>");
    }
  }

  // ---- running the app in real time, and what the phone does meanwhile ----

  private void pump(long ms) {
    long end = System.currentTimeMillis() + ms;
    do {
      try {
        MeterHarness.runFor(10);
        housekeeping();
        frame();
      } catch (Exception | Error e) { // on a phone this ends the app
        e.printStackTrace(System.out);
        say("[the app crashed]");
        System.exit(1);
      }
    } while (System.currentTimeMillis() < end && !stack.isEmpty());
  }

  /** A frame of the display: each window that changed is drawn, as on a phone (a wheel settles in its draw). */
  private void frame() {
    for (View r : roots()) {
      if (r.isDirty() && r.getWidth() > 0) {
        if (display == null) {
          DisplayMetrics dm = app.getResources().getDisplayMetrics();
          display = new Canvas(Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888));
        }
        r.draw(display);
      }
    }
  }

  private void housekeeping() throws Exception {
    while (!stack.isEmpty()) {
      Entry app0 = appTop();
      ShadowActivity.IntentForResult s = app0 == null ? null : shadowOf(app0.a).getNextStartedActivityForResult();
      if (s == null) {
        break;
      }
      Entry e = new Entry();
      e.intent = s.intent;
      e.requester = app0;
      e.requestCode = s.requestCode;
      launch(e);
    }
    while (shadowOf(app).getNextStartedActivity() != null) { // the same starts, listed once more
    }
    popFinished();
    Entry now = stack.isEmpty() ? null : stack.get(stack.size() - 1);
    if (now != null && now.c != null) {
      ShadowActivity.PermissionsRequest r = shadowOf(now.a).getLastRequestedPermission();
      if (r != null && r != permissionRequest) {
        permissionRequest = r;
        shadowOf(app).grantPermissions(r.requestedPermissions);
        int[] granted = new int[r.requestedPermissions.length];
        say("[permissions granted] " + String.join(", ", r.requestedPermissions));
        now.a.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, granted);
      }
    }
    List<Toast> shown = shadowOf(app).getShownToasts();
    for (; toasts < shown.size(); toasts++) {
      Object text = ReflectionHelpers.getField(Shadow.extract(shown.get(toasts)), "text");
      View v = shown.get(toasts).getView();
      say("[toast] " + (text != null ? text : v != null ? texts(v) : ""));
    }
    List<View> roots = roots();
    for (View r : roots) {
      int type = ((WindowManager.LayoutParams) r.getLayoutParams()).type;
      if (windows.add(r) && type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION) {
        say((type == WindowManager.LayoutParams.TYPE_APPLICATION ? "[dialog] " : "[popup] ") + texts(r));
      }
    }
    windows.retainAll(roots);
  }

  private Entry appTop() {
    for (int i = stack.size() - 1; i >= 0; i--) {
      if (stack.get(i).c != null) {
        return stack.get(i);
      }
    }
    return null;
  }

  /** Starts the activity of e.intent: the app's own in Robolectric, another one as a stand-in. */
  private void launch(Entry e) throws Exception {
    ComponentName cn = e.intent.getComponent();
    if (cn == null) {
      ResolveInfo ri = app.getPackageManager().resolveActivity(e.intent, 0);
      if (ri != null && ri.activityInfo != null && ri.activityInfo.packageName.equals(app.getPackageName())) {
        cn = new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name);
      }
    }
    boolean own = cn != null && !OUTSIDE.contains(cn.getClassName()) && (stack.isEmpty() || declared(cn));
    int flags = e.intent.getFlags();
    if (own && (flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
      stack.forEach(x -> finish(x));
    } else if (own && (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
      for (int i = stack.size() - 1; i >= 0; i--) {
        if (stack.get(i).c != null && stack.get(i).a.getClass().getName().equals(cn.getClassName())) {
          stack.subList(i + 1, stack.size()).forEach(x -> finish(x));
          if ((flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
            popFinished();
            stack.get(i).c.newIntent(e.intent);
            return;
          }
          finish(stack.get(i));
          break;
        }
      }
    }
    for (Entry x : stack) {
      pause(x);
    }
    stack.add(e);
    if (own) {
      turn(cn);
      e.c = Robolectric.buildActivity(Class.forName(cn.getClassName()).asSubclass(Activity.class), e.intent).setup();
      e.a = e.c.get();
      say("[activity] " + cn.getClassName());
      focus(e, true);
    } else {
      say("[outside the app] " + e.intent + (e.requestCode >= 0 ? ", for a result: answer with result ... or back" : ""));
    }
    for (Entry x : stack) {
      if (x != e && x.c != null && !x.stopped) {
        x.c.stop();
        x.stopped = true;
      }
    }
    popFinished();
  }

  private boolean declared(ComponentName cn) {
    try {
      app.getPackageManager().getActivityInfo(cn, 0);
      return true;
    } catch (PackageManager.NameNotFoundException e) {
      return false;
    }
  }

  /** Turns the screen as the phone does for an activity the manifest gives an orientation, and back upright for the others. */
  private void turn(ComponentName cn) {
    int o;
    try {
      o = app.getPackageManager().getActivityInfo(cn, 0).screenOrientation;
    } catch (PackageManager.NameNotFoundException e) {
      return;
    }
    int want = switch (o) {
      case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE,
          ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE, ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE -> Configuration.ORIENTATION_LANDSCAPE;
      case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT,
          ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT, ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT -> Configuration.ORIENTATION_PORTRAIT;
      default -> upright;
    };
    if (want != app.getResources().getConfiguration().orientation) {
      RuntimeEnvironment.setQualifiers(want == Configuration.ORIENTATION_LANDSCAPE ? "+land" : "+port");
      for (View r : roots()) { // the activities' windows take the turned screen's size
        if (((WindowManager.LayoutParams) r.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION) {
          ((ShadowViewRootImpl) Shadow.extract(r.getViewRootImpl())).callDispatchResized();
        }
      }
      say("[screen] " + (want == Configuration.ORIENTATION_LANDSCAPE ? "landscape" : "portrait"));
    }
  }

  /** Window focus, as the phone gives it to the activity on top (and takes it when another covers it). */
  private static void focus(Entry x, boolean on) {
    View decor = x.a.getWindow().peekDecorView();
    if (!x.a.isFinishing() && decor != null && decor.isAttachedToWindow() && decor.hasWindowFocus() != on) {
      x.c.windowFocusChanged(on);
    }
  }

  private void pause(Entry x) {
    if (x.c != null && !x.paused) {
      focus(x, false);
      x.c.pause();
      x.paused = true;
    }
  }

  private void finish(Entry x) {
    if (x.c != null) {
      x.a.finish();
    } else {
      x.requestCode = -2; // outside, no result: popFinished takes it off
    }
  }

  /** Takes finished activities off the stack, hands their results back, resumes the new top. */
  private void popFinished() {
    for (Entry e : new ArrayList<>(stack)) {
      if (e.c != null ? !e.a.isFinishing() : e.requestCode != -2) {
        continue;
      }
      boolean wasTop = e == stack.get(stack.size() - 1);
      pause(e);
      stack.remove(e);
      if (e.c != null) {
        result(e, shadowOf(e.a).getResultCode(), shadowOf(e.a).getResultIntent());
      }
      if (wasTop && !stack.isEmpty() && stack.get(stack.size() - 1).c != null) {
        Entry t = stack.get(stack.size() - 1);
        turn(t.a.getComponentName());
        if (t.stopped) {
          t.c.restart();
        }
        t.c.resume();
        t.paused = t.stopped = false;
        say("[activity] back to " + t.a.getClass().getName());
        focus(t, true);
      }
      if (e.c != null) {
        if (!e.stopped) {
          e.c.stop();
        }
        View decor = e.a.getWindow().peekDecorView();
        if (decor != null && decor.getWindowToken() != null) { // the phone removes the popups it leaves
          WindowManagerGlobal.getInstance().closeAll(decor.getWindowToken(), e.a.getClass().getName(), "Activity");
        }
        e.c.destroy();
      }
    }
  }

  private void result(Entry e, int code, Intent data) {
    if (e.requestCode >= 0 && e.requester != null && stack.contains(e.requester)) {
      shadowOf(e.requester.a).receiveResult(e.intent, code, data);
    }
  }

  /** result k=v ...: the activity outside the app on top returns RESULT_OK with these; none: cancelled. */
  private void result(String pairs) {
    Entry top = stack.get(stack.size() - 1);
    if (top.c != null) {
      say("! no activity outside the app is waiting for an answer");
      return;
    }
    Intent data = new Intent();
    for (String kv : pairs.isBlank() ? new String[0] : pairs.trim().split("\\s+")) {
      if (kv.startsWith("data=")) {
        data.setData(Uri.parse(kv.substring(5)));
      } else {
        extra(data, kv);
      }
    }
    result(top, pairs.isBlank() ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
    finish(top);
    popFinished();
  }

  private void back(Entry top) {
    if (top.c == null) {
      result(top, Activity.RESULT_CANCELED, null);
      finish(top);
      popFinished();
      return;
    }
    View root = topRoot();
    long t = SystemClock.uptimeMillis();
    root.dispatchKeyEvent(new KeyEvent(t, t, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
    root.dispatchKeyEvent(new KeyEvent(t, t + 50, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
  }

  /**
   * name=value into the intent; name:int=, :long=, :bool=, :float=, :double= give those types,
   * name:hex=0A1B a byte[], name:device=KEY the BluetoothDevice of that meter (or of that address).
   */
  private static void extra(Intent i, String kv) {
    String k = kv.substring(0, kv.indexOf('=')), v = kv.substring(kv.indexOf('=') + 1);
    String type = k.contains(":") ? k.substring(k.indexOf(':') + 1) : "";
    k = k.contains(":") ? k.substring(0, k.indexOf(':')) : k;
    switch (type) {
      case "int" -> i.putExtra(k, Integer.parseInt(v));
      case "long" -> i.putExtra(k, Long.parseLong(v));
      case "bool" -> i.putExtra(k, Boolean.parseBoolean(v));
      case "float" -> i.putExtra(k, Float.parseFloat(v));
      case "double" -> i.putExtra(k, Double.parseDouble(v));
      case "hex" -> i.putExtra(k, HexFormat.of().parseHex(v));
      case "device" -> i.putExtra(k, MeterHarness.installed().stream().filter(m -> m.key().equals(v)).findFirst()
          .map(MeterHarness::device).orElseGet(() -> BluetoothAdapter.getDefaultAdapter().getRemoteDevice(v)));
      default -> i.putExtra(k, v);
    }
  }

  // ---- the windows on the screen ----

  /** The windows shown, bottom to top (activities, dialogs, popups). */
  private static List<View> roots() {
    List<View> all = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
    List<View> shown = new ArrayList<>();
    for (View v : all) {
      if (v.getVisibility() == View.VISIBLE && v.isAttachedToWindow()) {
        shown.add(v);
      }
    }
    return shown;
  }

  /** The window that gets the keys: the top one that can take focus (a popup may not). */
  private static View topRoot() {
    List<View> r = roots();
    for (int i = r.size() - 1; i > 0; i--) {
      if ((((WindowManager.LayoutParams) r.get(i).getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) {
        return r.get(i);
      }
    }
    return r.get(0);
  }

  /** The windows a finger reaches, top down: a window that is not modal lets a touch beside it reach those below. */
  private static List<View> reachable() {
    List<View> r = roots(), out = new ArrayList<>();
    for (int i = r.size() - 1; i >= 0; i--) {
      out.add(r.get(i));
      int f = ((WindowManager.LayoutParams) r.get(i).getLayoutParams()).flags;
      if ((f & (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)) == 0) {
        break;
      }
    }
    return out;
  }

  private static List<View> views(View root) {
    List<View> out = new ArrayList<>();
    collect(root, out);
    out.sort(Comparator.comparingInt((View v) -> at(v)[1]).thenComparingInt(v -> at(v)[0]));
    return out;
  }

  private static void collect(View v, List<View> out) {
    if (v.getVisibility() != View.VISIBLE) {
      return;
    }
    if (!text(v).isEmpty() || !id(v).isEmpty() && (!(v instanceof ViewGroup) || v.isClickable())) {
      out.add(v);
    }
    if (v instanceof ViewGroup g) {
      for (int i = 0; i < g.getChildCount(); i++) {
        collect(g.getChildAt(i), out);
      }
    }
  }

  private static int[] at(View v) {
    int[] xy = new int[2];
    v.getLocationOnScreen(xy);
    return xy;
  }

  private static String id(View v) {
    try {
      return v.getId() == View.NO_ID ? "" : v.getResources().getResourceEntryName(v.getId());
    } catch (RuntimeException e) {
      return "";
    }
  }

  private static String text(View v) {
    CharSequence t = v instanceof TextView tv ? tv.getText() : null;
    if ((t == null || t.length() == 0) && v.getContentDescription() != null) {
      t = v.getContentDescription();
    }
    return t == null ? "" : t.toString().trim();
  }

  private static String texts(View root) {
    List<String> t = new ArrayList<>();
    for (View v : views(root)) {
      if (!text(v).isEmpty()) {
        t.add(text(v).replace('\n', ' '));
      }
    }
    return String.join(" | ", t);
  }

  /**
   * #id, or a text shown: the same text first, else one that holds it; a text that begins with #
   * is written \#. A trailing [n] takes the n-th of those, top to bottom (as dump lists them).
   */
  private static View find(String what) {
    Matcher m = Pattern.compile("(.+)\\[(\\d+)]").matcher(what);
    int n = m.matches() ? Integer.parseInt(m.group(2)) : 1;
    String w = m.matches() ? m.group(1) : what;
    boolean id = w.startsWith("#");
    String s = w.startsWith("\\") || id ? w.substring(1) : w;
    List<View> vs = new ArrayList<>();
    reachable().forEach(r -> vs.addAll(views(r)));
    List<View> same = new ArrayList<>(), holds = new ArrayList<>();
    for (View v : vs) {
      if (id ? id(v).equals(s) : text(v).equals(s)) {
        same.add(v);
      } else if (!id && text(v).toLowerCase().contains(s.toLowerCase())) {
        holds.add(v);
      }
    }
    List<View> found = same.size() >= n ? same : holds;
    if (found.size() < n) {
      throw new IllegalArgumentException("nothing shows " + what);
    }
    return found.get(n - 1);
  }

  private void dump() {
    for (View root : reachable()) {
      dump(root);
    }
  }

  private void dump(View root) {
    WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
    say("[window] " + lp.getTitle() + (lp.type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION ? ""
        : lp.type == WindowManager.LayoutParams.TYPE_APPLICATION ? " (dialog)" : " (popup)"));
    for (View v : views(root)) {
      StringBuilder s = new StringBuilder(String.format("  %-24s %-18s", id(v).isEmpty() ? "" : "#" + id(v), v.getClass().getSimpleName()));
      if (!text(v).isEmpty()) {
        s.append(" \"").append(text(v).replace("\n", "\\n")).append('"');
      }
      if (v instanceof EditText e && e.length() == 0 && e.getHint() != null) {
        s.append(" hint \"").append(e.getHint()).append('"');
      }
      if (v instanceof CompoundButton b) {
        s.append(b.isChecked() ? " [x]" : " [ ]");
      }
      s.append(v.isEnabled() ? "" : " (disabled)").append(v.getGlobalVisibleRect(new Rect()) ? "" : " (off-screen)");
      say(s.toString());
    }
  }

  /** A finger down on the middle of the view (scrolled into sight first), held for ms, and up. */
  private void tap(View v, long ms) {
    intoSight(v);
    swipe(v, 0, 0, ms);
  }

  /** Scrolls each scrolling parent, inside out, until the view lies in its sight. */
  private void intoSight(View v) {
    v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
    for (ViewParent p = v.getParent(); p instanceof ViewGroup g; p = g.getParent()) {
      Rect r = new Rect(0, 0, v.getWidth(), v.getHeight());
      g.offsetDescendantRectToMyCoords(v, r);
      int top = g.getScrollY() + g.getPaddingTop(), bottom = g.getScrollY() + g.getHeight() - g.getPaddingBottom();
      int dy = r.top < top ? r.top - top : r.bottom > bottom ? Math.min(r.bottom - bottom, r.top - top) : 0;
      if (dy != 0 && g.canScrollVertically(dy)) {
        if (g instanceof AbsListView l) {
          l.scrollListBy(dy);
        } else {
          g.scrollBy(0, dy);
        }
      }
    }
    pump(50);
  }

  /**
   * A finger down on the middle of the view, moving by dx, dy px in ms (a step each 16 ms), resting,
   * and up: it drags, turns a wheel or scrolls a list by that much.
   */
  private void swipe(View v, float dx, float dy, long ms) {
    View root = v.getRootView();
    int[] xy = new int[2];
    v.getLocationInWindow(xy);
    float x = xy[0] + v.getWidth() / 2f, y = xy[1] + v.getHeight() / 2f;
    long t = SystemClock.uptimeMillis();
    touch(root, t, MotionEvent.ACTION_DOWN, x, y);
    long steps = dx == 0 && dy == 0 ? 0 : Math.max(1, ms / 16);
    for (long i = 1; i <= steps; i++) {
      pump(ms / steps);
      touch(root, t, MotionEvent.ACTION_MOVE, x + dx * i / steps, y + dy * i / steps);
    }
    if (steps > 0) {
      pump(250); // the finger stops before it lifts: a drag, no fling
    } else if (ms > 0) {
      pump(ms);
    }
    touch(root, t, MotionEvent.ACTION_UP, x + dx, y + dy);
  }

  private static void touch(View root, long downTime, int action, float x, float y) {
    MotionEvent e = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
    e.setSource(InputDevice.SOURCE_TOUCHSCREEN);
    root.dispatchTouchEvent(e);
    e.recycle();
  }

  /** meter KEY ACTION ARG...: calls that public method of the meter stand-in on (a key, a probe). */
  private void meter(String[] w) throws Exception {
    Meter m = MeterHarness.installed().stream().filter(x -> x.key().equals(w[0])).findFirst()
        .orElseThrow(() -> new IllegalArgumentException("no meter '" + w[0] + "' is on"));
    List<String> actions = new ArrayList<>();
    for (Method x : m.getClass().getMethods()) {
      if (!x.getDeclaringClass().getPackageName().equals(m.getClass().getPackageName())) {
        continue;
      }
      actions.add(x.getName() + Arrays.toString(x.getParameterTypes()).replace('[', '(').replace(']', ')'));
      if (w.length > 1 && x.getName().equals(w[1]) && x.getParameterCount() == w.length - 2) {
        Object[] v = new Object[w.length - 2];
        for (int i = 0; i < v.length; i++) {
          Class<?> c = x.getParameterTypes()[i];
          v[i] = c == int.class ? Integer.parseInt(w[i + 2]) : c == long.class ? Long.parseLong(w[i + 2])
              : c == boolean.class ? Boolean.parseBoolean(w[i + 2]) : c == float.class ? Float.parseFloat(w[i + 2])
              : c == double.class ? (Object) Double.parseDouble(w[i + 2]) : w[i + 2];
        }
        Object r = x.invoke(m, v);
        String answer = Arrays.deepToString(new Object[] {r}); // "[value]", an array's values too
        say("[meter] " + w[0] + " " + w[1] + (x.getReturnType() == void.class ? "" : " = " + answer.substring(1, answer.length() - 1)));
        return;
      }
    }
    actions.sort(null);
    say("! " + w[0] + " offers: " + String.join(", ", actions));
  }

  /** The screen as a PNG: each window at its place, dialogs' dimming included. */
  private void shot(String file) throws IOException {
    DisplayMetrics dm = app.getResources().getDisplayMetrics();
    Bitmap b = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
    Canvas c = new Canvas(b);
    c.drawColor(Color.BLACK);
    for (View r : roots()) {
      WindowManager.LayoutParams lp = (WindowManager.LayoutParams) r.getLayoutParams();
      if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
        c.drawColor(Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
      }
      Rect at = new Rect();
      Gravity.apply(lp.gravity, r.getWidth(), r.getHeight(), new Rect(0, 0, b.getWidth(), b.getHeight()), lp.x, lp.y, at);
      c.save();
      c.translate(at.left, at.top);
      r.draw(c);
      c.restore();
    }
    try (FileOutputStream out = new FileOutputStream(file)) {
      b.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    say("[shot] " + file + " " + b.getWidth() + "x" + b.getHeight());
  }

  // ---- output ----

  private static void say(String s) {
    if (s != null) {
      System.out.println(s);
    }
  }

  /** Log lines of the app's own code (com.mitezo), told by who called android.util.Log. */
  private static PrintStream appLog(OutputStream out) {
    return new PrintStream(new FilterOutputStream(out) {
      @Override
      public void write(byte[] b, int off, int len) throws IOException {
        if (fromApp()) {
          out.write(b, off, len);
        }
      }

      @Override
      public void write(int b) throws IOException {
        if (fromApp()) {
          out.write(b);
        }
      }
    }, true);
  }

  private static boolean fromApp() {
    StackTraceElement[] st = new Throwable().getStackTrace();
    int i = 0;
    while (i < st.length && !st[i].getClassName().equals("android.util.Log")) {
      i++;
    }
    while (i < st.length && st[i].getClassName().equals("android.util.Log")) {
      i++;
    }
    return i < st.length && st[i].getClassName().startsWith("com.mitezo.");
  }
}
