package com.mitezo.stubs.meters;

import com.mitezo.stubs.ble.Meter;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Stand-in for a UT325F four-channel thermocouple thermometer (module com.mitezo.ienv.ut325f). It
 * advertises as "UT325F" and answers the module's frames (AA 55 | length of what follows, high
 * byte first | type | payload | 16-bit sum) from its own state; each frame it sends goes out in
 * notifications of at most 20 bytes, so the app puts it together again. Four probes read
 * temperatures that drift over time (plus each channel's offset, in tenths of a degree), shown as
 * OL / -OL outside the range of the channel's thermocouple type and as "--" with no probe plugged
 * in; the ambient temperature comes with them. While the app asks for live data a type 1 frame goes
 * out every 500 ms: the readings themselves, held ones (HOLD), or the MAX, MIN or AVG since that
 * mode began. Panel settings (0x35/0x36, reply type 6) and channel settings (0x37/0x38, reply type
 * 7) are kept and echoed; 0x3B restores the factory settings; 0x31 sets its clock; 0x30 gives its
 * name and firmware. Its LOG key (or the app's Log flag) stores a record every interval seconds;
 * stored records (some from before the app came) are counted (0x33), sent in pages of 32 records
 * of 32 bytes (0x32, replies 2, 3, 4) and deleted (0x34, reply 4). Its LOG and HOLD keys can be
 * pressed from the meter's side ({@link #pressLogKey}, {@link #pressHoldKey}).
 */
public class Ut325fMeter extends Meter {
  static final int FW_HIGH = 1, FW_LOW = 3;
  static final int CAPACITY = 80000;
  static final int OK = 0, UNDER = 1, OVER = 2, NONE = 3;
  /** Measuring range of the thermocouple types K J T E R S N B, in degrees C. */
  static final float[][] RANGE = {
    {-200, 1372}, {-210, 1200}, {-250, 400}, {-150, 1000}, {-50, 1768}, {-50, 1768}, {-200, 1300}, {250, 1820}
  };
  /** What the four probes touch: a mean temperature, a swing and its period in seconds. */
  static final float[][] PROBE = {{25, 3, 40}, {62, 5, 60}, {110, 12, 90}, {18, 1.5f, 30}};

  final long start = System.currentTimeMillis();
  /** The meter's clock runs this far from the phone's until the app sets it. */
  long clockOffset = -7 * 60_000L - 23_000L;
  boolean clockSet;

  final int[] tcType = new int[4];
  final int[] offset = new int[4]; // tenths of a degree
  final boolean[] plugged = {true, true, true, true};
  int printOut, hold, ble, autoOff, log, interval, maxMin, unit, diff, hz, backlight;
  int battery = 4, usb;

  final float[] heldValue = new float[4];
  final int[] heldEffect = new int[4];
  final float[] statMax = new float[4], statMin = new float[4];
  final double[] statSum = new double[4];
  int statCount;
  long statStart, lastLog;

  final List<byte[]> stored = new ArrayList<>();
  final ByteArrayOutputStream in = new ByteArrayOutputStream();
  final List<Integer> received = new ArrayList<>();

  public Ut325fMeter() {
    factorySettings();
    // what the meter logged yesterday, before the app came: 45 records, 10 s apart
    long t = clock() - 86_400_000L;
    for (int i = 0; i < 45; i++) {
      stored.add(record(t + i * 10_000L));
    }
  }

  private void factorySettings() {
    for (int c = 0; c < 4; c++) {
      tcType[c] = 0;
      offset[c] = 0;
    }
    hold = 0;
    autoOff = 1;
    log = 0;
    interval = 1;
    maxMin = 0;
    unit = 0;
    diff = 0;
    hz = 0;
    backlight = 1;
  }

  @Override
  public String name() {
    return "UT325F";
  }

  @Override
  protected long tickMillis() {
    return 500;
  }

  long clock() {
    return System.currentTimeMillis() + clockOffset;
  }

  /** What probe c touches at time t, in degrees C. */
  static float physical(int c, long t) {
    float[] p = PROBE[c];
    return (float) (p[0] + p[1] * Math.sin(2 * Math.PI * (t % 3_600_000L) / 1000.0 / p[2]));
  }

  static float ambient(long t) {
    return (float) (24.5 + 0.4 * Math.sin(2 * Math.PI * (t % 3_600_000L) / 1000.0 / 120));
  }

  float reading(int c, long t) {
    return physical(c, t) + offset[c] / 10f;
  }

  int effect(int c, float value) {
    if (!plugged[c]) {
      return NONE;
    }
    float[] r = RANGE[tcType[c]];
    return value > r[1] ? OVER : value < r[0] ? UNDER : OK;
  }

  // ---------------------------------------------------------------- frames from the app

  @Override
  protected synchronized void onWrite(byte[] v) {
    in.write(v, 0, v.length);
    byte[] b = in.toByteArray();
    int at = 0;
    while (true) {
      while (at + 1 < b.length && ((b[at] & 0xFF) != 0xAA || (b[at + 1] & 0xFF) != 0x55)) {
        at++;
      }
      if (at + 4 > b.length) {
        break;
      }
      int total = 4 + ((b[at + 2] & 0xFF) << 8 | (b[at + 3] & 0xFF));
      if (at + total > b.length) {
        break;
      }
      byte[] f = new byte[total];
      System.arraycopy(b, at, f, 0, total);
      at += total;
      if (total >= 7 && sum(f, total - 2) == ((f[total - 2] & 0xFF) << 8 | (f[total - 1] & 0xFF))) {
        handle(f[4] & 0xFF, f);
      }
    }
    in.reset();
    in.write(b, at, b.length - at);
  }

  private void handle(int type, byte[] f) {
    received.add(type);
    switch (type) {
      case 0x30: // name and firmware
        byte[] info = new byte[22];
        byte[] name = name().getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(name, 0, info, 0, name.length);
        info[20] = FW_HIGH;
        info[21] = FW_LOW;
        sendFrame(0, info);
        break;
      case 0x31: // clock: YY MM DD hh mm ss
        if (f.length >= 13) {
          Calendar cal = Calendar.getInstance();
          cal.clear();
          cal.set(2000 + f[5], f[6] - 1, f[7], f[8], f[9], f[10]);
          clockOffset = cal.getTimeInMillis() - System.currentTimeMillis();
          clockSet = true;
        }
        break;
      case 0x32: // stored pages: begin, count
        if (f.length >= 11) {
          sendPages((f[5] & 0xFF) << 8 | (f[6] & 0xFF), (f[7] & 0xFF) << 8 | (f[8] & 0xFF));
        }
        break;
      case 0x33: // used count
        sendFrame(5, ByteBuffer.allocate(4).putInt(stored.size()).array());
        break;
      case 0x34: // delete the stored records
        stored.clear();
        sendFrame(4, new byte[0]);
        break;
      case 0x35:
        sendPanel();
        break;
      case 0x36:
        if (f.length >= 20) {
          setPanel(f);
        }
        sendPanel();
        break;
      case 0x37:
        sendChannels();
        break;
      case 0x38: // types (0x80 + type), offsets (signed tenths)
        if (f.length >= 15) {
          for (int c = 0; c < 4; c++) {
            tcType[c] = f[5 + c] & 0x07;
            offset[c] = f[9 + c];
          }
        }
        sendChannels();
        break;
      case 0x3B: // factory settings
        factorySettings();
        sendPanel();
        sendChannels();
        break;
      default:
        break;
    }
  }

  private void setPanel(byte[] f) {
    printOut = f[5];
    ble = f[7];
    autoOff = f[8];
    setHold(f[6]);
    setLog(f[9]);
    int i = ByteBuffer.wrap(f, 10, 4).getInt();
    interval = i > 0 ? i : interval;
    setMaxMin(f[14]);
    unit = f[15];
    diff = f[16];
    hz = f[17];
  }

  private void setHold(int h) {
    if (h == 1 && hold == 0) {
      long t = System.currentTimeMillis();
      for (int c = 0; c < 4; c++) {
        heldValue[c] = shown(c, t);
        heldEffect[c] = effect(c, reading(c, t));
      }
    }
    hold = h == 1 ? 1 : 0;
  }

  private void setLog(int l) {
    if (l == 1 && log == 0) {
      lastLog = System.currentTimeMillis() - interval * 1000L;
    }
    log = l == 1 ? 1 : 0;
  }

  private void setMaxMin(int m) {
    if (m != 0 && maxMin == 0) {
      statCount = 0;
      statStart = System.currentTimeMillis();
    }
    maxMin = m >= 0 && m <= 3 ? m : 0;
  }

  // ---------------------------------------------------------------- live data

  @Override
  protected synchronized void onTick() {
    long t = System.currentTimeMillis();
    if (maxMin != 0 && hold == 0) {
      for (int c = 0; c < 4; c++) {
        float v = reading(c, t);
        statMax[c] = statCount == 0 ? v : Math.max(statMax[c], v);
        statMin[c] = statCount == 0 ? v : Math.min(statMin[c], v);
        statSum[c] = (statCount == 0 ? 0 : statSum[c]) + v;
      }
      statCount++;
    }
    if (log == 1 && t - lastLog >= interval * 1000L && stored.size() < CAPACITY) {
      lastLog = t;
      stored.add(record(clock()));
    }
    if (printOut == 1) {
      sendLive(t);
    }
  }

  /** What the display shows for channel c: the reading, or the MAX, MIN or AVG of this mode. */
  float shown(int c, long t) {
    if (maxMin == 0 || statCount == 0) {
      return reading(c, t);
    }
    return maxMin == 1 ? statMax[c] : maxMin == 2 ? statMin[c] : (float) (statSum[c] / statCount);
  }

  private void sendLive(long t) {
    ByteBuffer p = ByteBuffer.allocate(29);
    int[] eff = new int[4];
    for (int c = 0; c < 4; c++) {
      float v = hold == 1 ? heldValue[c] : shown(c, t);
      eff[c] = hold == 1 ? heldEffect[c] : effect(c, reading(c, t));
      p.order(ByteOrder.LITTLE_ENDIAN).putFloat(eff[c] == OK ? v : 0);
    }
    for (int c = 0; c < 4; c++) {
      p.put((byte) (eff[c] << 4 | tcType[c]));
    }
    p.putFloat(ambient(t));
    p.order(ByteOrder.BIG_ENDIAN).putInt(maxMin == 0 ? 0 : (int) ((t - statStart) / 1000));
    p.put((byte) maxMin);
    sendFrame(1, p.array());
  }

  private void sendPanel() {
    ByteBuffer p = ByteBuffer.allocate(16);
    p.put((byte) printOut).put((byte) hold).put((byte) ble).put((byte) autoOff).put((byte) log);
    p.putInt(interval);
    p.put((byte) maxMin).put((byte) unit).put((byte) diff).put((byte) hz);
    p.put((byte) battery).put((byte) usb).put((byte) backlight);
    sendFrame(6, p.array());
  }

  private void sendChannels() {
    byte[] p = new byte[8];
    for (int c = 0; c < 4; c++) {
      p[c] = (byte) tcType[c];
      p[4 + c] = (byte) offset[c];
    }
    sendFrame(7, p);
  }

  // ---------------------------------------------------------------- stored records

  /** One stored record of the readings at meter time t (32 bytes with their own sum). */
  byte[] record(long t) {
    long phone = t - clockOffset;
    ByteBuffer r = ByteBuffer.allocate(32);
    r.position(2);
    int[] eff = new int[4];
    for (int c = 0; c < 4; c++) {
      eff[c] = effect(c, reading(c, phone));
      r.put((byte) tcType[c]);
    }
    for (int c = 0; c < 4; c++) {
      r.put((byte) eff[c]);
    }
    Calendar cal = Calendar.getInstance();
    cal.setTimeInMillis(t);
    r.put((byte) (cal.get(Calendar.YEAR) % 100)).put((byte) (cal.get(Calendar.MONTH) + 1))
        .put((byte) cal.get(Calendar.DAY_OF_MONTH)).put((byte) cal.get(Calendar.HOUR_OF_DAY))
        .put((byte) cal.get(Calendar.MINUTE)).put((byte) cal.get(Calendar.SECOND));
    r.order(ByteOrder.LITTLE_ENDIAN);
    for (int c = 0; c < 4; c++) {
      r.putFloat(eff[c] == OK ? reading(c, phone) : 0);
    }
    byte[] b = r.array();
    int s = 0xAA55;
    for (int i = 2; i < 32; i++) {
      s += b[i] & 0xFF;
    }
    b[0] = (byte) s;
    b[1] = (byte) (s >> 8);
    return b;
  }

  int pageCount() {
    return (stored.size() + 31) / 32;
  }

  private void sendPages(int begin, int count) {
    int pages = pageCount();
    for (int p = begin; p < begin + count && p < pages; p++) {
      byte[] page = new byte[2 + 1024];
      page[0] = (byte) (p >> 8);
      page[1] = (byte) p;
      for (int i = 0; i < 1024; i++) {
        page[2 + i] = (byte) 0xFF; // an unwritten slot fails its sum
      }
      for (int i = 0; i < 32 && p * 32 + i < stored.size(); i++) {
        System.arraycopy(stored.get(p * 32 + i), 0, page, 2 + i * 32, 32);
      }
      sendFrame(2, page);
      int residue = pages - 1 - p;
      sendFrame(3, new byte[] {(byte) (pages >> 8), (byte) pages, (byte) (residue >> 8), (byte) residue,
          (byte) (p == 0 ? 1 : residue == 0 ? 3 : 2)});
    }
    sendFrame(4, new byte[0]);
  }

  // ---------------------------------------------------------------- framing

  static int sum(byte[] f, int n) {
    int s = 0;
    for (int i = 0; i < n; i++) {
      s += f[i] & 0xFF;
    }
    return s & 0xFFFF;
  }

  /** AA 55 | length | type | payload | sum, in notifications of at most 20 bytes, none under 4. */
  void sendFrame(int type, byte[] payload) {
    int n = 4 + 1 + payload.length + 2;
    byte[] f = new byte[n];
    f[0] = (byte) 0xAA;
    f[1] = 0x55;
    f[2] = (byte) ((n - 4) >> 8);
    f[3] = (byte) (n - 4);
    f[4] = (byte) type;
    System.arraycopy(payload, 0, f, 5, payload.length);
    int s = sum(f, n - 2);
    f[n - 2] = (byte) (s >> 8);
    f[n - 1] = (byte) s;
    int parts = (n + 19) / 20;
    for (int i = 0, at = 0; i < parts; i++) {
      int len = (n - at) / (parts - i);
      byte[] part = new byte[len];
      System.arraycopy(f, at, part, 0, len);
      send(part);
      at += len;
    }
  }

  // ---------------------------------------------------------------- the meter's own keys

  /** The LOG key: logging to the meter's memory starts or stops; the app hears it (type 6). */
  public synchronized void pressLogKey() {
    setLog(log == 1 ? 0 : 1);
    sendPanel();
  }

  /** The HOLD key: the display freezes or runs again; the app hears it (type 6). */
  public synchronized void pressHoldKey() {
    setHold(hold == 1 ? 0 : 1);
    sendPanel();
  }

  /** Meter side: the battery level (0 to 5) and the USB cable, reported at once (type 6). */
  public synchronized void setPower(int level, boolean usbConnected) {
    battery = level;
    usb = usbConnected ? 1 : 0;
    sendPanel();
  }

  /** Meter side: a probe plugged into channel c (0 to 3) or pulled out. */
  public synchronized void plug(int c, boolean in) {
    plugged[c] = in;
  }

  // ---------------------------------------------------------------- for tests

  /** The frame types the app has sent, in order. */
  public synchronized List<Integer> received() {
    return new ArrayList<>(received);
  }

  public synchronized int storedCount() {
    return stored.size();
  }

  /** The meter's clock now, and whether the app has set it. */
  public synchronized long clockMillis() {
    return clock();
  }

  public synchronized boolean clockSet() {
    return clockSet;
  }

  /** Panel setting by its name in the type 6 frame: printOut, hold, log, maxMin, unit, diff, hz, autoOff. */
  public synchronized int panel(String key) {
    switch (key) {
      case "printOut": return printOut;
      case "hold": return hold;
      case "log": return log;
      case "maxMin": return maxMin;
      case "unit": return unit;
      case "diff": return diff;
      case "hz": return hz;
      case "autoOff": return autoOff;
      default: throw new IllegalArgumentException(key);
    }
  }

  public synchronized int tcType(int c) {
    return tcType[c];
  }

  public synchronized int offset(int c) {
    return offset[c];
  }

  /** The reading of channel c now (its probe plus its offset), in degrees C. */
  public synchronized float reading(int c) {
    return reading(c, System.currentTimeMillis());
  }
}
