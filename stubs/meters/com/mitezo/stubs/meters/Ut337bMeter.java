/*
 * Serves a simulated particle counter over loopback TCP. start() tries up to 50 random 127.x.y.z
 * addresses on the fixed port and publishes the bound one in a system property, which stop() puts
 * back or clears. An accept thread gives each socket its own thread; readFrame skips bytes up to a
 * 5A 55 head and then reads the whole frame from its length field. answer() runs under the
 * instance lock, logs the command, applies a SET payload where it is long enough, and always
 * echoes the resulting state, split into numbered frames when a list, detail or photo is large. A
 * second thread posts a check to the main looper every 100 ms, with checkPending stopping posts
 * from piling up; each matching Wi-Fi network callback is answered once, since the served set
 * remembers it.
 */
package com.mitezo.stubs.meters;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.net.NetworkSpecifier;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Handler;
import android.os.Looper;
import com.mitezo.stubs.ble.Meter;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.util.ReflectionHelpers;

/**
 * Stand-in (test side) for the UT337B particle counter, which the app reaches over the meter's own
 * Wi-Fi: it joins the access point from a QR code (ssid, password), then opens TCP to the meter's
 * address on port 8899 (com.mitezo.ut337b). This stand-in
 * <ul>
 *   <li>is a TCP server on a free loopback address of this machine (127.x.y.z), port 8899, and puts
 *   that address in the system property {@value #ADDRESS_PROPERTY}, which the module reads in place
 *   of the meter's fixed address;</li>
 *   <li>answers each request frame (5A 55, length, cmd, GET/SET, request id, frame count, frame
 *   number, payload, CRC-16/MODBUS; 16-bit fields low byte first, counts and storage sizes as
 *   32-bit high byte first) with one reply built from its own state: display/buzzer/LED/auto-off
 *   settings, units, language, device and calibration time, presets and alarm limits, storage
 *   mode, Wi-Fi name and password, and the records it holds (list, detail in frames of at most
 *   2080 bytes, JPEG photos in chunks); clean data empties the records and factory reset restores
 *   the settings;</li>
 *   <li>under Robolectric, reports a ConnectivityManager.requestNetwork for its Wi-Fi (a
 *   WifiNetworkSpecifier with its ssid and password) as available, on the main looper; a request
 *   with its ssid and another password is unavailable.</li>
 * </ul>
 * It advertises nothing over Bluetooth (no name); MeterHarness.install starts it (start command key
 * "ut337b"; its QR code is {@link #qrCode}).
 */
public final class Ut337bMeter extends Meter {
  public static final String ADDRESS_PROPERTY = "ut337b.address";
  public static final int PORT = 8899;
  static final int CMD_TIME = 0x01, CMD_CAL = 0x02, CMD_LANG = 0x03, CMD_UNIT = 0x04, CMD_BASE = 0x05,
      CMD_PRESET = 0x07, CMD_ALARM = 0x08, CMD_INFO = 0x20, CMD_LIST = 0x31, CMD_DETAIL = 0x32,
      CMD_IMAGE = 0x33, CMD_CLEAN = 0x37, CMD_RESET = 0x38, CMD_STORE = 0x39, CMD_WIFI = 0x43;
  static final int SET = 1, MAX_FRAME = 2080, INFO_SIZE = 32, ROW_SIZE = 42, IMAGE_CHUNK = 1024;
  static final int TYPE_AVG = 90, IMAGE_TYPE = 3;
  /** Typical counts of a clean room of ISO class 5 per channel (0.3, 0.5, 1, 3, 5, 10 um). */
  static final int[] BASE_COUNTS = {8000, 3000, 700, 200, 20, 5};
  static final byte[] NAME_END = {0x3B, 0x20, 0x0D, 0x0A};
  static final int TOTAL_STORE = 8192, RECORD_STORE = 512; // MB

  /** One stored sampling run. Its rows are computed from these fields. */
  public static final class Record {
    public final int folder, mode, isoLevel, countMode, points, counts, areaX10, samplingTime,
        checkStatus;
    public final int photoCount;
    public final long start;
    public final String name;

    public Record(int folder, long start, int mode, int isoLevel, int countMode, int points, int counts,
        int areaX10, int samplingTime, int photoCount, int checkStatus) {
      this.folder = folder;
      this.start = start;
      this.mode = mode;
      this.isoLevel = isoLevel;
      this.countMode = countMode;
      this.points = points;
      this.counts = counts;
      this.areaX10 = areaX10;
      this.samplingTime = samplingTime;
      this.photoCount = photoCount;
      this.checkStatus = checkStatus;
      Calendar c = Calendar.getInstance();
      c.setTimeInMillis(start);
      this.name = String.format("%d_%04d%02d%02d_%02d%02d%02d", folder, c.get(Calendar.YEAR),
          c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.HOUR_OF_DAY),
          c.get(Calendar.MINUTE), c.get(Calendar.SECOND));
    }

    public long end() {
      return start + (long) points * counts * samplingTime * 1000L;
    }

    /** Cumulative count of particles >= channel size (0.3 .. 10 um) at one point and count. */
    public int particles(int point, int count, int channel) {
      return BASE_COUNTS[channel] * (100 + point * 3 + count + folder) / 100;
    }

    public int tempX100(int point) {
      return 2350 + point * 10;
    }

    public int humX10(int point) {
      return 452 + point * 3;
    }

    public int dewX10(int point) {
      return 112 + point;
    }
  }

  public String ssid;
  public String password;
  private String host;
  /** The address the property held before (the start command and surefire set 127.0.0.1). */
  private String previousAddress;
  private ServerSocket server;
  private volatile boolean running;
  private final List<Socket> clients = new CopyOnWriteArrayList<>();
  private final List<String> log = new CopyOnWriteArrayList<>();

  // ---- state -------------------------------------------------------------------------------
  private long clockOffset;
  private byte[] calDate;
  private int lang;
  private byte[] units;
  private byte[] flags;
  private int screenOffS, shutdownS;
  private byte[][] presets;
  private final Map<Integer, int[]> alarms = new java.util.HashMap<>();
  private int storeMode;
  private final List<Record> records = new ArrayList<>();
  private int nextFolder = 1;

  public Ut337bMeter() {
    this("UT337B-0042", "mitezo337");
  }

  public Ut337bMeter(String ssid, String password) {
    this.ssid = ssid;
    this.password = password;
    factoryReset();
    long now = System.currentTimeMillis() / 1000 * 1000;
    addRecord(now - 3 * 86400_000L, 4, 2, 0, 3, 2, 100, 60, 2, 0);   // ISO 14644 class 5, 3 points, 2 photos
    addRecord(now - 2 * 86400_000L, 1, 0, 0, 1, 3, 0, 60, 0, 0);     // manual
    addRecord(now - 86400_000L, 3, 0, 1, 2, 2, 0, 30, 1, 0);         // auto, 1 photo
  }

  /** Stores one more record, with the next folder number. */
  public synchronized Record addRecord(long start, int mode, int isoLevel, int countMode, int points,
      int counts, int areaX10, int samplingTime, int photoCount, int checkStatus) {
    Record r = new Record(nextFolder++, start, mode, isoLevel, countMode, points, counts, areaX10,
        samplingTime, photoCount, checkStatus);
    records.add(r);
    return r;
  }

  public synchronized List<Record> records() {
    return new ArrayList<>(records);
  }

  /** Commands received, as "cmd/fType" in hex ("05/0", "04/1" ...), for tests. */
  public List<String> log() {
    return Collections.unmodifiableList(log);
  }

  public synchronized int lang() {
    return lang;
  }

  public synchronized byte[] units() {
    return units.clone();
  }

  public synchronized byte[] flags() {
    return flags.clone();
  }

  public synchronized int[] alarm(int preset) {
    int[] a = alarms.get(preset);
    return a == null ? null : a.clone();
  }

  public synchronized byte[] preset(int index) {
    return presets[index].clone();
  }

  public synchronized int storeMode() {
    return storeMode;
  }

  public synchronized long deviceTime() {
    return System.currentTimeMillis() + clockOffset;
  }

  /** Settings as they leave the factory; the records are kept. */
  public synchronized void factoryReset() {
    clockOffset = 0;
    calDate = new byte[] {24, 1, 15, 9, 0, 0, 1};
    lang = 1;
    units = new byte[] {0, 0, 0, 0};
    flags = new byte[] {1, 1, 1, 6, 1, 1, 1, 1};
    screenOffS = 600;
    shutdownS = 1800;
    presets = new byte[7][];
    int[] modes = {0, 1, 2, 3, 4, 6, 3}; // preset modes count from 0: manual .. ISO 14644, EU-GMP, filter
    for (int i = 0; i < 7; i++) {
      ByteBuffer b = ByteBuffer.allocate(18).order(ByteOrder.BIG_ENDIAN);
      b.put((byte) modes[i]).put((byte) 0).put((byte) 0x3F).put((byte) 0).put((byte) 5)
          .put((byte) (modes[i] == 3 ? 2 : 0)).putShort((short) 100).putShort((short) (i + 1)).putShort((short) 1)
          .putShort((short) 60).putShort((short) 3).putShort((short) 5);
      presets[i] = b.array();
    }
    alarms.clear();
    storeMode = 0;
  }

  /** What the meter's QR code holds: {"ssid":..., "password":...}. */
  public synchronized String qrCode() {
    return "{\"ssid\":\"" + ssid + "\",\"password\":\"" + password + "\"}";
  }

  // ---- Meter --------------------------------------------------------------------------------

  @Override
  public String name() {
    return null;
  }

  @Override
  protected void onWrite(byte[] value) {}

  @Override
  protected void onInstall() {
    try {
      start();
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
  }

  // ---- server ------------------------------------------------------------------------------

  /** Listens on a free 127.x.y.z:8899 and points the module at it; serves network requests. */
  public synchronized Ut337bMeter start() throws IOException {
    if (server != null) {
      return this;
    }
    Random random = new Random();
    IOException last = null;
    for (int i = 0; i < 50 && server == null; i++) {
      String h = "127." + (1 + random.nextInt(254)) + "." + random.nextInt(255) + "." + (1 + random.nextInt(254));
      ServerSocket s = new ServerSocket();
      try {
        s.bind(new InetSocketAddress(InetAddress.getByName(h), PORT));
        server = s;
        host = h;
      } catch (BindException e) {
        s.close();
        last = e;
      }
    }
    if (server == null) {
      throw last;
    }
    running = true;
    previousAddress = System.getProperty(ADDRESS_PROPERTY);
    System.setProperty(ADDRESS_PROPERTY, host);
    Thread accept = new Thread(this::acceptLoop, "ut337b-meter");
    accept.setDaemon(true);
    accept.start();
    Thread wifi = new Thread(this::networkLoop, "ut337b-wifi");
    wifi.setDaemon(true);
    wifi.start();
    return this;
  }

  public String host() {
    return host;
  }

  public synchronized void stop() {
    running = false;
    try {
      if (server != null) {
        server.close();
      }
    } catch (IOException ignored) {
    }
    for (Socket c : clients) {
      try {
        c.close();
      } catch (IOException ignored) {
      }
    }
    clients.clear();
    if (host != null && host.equals(System.getProperty(ADDRESS_PROPERTY))) {
      if (previousAddress != null) {
        System.setProperty(ADDRESS_PROPERTY, previousAddress);
      } else {
        System.clearProperty(ADDRESS_PROPERTY);
      }
    }
  }

  private void acceptLoop() {
    while (running) {
      try {
        Socket c = server.accept();
        clients.add(c);
        Thread t = new Thread(() -> serve(c), "ut337b-client");
        t.setDaemon(true);
        t.start();
      } catch (IOException e) {
        return;
      }
    }
  }

  private void serve(Socket c) {
    try (Socket s = c) {
      InputStream in = s.getInputStream();
      OutputStream out = s.getOutputStream();
      while (running) {
        byte[] request = readFrame(in);
        if (request == null) {
          return;
        }
        for (byte[] frame : answer(request)) {
          out.write(frame);
        }
        out.flush();
      }
    } catch (IOException ignored) {
    } finally {
      clients.remove(c);
    }
  }

  /** One request frame, or null at end of stream. Bytes before a 5A 55 head are skipped. */
  static byte[] readFrame(InputStream in) throws IOException {
    int prev = -1;
    while (true) {
      int b = in.read();
      if (b < 0) {
        return null;
      }
      if (prev == 0x5A && b == 0x55) {
        break;
      }
      prev = b;
    }
    byte[] lenBytes = readFully(in, 2);
    if (lenBytes == null) {
      return null;
    }
    int len = (lenBytes[0] & 0xFF) | (lenBytes[1] & 0xFF) << 8;
    byte[] rest = readFully(in, len + 2 - 4);
    if (rest == null) {
      return null;
    }
    byte[] frame = new byte[len + 2];
    frame[0] = 0x5A;
    frame[1] = 0x55;
    frame[2] = lenBytes[0];
    frame[3] = lenBytes[1];
    System.arraycopy(rest, 0, frame, 4, rest.length);
    return frame;
  }

  private static byte[] readFully(InputStream in, int n) throws IOException {
    byte[] b = new byte[Math.max(n, 0)];
    int off = 0;
    while (off < b.length) {
      int r = in.read(b, off, b.length - off);
      if (r < 0) {
        return null;
      }
      off += r;
    }
    return b;
  }

  /** The reply frames to one request. */
  synchronized List<byte[]> answer(byte[] req) {
    int cmd = req[4] & 0xFF;
    int fType = req[5] & 0xFF;
    int reqId = (req[6] & 0xFF) | (req[7] & 0xFF) << 8;
    byte[] p = new byte[req.length - 14];
    System.arraycopy(req, 12, p, 0, p.length);
    boolean set = fType == SET;
    log.add(String.format("%02x/%d", cmd, fType));
    switch (cmd) {
      case CMD_TIME:
        if (set && p.length >= 6) {
          clockOffset = toMillis(p) - System.currentTimeMillis();
        }
        return one(cmd, fType, reqId, timeBytes(deviceTime()));
      case CMD_CAL:
        if (set && p.length >= 7) {
          calDate = java.util.Arrays.copyOf(p, 7);
        }
        return one(cmd, fType, reqId, calDate);
      case CMD_LANG:
        if (set && p.length >= 1) {
          lang = p[0] & 0xFF;
        }
        return one(cmd, fType, reqId, new byte[] {(byte) lang});
      case CMD_UNIT:
        if (set && p.length >= 4) {
          units = java.util.Arrays.copyOf(p, 4);
        }
        return one(cmd, fType, reqId, units);
      case CMD_BASE:
        if (set && p.length >= 12) {
          flags = java.util.Arrays.copyOf(p, 8);
          screenOffS = (p[8] & 0xFF) | (p[9] & 0xFF) << 8;
          shutdownS = (p[10] & 0xFF) | (p[11] & 0xFF) << 8;
        }
        return one(cmd, fType, reqId, ByteBuffer.allocate(12).order(ByteOrder.LITTLE_ENDIAN)
            .put(flags).putShort((short) screenOffS).putShort((short) shutdownS).array());
      case CMD_PRESET: {
        if (set) {
          for (int i = 0; i < Math.min(p.length / 18, presets.length); i++) {
            presets[i] = java.util.Arrays.copyOfRange(p, i * 18, i * 18 + 18);
          }
        }
        ByteBuffer b = ByteBuffer.allocate(presets.length * 18);
        for (byte[] one : presets) {
          b.put(one);
        }
        return one(cmd, fType, reqId, b.array());
      }
      case CMD_ALARM: {
        int id = p.length > 0 ? p[0] & 0xFF : 0;
        ByteBuffer in = ByteBuffer.wrap(p).order(ByteOrder.BIG_ENDIAN);
        if (set && p.length >= 27) {
          int[] a = new int[8];
          a[0] = p[1] & 0xFF;
          a[1] = p[2] & 0xFF;
          for (int i = 0; i < 6; i++) {
            a[2 + i] = in.getInt(3 + i * 4);
          }
          alarms.put(id, a);
        }
        int[] a = alarms.get(id);
        ByteBuffer b = ByteBuffer.allocate(27).order(ByteOrder.BIG_ENDIAN);
        b.put((byte) id).put((byte) (a == null ? 0 : a[0])).put((byte) (a == null ? 0 : a[1]));
        for (int i = 0; i < 6; i++) {
          b.putInt(a == null ? 0 : a[2 + i]);
        }
        return one(cmd, fType, reqId, b.array());
      }
      case CMD_INFO:
        return one(cmd, fType, reqId, ByteBuffer.allocate(30).order(ByteOrder.BIG_ENDIAN)
            .put(ascii("H1.0.2", 6)).put(ascii("S2.1.0", 6)).putInt(TOTAL_STORE).putInt(freeStore())
            .put(ascii("SN33700042", 10)).array());
      case CMD_LIST:
        return list(cmd, fType, reqId);
      case CMD_DETAIL:
        return detail(cmd, fType, reqId, find(p));
      case CMD_IMAGE:
        return image(cmd, fType, reqId, find(p));
      case CMD_CLEAN:
        records.clear();
        return one(cmd, fType, reqId, new byte[] {p.length > 0 ? p[0] : 0});
      case CMD_RESET:
        factoryReset();
        return one(cmd, fType, reqId, new byte[] {p.length > 0 ? p[0] : 0});
      case CMD_STORE:
        if (set && p.length >= 1) {
          storeMode = p[0] & 0xFF;
        }
        return one(cmd, fType, reqId, ByteBuffer.allocate(9).order(ByteOrder.BIG_ENDIAN)
            .put((byte) storeMode).putInt(TOTAL_STORE).putInt(freeStore()).array());
      case CMD_WIFI:
        if (set) {
          String json = new String(p, StandardCharsets.UTF_8);
          String s = jsonField(json, "ssid"), pw = jsonField(json, "password");
          if (s != null && pw != null) {
            ssid = s;
            password = pw;
          }
        }
        return one(cmd, fType, reqId, ("{\"ssid\":\"" + ssid + "\",\"password\":\"" + password + "\"}")
            .getBytes(StandardCharsets.UTF_8));
      default:
        return one(cmd, fType, reqId, new byte[0]);
    }
  }

  private int freeStore() {
    return TOTAL_STORE - records.size() * RECORD_STORE;
  }

  private List<byte[]> list(int cmd, int fType, int reqId) {
    List<byte[]> payloads = new ArrayList<>();
    ByteArrayOutputStream cur = new ByteArrayOutputStream();
    for (Record r : records) {
      byte[] name = r.name.getBytes(StandardCharsets.UTF_8);
      if (cur.size() + name.length + 4 > MAX_FRAME - 14 && cur.size() > 0) {
        payloads.add(cur.toByteArray());
        cur.reset();
      }
      cur.write(name, 0, name.length);
      cur.write(NAME_END, 0, 4);
    }
    payloads.add(cur.toByteArray());
    return frames(cmd, fType, reqId, payloads);
  }

  /** The record that a detail or image request names: folder (2 bytes), name, 3B 20 0D 0A. */
  private Record find(byte[] p) {
    if (p.length < 2) {
      return null;
    }
    int folder = (p[0] & 0xFF) | (p[1] & 0xFF) << 8;
    int end = p.length;
    for (int i = 2; i + 3 < p.length; i++) {
      if (p[i] == NAME_END[0] && p[i + 1] == NAME_END[1] && p[i + 2] == NAME_END[2] && p[i + 3] == NAME_END[3]) {
        end = i;
        break;
      }
    }
    String name = new String(p, 2, end - 2, StandardCharsets.UTF_8).trim();
    for (Record r : records) {
      if (r.folder == folder && r.name.equals(name)) {
        return r;
      }
    }
    return null;
  }

  private List<byte[]> detail(int cmd, int fType, int reqId, Record r) {
    byte[] info = new byte[INFO_SIZE];
    List<byte[]> rows = new ArrayList<>();
    if (r != null) {
      ByteBuffer b = ByteBuffer.wrap(info).order(ByteOrder.LITTLE_ENDIAN);
      b.put((byte) r.photoCount).put(timeBytes(r.start), 0, 6).put(timeBytes(r.end()), 0, 6)
          .put((byte) r.mode).put((byte) r.isoLevel).put((byte) r.countMode)
          .putShort((short) r.points).putShort((short) r.areaX10).putShort((short) r.counts)
          .putShort((short) r.samplingTime).putShort((short) r.samplingTime)
          .put(units[0]).put(units[3]).put(units[2]).put(units[1])
          .put((byte) 0x3F).put((byte) r.checkStatus);
      for (int point = 1; point <= r.points; point++) {
        long[] sum = new long[6];
        for (int count = 1; count <= r.counts; count++) {
          int[] v = new int[6];
          for (int ch = 0; ch < 6; ch++) {
            v[ch] = r.particles(point, count, ch);
            sum[ch] += v[ch];
          }
          long t = r.start + ((long) (point - 1) * r.counts + count - 1) * r.samplingTime * 1000L;
          rows.add(row(t, point, count, 0, v, r));
        }
        int[] avg = new int[6];
        for (int ch = 0; ch < 6; ch++) {
          avg[ch] = (int) (sum[ch] / r.counts);
        }
        rows.add(row(r.end(), point, 0, TYPE_AVG, avg, r));
      }
    }
    int perFrame = (MAX_FRAME - 14 - INFO_SIZE) / ROW_SIZE;
    List<byte[]> payloads = new ArrayList<>();
    int i = 0;
    do {
      ByteArrayOutputStream one = new ByteArrayOutputStream();
      one.write(info, 0, info.length);
      for (int k = i; k < Math.min(i + perFrame, rows.size()); k++) {
        one.write(rows.get(k), 0, ROW_SIZE);
      }
      payloads.add(one.toByteArray());
      i += perFrame;
    } while (i < rows.size());
    return frames(cmd, fType, reqId, payloads);
  }

  private byte[] row(long time, int point, int count, int valueType, int[] v, Record r) {
    ByteBuffer b = ByteBuffer.allocate(ROW_SIZE).order(ByteOrder.LITTLE_ENDIAN);
    b.put(timeBytes(time), 0, 6).putShort((short) point).putShort((short) count).put((byte) valueType);
    b.order(ByteOrder.BIG_ENDIAN);
    for (int x : v) {
      b.putInt(x);
    }
    b.order(ByteOrder.LITTLE_ENDIAN);
    b.putShort((short) r.tempX100(point)).putShort((short) r.humX10(point)).putShort((short) r.dewX10(point))
        .put((byte) r.checkStatus);
    return b.array();
  }

  private List<byte[]> image(int cmd, int fType, int reqId, Record r) {
    List<byte[]> payloads = new ArrayList<>();
    if (r == null || reqId < 1 || reqId > r.photoCount) {
      payloads.add(new byte[] {0});
      return frames(cmd, fType, reqId, payloads);
    }
    byte[] jpeg = photo(r, reqId);
    for (int off = 0; off < jpeg.length; off += IMAGE_CHUNK) {
      int n = Math.min(IMAGE_CHUNK, jpeg.length - off);
      byte[] one = new byte[n + 1];
      one[0] = IMAGE_TYPE;
      System.arraycopy(jpeg, off, one, 1, n);
      payloads.add(one);
    }
    return frames(cmd, fType, reqId, payloads);
  }

  /** Photo number index of a record: a JPEG of 160 x 120 in a colour of its own. */
  public static byte[] photo(Record r, int index) {
    BufferedImage img = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
    java.awt.Graphics2D g = img.createGraphics();
    g.setColor(Color.getHSBColor((r.folder * 0.21f + index * 0.37f) % 1f, 0.7f, 0.9f));
    g.fillRect(0, 0, 160, 120);
    g.setColor(Color.WHITE);
    g.fillRect(10 * index, 10, 20, 20);
    g.dispose();
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    try {
      ImageIO.write(img, "jpg", out);
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
    return out.toByteArray();
  }

  // ---- frames ------------------------------------------------------------------------------

  private static List<byte[]> one(int cmd, int fType, int reqId, byte[] payload) {
    return frames(cmd, fType, reqId, Collections.singletonList(payload));
  }

  private static List<byte[]> frames(int cmd, int fType, int reqId, List<byte[]> payloads) {
    List<byte[]> out = new ArrayList<>();
    for (int i = 0; i < payloads.size(); i++) {
      out.add(frame(cmd, fType, reqId, payloads.size(), i + 1, payloads.get(i)));
    }
    return out;
  }

  /** 5A 55, length (frame without CRC), cmd, fType, reqId, total, current, payload, CRC. */
  public static byte[] frame(int cmd, int fType, int reqId, int total, int current, byte[] payload) {
    int len = 12 + payload.length;
    ByteBuffer b = ByteBuffer.allocate(len + 2).order(ByteOrder.LITTLE_ENDIAN);
    b.put((byte) 0x5A).put((byte) 0x55).putShort((short) len).put((byte) cmd).put((byte) fType)
        .putShort((short) reqId).putShort((short) total).putShort((short) current).put(payload);
    b.putShort((short) crc16(b.array(), len));
    return b.array();
  }

  /** CRC-16/MODBUS. */
  public static int crc16(byte[] data, int n) {
    int crc = 0xFFFF;
    for (int i = 0; i < n; i++) {
      crc ^= data[i] & 0xFF;
      for (int k = 0; k < 8; k++) {
        crc = (crc & 1) != 0 ? (crc >> 1) ^ 0xA001 : crc >> 1;
      }
    }
    return crc;
  }

  /** yy MM dd hh mm ss and the day of the week (1 = Monday). */
  static byte[] timeBytes(long millis) {
    Calendar c = Calendar.getInstance();
    c.setTimeInMillis(millis);
    int week = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
    return new byte[] {(byte) (c.get(Calendar.YEAR) - 2000), (byte) (c.get(Calendar.MONTH) + 1),
        (byte) c.get(Calendar.DAY_OF_MONTH), (byte) c.get(Calendar.HOUR_OF_DAY),
        (byte) c.get(Calendar.MINUTE), (byte) c.get(Calendar.SECOND), (byte) week};
  }

  static long toMillis(byte[] t) {
    Calendar c = Calendar.getInstance();
    c.clear();
    c.set(2000 + (t[0] & 0xFF), (t[1] & 0xFF) - 1, t[2] & 0xFF, t[3] & 0xFF, t[4] & 0xFF, t[5] & 0xFF);
    return c.getTimeInMillis();
  }

  private static byte[] ascii(String s, int n) {
    return java.util.Arrays.copyOf(s.getBytes(StandardCharsets.US_ASCII), n);
  }

  private static String jsonField(String json, String key) {
    Matcher m = Pattern.compile("\"" + key + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(json);
    return m.find() ? m.group(1) : null;
  }

  // ---- Wi-Fi (Robolectric) -----------------------------------------------------------------

  private final Set<ConnectivityManager.NetworkCallback> served =
      Collections.newSetFromMap(new WeakHashMap<>());
  private volatile boolean checkPending;

  private void networkLoop() {
    while (running) {
      try {
        Thread.sleep(100);
        if (!checkPending) {
          checkPending = true;
          new Handler(Looper.getMainLooper()).post(this::answerNetworkRequests);
        }
      } catch (InterruptedException e) {
        return;
      } catch (RuntimeException e) {
        checkPending = false;
      }
    }
  }

  /**
   * On the main looper: each new requestNetwork whose WifiNetworkSpecifier names this meter's
   * Wi-Fi gets onAvailable (or onUnavailable for a wrong password).
   */
  void answerNetworkRequests() {
    checkPending = false;
    if (!running) {
      return;
    }
    Application app = RuntimeEnvironment.getApplication();
    ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
    ShadowConnectivityManager shadow = shadowOf(cm);
    Map<ConnectivityManager.NetworkCallback, Object> registrations =
        ReflectionHelpers.getStaticField(ShadowConnectivityManager.class, "networkCallbacks");
    for (ConnectivityManager.NetworkCallback cb : new ArrayList<>(shadow.getNetworkCallbacks())) {
      if (served.contains(cb)) {
        continue;
      }
      Object reg = registrations.get(cb);
      NetworkRequest request = reg == null ? null : ReflectionHelpers.getField(reg, "request");
      NetworkSpecifier spec = request == null ? null : request.getNetworkSpecifier();
      if (!(spec instanceof WifiNetworkSpecifier)) {
        continue;
      }
      WifiNetworkSpecifier mine;
      String myKey;
      synchronized (this) {
        mine = new WifiNetworkSpecifier.Builder().setSsid(ssid).setWpa2Passphrase(password).build();
        myKey = '"' + password + '"';
      }
      if (!spec.equals(mine)) {
        continue; // another Wi-Fi
      }
      served.add(cb);
      WifiConfiguration config = ReflectionHelpers.getField(spec, "wifiConfiguration");
      if (myKey.equals(config.preSharedKey)) {
        cb.onAvailable(ShadowNetwork.newInstance(100 + (host.hashCode() & 0xFFF)));
      } else {
        cb.onUnavailable();
      }
    }
  }
}
