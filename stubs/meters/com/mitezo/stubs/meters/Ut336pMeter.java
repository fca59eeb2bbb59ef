package com.mitezo.stubs.meters;

import com.mitezo.stubs.ble.Meter;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.List;

/**
 * Stand-in for a UT336P refrigerant pressure/temperature probe (module com.mitezo.ut336p). It
 * advertises as "UT336P" with its serial, battery and HP/LP type in the manufacturer data, and
 * answers the module's frames (AA 55 | length BE | command | payload | 16-bit sum BE) from its own
 * state: a simulated line pressure and pipe temperature that follow a slow cycle, the panel
 * settings, a clock, stored records (logged while logging is on, 40 from before the app came), and
 * ten refrigerant slots that a table upload rewrites. Two probes stand side by side with
 * different serials and addresses: this one (low side) and {@link Ut336pHpMeter} (high side).
 */
public class Ut336pMeter extends Meter {
  static final int PRESS_LOW = 0, PRESS_HIGH = 1;
  static final int PAGE = 16, RECORD = 15, CAPACITY = 8000;
  static final long LIVE_MS = 500;

  public final String serial;
  final int firstPressType;
  final int[] firstSlots;
  final long start = System.currentTimeMillis();

  // the probe's state, public for the tests to read what the app set
  public volatile String devName;
  public volatile int pressType;
  public volatile float zeroOffset;
  public volatile long clockOffset;
  public volatile int printOutLive, hold, ble, autoOff, log, interval, unit, led, pressUnit;
  public volatile int battery = 4;
  public final int[] slots = new int[10];
  public volatile int curSlot;
  public final List<byte[]> records = new java.util.concurrent.CopyOnWriteArrayList<>();
  volatile long lastLog;
  public volatile boolean updating;

  private final ByteArrayOutputStream in = new ByteArrayOutputStream();

  public Ut336pMeter() {
    this("UT336P000101", PRESS_LOW, new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9});
  }

  /** serial: 12 characters; slots: the refrigerant type numbers it holds from the factory. */
  protected Ut336pMeter(String serial, int pressType, int[] slots) {
    this.serial = serial;
    this.firstPressType = pressType;
    this.firstSlots = slots;
    factoryReset();
    // it was logging on its own before the app connected: 40 points a minute apart
    log = 1;
    for (int i = 40; i > 0; i--) {
      records.add(record(start - i * 60_000L));
    }
    lastLog = start;
  }

  private void factoryReset() {
    devName = "UT336P";
    pressType = firstPressType;
    zeroOffset = 0;
    clockOffset = 0;
    printOutLive = 0;
    hold = 0;
    ble = 1;
    autoOff = 1;
    log = 0;
    interval = 1;
    unit = 0;
    led = 1;
    pressUnit = 0;
    System.arraycopy(firstSlots, 0, slots, 0, slots.length);
    curSlot = 0;
  }

  @Override
  public String name() {
    return "UT336P";
  }

  @Override
  public String address() {
    int h = serial.hashCode();
    return String.format("C0:36:%02X:%02X:%02X:%02X", h >>> 24, (h >> 16) & 255, (h >> 8) & 255, h & 255);
  }

  /** UUID[9] | battery | HP/LP | UUID_B[3]: the serial's 12 characters around the two status bytes. */
  @Override
  protected byte[] manufacturerData() {
    byte[] sn = serial.getBytes(StandardCharsets.US_ASCII);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    out.write(sn, 0, 9);
    out.write(battery);
    out.write(pressType);
    out.write(sn, 9, 3);
    return out.toByteArray();
  }

  // ---------------------------------------------------------------- the measured values

  /** Gauge pressure in bar at time t: a slow compressor cycle around the side's working point. */
  float pressure(long t) {
    double s = (t - start) / 1000.0;
    double p = pressType == PRESS_HIGH ? 16.0 + 1.2 * Math.sin(s / 20) : 3.6 + 0.4 * Math.sin(s / 20);
    return (float) (p + 0.02 * Math.sin(s * 1.7)) - zeroOffset;
  }

  /** Pipe temperature in C at time t, following the pressure a little behind. */
  float temperature(long t) {
    double s = (t - start) / 1000.0;
    double c = pressType == PRESS_HIGH ? 38.0 + 2.0 * Math.sin((s - 3) / 20) : 9.0 + 1.5 * Math.sin((s - 3) / 20);
    return (float) c;
  }

  long now() {
    return System.currentTimeMillis() + clockOffset;
  }

  // ---------------------------------------------------------------- frames

  static byte[] frame(int cmd, byte[] payload) {
    int len = 1 + payload.length + 2;
    byte[] f = new byte[len + 4];
    f[0] = (byte) 0xAA;
    f[1] = 0x55;
    f[2] = (byte) (len >> 8);
    f[3] = (byte) len;
    f[4] = (byte) cmd;
    System.arraycopy(payload, 0, f, 5, payload.length);
    int sum = 0;
    for (int i = 0; i < f.length - 2; i++) {
      sum += f[i] & 0xFF;
    }
    f[f.length - 2] = (byte) (sum >> 8);
    f[f.length - 1] = (byte) sum;
    return f;
  }

  static ByteBuffer le(int size) {
    return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
  }

  /** Writes come in blocks of up to 20 bytes: gather them into whole frames. */
  @Override
  protected void onWrite(byte[] value) {
    in.write(value, 0, value.length);
    while (true) {
      byte[] b = in.toByteArray();
      int at = 0;
      while (at + 1 < b.length && !((b[at] & 0xFF) == 0xAA && (b[at + 1] & 0xFF) == 0x55)) {
        at++;
      }
      if (b.length - at < 5) {
        keep(b, at);
        return;
      }
      int total = ((b[at + 2] & 0xFF) << 8 | (b[at + 3] & 0xFF)) + 4;
      if (b.length - at < total) {
        keep(b, at);
        return;
      }
      byte[] f = new byte[total];
      System.arraycopy(b, at, f, 0, total);
      keep(b, at + total);
      byte[] payload = new byte[total - 7];
      System.arraycopy(f, 5, payload, 0, payload.length);
      onFrame(f[4] & 0xFF, payload);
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
        out[21] = 3;
        send(frame(0x00, out));
      }
      case 0x31 -> { // date and time, y M d h m s
        Calendar c = Calendar.getInstance();
        c.set(2000 + p[0], p[1] - 1, p[2], p[3], p[4], p[5]);
        c.set(Calendar.MILLISECOND, 0);
        clockOffset = c.getTimeInMillis() - System.currentTimeMillis();
      }
      case 0x32 -> { // one page of stored records
        int page = (p[0] & 0xFF) << 8 | (p[1] & 0xFF);
        ByteBuffer out = ByteBuffer.allocate(2 + PAGE * RECORD);
        out.putShort((short) page);
        for (int i = 0; i < PAGE; i++) {
          int n = page * PAGE + i;
          out.put(n < records.size() ? records.get(n) : new byte[RECORD]);
        }
        send(frame(0x02, out.array()));
      }
      case 0x33 -> send(frame(0x05, ByteBuffer.allocate(4).putInt(records.size()).array()));
      case 0x34 -> records.clear();
      case 0x35 -> send(frame(0x06, panel()));
      case 0x37 -> {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(now());
        send(frame(0x07, new byte[]{(byte) c.get(Calendar.SECOND), (byte) c.get(Calendar.MINUTE),
            (byte) c.get(Calendar.HOUR_OF_DAY), (byte) c.get(Calendar.DAY_OF_MONTH),
            (byte) (c.get(Calendar.MONTH) + 1), (byte) (c.get(Calendar.YEAR) - 2000)}));
      }
      case 0x3A -> devName = new String(p, 1, Math.min(p[0] & 0xFF, p.length - 1), StandardCharsets.US_ASCII);
      case 0x3B -> factoryReset();
      case 0x43 -> setPanel(p);
      case 0x44 -> { // refrigerant slots and the current one
        byte[] out = new byte[11];
        for (int i = 0; i < 10; i++) {
          out[i] = (byte) slots[i];
        }
        out[10] = (byte) curSlot;
        send(frame(0x0C, out));
      }
      case 0x45 -> { // table upload: ask for the first frame
        updating = true;
        send(frame(0x0A, new byte[]{1}));
      }
      case 0x46 -> refFrame(p);
      case 0x47 -> zeroOffset += pressure(System.currentTimeMillis());
      case 0x48 -> pressType = p[0] & 0xFF;
      case 0x49 -> curSlot = Math.min(p[0] & 0xFF, slots.length - 1);
      default -> { }
    }
  }

  /** printOutLive, hold, Ble, AutoOff, Log, Interval[2] BE, Unit, LED, Power, BackLight, PressUnit. */
  byte[] panel() {
    return new byte[]{(byte) printOutLive, (byte) hold, (byte) ble, (byte) autoOff, (byte) log,
        (byte) (interval >> 8), (byte) interval, (byte) unit, (byte) led, (byte) battery, 0, (byte) pressUnit};
  }

  /**
   * mark[2] (press unit in bit 0 of the first; LED, unit, interval, log, auto-off, Ble, hold, live
   * from bit 7 down in the second), then the values: only the marked ones take effect.
   */
  void setPanel(byte[] p) {
    int mark = p[0] & 0xFF, effect = p[1] & 0xFF;
    if ((effect & 0x01) != 0) printOutLive = p[2];
    if ((effect & 0x02) != 0) hold = p[3];
    if ((effect & 0x04) != 0) ble = p[4];
    if ((effect & 0x08) != 0) autoOff = p[5];
    if ((effect & 0x10) != 0) {
      if (log == 0 && p[6] != 0) {
        lastLog = 0;
      }
      log = p[6];
    }
    if ((effect & 0x20) != 0) interval = (p[7] & 0xFF) | (p[8] & 0xFF) << 8;
    if ((effect & 0x40) != 0) unit = p[9];
    if ((effect & 0x80) != 0) led = p[10];
    if ((mark & 0x01) != 0) pressUnit = p[11];
  }

  /** Frame no (1-based slot) + 512-byte table; no 0x0B with no table ends the upload. */
  void refFrame(byte[] p) {
    if (!updating) {
      return;
    }
    int no = p[0] & 0xFF;
    if (p.length < 1 + 512 || no < 1 || no > slots.length) {
      updating = false;
      send(frame(0x0B, new byte[]{0}));
      return;
    }
    slots[no - 1] = p[1 + 26] & 0xFF; // the table's ref_type_number
    if (no == slots.length) {
      updating = false;
      send(frame(0x0B, new byte[]{0}));
      return;
    }
    // writing the slot takes a while before the next frame is asked for
    new Thread(() -> {
      try {
        Thread.sleep(400);
      } catch (InterruptedException e) {
        return;
      }
      if (updating && isConnected()) {
        send(frame(0x0A, new byte[]{(byte) (no + 1)}));
      }
    }).start();
  }

  /** checksum[2] LE | temp s16 LE x10 | pressure float LE | s m h d M y | pressType << 7 | ref type. */
  byte[] record(long t) {
    Calendar c = Calendar.getInstance();
    c.setTimeInMillis(t + clockOffset);
    ByteBuffer b = le(RECORD);
    b.putShort((short) 0);
    b.putShort((short) Math.round(temperature(t) * 10));
    b.putFloat(pressure(t));
    b.put((byte) c.get(Calendar.SECOND)).put((byte) c.get(Calendar.MINUTE)).put((byte) c.get(Calendar.HOUR_OF_DAY));
    b.put((byte) c.get(Calendar.DAY_OF_MONTH)).put((byte) (c.get(Calendar.MONTH) + 1)).put((byte) (c.get(Calendar.YEAR) - 2000));
    b.put((byte) (pressType << 7 | (slots[curSlot] & 0x7F)));
    byte[] r = b.array();
    int sum = 0xAA55;
    for (int i = 2; i < RECORD; i++) {
      sum += r[i] & 0xFF;
    }
    r[0] = (byte) sum;
    r[1] = (byte) (sum >> 8);
    return r;
  }

  // ---------------------------------------------------------------- while connected

  @Override
  protected long tickMillis() {
    return LIVE_MS;
  }

  @Override
  protected void onConnect() {
    in.reset();
    updating = false;
  }

  @Override
  protected void onTick() {
    long t = System.currentTimeMillis();
    if (log != 0 && t - lastLog >= Math.max(1, interval) * 1000L && records.size() < CAPACITY) {
      records.add(record(t));
      lastLog = t;
    }
    if (printOutLive != 0 && !updating) {
      ByteBuffer b = le(10);
      b.putFloat(pressure(t)).putFloat(temperature(t)).put((byte) 0).put((byte) pressType);
      send(frame(0x01, b.array()));
    }
  }
}
