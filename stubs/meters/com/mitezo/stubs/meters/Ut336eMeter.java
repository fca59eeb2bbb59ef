package com.mitezo.stubs.meters;

import com.mitezo.stubs.ble.Meter;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.zip.CRC32;

/**
 * Stand-in for a UT336E pressure/temperature/vacuum meter (module com.mitezo.ut336e). It advertises
 * as "UT336E SN:..." with LP, HP, T1, T2 and the units in 19 bytes of manufacturer data, pushes a
 * live frame every second and answers the module's frames (AA BB | length | command | payload |
 * 16-bit sum BE) from its own state: pressures and temperatures that follow the test mode (a slow
 * compressor cycle, an evacuation pulling down, a pressure hold leaking a little), a vacuum probe
 * that can be attached, panel settings, a clock, alarm limits, the refrigerant and favourites,
 * two temperature probes, stored records (a few from before, more while a test runs) and the
 * firmware and refrigerant-table versions that an upgrade replaces.
 */
public class Ut336eMeter extends Meter {
  static final int RECORD = 56;
  static final int PT = 0, EVACUATION = 1, LEAK = 2, TDIFF = 3;
  static final float ATM_KPA = 101.325f;

  final String serial = "IA-2500117";
  final long start = System.currentTimeMillis();

  // state
  String devName;
  int mode;
  long modeSince;
  volatile boolean vacuumProbe;
  int pressMode;
  float zeroLp, zeroHp;
  long clockOffset;
  final byte[] panel = new byte[15];
  final float[] ptAlarm = new float[8]; // LP H/L, HP H/L, T1 H/L, T2 H/L
  int ptAlarmOn, vacuumAlarmOn, vacuumPercent, leakAlarmOn, tdiffAlarmOn;
  float targetVacuum, maxAllowVacuum, leakAlarm, tdiffAlarmC, tdiffAlarmF;
  int refId;
  final List<Integer> favourites = new ArrayList<>();
  final int[] probeChannel = {0, 1};
  final List<byte[]> records = new ArrayList<>();
  int testType = -1;
  float testStartValue;
  long testStartTime, lastLog;
  String fwVersion = "20240610", refVersion = "20240610";
  int upgradeTarget;
  byte[] upgradeData;
  int upgradeSize, upgradeCrc, upgradeVersion, nextFrame;
  static final int FRAME = 128;

  private final ByteArrayOutputStream in = new ByteArrayOutputStream();

  public Ut336eMeter() {
    factoryReset();
    // two tests stored before the app came: a pressure hold and a PT reading, a minute apart
    long t = start - 10 * 60_000L;
    for (int i = 0; i < 3; i++) {
      records.add(record(t + i * 60_000L, LEAK, 1800f, t));
    }
    for (int i = 0; i < 3; i++) {
      records.add(record(t + (4 + i) * 60_000L, PT, 0, 0));
    }
  }

  private void factoryReset() {
    devName = "UT336E";
    mode = PT;
    modeSince = System.currentTimeMillis();
    pressMode = 0;
    zeroLp = zeroHp = 0;
    // ble, press unit kPa, C, vacuum unit Pa, interval 00:00:01, brightness 70 %, screen off 5 min,
    // power off 30 min, screen on, LED, beep, no hot compensation, English
    byte[] p = {1, 1, 0, 1, 0, 0, 1, 70, 5, 30, 1, 1, 1, 0, 1};
    System.arraycopy(p, 0, panel, 0, p.length);
    float[] a = {1500, -50, 3500, 0, 60, -20, 90, -10};
    System.arraycopy(a, 0, ptAlarm, 0, a.length);
    ptAlarmOn = 0;
    vacuumAlarmOn = 1;
    targetVacuum = 500;
    maxAllowVacuum = 1000;
    vacuumPercent = 10;
    leakAlarmOn = 1;
    leakAlarm = 20;
    tdiffAlarmOn = 0;
    tdiffAlarmC = 10;
    tdiffAlarmF = 18;
    refId = 4;
    favourites.clear();
    favourites.add(0);
    favourites.add(4);
  }

  @Override
  public String name() {
    return "UT336E SN:" + serial;
  }

  /** The 336V vacuum probe plugged in (the app then shows its panel in evacuation mode). */
  public void attachVacuumProbe(boolean on) {
    vacuumProbe = on;
  }

  /** The mode key on the meter: the meter changes its mode and reports it (cmd 0x08). */
  public void pressModeKey(int newMode) {
    changeMode(newMode);
    send(frame(0x08, new byte[]{(byte) mode}));
  }

  // what the meter's own display would show
  public int mode() {
    return mode;
  }

  public int refrigerant() {
    return refId;
  }

  public List<Integer> favourites() {
    return new ArrayList<>(favourites);
  }

  /** The running test's type (1 evacuation, 2 pressure hold), -1 for none. */
  public int runningTest() {
    return testType;
  }

  /** Panel setting i in the order of the 0x06 reply (1 pressure unit, 2 temperature unit, ...). */
  public int panel(int i) {
    return panel[i] & 0xFF;
  }

  public long clock() {
    return now();
  }

  public String deviceName() {
    return devName;
  }

  public float targetVacuum() {
    return targetVacuum;
  }

  public float maxAllowVacuum() {
    return maxAllowVacuum;
  }

  public float leakAlarm() {
    return leakAlarm;
  }

  public String firmwareVersion() {
    return fwVersion;
  }

  public String tableVersion() {
    return refVersion;
  }

  public int storedRecords() {
    synchronized (records) {
      return records.size();
    }
  }

  // ---------------------------------------------------------------- the measured values

  double seconds(long t) {
    return (t - start) / 1000.0;
  }

  /** Low side gauge pressure in kPa at time t. */
  public float lp(long t) {
    double s = seconds(t), m = (t - modeSince) / 1000.0;
    double p = switch (mode) {
      case EVACUATION -> -100 + 450 * Math.exp(-m / 20);
      case LEAK -> 1800 - 0.5 * m;
      default -> 350 + 30 * Math.sin(s / 20);
    };
    return (float) p - zeroLp;
  }

  /** High side gauge pressure in kPa at time t: in an evacuation or a pressure hold both hoses are on one system. */
  public float hp(long t) {
    if (mode == EVACUATION || mode == LEAK) {
      return lp(t) + zeroLp - zeroHp;
    }
    return (float) (1600 + 120 * Math.sin(seconds(t) / 20)) - zeroHp;
  }

  public float t1(long t) {
    return (float) (9 + 1.5 * Math.sin((seconds(t) - 3) / 20));
  }

  public float t2(long t) {
    return (float) (38 + 2 * Math.sin((seconds(t) - 3) / 20));
  }

  /** Vacuum in Pa: pulled down from the atmosphere towards 40 Pa while the probe is in. */
  public float vacuum(long t) {
    double m = (t - modeSince) / 1000.0;
    return (float) (40 + ATM_KPA * 1000 * Math.exp(-m / 6));
  }

  public float tamb(long t) {
    return (float) (24 + 0.3 * Math.sin(seconds(t) / 30));
  }

  /** Boiling point of water at the vacuum pressure (Antoine equation), in C. */
  public float th2o(long t) {
    double mmHg = vacuum(t) / 133.322;
    return (float) (1730.63 / (8.07131 - Math.log10(mmHg)) - 233.426);
  }

  long now() {
    return System.currentTimeMillis() + clockOffset;
  }

  // ---------------------------------------------------------------- advertising

  /** LP, HP (kPa), T1, T2 (C) as LE floats; flag (T1 bits 3-2, T2 bits 1-0: 0 valid); units. */
  @Override
  protected byte[] manufacturerData() {
    long t = System.currentTimeMillis();
    ByteBuffer b = le(19);
    b.putFloat(lp(t)).putFloat(hp(t)).putFloat(t1(t)).putFloat(t2(t));
    b.put((byte) 0).put((byte) 1).put((byte) 0);
    return b.array();
  }

  // ---------------------------------------------------------------- frames

  static ByteBuffer le(int size) {
    return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
  }

  static byte[] frame(int cmd, byte[] payload) {
    byte[] f = new byte[payload.length + 6];
    f[0] = (byte) 0xAA;
    f[1] = (byte) 0xBB;
    f[2] = (byte) (payload.length + 3);
    f[3] = (byte) cmd;
    System.arraycopy(payload, 0, f, 4, payload.length);
    int sum = 0;
    for (int i = 0; i < f.length - 2; i++) {
      sum += f[i] & 0xFF;
    }
    f[f.length - 2] = (byte) (sum >> 8);
    f[f.length - 1] = (byte) sum;
    return f;
  }

  /** Writes come in blocks of up to 20 bytes: gather them into whole frames. */
  @Override
  protected void onWrite(byte[] value) {
    in.write(value, 0, value.length);
    while (true) {
      byte[] b = in.toByteArray();
      int at = 0;
      while (at + 1 < b.length && !((b[at] & 0xFF) == 0xAA && (b[at + 1] & 0xFF) == 0xBB)) {
        at++;
      }
      if (b.length - at < 4) {
        keep(b, at);
        return;
      }
      int total = (b[at + 2] & 0xFF) + 3;
      if (b.length - at < total) {
        keep(b, at);
        return;
      }
      byte[] p = new byte[total - 6];
      System.arraycopy(b, at + 4, p, 0, p.length);
      keep(b, at + total);
      onFrame(b[at + 3] & 0xFF, p);
    }
  }

  private void keep(byte[] b, int from) {
    in.reset();
    in.write(b, from, b.length - from);
  }

  void onFrame(int cmd, byte[] p) {
    switch (cmd) {
      case 0x30 -> { // device info: name[20] + version[2]
        byte[] out = new byte[22];
        byte[] n = devName.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(n, 0, out, 0, Math.min(20, n.length));
        out[20] = 1;
        out[21] = 2;
        send(frame(0x00, out));
      }
      case 0x31 -> get(p[0] & 0xFF, p);
      case 0x32 -> set(p[0] & 0xFF, p);
      case 0x3A -> devName = new String(p, 1, Math.min(p[0] & 0xFF, p.length - 1), StandardCharsets.US_ASCII);
      case 0x47 -> { // zero both pressure sensors at what they read now
        long t = System.currentTimeMillis();
        zeroLp += lp(t);
        zeroHp += hp(t);
      }
      case 0x48 -> pressMode = p[0] & 0xFF;
      case 0x37, 0x38 -> upgrade(cmd, p);
      default -> { }
    }
  }

  void get(int sub, byte[] p) {
    switch (sub) {
      case 2 -> { // one page of stored records: page number and records per page, BE
        int page = (p[1] & 0xFF) << 8 | (p[2] & 0xFF);
        int count = (p[3] & 0xFF) << 8 | (p[4] & 0xFF);
        List<byte[]> out = new ArrayList<>();
        synchronized (records) {
          for (int i = page * count; i < (page + 1) * count && i < records.size(); i++) {
            out.add(records.get(i));
          }
        }
        ByteBuffer b = ByteBuffer.allocate(3 + out.size() * RECORD);
        b.putShort((short) page).put((byte) out.size());
        out.forEach(b::put);
        send(frame(0x02, b.array()));
      }
      case 5 -> send(frame(0x05, ByteBuffer.allocate(2).putShort((short) storedRecords()).array()));
      case 6 -> send(frame(0x06, panel.clone()));
      case 7 -> {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(now());
        send(frame(0x07, new byte[]{(byte) c.get(Calendar.SECOND), (byte) c.get(Calendar.MINUTE),
            (byte) c.get(Calendar.HOUR_OF_DAY), (byte) c.get(Calendar.DAY_OF_MONTH),
            (byte) (c.get(Calendar.MONTH) + 1), (byte) (c.get(Calendar.YEAR) - 2000)}));
      }
      case 8 -> send(frame(0x08, new byte[]{(byte) mode}));
      case 9 -> send(frame(0x09, alarms()));
      case 12 -> send(frame(0x0C, new byte[]{(byte) refId}));
      case 13 -> {
        byte[] out = new byte[1 + favourites.size()];
        out[0] = (byte) favourites.size();
        for (int i = 0; i < favourites.size(); i++) {
          out[1 + i] = favourites.get(i).byteValue();
        }
        send(frame(0x0D, out));
      }
      case 14 -> send(frame(0x0E, probes()));
      default -> { }
    }
  }

  void set(int sub, byte[] p) {
    switch (sub) {
      case 4 -> factoryReset();
      case 5 -> {
        synchronized (records) {
          records.clear();
        }
      }
      case 6 -> setPanel(p);
      case 7 -> {
        Calendar c = Calendar.getInstance();
        c.set(2000 + p[1], p[2] - 1, p[3], p[4], p[5], p[6]);
        c.set(Calendar.MILLISECOND, 0);
        clockOffset = c.getTimeInMillis() - System.currentTimeMillis();
      }
      case 8 -> { // a new mode, which the meter then reports as it does for a change on its keys
        changeMode(p[1] & 0xFF);
        send(frame(0x08, new byte[]{(byte) mode}));
      }
      case 9 -> setAlarms(p);
      case 10 -> { // a test started (1) or stopped (0): type 1 evacuation, 2 pressure hold
        long t = System.currentTimeMillis();
        if (p[2] != 0) {
          testType = p[1] & 0xFF;
          testStartTime = t;
          testStartValue = testType == EVACUATION && vacuumProbe ? vacuum(t) : lp(t);
          lastLog = 0;
        } else {
          testType = -1;
        }
      }
      case 12 -> refId = p[1] & 0xFF;
      case 13 -> {
        favourites.clear();
        for (int i = 0; i < (p[1] & 0xFF) && 2 + i < p.length; i++) {
          favourites.add(p[2 + i] & 0xFF);
        }
      }
      case 16 -> { // a probe's channel (T1 0, T2 1), the probe known by its address
        for (int i = 0; i < 2; i++) {
          if (p[1] == probeAddress(i)[0] && p[6] == probeAddress(i)[5]) {
            probeChannel[i] = p[7] & 0xFF;
          }
        }
      }
      default -> { }
    }
  }

  void changeMode(int m) {
    if (m != mode) {
      mode = m;
      modeSince = System.currentTimeMillis();
    }
  }

  /**
   * mark[2], then the 15 values in the order of the reply. The app sends brightness, screen-off
   * and power-off as list positions; the meter keeps and reports them as levels.
   */
  void setPanel(byte[] p) {
    int mark = (p[1] & 0xFF) << 8 | (p[2] & 0xFF);
    for (int i = 0; i < 15; i++) {
      if ((mark & (1 << i)) == 0) {
        continue;
      }
      int v = p[3 + i] & 0xFF;
      if (i == 7 && v < 4) {
        v = new int[]{25, 50, 70, 100}[v];
      } else if (i == 8 && v < 4) {
        v = new int[]{0, 1, 5, 10}[v];
      } else if (i == 9 && v < 3) {
        v = new int[]{0, 15, 30}[v];
      }
      panel[i] = (byte) v;
    }
  }

  byte[] alarms() {
    ByteBuffer b = le(57);
    b.put((byte) ptAlarmOn);
    for (float f : ptAlarm) {
      b.putFloat(f);
    }
    b.put((byte) vacuumAlarmOn).putFloat(targetVacuum).putFloat(maxAllowVacuum).put((byte) vacuumPercent);
    b.put((byte) leakAlarmOn).putFloat(leakAlarm);
    b.put((byte) tdiffAlarmOn).putFloat(tdiffAlarmC).putFloat(tdiffAlarmF);
    return b.array();
  }

  void setAlarms(byte[] p) {
    ByteBuffer b = ByteBuffer.wrap(p, 1, p.length - 1).order(ByteOrder.LITTLE_ENDIAN);
    ptAlarmOn = b.get();
    for (int i = 0; i < ptAlarm.length; i++) {
      ptAlarm[i] = b.getFloat();
    }
    vacuumAlarmOn = b.get();
    targetVacuum = b.getFloat();
    maxAllowVacuum = b.getFloat();
    vacuumPercent = b.get() & 0xFF;
    leakAlarmOn = b.get();
    leakAlarm = b.getFloat();
    tdiffAlarmOn = b.get();
    tdiffAlarmC = b.getFloat();
    tdiffAlarmF = b.getFloat();
  }

  static byte[] probeAddress(int i) {
    return new byte[]{(byte) 0xC0, 0x32, 0x0A, 0x00, 0x01, (byte) (0x11 + i)};
  }

  /** count, then three slots of address[6], name[20], max and current battery, channel, state. */
  byte[] probes() {
    ByteBuffer b = ByteBuffer.allocate(1 + 3 * 30);
    b.put((byte) 2);
    for (int i = 0; i < 3; i++) {
      byte[] name = new byte[20];
      if (i < 2) {
        byte[] n = ("UT320i SN:T" + (i + 1) + "-00" + (41 + i)).getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(n, 0, name, 0, n.length);
        b.put(probeAddress(i)).put(name).put((byte) 100).put((byte) (90 - 10 * i)).put((byte) probeChannel[i]).put((byte) 1);
      } else {
        b.put(new byte[6]).put(name).put(new byte[4]);
      }
    }
    return b.array();
  }

  /**
   * One stored record: block number, checksum (0xAA55 plus bytes 6..55, LE), reserve, mode, ref,
   * alarm, percent, LP HP T1 T2 vacuum tamb th2o (LE floats; pressures in kPa), flags, s m h d M y,
   * the test's start value (pressure in bar, vacuum in Pa) and time.
   */
  byte[] record(long t, int type, float startValue, long startTime) {
    Calendar c = Calendar.getInstance();
    c.setTimeInMillis(t + clockOffset);
    boolean vac = type == EVACUATION && vacuumProbe;
    ByteBuffer b = le(RECORD);
    b.putInt(storedRecords()).putShort((short) 0).putShort((short) 0);
    b.put((byte) (vac ? 4 : type)).put((byte) refId).put((byte) 0);
    float lp = lp(t);
    int percent = type == LEAK && startValue != 0 ? Math.round(100 * lp / startValue) : 0;
    b.put((byte) Math.max(0, Math.min(100, percent)));
    b.putFloat(lp).putFloat(hp(t)).putFloat(t1(t)).putFloat(t2(t));
    b.putFloat(vac ? vacuum(t) : 0).putFloat(tamb(t)).putFloat(vac ? th2o(t) : 0);
    b.put((byte) 0).put((byte) (vac ? 0 : 0xC0));
    b.put((byte) c.get(Calendar.SECOND)).put((byte) c.get(Calendar.MINUTE)).put((byte) c.get(Calendar.HOUR_OF_DAY));
    b.put((byte) c.get(Calendar.DAY_OF_MONTH)).put((byte) (c.get(Calendar.MONTH) + 1)).put((byte) (c.get(Calendar.YEAR) - 2000));
    b.putFloat(vac ? startValue : startValue / 100).putInt((int) ((t - startTime) / 1000)); // a start pressure in bar, as the app keeps it
    byte[] r = b.array();
    int sum = 0xAA55;
    for (int i = 6; i < RECORD; i++) {
      sum += r[i] & 0xFF;
    }
    r[4] = (byte) sum;
    r[5] = (byte) (sum >> 8);
    return r;
  }

  // ---------------------------------------------------------------- upgrade (0x37 firmware, 0x38 refrigerant table)

  void upgrade(int cmd, byte[] p) {
    int sub = p[0] & 0xFF;
    switch (sub) {
      case 0x12 -> { // version: sub, version[8], ext code
        byte[] out = new byte[10];
        out[0] = 0x13;
        byte[] v = (cmd == 0x37 ? fwVersion : refVersion).getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(v, 0, out, 1, Math.min(8, v.length));
        send(frame(cmd, out));
      }
      case 0x14 -> { // UUID[12]
        byte[] out = new byte[13];
        out[0] = 0x15;
        byte[] s = ("0336E" + serial).getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(s, 0, out, 1, Math.min(12, s.length));
        send(frame(cmd, out));
      }
      case 0x10 -> { // status query, or into the bootloader: the meter restarts and drops the link
        if ((p[1] & 0xFF) == 0x01 && p.length > 2 && p[2] == 0) {
          upgradeTarget = cmd;
          new Thread(() -> {
            sleep(300);
            dropLink();
          }).start();
        } else {
          status(cmd, upgradeData == null ? 0 : 2);
        }
      }
      case 0x20 -> { // file info: size, crc32, type, version (LE); then ask for the frames
        ByteBuffer b = ByteBuffer.wrap(p, 1, p.length - 1).order(ByteOrder.LITTLE_ENDIAN);
        upgradeSize = b.getInt();
        upgradeCrc = b.getInt();
        b.get();
        upgradeVersion = b.getInt();
        upgradeTarget = cmd;
        upgradeData = new byte[Math.max(0, upgradeSize)];
        nextFrame = 0;
        byte[] type = new byte[9];
        type[0] = 0x21;
        System.arraycopy("UT336E".getBytes(StandardCharsets.US_ASCII), 0, type, 1, 6);
        send(frame(cmd, type));
        requestFrame(cmd);
      }
      case 0x30 -> { // one frame: number (LE) and data
        if (upgradeData == null || cmd != upgradeTarget) {
          return;
        }
        int no = (p[1] & 0xFF) | (p[2] & 0xFF) << 8;
        int at = no * FRAME, n = Math.min(p.length - 3, upgradeData.length - at);
        if (no != nextFrame || n <= 0) {
          return;
        }
        System.arraycopy(p, 3, upgradeData, at, n);
        nextFrame++;
        if (at + n < upgradeData.length) {
          requestFrame(cmd);
          return;
        }
        CRC32 crc = new CRC32();
        crc.update(upgradeData);
        boolean ok = (int) crc.getValue() == upgradeCrc;
        if (ok) {
          String v = String.valueOf(upgradeVersion);
          if (cmd == 0x37) {
            fwVersion = v;
          } else {
            refVersion = v;
          }
        }
        upgradeData = null;
        status(cmd, ok ? 6 : 7);
      }
      default -> { }
    }
  }

  void requestFrame(int cmd) {
    ByteBuffer b = le(5);
    b.put((byte) 0x31).putShort((short) nextFrame).putShort((short) FRAME);
    send(frame(cmd, b.array()));
  }

  /** sub 0x11, status (6 done, 7 failed), name[8]. */
  void status(int cmd, int status) {
    byte[] out = new byte[10];
    out[0] = 0x11;
    out[1] = (byte) status;
    System.arraycopy("UT336E".getBytes(StandardCharsets.US_ASCII), 0, out, 2, 6);
    send(frame(cmd, out));
  }

  static void sleep(long ms) {
    try {
      Thread.sleep(ms);
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
  }

  // ---------------------------------------------------------------- while connected

  @Override
  protected long tickMillis() {
    return 1000;
  }

  @Override
  protected void onConnect() {
    in.reset();
  }

  /** The live frame every second; while a test runs, a record at the panel's interval. */
  @Override
  protected void onTick() {
    long t = System.currentTimeMillis();
    int interval = Math.max(1, (panel[4] & 0xFF) * 3600 + (panel[5] & 0xFF) * 60 + (panel[6] & 0xFF));
    if (testType >= 0 && t - lastLog >= interval * 1000L) {
      synchronized (records) {
        records.add(record(t, testType, testStartValue, testStartTime));
      }
      lastLog = t;
    }
    ByteBuffer b = le(30);
    b.putFloat(lp(t)).putFloat(hp(t)).putFloat(t1(t)).putFloat(t2(t)).put((byte) 0);
    if (vacuumProbe) {
      b.putFloat(vacuum(t)).putFloat(tamb(t)).putFloat(th2o(t)).put((byte) 0);
    } else {
      b.putFloat(0).putFloat(tamb(t)).putFloat(0).put((byte) 0xC0);
    }
    send(frame(0x01, b.array()));
  }
}
