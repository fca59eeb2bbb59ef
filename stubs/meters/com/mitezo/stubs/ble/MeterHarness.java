package com.mitezo.stubs.ble;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import java.io.File;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.util.ReflectionHelpers;

/**
 * Carries {@link Meter} stand-ins over Robolectric's Bluetooth shadows (test side). While the app
 * scans (BluetoothLeScanner or the old BluetoothAdapter.startLeScan), each installed meter that
 * is not connected is reported every {@value #ADVERTISE_MS} ms on the main looper, as Android
 * does. BluetoothDevice.connectGatt to it gets service 0000ff12 with write characteristic ff01
 * and notify characteristic ff02 (with its 2902 descriptor); all GATT callbacks come on the
 * harness thread, one after another, as on a phone they come on a binder thread.
 */
public final class MeterHarness {
  public static final UUID SERVICE = uuid("ff12"), WRITE = uuid("ff01"), NOTIFY = uuid("ff02");
  public static final UUID CCC = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
  static final long ADVERTISE_MS = 300, CONNECT_MS = 100;
  private static final String TAG = "MeterHarness";
  private static final List<Meter> meters = new CopyOnWriteArrayList<>();
  private static Application app;
  private static ScheduledExecutorService thread;
  private static Handler main;

  private MeterHarness() {}

  private static UUID uuid(String id) {
    return UUID.fromString("0000" + id + "-0000-1000-8000-00805f9b34fb");
  }

  /** Turns a meter on in this test's app (Bluetooth is switched on); it advertises from now on. */
  public static synchronized <T extends Meter> T install(T meter) {
    if (app != RuntimeEnvironment.getApplication()) {
      reset();
      app = RuntimeEnvironment.getApplication();
      main = new Handler(Looper.getMainLooper());
      thread = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "meter-harness");
        t.setDaemon(true);
        return t;
      });
      thread.scheduleWithFixedDelay(guard(MeterHarness::tick), 0, ADVERTISE_MS, TimeUnit.MILLISECONDS);
    }
    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    shadowOf(adapter).setEnabled(true);
    meters.add(meter);
    if (meter.name() != null) {
      device(meter); // also for an app that connects by a known address without scanning
    }
    meter.onInstall();
    return meter;
  }

  /** Grants every permission the manifest asks for, as the user does on the first start. */
  public static void grantPermissions() throws PackageManager.NameNotFoundException {
    Application a = RuntimeEnvironment.getApplication();
    String[] asked = a.getPackageManager().getPackageInfo(a.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
    shadowOf(a).grantPermissions(asked == null ? new String[0] : asked);
  }

  /** Stops the harness thread and forgets the meters (install does it on its own for a new test). */
  public static synchronized void reset() {
    if (thread != null) {
      thread.shutdownNow();
    }
    for (Meter m : meters) {
      m.link = null;
    }
    meters.clear();
    thread = null;
    app = null;
  }

  public static List<Meter> installed() {
    return Collections.unmodifiableList(meters);
  }

  /** The meter classes of package com.mitezo.stubs.meters by their key (see {@link Meter#key}). */
  public static Map<String, Meter> available() throws Exception {
    Map<String, Meter> found = new TreeMap<>();
    ClassLoader loader = MeterHarness.class.getClassLoader();
    for (URL dir : Collections.list(loader.getResources("com/mitezo/stubs/meters"))) {
      String[] files = new File(dir.toURI()).list();
      for (String f : files == null ? new String[0] : files) {
        if (f.endsWith(".class") && !f.contains("$")) {
          Class<?> c = loader.loadClass("com.mitezo.stubs.meters." + f.replace(".class", ""));
          if (Meter.class.isAssignableFrom(c) && !java.lang.reflect.Modifier.isAbstract(c.getModifiers())) {
            Meter m = (Meter) c.getDeclaredConstructor().newInstance();
            found.put(m.key(), m);
          }
        }
      }
    }
    return found;
  }

  /**
   * Runs the main looper and lets the app's threads and the meters run for ms of real time (the
   * main looper's clock advances with it). Call it from the test thread, which is the main thread.
   */
  public static void runFor(long ms) {
    long end = System.nanoTime() + ms * 1_000_000, last = System.nanoTime(), now;
    do {
      try {
        Thread.sleep(5);
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
        return;
      }
      now = System.nanoTime();
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(now - last));
      last = now;
    } while (now < end);
  }

  /** Like {@link #runFor} until done holds (checked on the main thread); false at the timeout. */
  public static boolean runUntil(BooleanSupplier done, long timeoutMs) {
    long end = System.currentTimeMillis() + timeoutMs;
    while (!done.getAsBoolean()) {
      if (System.currentTimeMillis() > end) {
        return false;
      }
      runFor(10);
    }
    return true;
  }

  /** The device that stands for the meter, as the app gets it from a scan. */
  public static BluetoothDevice device(Meter m) {
    BluetoothDevice d = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(m.address());
    shadowOf(d).setName(m.name());
    shadowOf(d).setType(BluetoothDevice.DEVICE_TYPE_LE);
    shadowOf(d).setGattConnectionInterceptor(gatt -> new Link(m, gatt));
    return d;
  }

  private static void tick() {
    Application a = app;
    if (a != current()) {
      reset(); // the test that installed the meters is over
      return;
    }
    main.post(() -> {
      if (a == app && a == current()) {
        advertise();
      }
    });
  }

  /** A failing task is logged; it would otherwise end a repeating one without a word. */
  private static Runnable guard(Runnable r) {
    return () -> {
      try {
        r.run();
      } catch (Throwable t) {
        Log.e(TAG, "in the harness thread", t);
        t.printStackTrace();
      }
    };
  }

  /** The app of the test running now, read without making one. */
  private static Object current() {
    return ReflectionHelpers.getStaticField(RuntimeEnvironment.class, "application");
  }

  /** Reports every meter to each scan running now; on the main thread. */
  private static void advertise() {
    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    if (!adapter.isEnabled()) {
      return;
    }
    List<BluetoothAdapter.LeScanCallback> oldScans;
    List<ShadowBluetoothLeScanner.ScanParams> scans;
    try { // the app's threads start and stop scans meanwhile
      oldScans = new ArrayList<>(shadowOf(adapter).getLeScanCallbacks());
      BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
      scans = scanner == null ? List.of() : new ArrayList<>(shadowOf(scanner).getActiveScans());
    } catch (RuntimeException e) {
      return;
    }
    for (Meter m : meters) {
      if (!m.advertising || m.name() == null || (m.link != null && m.link.alive())) {
        continue;
      }
      BluetoothDevice d = device(m);
      byte[] record = m.scanRecord();
      for (BluetoothAdapter.LeScanCallback cb : oldScans) {
        cb.onLeScan(d, m.rssi(), record.clone());
      }
      ScanResult r = new ScanResult(d, ScanRecord.parseFromBytes(record), m.rssi(), SystemClock.elapsedRealtimeNanos());
      for (ShadowBluetoothLeScanner.ScanParams p : scans) {
        List<ScanFilter> filters = p.scanFilters();
        if (p.scanCallback() != null && (filters == null || filters.isEmpty() || filters.stream().anyMatch(f -> f.matches(r)))) {
          p.scanCallback().onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, r);
        }
      }
    }
  }

  /**
   * One GATT connection from the app to a meter. Robolectric's ShadowBluetoothGatt keeps the
   * services and calls its callback at once in the app's thread; this link stands between it and
   * the app's callback, hands writes to the meter and delivers every callback on the harness thread.
   */
  static final class Link extends BluetoothGattCallback {
    private final Meter meter;
    private final BluetoothGatt gatt;
    private final ShadowBluetoothGatt shadow;
    private final BluetoothGattCallback app;
    private final BluetoothGattCharacteristic write, notify;
    private final ScheduledExecutorService on = thread;
    private volatile boolean notifying, up;
    private ScheduledFuture<?> ticks;

    Link(Meter meter, BluetoothGatt gatt) {
      this.meter = meter;
      this.gatt = gatt;
      shadow = shadowOf(gatt);
      app = shadow.getGattCallback();
      shadow.setGattCallback(this);
      BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
      write = new BluetoothGattCharacteristic(WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE
          | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE);
      notify = new BluetoothGattCharacteristic(NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
      notify.addDescriptor(new BluetoothGattDescriptor(CCC, BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
      service.addCharacteristic(write);
      service.addCharacteristic(notify);
      shadow.addDiscoverableService(service);
      shadow.allowCharacteristicNotification(notify);
      on.schedule(guard(() -> {
        if (meter.advertising && meter.link == null && !shadow.isClosed()) {
          shadow.notifyConnection(meter.address());
        }
      }), CONNECT_MS, TimeUnit.MILLISECONDS);
    }

    /** Still connected; a link the app closed without disconnecting ends here. */
    boolean alive() {
      if (up && shadow.isClosed()) {
        end();
      }
      return up;
    }

    private void post(Runnable r) {
      try {
        on.execute(guard(() -> {
          if (!shadow.isClosed()) {
            r.run();
          }
        }));
      } catch (RejectedExecutionException e) {
        // the test that made this link is over
      }
    }

    private synchronized void end() {
      if (up) {
        up = false;
        notifying = false;
        if (ticks != null) {
          ticks.cancel(false);
        }
        meter.link = null;
        meter.onDisconnect();
      }
    }

    void notifyApp(byte[] frame) {
      post(() -> {
        if (!alive()) {
          return;
        }
        if (!notifying) {
          Log.w(TAG, meter.name() + ": notification dropped, the app has not enabled notifications");
          return;
        }
        notify.setValue(frame);
        app.onCharacteristicChanged(gatt, notify, frame);
      });
    }

    void drop() {
      on.execute(guard(() -> {
        if (alive()) {
          shadow.notifyDisconnection(meter.address());
        }
      }));
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt g, int status, int state) {
      if (state == BluetoothProfile.STATE_CONNECTED) {
        synchronized (this) {
          up = true;
          meter.link = this;
          meter.onConnect();
          long every = meter.tickMillis();
          if (every > 0) {
            ticks = on.scheduleAtFixedRate(guard(() -> {
              if (alive()) {
                meter.onTick();
              }
            }), every, every, TimeUnit.MILLISECONDS);
          }
        }
      } else {
        end();
      }
      post(() -> app.onConnectionStateChange(g, status, state));
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt g, int status) {
      post(() -> app.onServicesDiscovered(g, status));
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
      byte[] v = d.getValue();
      if (d.getCharacteristic() == notify && CCC.equals(d.getUuid())) {
        notifying = Arrays.equals(v, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)
            || Arrays.equals(v, BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
      }
      post(() -> app.onDescriptorWrite(g, d, status));
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
      byte[] v = c.getValue() == null ? new byte[0] : c.getValue().clone(); // the value as written
      post(() -> app.onCharacteristicWrite(g, c, status));
      if (c == write) {
        post(() -> {
          if (alive()) {
            meter.onWrite(v);
          }
        });
      }
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
      post(() -> app.onCharacteristicRead(g, c, status));
    }

    @Override
    public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
      post(() -> app.onMtuChanged(g, mtu, status));
    }

    @Override
    public void onReadRemoteRssi(BluetoothGatt g, int rssi, int status) {
      post(() -> app.onReadRemoteRssi(g, rssi, status));
    }
  }
}
