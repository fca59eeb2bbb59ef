package com.mitezo.stubs.meters;

import com.mitezo.stubs.ble.Meter;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.CRC32;

/**
 * Stand-in for a UT381PV solar meter: irradiance, two temperatures, pitch and compass (module
 * com.mitezo.tu381pv). It advertises as "UT381PV:A0381" with its serial and current readings in
 * the manufacturer data, pushes a live frame every second, and answers the module's frames
 * (AA BB | length BE | command | payload | 16-bit sum BE) from its own state: readings that follow
 * the sun through slow cycles, panel settings, alarm limits, a clock, a name, stored records
 * (logged while logging is on, 40 from before the app came) and its firmware. The firmware upgrade
 * uses the other frame form the module has for command 0x37 (AA BB | length of 1 byte = total - 3
 * | 0x37 | sub-command | ... | sum): the meter answers the status query, switches to its boot
 * loader, asks for the image frame by frame, checks its size, CRC-32 and model name, and runs the
 * new version once switched back to the application.
 */
public class Ut381pvMeter extends Meter {
  static final String SERIAL = "A0381";
  static final int RECORD = 18, PAGE = 16, CAPACITY = 12800;
  static final int UPGRADE = 0x37, FRAME_SIZE = 128;
  // upgrade status codes
  static final int ST_IDLE = 0x00, ST_CRC = 0x02, ST_MAGIC = 0x03, ST_TOO_BIG = 0x04, ST_DONE = 0x06, ST_BOOT_IDLE = 0x07;
  static final byte[] MODEL = "UT381PV".getBytes(StandardCharsets.US_ASCII);

  final long start = System.currentTimeMillis();

  // state (public for the tests to read)
  public String devName;
  public int firmware = 100; // the version the upgrade compares; shown as v1.0
  public long clockOffset;
  public int printOutLive, hold, recMode, autoOff, log, led, buzzer, hotUnit, irrUnit, interval;
  public int battery = 4;
  /** irradiance, angle, T1, T2, compass: switch, then high and low limit (as the frames carry them). */
  public final int[] alarmOn = new int[5], alarmHigh = new int[5], alarmLow = new int[5];
  public final List<long[]> records = new ArrayList<>(); // time, irr, angle x10, compass, T1 x10, T2 x10
  long lastLog;
  /** The commands the app sent, in order (upgrade frames as 0x37). */
  public final List<Integer> received = new CopyOnWriteArrayList<>();
  // upgrade
  public boolean bootloader;
  int imageSize, imageCrc, imageVersion, nextFrame, status = ST_IDLE;
  ByteArrayOutputStream image;

  private final ByteArrayOutputStream in = new ByteArrayOutputStream();

  public Ut381pvMeter() {
    factoryReset();
    // what the meter logged on its own before the app connected: 40 points a minute apart
    for (int i = 40; i > 0; i--) {
      records.add(reading(start - i * 60_000L));
    }
    lastLog = start;
  }

  private void factoryReset() {
    devName = "UT381PV";
    clockOffset = 0;
    printOutLive = 1;
    hold = 0;
    recMode = 1;
    autoOff = 1;
    log = 1;
    led = 1;
    buzzer = 1;
    hotUnit = 0;
    irrUnit = 0;
    interval = 1;
    int[] high = {1200, 600, 800, 800, 360}, low = {100, 0, -100, -100, 0};
    for (int i = 0; i < 5; i++) {
      alarmOn[i] = 0;
      alarmHigh[i] = high[i];
      alarmLow[i] = low[i];
    }
    records.clear();
  }

  @Override
  public String name() {
    return "UT381PV:" + SERIAL;
  }

  /** unit | N | UUID[10] (the serial in its last five bytes) | irr, T1, T2, pitch, compass (BE). */
  @Override
  protected byte[] manufacturerData() {
    long[] r = reading(System.currentTimeMillis());
    ByteBuffer b = ByteBuffer.allocate(22);
    b.put((byte) (hotUnit << 4 | irrUnit)).put((byte) 5);
    b.put(new byte[]{0x03, (byte) 0x81, 0x50, 0x56, 0x01}).put(SERIAL.getBytes(StandardCharsets.US_ASCII));
    b.putShort((short) r[1]).putShort((short) r[4]).putShort((short) r[5]).putShort((short) r[2]).putShort((short) r[3]);
    return b.array();
  }

  // ---------------------------------------------------------------- the measured values

  /** One reading at time t: {time, irradiance W/m2, pitch x10, compass, T1 x10, T2 x10}. */
  public long[] reading(long t) {
    double s = (t - start) / 1000.0;
    long irr = Math.round(820 + 180 * Math.sin(s / 30) + 15 * Math.sin(s * 1.3));
    long pitch = Math.round(10 * (32 + 1.5 * Math.sin(s / 45)));
    long compass = Math.round(180 + 12 * Math.sin(s / 60)) % 360;
    long t1 = Math.round(10 * (24 + 3 * Math.sin(s / 40))); // air
    long t2 = Math.round(10 * (24 + 3 * Math.sin(s / 40) + 18 + 6 * Math.sin((s - 5) / 30))); // panel back
    return new long[]{t + clockOffset, irr, pitch, compass, t1, t2};
  }

  long now() {
    return System.currentTimeMillis() + clockOffset;
  }

  // ---------------------------------------------------------------- frames

  static byte[] frame(int cmd, byte[] payload) {
    int len = 1 + payload.length + 2;
    byte[] f = new byte[len + 4];
    f[0] = (byte) 0xAA;
    f[1] = (byte) 0xBB;
    f[2] = (byte) (len >> 8);
    f[3] = (byte) len;
    f[4] = (byte) cmd;
    System.arraycopy(payload, 0, f, 5, payload.length);
    sum(f);
    return f;
  }

  /** An upgrade frame: AA BB | total - 3 | 0x37 | sub-command | payload | sum. */
  static byte[] upgradeFrame(int sub, byte[] payload) {
    byte[] f = new byte[payload.length + 7];
    f[0] = (byte) 0xAA;
    f[1] = (byte) 0xBB;
    f[2] = (byte) (f.length - 3);
    f[3] = UPGRADE;
    f[4] = (byte) sub;
    System.arraycopy(payload, 0, f, 5, payload.length);
    sum(f);
    return f;
  }

  private static void sum(byte[] f) {
    int sum = 0;
    for (int i = 0; i < f.length - 2; i++) {
      sum += f[i] & 0xFF;
    }
    f[f.length - 2] = (byte) (sum >> 8);
    f[f.length - 1] = (byte) sum;
  }

  static ByteBuffer le(int size) {
    return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
  }

  static int bcd(int v) {
    return (v / 10) << 4 | v % 10;
  }

  static int fromBcd(byte b) {
    return (b >> 4 & 0x0F) * 10 + (b & 0x0F);
  }

  /**
   * Writes come in blocks of up to 20 bytes: gather them into whole frames. A frame whose third
   * byte is 0 has the two-byte length; any other is an upgrade frame with a one-byte length.
   */
  @Override
  protected void onWrite(byte[] value) {
    in.write(value, 0, value.length);
    while (true) {
      byte[] b = in.toByteArray();
      int at = 0;
      while (at + 1 < b.length && !((b[at] & 0xFF) == 0xAA && (b[at + 1] & 0xFF) == 0xBB)) {
        at++;
      }
      if (b.length - at < 5) {
        keep(b, at);
        return;
      }
      boolean upgrade = b[at + 2] != 0;
      int total = upgrade ? (b[at + 2] & 0xFF) + 3 : ((b[at + 2] & 0xFF) << 8 | (b[at + 3] & 0xFF)) + 4;
      if (b.length - at < total) {
        keep(b, at);
        return;
      }
      byte[] f = new byte[total];
      System.arraycopy(b, at, f, 0, total);
      keep(b, at + total);
      received.add(upgrade ? UPGRADE : f[4] & 0xFF);
      if (upgrade) {
        byte[] payload = new byte[total - 7];
        System.arraycopy(f, 5, payload, 0, payload.length);
        onUpgrade(f[4] & 0xFF, payload);
      } else if (!bootloader) {
        byte[] payload = new byte[total - 7];
        System.arraycopy(f, 5, payload, 0, payload.length);
        onFrame(f[4] & 0xFF, payload);
      }
    }
  }

  private void keep(byte[] b, int from) {
    in.reset();
    in.write(b, from, b.length - from);
  }

  void onFrame(int cmd, byte[] p) {
    switch (cmd) {
      case 0x30 -> { // device info: name[11] + version[2]; the module takes it as command 0x00
        byte[] out = new byte[13];
        byte[] n = devName.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(n, 0, out, 0, Math.min(11, n.length));
        out[11] = (byte) (firmware / 100);
        out[12] = (byte) (firmware % 100);
        send(frame(0x00, out));
      }
      case 0x31 -> { // date and time, y M d h m s in BCD
        Calendar c = Calendar.getInstance();
        c.set(2000 + fromBcd(p[0]), fromBcd(p[1]) - 1, fromBcd(p[2]), fromBcd(p[3]), fromBcd(p[4]), fromBcd(p[5]));
        c.set(Calendar.MILLISECOND, 0);
        clockOffset = c.getTimeInMillis() - System.currentTimeMillis();
      }
      case 0x32 -> sendRecords();
      case 0x33 -> send(frame(0x05, ByteBuffer.allocate(2).putShort((short) records.size()).array()));
      case 0x34 -> records.clear();
      case 0x35 -> send(frame(0x06, panel()));
      case 0x36 -> setPanel(p);
      case 0x37 -> send(frame(0x07, time(now())));
      case 0x3A -> devName = new String(p, 1, Math.min(p[0] & 0xFF, p.length - 1), StandardCharsets.US_ASCII);
      case 0x3B -> factoryReset();
      case 0x3C -> setAlarms(p);
      case 0x3D -> send(frame(0x0A, alarms()));
      default -> { }
    }
  }

  /** y M d h m s in BCD. */
  static byte[] time(long t) {
    Calendar c = Calendar.getInstance();
    c.setTimeInMillis(t);
    return new byte[]{(byte) bcd(c.get(Calendar.YEAR) - 2000), (byte) bcd(c.get(Calendar.MONTH) + 1),
        (byte) bcd(c.get(Calendar.DAY_OF_MONTH)), (byte) bcd(c.get(Calendar.HOUR_OF_DAY)),
        (byte) bcd(c.get(Calendar.MINUTE)), (byte) bcd(c.get(Calendar.SECOND))};
  }

  /** printOutLive, hold, RecMode, AutoOff, Log, LED, Buzzer, HotUnit, IrrUnit, Batt, Interval[2] BE. */
  byte[] panel() {
    return new byte[]{(byte) printOutLive, (byte) hold, (byte) recMode, (byte) autoOff, (byte) log, (byte) led,
        (byte) buzzer, (byte) hotUnit, (byte) irrUnit, (byte) battery, (byte) (interval >> 8), (byte) interval};
  }

  /** The same fields less the battery; the interval comes low byte first. */
  void setPanel(byte[] p) {
    printOutLive = p[0];
    hold = p[1];
    recMode = p[2];
    autoOff = p[3];
    if (log == 0 && p[4] != 0) {
      lastLog = 0;
    }
    log = p[4];
    led = p[5];
    buzzer = p[6];
    hotUnit = p[7];
    irrUnit = p[8];
    interval = Math.max(1, (p[9] & 0xFF) | (p[10] & 0xFF) << 8);
  }

  /** Five switches (irr, angle, T1, T2, compass), then high and low of each, int16 BE. */
  byte[] alarms() {
    ByteBuffer b = ByteBuffer.allocate(25);
    for (int i = 0; i < 5; i++) {
      b.put((byte) alarmOn[i]);
    }
    for (int i = 0; i < 5; i++) {
      b.putShort((short) alarmHigh[i]).putShort((short) alarmLow[i]);
    }
    return b.array();
  }

  void setAlarms(byte[] p) {
    ByteBuffer b = ByteBuffer.wrap(p);
    for (int i = 0; i < 5; i++) {
      alarmOn[i] = b.get() & 0xFF;
    }
    for (int i = 0; i < 5; i++) {
      alarmHigh[i] = b.getShort();
      alarmLow[i] = b.getShort();
    }
  }

  /** All stored records, PAGE to a frame: total frames[2] BE | this frame (1-based)[2] BE | records. */
  void sendRecords() {
    List<long[]> all = new ArrayList<>(records);
    int frames = Math.max(1, (all.size() + PAGE - 1) / PAGE);
    for (int f = 0; f < frames; f++) {
      int n = Math.min(PAGE, all.size() - f * PAGE);
      ByteBuffer b = ByteBuffer.allocate(4 + n * RECORD);
      b.putShort((short) frames).putShort((short) (f + 1));
      for (int i = 0; i < n; i++) {
        b.put(record(all.get(f * PAGE + i)));
      }
      send(frame(0x02, b.array()));
    }
  }

  /** y M d h m s in BCD | irr u16 BE | angle x10, compass, T1 x10, T2 x10 (int16 LE) | 2 reserved. */
  static byte[] record(long[] r) {
    ByteBuffer b = le(RECORD);
    b.put(time(r[0]));
    b.put((byte) (r[1] >> 8)).put((byte) r[1]);
    b.putShort((short) r[2]).putShort((short) r[3]).putShort((short) r[4]).putShort((short) r[5]);
    return b.array();
  }

  // ---------------------------------------------------------------- firmware upgrade

  void onUpgrade(int sub, byte[] p) {
    switch (sub) {
      case 0x10 -> { // status: 0 = ask; 1 = set the work mode (0 boot loader, 1 application)
        if (p.length >= 2 && p[0] == 1) {
          if (p[1] == 0) {
            bootloader = true;
            status = ST_BOOT_IDLE;
          } else {
            if (status == ST_DONE) {
              firmware = imageVersion;
            }
            bootloader = false;
            status = ST_IDLE;
          }
        }
        sendStatus();
      }
      case 0x12 -> { // version: eight ASCII digits
        String v = String.format("%08d", firmware);
        send(upgradeFrame(0x13, v.getBytes(StandardCharsets.US_ASCII)));
      }
      case 0x20 -> { // file info: size[4] | CRC-32[4] | type[1] | version[4], low byte first
        ByteBuffer b = ByteBuffer.wrap(p).order(ByteOrder.LITTLE_ENDIAN);
        imageSize = b.getInt();
        imageCrc = b.getInt();
        b.get();
        imageVersion = b.getInt();
        image = new ByteArrayOutputStream();
        nextFrame = 0;
        byte[] type = new byte[8];
        System.arraycopy(MODEL, 0, type, 0, MODEL.length);
        send(upgradeFrame(0x21, type));
        if (!bootloader || imageSize <= 0 || imageSize > 256 * 1024) {
          status = bootloader ? ST_TOO_BIG : status;
          sendStatus();
          return;
        }
        requestFrame();
      }
      case 0x30 -> { // frame number[2] LE | data
        if (image == null || p.length < 2) {
          return;
        }
        int no = (p[0] & 0xFF) | (p[1] & 0xFF) << 8;
        if (no != nextFrame) {
          requestFrame(); // out of order: ask again
          return;
        }
        image.write(p, 2, p.length - 2);
        nextFrame++;
        if (image.size() < imageSize) {
          requestFrame();
          return;
        }
        byte[] data = image.toByteArray();
        image = null;
        CRC32 crc = new CRC32();
        crc.update(data);
        if (data.length != imageSize || (int) crc.getValue() != imageCrc) {
          status = ST_CRC;
        } else if (!startsWith(data, MODEL)) {
          status = ST_MAGIC;
        } else {
          status = ST_DONE;
        }
        sendStatus();
      }
      default -> { }
    }
  }

  private void requestFrame() {
    ByteBuffer b = le(4);
    b.putShort((short) nextFrame).putShort((short) FRAME_SIZE);
    send(upgradeFrame(0x31, b.array()));
  }

  /** Status: the state, then the model name in eight bytes. */
  private void sendStatus() {
    byte[] out = new byte[9];
    out[0] = (byte) status;
    System.arraycopy(MODEL, 0, out, 1, MODEL.length);
    send(upgradeFrame(0x11, out));
  }

  private static boolean startsWith(byte[] data, byte[] head) {
    if (data.length < head.length) {
      return false;
    }
    for (int i = 0; i < head.length; i++) {
      if (data[i] != head[i]) {
        return false;
      }
    }
    return true;
  }

  // ---------------------------------------------------------------- while connected

  @Override
  protected long tickMillis() {
    return 1000;
  }

  @Override
  protected void onConnect() {
    in.reset();
    image = null;
  }

  @Override
  protected void onTick() {
    if (bootloader) {
      return;
    }
    long t = System.currentTimeMillis();
    if (log != 0 && t - lastLog >= interval * 1000L) {
      if (records.size() >= CAPACITY && recMode == 1) {
        records.remove(0);
      }
      if (records.size() < CAPACITY) {
        records.add(reading(t));
      }
      lastLog = t;
    }
    long[] r = reading(t);
    ByteBuffer b = ByteBuffer.allocate(10);
    b.putShort((short) r[1]).putShort((short) r[4]).putShort((short) r[5]).putShort((short) r[2]).putShort((short) r[3]);
    send(frame(0x01, b.array()));
  }
}
