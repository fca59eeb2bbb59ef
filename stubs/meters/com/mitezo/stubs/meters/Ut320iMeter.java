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
 * Stand-in for a UT320i wireless temperature clamp (module com.mitezo.ut320i). It advertises as
 * "UT320i SN:&lt;serial&gt;" with name, type, unit, status, temperature and battery in the
 * manufacturer data, and answers the module's AABB frames (AA BB | length = 1 + payload + 2 |
 * command | payload | 16-bit sum BE) from its own state: a pipe temperature that follows slow
 * cycles, sent every second (0x11 with the serial on the default channel, 0x01 with both probes on
 * channel T1 or T2); 0x31 reads (stored count, records, clock, settings) and 0x32 writes (clock,
 * settings, factory reset, delete); records it stores itself at the storage interval while auto
 * save is on (and 12 from before the app came); and the firmware update of command 0x37: asked to
 * enter its boot loader, it answers and, as after the user's long press, restarts into it a moment
 * later; there it takes the file info, asks for the image frame by frame, checks its size, CRC-32
 * and model name and restarts with the new version. Other clamps for the multi-device view
 * extend it with another serial ({@link Ut320iBMeter}, {@link Ut320iCMeter}).
 */
public class Ut320iMeter extends Meter {
  static final int RECORD = 20, FRAME_SIZE = 128;
  static final byte[] MODEL = "UT320i".getBytes(StandardCharsets.US_ASCII);
  // update status codes (ble.model.UpdateStatus)
  static final int ST_CRC = 2, ST_MAGIC = 3, ST_TOO_BIG = 4, ST_DONE = 6;

  final String serial;
  final double base;
  final long start = System.currentTimeMillis();

  // state (public for the tests to read)
  public int passage, unit, apo, autoSave, hour, minute, second;
  public int firmware = 10; // sent as eight ASCII digits
  public int battery = 2;
  public long clockOffset;
  /** Stored records: {time, temperature x100}. */
  public final List<long[]> records = new CopyOnWriteArrayList<>();
  /** The commands and sub-commands the app sent, in order (cmd << 8 | first payload byte). */
  public final List<Integer> received = new CopyOnWriteArrayList<>();
  long lastSave, lastLive;
  // update
  public boolean bootloader;
  boolean leaving; // entering or leaving the boot loader: restarts after a moment
  long restartAt, lastAsk;
  int imageSize, imageCrc, imageVersion, nextFrame = -1;
  ByteArrayOutputStream image;

  private final ByteArrayOutputStream in = new ByteArrayOutputStream();

  public Ut320iMeter() {
    this("32000101", 21.0);
  }

  protected Ut320iMeter(String serial, double base) {
    this.serial = serial;
    this.base = base;
    factoryReset();
    // what the clamp stored on its own before the app connected: 12 points ten seconds apart
    for (int i = 12; i > 0; i--) {
      long t = start - i * 10_000L;
      records.add(new long[]{t, Math.round(temperature(t) * 100)});
    }
    lastSave = start;
  }

  private void factoryReset() {
    passage = 0xFF;
    unit = 0;
    apo = 1;
    autoSave = 0;
    hour = 0;
    minute = 0;
    second = 10;
    clockOffset = 0;
  }

  @Override
  public String name() {
    return "UT320i SN:" + serial;
  }

  /** name[6] | type | unit | status | temperature floatL | battery state | battery level. */
  @Override
  protected byte[] manufacturerData() {
    ByteBuffer b = le(15);
    b.put(MODEL).put((byte) 1).put((byte) unit).put((byte) (bootloader ? 1 : 0));
    b.putFloat((float) temperature(System.currentTimeMillis()));
    b.put((byte) 2).put((byte) battery);
    return b.array();
  }

  /** The pipe temperature at time t, in Celsius. */
  public double temperature(long t) {
    double s = (t - start) / 1000.0;
    return base + 4 * Math.sin(s / 20) + 0.3 * Math.sin(s * 1.7);
  }

  long now() {
    return System.currentTimeMillis() + clockOffset;
  }

  int intervalMillis() {
    return Math.max(1, hour * 3600 + minute * 60 + second) * 1000;
  }

  // ---------------------------------------------------------------- frames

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

  static ByteBuffer le(int size) {
    return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
  }

  /** Writes come in blocks: gather them into whole frames, drop a frame whose sum is wrong. */
  @Override
  protected void onWrite(byte[] value) {
    in.write(value, 0, value.length);
    while (true) {
      byte[] b = in.toByteArray();
      int at = 0;
      while (at + 1 < b.length && !((b[at] & 0xFF) == 0xAA && (b[at + 1] & 0xFF) == 0xBB)) {
        at++;
      }
      if (b.length - at < 6) {
        keep(b, at);
        return;
      }
      int total = (b[at + 2] & 0xFF) + 3;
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
      byte[] payload = new byte[total - 6];
      System.arraycopy(f, 4, payload, 0, payload.length);
      int cmd = f[3] & 0xFF;
      received.add(cmd << 8 | (payload.length > 0 ? payload[0] & 0xFF : 0));
      if (cmd == 0x37) {
        onUpdate(payload);
      } else if (!bootloader && payload.length > 0) {
        onFrame(cmd, payload);
      }
    }
  }

  private void keep(byte[] b, int from) {
    in.reset();
    in.write(b, from, b.length - from);
  }

  void onFrame(int cmd, byte[] p) {
    int sub = p[0] & 0xFF;
    if (cmd == 0x31) { // reads: the answer's command is the sub-command
      switch (sub) {
        case 0x05 -> send(frame(0x05, ByteBuffer.allocate(2).putShort((short) records.size()).array()));
        case 0x02 -> sendRecords(ByteBuffer.wrap(p, 1, 4).getShort() & 0xFFFF, ByteBuffer.wrap(p, 3, 2).getShort() & 0xFFFF);
        case 0x07 -> send(frame(0x07, time(now())));
        case 0x06 -> send(frame(0x06, new byte[]{(byte) passage, (byte) unit, (byte) apo, (byte) autoSave,
            (byte) hour, (byte) minute, (byte) second}));
        default -> { }
      }
    } else if (cmd == 0x32) { // writes, no answer
      switch (sub) {
        case 0x07 -> {
          Calendar c = Calendar.getInstance();
          c.set(2000 + p[1], p[2] - 1, p[3], p[4], p[5], p[6]);
          c.set(Calendar.MILLISECOND, 0);
          clockOffset = c.getTimeInMillis() - System.currentTimeMillis();
        }
        case 0x06 -> { // FF | channel | unit | apo | auto save | h | m | s
          passage = p[2] & 0xFF;
          unit = p[3];
          apo = p[4];
          autoSave = p[5];
          hour = p[6];
          minute = p[7];
          second = p[8];
        }
        case 0x04 -> factoryReset();
        case 0x05 -> records.clear();
        default -> { }
      }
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

  /** index[2] BE | count | count records (at most 6) from index on. */
  void sendRecords(int index, int count) {
    int n = Math.max(0, Math.min(Math.min(count, 6), records.size() - index));
    ByteBuffer b = ByteBuffer.allocate(3 + n * RECORD);
    b.putShort((short) index).put((byte) n);
    for (int i = 0; i < n; i++) {
      b.put(record(index + i, records.get(index + i)));
    }
    send(frame(0x02, b.array()));
  }

  /**
   * 4 reserved | sum[2] LE | number[2] BE | temperature floatL | reserved | flag | s mi h d mo y;
   * the sum is 0xAA55 plus bytes 6 to 19.
   */
  static byte[] record(int number, long[] r) {
    Calendar c = Calendar.getInstance();
    c.setTimeInMillis(r[0]);
    ByteBuffer b = le(RECORD);
    b.position(6);
    b.put((byte) (number >> 8)).put((byte) number);
    b.putFloat(r[1] / 100f);
    b.put((byte) 0).put((byte) 0);
    b.put((byte) c.get(Calendar.SECOND)).put((byte) c.get(Calendar.MINUTE)).put((byte) c.get(Calendar.HOUR_OF_DAY));
    b.put((byte) c.get(Calendar.DAY_OF_MONTH)).put((byte) (c.get(Calendar.MONTH) + 1)).put((byte) (c.get(Calendar.YEAR) - 2000));
    byte[] a = b.array();
    int sum = 0xAA55;
    for (int i = 6; i < RECORD; i++) {
      sum += a[i] & 0xFF;
    }
    a[4] = (byte) sum;
    a[5] = (byte) (sum >> 8);
    return a;
  }

  // ---------------------------------------------------------------- update (command 0x37)

  void onUpdate(byte[] p) {
    if (p.length == 0) { // the app asks whether an update is under way
      if (bootloader && nextFrame >= 0) {
        askFrame();
      }
      return;
    }
    switch (p[0] & 0xFF) {
      case 0x10 -> { // 10 | control | 0: into the boot loader; 10 | control | 1: stay in the application
        boolean stay = p.length > 2 && p[2] == 1;
        send(frame(0x37, new byte[]{0x11, (byte) (stay ? 0 : 1)}));
        leaving = !stay;
        restartAt = System.currentTimeMillis() + 3000;
      }
      case 0x12 -> { // version: 13 | eight ASCII digits | boot loader up to date
        byte[] v = String.format("%08d", firmware).getBytes(StandardCharsets.US_ASCII);
        ByteBuffer b = ByteBuffer.allocate(10).put((byte) 0x13).put(v).put((byte) 1);
        send(frame(0x37, b.array()));
      }
      case 0x20 -> { // 20 | size[4] | CRC-32[4] | type | version[4], low byte first
        if (!bootloader || p.length < 14) {
          return;
        }
        ByteBuffer b = ByteBuffer.wrap(p, 1, 13).order(ByteOrder.LITTLE_ENDIAN);
        imageSize = b.getInt();
        imageCrc = b.getInt();
        b.get();
        imageVersion = b.getInt();
        image = new ByteArrayOutputStream();
        nextFrame = 0;
        byte[] name = new byte[8];
        System.arraycopy(MODEL, 0, name, 0, MODEL.length);
        send(frame(0x37, ByteBuffer.allocate(9).put((byte) 0x21).put(name).array()));
        // the first frame is asked for once the flash is ready (see onTick)
        lastAsk = System.currentTimeMillis();
        if (imageSize > 64 * 1024) {
          finish(ST_TOO_BIG);
        }
      }
      case 0x30 -> { // 30 | frame number[2] LE | data
        if (!bootloader || nextFrame < 0 || p.length < 3) {
          return;
        }
        int number = (p[1] & 0xFF) | (p[2] & 0xFF) << 8;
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

  void askFrame() {
    lastAsk = System.currentTimeMillis();
    int size = Math.min(FRAME_SIZE, imageSize - nextFrame * FRAME_SIZE);
    send(frame(0x37, le(5).put((byte) 0x31).putShort((short) nextFrame).putShort((short) size).array()));
  }

  /** The whole image is in: its size, CRC-32 and model name decide. */
  void check() {
    byte[] data = image.toByteArray();
    CRC32 crc = new CRC32();
    crc.update(data, 0, data.length);
    if (data.length != imageSize || (int) crc.getValue() != imageCrc) {
      finish(ST_CRC);
    } else if (data.length < MODEL.length || !new String(data, 0, MODEL.length, StandardCharsets.US_ASCII).equals("UT320i")) {
      finish(ST_MAGIC);
    } else {
      finish(ST_DONE);
    }
  }

  void finish(int status) {
    send(frame(0x37, new byte[]{0x11, (byte) status}));
    nextFrame = -1;
    if (status == ST_DONE) {
      firmware = imageVersion;
      leaving = true; // restarts into the new application
      restartAt = System.currentTimeMillis() + 1000;
    }
  }

  // ---------------------------------------------------------------- time passing

  @Override
  protected long tickMillis() {
    return 250;
  }

  @Override
  protected void onTick() {
    long t = System.currentTimeMillis();
    if (leaving && t >= restartAt) { // restarts: into the boot loader, or out of it
      leaving = false;
      bootloader = !bootloader;
      dropLink();
      return;
    }
    if (bootloader) {
      // the first frame is asked for half a second after the file info; a frame not answered
      // within a second is asked for again
      if (nextFrame >= 0 && t - lastAsk > (nextFrame == 0 && image.size() == 0 ? 500 : 1000)) {
        askFrame();
      }
      return;
    }
    if (t - lastLive >= 1000) {
      lastLive = t;
      sendLive(t);
    }
  }

  @Override
  protected void onConnect() {
    lastLive = 0;
  }

  @Override
  protected void onDisconnect() {
    if (leaving) { // the app let go first: the restart happens meanwhile
      leaving = false;
      bootloader = !bootloader;
    }
  }

  /** Every second while connected (and stored at the interval while auto save is on). */
  void sendLive(long t) {
    float temp = (float) temperature(t);
    if (passage == 0xFF) { // default channel: serial[10] (hex) | temperature floatL | flag
      ByteBuffer b = le(15);
      byte[] sn = new byte[10];
      for (int i = 0; i < serial.length() / 2 && i < 10; i++) {
        sn[i] = (byte) Integer.parseInt(serial.substring(2 * i, 2 * i + 2), 16);
      }
      b.put(sn).putFloat(temp).put((byte) 0);
      send(frame(0x11, b.array()));
    } else { // LP, HP (float BE, no gauge: 0) | T1, T2 floatL | flag
      ByteBuffer b = ByteBuffer.allocate(17);
      b.putFloat(0f).putFloat(0f);
      b.order(ByteOrder.LITTLE_ENDIAN);
      float other = temp - 0.5f;
      b.putFloat(passage == 2 ? other : temp).putFloat(passage == 2 ? temp : other).put((byte) 0);
      send(frame(0x01, b.array()));
    }
    if (autoSave == 1 && t - lastSave >= intervalMillis() && records.size() < 10000) {
      lastSave = t;
      records.add(new long[]{t + clockOffset, Math.round(temp * 100)});
    }
  }
}
