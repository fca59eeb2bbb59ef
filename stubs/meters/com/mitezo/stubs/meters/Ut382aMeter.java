package com.mitezo.stubs.meters;

import com.mitezo.stubs.ble.Meter;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Stand-in for a UT382A illuminance meter (module com.mitezo.ienv.ut382a). It advertises as
 * "UT382A" with its product id at offset 17 of the scan record, and answers the module's frames
 * (AA BB | length | type | payload | 16-bit sum) from its own state: a light level that drifts
 * slowly, the five measuring modes (illuminance with max/min/avg, countdown, difference from a
 * reference, integral with its average, luminous intensity at a distance), zero calibration, the
 * panel settings, a clock, and stored records that its SAVE key (or a manual sample) adds, that a
 * download sends one frame each and that a clear empties. Its REC, HOLD and SAVE keys can also be
 * pressed from the meter's side ({@link #pressRecKey}, {@link #pressHoldKey}, {@link #pressSaveKey}).
 */
public class Ut382aMeter extends Meter {
  public static final String SERIAL = "C382A00127";
  static final int VERSION = 3;
  static final int CAPACITY = 999;
  /** Stand-in correction factors of the colour presets common, red, green, blue, yellow, purple. */
  static final float[] CCF = {1.00f, 0.96f, 1.03f, 0.92f, 1.05f, 0.98f};
  static final float LX_TO_FC = 0.0929f;

  final long start = System.currentTimeMillis();

  // settings (what the type 2 and type 12 frames report)
  int mode, modeBeforeZero;
  boolean unitFc, autoOff, backlight, beep, slow;
  int ccf, interval, userCcf;
  boolean hold;
  float held;
  // state
  boolean streaming, recording;
  int sumMode; // 0 sum, 1 average
  float zeroOffset, reference;
  int distance; // hundredths of a metre (or foot)
  int countdown;
  int extraData, extraH, extraM, extraS;
  double integral, luxSum, statMax, statMin, statSum;
  int luxCount, statCount;
  long recStart, lastSample, lastLive;
  long clockOffset;
  boolean clockSet;
  final List<byte[]> records = new ArrayList<>(); // flag, ccf, h, m, s, lux(4), fc(4)

  public Ut382aMeter() {
    factoryReset();
    // what was stored on the meter before the app came: one record of each kind
    long t = start - 3_600_000L;
    records.add(record(0x00, lux(t), t));
    records.add(record(0x05, lux(t + 60_000), t + 60_000));
    records.add(record(0x06, lux(t + 120_000) - lux(t), t + 120_000));
    records.add(record(0x07, 12.5f, t + 180_000));
    records.add(record(0x47, lux(t + 240_000), t + 240_000));
    byte[] intensity = record(0x08, lux(t + 300_000) * 2.5f * 2.5f, t + 300_000);
    intensity[3] = 2; // distance 2.50 m in the time fields
    intensity[4] = 50;
    records.add(intensity);
  }

  private void factoryReset() {
    mode = 0;
    unitFc = false;
    autoOff = true;
    backlight = false;
    beep = true;
    slow = false;
    ccf = 0;
    interval = 1;
    userCcf = 1000;
    hold = false;
    recording = false;
    sumMode = 0;
  }

  @Override
  public String name() {
    return "UT382A";
  }

  /** Company id, 2 bytes of its own, then AA BB | len | type | function | version | product id | sum. */
  @Override
  protected byte[] manufacturerData() {
    ByteBuffer b = ByteBuffer.allocate(22);
    b.put(new byte[] {(byte) 0xFF, (byte) 0xFF, 0x00, 0x01});
    b.put((byte) 0xAA).put((byte) 0xBB).put((byte) 15).put((byte) 0x0A).put((byte) 0x80).put((byte) VERSION);
    b.put(SERIAL.getBytes(StandardCharsets.US_ASCII));
    byte[] a = b.array();
    int sum = 0;
    for (int i = 4; i < 20; i++) {
      sum += a[i] & 0xFF;
    }
    a[20] = (byte) (sum >> 8);
    a[21] = (byte) sum;
    return a;
  }

  @Override
  protected long tickMillis() {
    return 100;
  }

  // ---------------------------------------------------------------- the light

  /** The light level the sensor sees at time t, in lx: a slow drift with a little flicker. */
  float raw(long t) {
    double s = (t - start) / 1000.0;
    return (float) (520 + 60 * Math.sin(s / 8) + 2 * Math.sin(s * 1.3));
  }

  /** The reading: zero offset taken off and the colour correction applied. */
  float lux(long t) {
    float factor = ccf == 6 ? userCcf / 1000f : CCF[Math.min(ccf, 5)];
    return (raw(t) - zeroOffset) * factor;
  }

  /** What the sensor reads with its cap on (zero calibration). */
  float dark(long t) {
    return (float) (0.3 + 0.1 * Math.sin((t - start) / 700.0));
  }

  long now() {
    return System.currentTimeMillis() + clockOffset;
  }

  // ---------------------------------------------------------------- frames

  static byte[] frame(int type, byte... payload) {
    byte[] f = new byte[payload.length + 6];
    f[0] = (byte) 0xAA;
    f[1] = (byte) 0xBB;
    f[2] = (byte) (payload.length + 3);
    f[3] = (byte) type;
    System.arraycopy(payload, 0, f, 4, payload.length);
    int sum = 0;
    for (int i = 0; i < f.length - 2; i++) {
      sum += f[i] & 0xFF;
    }
    f[f.length - 2] = (byte) (sum >> 8);
    f[f.length - 1] = (byte) sum;
    return f;
  }

  int settingFlags() {
    return (unitFc ? 0x80 : 0) | (autoOff ? 0x40 : 0) | (backlight ? 0x20 : 0) | (beep ? 0x10 : 0)
        | (slow ? 0x08 : 0) | (ccf & 0x07);
  }

  byte[] settingsFrame() {
    return frame(2, (byte) settingFlags(), (byte) interval, (byte) (userCcf >> 8), (byte) userCcf);
  }

  byte[] statusFrame() {
    return frame(12, (byte) (hold ? 1 : 0), (byte) settingFlags(), (byte) interval, (byte) (userCcf >> 8), (byte) userCcf);
  }

  /** Type 1: mode | flags | value f32 | second value f32 | hh mm ss, both floats big-endian. */
  byte[] liveFrame(long t) {
    float first, second;
    int sign = 0;
    int[] hms = clock(now());
    float lux = lux(t);
    switch (mode) {
      case 1 -> first = (float) statMax;
      case 2 -> first = (float) statMin;
      case 3 -> first = (float) (statSum / Math.max(1, statCount));
      case 4 -> first = dark(t) - zeroOffset;
      case 6 -> {
        float d = recording ? lux - reference : lux;
        sign = d < 0 ? 0x20 : 0;
        first = Math.abs(d);
      }
      case 7 -> first = (float) integral;
      case 8 -> {
        float m = distance / 100f;
        first = (unitFc ? lux * LX_TO_FC : lux) * m * m;
      }
      default -> first = lux;
    }
    if (mode == 7) {
      second = (float) (luxSum / Math.max(1, luxCount));
      long s = recording ? (t - recStart) / 1000 : 0;
      hms = new int[] {(int) (s / 3600), (int) (s / 60 % 60), (int) (s % 60)};
    } else {
      second = first * LX_TO_FC;
    }
    if (hold) {
      first = held;
    } else {
      held = first;
    }
    ByteBuffer b = ByteBuffer.allocate(13);
    b.put((byte) mode).put((byte) (sign | 4)).putFloat(first).putFloat(second);
    b.put((byte) hms[0]).put((byte) hms[1]).put((byte) hms[2]);
    return frame(1, b.array());
  }

  static int[] clock(long t) {
    Calendar c = Calendar.getInstance();
    c.setTimeInMillis(t);
    return new int[] {c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND)};
  }

  /** A stored record: flag (low 4 bits the mode, 0x40 integral average, 0x20 feet), ccf, time, values. */
  byte[] record(int flag, float value, long t) {
    int[] hms = clock(t);
    ByteBuffer b = ByteBuffer.allocate(13);
    b.put((byte) flag).put((byte) ccf).put((byte) hms[0]).put((byte) hms[1]).put((byte) hms[2]);
    b.putFloat(value).putFloat(value * LX_TO_FC);
    return b.array();
  }

  /** Type 7: total(2) | number(2) | record (23 bytes in all). */
  byte[] recordFrame(int number) {
    ByteBuffer b = ByteBuffer.allocate(17);
    b.putShort((short) records.size()).putShort((short) number);
    b.put(number == 0 ? new byte[13] : records.get(number - 1));
    return frame(7, b.array());
  }

  // ---------------------------------------------------------------- the app's commands

  @Override
  protected synchronized void onWrite(byte[] v) {
    if (v.length < 4 || (v[0] & 0xFF) != 0xAA || (v[1] & 0xFF) != 0xBB) {
      return;
    }
    if ((v[2] & 0xFF) == 0x42) { // manual sample: AA BB 42 01|00 with no length byte
      if (v[3] == 1) {
        store();
      }
      return;
    }
    long t = System.currentTimeMillis();
    int p = v.length > 4 ? v[4] : 0;
    switch (v[3] & 0xFF) {
      case 0x30 -> { // mode | flags | ccf | interval | user ccf(2)
        setMode(v[4], t);
        int f = v[5];
        autoOff = (f & 0x01) != 0;
        beep = (f & 0x02) != 0;
        backlight = (f & 0x04) != 0;
        slow = (f & 0x08) != 0;
        unitFc = (f & 0x80) != 0;
        ccf = v[6] & 0x07;
        interval = v[7] & 0xFF;
        userCcf = (v[8] & 0xFF) << 8 | (v[9] & 0xFF);
        send(settingsFrame());
      }
      case 0x31 -> setHold(p == 1);
      case 0x32 -> { // start | integral mode | int32 | h m s
        sumMode = v[5];
        extraData = ByteBuffer.wrap(v, 6, 4).getInt();
        extraH = v[10];
        extraM = v[11];
        extraS = v[12];
        if (p == 1) {
          startRecording(t);
        } else {
          stopRecording();
        }
      }
      case 0x33 -> { // the phone's time of day
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, v[4]);
        c.set(Calendar.MINUTE, v[5]);
        c.set(Calendar.SECOND, v[6]);
        clockOffset = c.getTimeInMillis() - System.currentTimeMillis();
        clockSet = true;
      }
      case 0x34 -> { // zero calibration: enter, take, leave
        if (p == 0 && mode != 4) {
          modeBeforeZero = mode;
          mode = 4;
        } else if (p == 1) {
          zeroOffset = dark(t);
          mode = modeBeforeZero;
        } else if (p == 2 && mode == 4) {
          mode = modeBeforeZero;
        }
      }
      case 0x35 -> send(frame(8, (byte) (records.size() >> 8), (byte) records.size()));
      case 0x36 -> {
        records.clear();
        send(frame(8, (byte) 0, (byte) 0));
      }
      case 0x37 -> {
        factoryReset();
        send(settingsFrame());
      }
      case 0x38 -> {
        if (records.isEmpty()) {
          send(recordFrame(0));
        }
        for (int i = 1; i <= records.size(); i++) {
          send(recordFrame(i));
        }
      }
      case 0x39 -> streaming = true;
      case 0x3A, 0x3E -> streaming = false;
      case 0x3C -> send(frame(0, SERIAL.getBytes(StandardCharsets.US_ASCII)));
      case 0x3D -> send(frame(9, (byte) VERSION));
      case 0x3F -> sumMode = p;
      case 0x40 -> send(statusFrame());
      case 0x41 -> { // leave the record
        hold = false;
        stopRecording();
      }
      default -> { }
    }
  }

  private void setMode(int m, long t) {
    if (m != mode) {
      recording = false;
      if (m >= 1 && m <= 3) {
        statMax = -Double.MAX_VALUE;
        statMin = Double.MAX_VALUE;
        statSum = 0;
        statCount = 0;
      }
    }
    mode = m;
  }

  private void setHold(boolean on) {
    hold = on;
  }

  private void startRecording(long t) {
    recording = true;
    hold = false;
    recStart = lastSample = t;
    reference = lux(t);
    integral = luxSum = 0;
    luxCount = 0;
    if (mode == 8) {
      distance = extraData;
    }
    countdown = mode == 5 ? extraS : 0;
  }

  private void stopRecording() {
    recording = false;
  }

  @Override
  protected synchronized void onTick() {
    long t = System.currentTimeMillis();
    float lux = lux(t);
    if (mode >= 1 && mode <= 3 && !hold) {
      statMax = Math.max(statMax, lux);
      statMin = Math.min(statMin, lux);
      statSum += lux;
      statCount++;
    }
    if (recording && !hold) {
      integral += lux * (t - lastSample) / 3_600_000.0;
      luxSum += lux;
      luxCount++;
    }
    lastSample = t;
    if (streaming && t - lastLive >= (slow ? 1000 : 500)) {
      lastLive = t;
      send(liveFrame(t));
    }
  }

  /** Stores the current reading (the SAVE key, or a manual sample from the app). */
  synchronized void store() {
    if (records.size() >= CAPACITY) {
      return;
    }
    long t = System.currentTimeMillis();
    int m = mode <= 4 ? 0 : mode;
    int flag = m | (m == 7 && sumMode == 1 ? 0x40 : 0) | (m == 8 && unitFc ? 0x20 : 0);
    byte[] frame = liveFrame(t);
    float value = ByteBuffer.wrap(frame, 6, 4).getFloat();
    byte[] r = record(flag, m == 7 && sumMode == 1 ? ByteBuffer.wrap(frame, 10, 4).getFloat() : value, now());
    if (m == 8) {
      r[3] = (byte) (distance / 100);
      r[4] = (byte) (distance % 100);
    }
    records.add(r);
  }

  // ---------------------------------------------------------------- the meter's own keys

  /** REC: starts or stops a record on the meter and tells the app (type 4, with the mode's extras). */
  public synchronized void pressRecKey() {
    long t = System.currentTimeMillis();
    if (recording) {
      stopRecording();
      send(frame(4, (byte) 0, (byte) sumMode, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0));
      return;
    }
    startRecording(t);
    ByteBuffer b = ByteBuffer.allocate(9);
    b.put((byte) 1).put((byte) sumMode);
    if (mode == 6) {
      b.putFloat(reference);
    } else {
      b.putInt(mode == 8 ? distance : extraData);
    }
    b.put((byte) extraH).put((byte) extraM).put((byte) (mode == 5 ? countdown : extraS));
    send(frame(4, b.array()));
  }

  /** HOLD: freezes or frees the reading and tells the app (type 3). */
  public synchronized void pressHoldKey() {
    setHold(!hold);
    send(frame(3, (byte) (hold ? 1 : 0)));
  }

  /** SAVE (save true) or clean (false) at the end of a record: the app saves or drops it (type 5). */
  public synchronized void pressSaveKey(boolean save) {
    if (save) {
      store();
    }
    hold = false;
    stopRecording();
    send(frame(5, (byte) (save ? 1 : 0)));
  }

  public synchronized int storedCount() {
    return records.size();
  }

  /** The settings byte of the type 2 frame: unit, auto-off, backlight, beep, rate, colour preset. */
  public synchronized int flags() {
    return settingFlags();
  }

  public synchronized int interval() {
    return interval;
  }

  public synchronized int userCcf() {
    return userCcf;
  }

  public synchronized float zeroOffset() {
    return zeroOffset;
  }

  public synchronized boolean clockSet() {
    return clockSet;
  }

  public synchronized int mode() {
    return mode;
  }

  public synchronized boolean isStreaming() {
    return streaming;
  }

  public synchronized boolean isRecording() {
    return recording;
  }

  public synchronized float currentLux() {
    return lux(System.currentTimeMillis());
  }
}
