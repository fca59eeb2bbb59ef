package com.mitezo.stubs.meters;

import com.mitezo.stubs.ble.Meter;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.CRC32;

/**
 * Stand-in for a UT336V vacuum gauge (module com.mitezo.ut336v) on a system that a pump evacuates.
 * It advertises as "UT336V SN:&lt;serial&gt;" with battery, vacuum (Pa, float LE), ambient
 * temperature (u16 LE, tenths of a degree) and its two units in the manufacturer data, and answers
 * the module's AABB frames (AA BB | length = 1 + payload + 2 | command | payload | 16-bit sum BE)
 * from its own state: the live frame 0x01 every half second (vacuum falling as the pump pulls it
 * down, rising slowly once the pump stops; the ambient temperature and the temperature at which
 * water boils at that vacuum); 0x30 name and version (answered as 0x00), 0x31 clock, 0x32 pages of
 * 16 stored records (answered as 0x02), 0x33 their count (0x05), 0x34 delete, 0x35/0x36 settings
 * (0x06), 0x37 clock (0x07), 0x3A target and maximum vacuum, 0x3B factory reset. It stores a
 * record every interval while logging is on (and 40 from an earlier evacuation). Firmware update:
 * 0x27 10 makes it restart into its boot loader (a moment later, as after the user's long press),
 * where it advertises as "UT336V", answers no 0x30, takes the file info in an AA55 frame (AA 55 |
 * length u16 | 27 | 32 size crc version, S32 LE), asks for the image frame by frame (31 | number |
 * size, u16 BE), checks its size, CRC-32 and model name and restarts with the new version. Its
 * notifications are at most 20 bytes long (the app puts frames together again).
 */
public class Ut336vMeter extends Meter {
  static final int RECORD = 15, PAGE = 16, FRAME_SIZE = 128, CHUNK = 20;
  /** The sensor's range: above it the live frame is flagged invalid. */
  public static final float RANGE_PA = 2533f;
  static final double FLOOR_PA = 8, PUMP_TAU_S = 6, LEAK_PA_S = 15, ATMOSPHERE_PA = 101325;

  final String serial;
  final long start = System.currentTimeMillis();

  // state (public for the tests to read and to set)
  public int printOut, hold, ble, apo, log, interval, tempUnit, led, beep, backLight, vacuoUnit;
  public int battery = 3;
  public int major = 1, minor = 3;
  public float targetVacuo, maxVacuo;
  public int alertFlags; // led x 128 + beep x 64, sent with the two vacua
  public long clockOffset;
  /** The pump: on, the vacuum falls towards its floor; off, the system's leak lets it rise. */
  public volatile boolean pumping = true;
  /** Stored records: {time, vacuum Pa x 100, ambient x 10}. */
  public final List<long[]> records = new CopyOnWriteArrayList<>();
  /** The commands the app sent, in order (cmd, or cmd << 8 | first payload byte for 0x27). */
  public final List<Integer> received = new CopyOnWriteArrayList<>();
  double pressure = 2400;
  long lastStep = start, lastLive, lastLog;
  // update
  public boolean bootloader;
  boolean leaving; // entering or leaving the boot loader: restarts after a moment
  long restartAt, lastAsk;
  int imageSize, imageCrc, imageVersion, nextFrame = -1;
  ByteArrayOutputStream image;

  private final ByteArrayOutputStream in = new ByteArrayOutputStream();

  public Ut336vMeter() {
    this("336V00A7");
  }

  protected Ut336vMeter(String serial) {
    this.serial = serial;
    factoryReset();
    // an earlier evacuation logged every 30 s, from 2000 Pa down
    for (int i = 40; i > 0; i--) {
      long t = start - 3_600_000L - i * 30_000L;
      double p = FLOOR_PA + (2000 - FLOOR_PA) * Math.exp(-(40 - i) / 6.0);
      records.add(new long[]{t, Math.round(p * 100), Math.round(ambient(t) * 10)});
    }
  }

  private void factoryReset() {
    printOut = 0;
    hold = 0;
    ble = 1;
    apo = 1;
    log = 1;
    interval = 5;
    tempUnit = 0;
    led = 1;
    beep = 1;
    backLight = 2;
    vacuoUnit = 1;
    clockOffset = 0;
    lastLog = System.currentTimeMillis();
  }

  @Override
  public String name() {
    return bootloader ? "UT336V" : "UT336V SN:" + serial;
  }

  /** The same address in the boot loader (whose name differs). */
  @Override
  public String address() {
    int h = serial.hashCode();
    return String.format("C0:4D:%02X:%02X:%02X:%02X", h >>> 24, (h >> 16) & 255, (h >> 8) & 255, h & 255);
  }

  /** battery | vacuum Pa floatL | ambient x 10 u16L | temperature unit | vacuum unit. */
  @Override
  protected byte[] manufacturerData() {
    long t = System.currentTimeMillis();
    return le(9).put((byte) battery).putFloat((float) vacuum(t)).putShort((short) Math.round(ambient(t) * 10))
        .put((byte) tempUnit).put((byte) vacuoUnit).array();
  }

  // ---------------------------------------------------------------- the system

  /** The vacuum at time t, in Pa: the pump pulls it down towards its floor, a leak lets it rise. */
  public synchronized double vacuum(long t) {
    double s = Math.max(0, t - lastStep) / 1000.0;
    if (pumping) {
      pressure = FLOOR_PA + (pressure - FLOOR_PA) * Math.exp(-s / PUMP_TAU_S);
    } else {
      pressure = Math.min(ATMOSPHERE_PA, pressure + LEAK_PA_S * s);
    }
    lastStep = Math.max(lastStep, t);
    return pressure;
  }

  /** Meter side: the system's vacuum now (the valve opened, a new system on the hose...). */
  public synchronized void setVacuum(double pa) {
    vacuum(System.currentTimeMillis());
    pressure = pa;
  }

  /** The ambient temperature at time t, in Celsius. */
  public double ambient(long t) {
    double s = (t - start) / 1000.0;
    return 24.0 + 1.5 * Math.sin(s / 40) + 0.2 * Math.sin(s * 1.3);
  }

  /** The temperature at which water boils at pa Pa (below the triple point: ice sublimes), Celsius. */
  public static double boiling(double pa) {
    double p = Math.max(1, pa);
    if (p <= 611.657) {
      double x = Math.log(p / 611.15);
      return 272.55 * x / (22.452 - x);
    }
    return 1730.63 / (8.07131 - Math.log10(p / 133.322)) - 233.426;
  }

  long now() {
    return System.currentTimeMillis() + clockOffset;
  }

  // ---------------------------------------------------------------- frames

  static byte[] frame(int cmd, byte[] payload) {
    byte[] f = new byte[payload.length + 6];
    f[0] = (byte) 0xAA;
    f[1] = (byte) 0xBB;
    f[2] = (byte) (payload.length + 3);
    f[3] = (byte) cmd;
    System.arraycopy(payload, 0, f, 4, payload.length);
    return summed(f);
  }

  static byte[] frame55(int cmd, byte[] payload) {
    byte[] f = new byte[payload.length + 7];
    f[0] = (byte) 0xAA;
    f[1] = (byte) 0x55;
    f[2] = (byte) ((payload.length + 3) >> 8);
    f[3] = (byte) (payload.length + 3);
    f[4] = (byte) cmd;
    System.arraycopy(payload, 0, f, 5, payload.length);
    return summed(f);
  }

  private static byte[] summed(byte[] f) {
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

  /** A frame goes out in notifications of at most 20 bytes. */
  void reply(byte[] frame) {
    for (int at = 0; at < frame.length; at += CHUNK) {
      byte[] part = new byte[Math.min(CHUNK, frame.length - at)];
      System.arraycopy(frame, at, part, 0, part.length);
      send(part);
    }
  }

  /** Writes come in blocks: gather them into whole AABB or AA55 frames, drop one whose sum is wrong. */
  @Override
  protected void onWrite(byte[] value) {
    in.write(value, 0, value.length);
    while (true) {
      byte[] b = in.toByteArray();
      int at = 0;
      while (at + 1 < b.length && !((b[at] & 0xFF) == 0xAA && ((b[at + 1] & 0xFF) == 0xBB || (b[at + 1] & 0xFF) == 0x55))) {
        at++;
      }
      boolean wide = b.length - at > 1 && (b[at + 1] & 0xFF) == 0x55;
      int head = wide ? 5 : 4;
      if (b.length - at < head + 2) {
        keep(b, at);
        return;
      }
      int total = (wide ? ((b[at + 2] & 0xFF) << 8 | (b[at + 3] & 0xFF)) : (b[at + 2] & 0xFF)) + head - 1;
      if (b.length - at < total) {
        keep(b, at);
        return;
      }
      byte[] f = new byte[total];
      System.arraycopy(b, at, f, 0, total);
      keep(b, at + total);
      int sum = 0;
      for (int i = 0; i < total - 2; i++) {
        sum += f[i] & 0xFF;
      }
      if ((sum & 0xFFFF) != ((f[total - 2] & 0xFF) << 8 | (f[total - 1] & 0xFF))) {
        continue;
      }
      byte[] p = new byte[total - head - 2];
      System.arraycopy(f, head, p, 0, p.length);
      int cmd = f[head - 1] & 0xFF;
      received.add(cmd == 0x27 && p.length > 0 ? cmd << 8 | (p[0] & 0xFF) : cmd);
      if (cmd == 0x27) {
        onUpdate(p);
      } else if (!bootloader) {
        onFrame(cmd, p);
      }
    }
  }

  private void keep(byte[] b, int from) {
    in.reset();
    in.write(b, from, b.length - from);
  }

  void onFrame(int cmd, byte[] p) {
    ByteBuffer b = ByteBuffer.wrap(p);
    switch (cmd) {
      case 0x30 -> { // name[20] | version major | minor
        byte[] name = new byte[20];
        byte[] model = "UT336V".getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(model, 0, name, 0, model.length);
        reply(frame(0x00, ByteBuffer.allocate(22).put(name).put((byte) major).put((byte) minor).array()));
      }
      case 0x31 -> { // y M d h m s, the year from 2000
        if (p.length < 6) {
          return;
        }
        Calendar c = Calendar.getInstance();
        c.set(2000 + p[0], p[1] - 1, p[2], p[3], p[4], p[5]);
        c.set(Calendar.MILLISECOND, 0);
        clockOffset = c.getTimeInMillis() - System.currentTimeMillis();
      }
      case 0x32 -> { // page[2] | pages[2]: the records of that page of 16
        if (p.length >= 4) {
          sendPage(b.getShort() & 0xFFFF);
        }
      }
      case 0x33 -> reply(frame(0x05, le(4).putInt(records.size()).array()));
      case 0x34 -> records.clear();
      case 0x35 -> reply(frame(0x06, ByteBuffer.allocate(13).put((byte) printOut).put((byte) hold).put((byte) ble)
          .put((byte) apo).put((byte) log).putShort((short) interval).put((byte) tempUnit).put((byte) led)
          .put((byte) beep).put((byte) battery).put((byte) backLight).put((byte) vacuoUnit).array()));
      case 0x36 -> { // the settings above less battery and backlight
        if (p.length < 11) {
          return;
        }
        printOut = b.get();
        hold = b.get();
        ble = b.get();
        apo = b.get();
        log = b.get();
        interval = Math.max(1, b.getShort() & 0xFFFF);
        tempUnit = b.get();
        led = b.get();
        beep = b.get();
        vacuoUnit = b.get();
      }
      case 0x37 -> reply(frame(0x07, time(now())));
      case 0x3A -> { // target floatL | maximum floatL | led x 128 + beep x 64
        if (p.length < 9) {
          return;
        }
        b.order(ByteOrder.LITTLE_ENDIAN);
        targetVacuo = b.getFloat();
        maxVacuo = b.getFloat();
        alertFlags = b.get() & 0xFF;
      }
      case 0x3B -> factoryReset();
      default -> { }
    }
  }

  /** y M d h m s, one byte each, the year from 2000. */
  static byte[] time(long t) {
    Calendar c = Calendar.getInstance();
    c.setTimeInMillis(t);
    return new byte[]{(byte) (c.get(Calendar.YEAR) - 2000), (byte) (c.get(Calendar.MONTH) + 1),
        (byte) c.get(Calendar.DAY_OF_MONTH), (byte) c.get(Calendar.HOUR_OF_DAY),
        (byte) c.get(Calendar.MINUTE), (byte) c.get(Calendar.SECOND)};
  }

  /** page[2] | up to 16 records of 15 bytes. */
  void sendPage(int page) {
    int from = page * PAGE;
    int n = Math.max(0, Math.min(PAGE, records.size() - from));
    ByteBuffer b = ByteBuffer.allocate(2 + n * RECORD).putShort((short) page);
    for (int i = 0; i < n; i++) {
      b.put(record(records.get(from + i)));
    }
    reply(frame(0x02, b.array()));
  }

  /**
   * sum[2] | ambient x 10 u16L | vacuum floatL | s mi h d mo y | flag (0: valid); the sum is 0xAA55
   * plus bytes 2 to 14.
   */
  static byte[] record(long[] r) {
    Calendar c = Calendar.getInstance();
    c.setTimeInMillis(r[0]);
    ByteBuffer b = le(RECORD);
    b.position(2);
    b.putShort((short) r[2]).putFloat(r[1] / 100f);
    b.put((byte) c.get(Calendar.SECOND)).put((byte) c.get(Calendar.MINUTE)).put((byte) c.get(Calendar.HOUR_OF_DAY));
    b.put((byte) c.get(Calendar.DAY_OF_MONTH)).put((byte) (c.get(Calendar.MONTH) + 1)).put((byte) (c.get(Calendar.YEAR) - 2000));
    b.put((byte) (r[1] / 100f > RANGE_PA ? 0x80 : 0));
    byte[] a = b.array();
    int sum = 0xAA55;
    for (int i = 2; i < RECORD; i++) {
      sum += a[i] & 0xFF;
    }
    a[0] = (byte) (sum >> 8);
    a[1] = (byte) sum;
    return a;
  }

  // ---------------------------------------------------------------- update (command 0x27)

  void onUpdate(byte[] p) {
    if (p.length == 0) {
      return;
    }
    switch (p[0] & 0xFF) {
      case 0x10 -> { // into the boot loader (no answer): the meter restarts a moment later
        if (!bootloader) {
          leaving = true;
          restartAt = System.currentTimeMillis() + 1500;
        }
      }
      case 0x32 -> { // 32 | size | CRC-32 | version, S32 LE
        if (!bootloader || p.length < 13) {
          return;
        }
        ByteBuffer b = ByteBuffer.wrap(p, 1, 12).order(ByteOrder.LITTLE_ENDIAN);
        imageSize = b.getInt();
        imageCrc = b.getInt();
        imageVersion = b.getInt();
        image = new ByteArrayOutputStream();
        nextFrame = imageSize > 0 && imageSize <= 64 * 1024 ? 0 : -1;
        // the first frame is asked for once the flash is ready (see onTick)
        lastAsk = System.currentTimeMillis();
      }
      case 0x30 -> { // 30 | frame number[2] BE | data
        if (!bootloader || nextFrame < 0 || p.length < 3) {
          return;
        }
        int number = (p[1] & 0xFF) << 8 | (p[2] & 0xFF);
        if (number != nextFrame) {
          return;
        }
        image.write(p, 3, p.length - 3);
        nextFrame++;
        if (image.size() >= imageSize) {
          check();
        } else {
          askFrame();
        }
      }
      default -> { }
    }
  }

  /** 31 | frame number[2] | frame size[2], big-endian, in an AA55 frame. */
  void askFrame() {
    lastAsk = System.currentTimeMillis();
    int size = Math.min(FRAME_SIZE, imageSize - nextFrame * FRAME_SIZE);
    reply(frame55(0x27, ByteBuffer.allocate(5).put((byte) 0x31).putShort((short) nextFrame).putShort((short) size).array()));
  }

  /** The whole image is in: it is kept when its size, CRC-32 and model name agree. */
  void check() {
    byte[] data = image.toByteArray();
    CRC32 crc = new CRC32();
    crc.update(data, 0, data.length);
    nextFrame = -1;
    if (data.length == imageSize && (int) crc.getValue() == imageCrc
        && new String(data, 0, Math.min(6, data.length), StandardCharsets.US_ASCII).equals("UT336V")) {
      major = imageVersion / 10;
      minor = imageVersion % 10;
    }
    leaving = true; // restarts into the application, the new one or the old
    restartAt = System.currentTimeMillis() + 1000;
  }

  // ---------------------------------------------------------------- time passing

  @Override
  protected long tickMillis() {
    return 250;
  }

  @Override
  protected void onTick() {
    long t = System.currentTimeMillis();
    if (leaving && t >= restartAt) {
      restart();
      dropLink();
      return;
    }
    if (bootloader) {
      // the first frame is asked for half a second after the file info; one not answered within
      // a second is asked for again
      if (nextFrame >= 0 && t - lastAsk > (image.size() == 0 ? 500 : 1000)) {
        askFrame();
      }
      return;
    }
    double pa = vacuum(t);
    if (t - lastLive >= 500) {
      lastLive = t;
      double amb = ambient(t);
      ByteBuffer b = le(30);
      b.putFloat(0f).putFloat(0f).putFloat(0f).putFloat(0f).put((byte) 0);
      b.putFloat((float) pa).putFloat((float) amb).putFloat((float) boiling(pa));
      b.put((byte) (pa > RANGE_PA ? 0x80 : 0));
      reply(frame(0x01, b.array()));
    }
    if (log == 1 && t - lastLog >= interval * 1000L && records.size() < 8000) {
      lastLog = t;
      records.add(new long[]{t + clockOffset, Math.round(pa * 100), Math.round(ambient(t) * 10)});
    }
  }

  private void restart() {
    leaving = false;
    bootloader = !bootloader;
  }

  @Override
  protected void onConnect() {
    lastLive = 0;
  }

  @Override
  protected void onDisconnect() {
    if (leaving) { // the app let go first: the restart happens meanwhile
      restart();
    }
  }
}
