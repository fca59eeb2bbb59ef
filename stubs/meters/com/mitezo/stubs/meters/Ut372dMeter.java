package com.mitezo.stubs.meters;

import com.mitezo.stubs.ble.Meter;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for a UT372D tachometer (module com.mitezo.ienv.ut372d). It advertises as "UT372D" and
 * sends one live frame per notification (AA BB | length of what follows | type 1 | mode, unit,
 * function | NOW, MAX, MIN, AVG fields | status | battery | 16-bit sum), computed from a shaft that
 * turns at a slowly changing speed: revolutions per minute, Hz or counted revolutions with the
 * optical or the contact probe, line speed or length with the 0.1 m or the 6 in wheel. MAX, MIN
 * and AVG are the meter's own statistics since the last mode or unit change. It obeys the
 * module's frames: 0x30 mode, 0x31 unit (a new mode or unit also ends a hold), 0x32
 * measuring/hold (hold freezes the display and the count), 0x37 disconnect (it drops the link).
 */
public class Ut372dMeter extends Meter {
  public static final int MODE_OPTICAL = 0, MODE_CONTACT = 1, MODE_WHEEL_01M = 2, MODE_WHEEL_6IN = 3;
  public static final int STATUS_HOLD = 0, STATUS_MEASURING = 1;
  /** Wheel circumference of the line-speed modes, in metres. */
  static final double WHEEL_01M = 0.1, WHEEL_6IN = 6 * 0.0254;
  static final double M_PER_IN = 0.0254, M_PER_FT = 0.3048;

  final long start = System.currentTimeMillis();

  int mode = MODE_OPTICAL;
  int unit = 0;
  int function = 0;
  int status = STATUS_MEASURING;
  int battery = 60; // percent
  /** Revolutions counted since the last mode or unit change (REV and length units). */
  double revs;
  long lastTick;
  double now, max, min, sum;
  int count;
  final List<Integer> received = new ArrayList<>();

  @Override
  public String name() {
    return "UT372D";
  }

  @Override
  protected long tickMillis() {
    return 250;
  }

  /** What the shaft turns at time t, in revolutions per minute. */
  double rpm(long t) {
    double s = (t - start) / 1000.0;
    return 1800 + 300 * Math.sin(s * 2 * Math.PI / 20) + 15 * Math.sin(s * 1.7);
  }

  /** The units each mode offers: optical RPM, Hz, REV; contact RPM, Hz; wheels three speeds, three lengths. */
  static int unitCount(int mode) {
    return mode == MODE_OPTICAL ? 3 : mode == MODE_CONTACT ? 2 : 6;
  }

  double wheel() {
    return mode == MODE_WHEEL_6IN ? WHEEL_6IN : WHEEL_01M;
  }

  /** The reading in the current mode and unit for a shaft speed of rpm. */
  double reading(double rpm) {
    if (mode == MODE_OPTICAL || mode == MODE_CONTACT) {
      return unit == 0 ? rpm : unit == 1 ? rpm / 60 : revs;
    }
    double metres = unit < 3 ? rpm * wheel() : revs * wheel(); // per minute, or in all
    int u = unit % 3;
    return u == 0 ? metres : u == 1 ? metres / M_PER_IN : metres / M_PER_FT;
  }

  private void resetStatistics() {
    revs = 0;
    count = 0;
    sum = 0;
    now = max = min = 0;
    status = STATUS_MEASURING;
  }

  @Override
  protected synchronized void onConnect() {
    lastTick = System.currentTimeMillis();
  }

  @Override
  protected synchronized void onWrite(byte[] v) {
    if (v.length < 6 || (v[0] & 0xFF) != 0xAA || (v[1] & 0xFF) != 0xBB) {
      return;
    }
    int type = v[3] & 0xFF;
    received.add(type);
    switch (type) {
      case 0x30: // mode: the unit stays when the new mode offers it
        if (v.length >= 9 && (v[4] & 0xFF) <= MODE_WHEEL_6IN && (v[4] & 0xFF) != mode) {
          mode = v[4] & 0xFF;
          if (unit >= unitCount(mode)) {
            unit = 0;
          }
          resetStatistics();
        }
        break;
      case 0x31: // unit of the current mode
        if (v.length >= 9 && (v[5] & 0xFF) < unitCount(mode) && (v[5] & 0xFF) != unit) {
          unit = v[5] & 0xFF;
          resetStatistics();
        }
        break;
      case 0x32: // measuring or hold
        if (v.length >= 9) {
          status = v[6] == 0 ? STATUS_HOLD : STATUS_MEASURING;
          lastTick = System.currentTimeMillis();
        }
        break;
      case 0x37: // the app is leaving: the meter ends the connection
        dropLink();
        break;
      default:
        break;
    }
  }

  @Override
  protected synchronized void onTick() {
    long t = System.currentTimeMillis();
    if (status == STATUS_MEASURING) {
      double rpm = rpm(t);
      revs += rpm / 60 * (t - lastTick) / 1000.0;
      now = reading(rpm);
      max = count == 0 ? now : Math.max(max, now);
      min = count == 0 ? now : Math.min(min, now);
      sum += now;
      count++;
    }
    lastTick = t;
    int level = battery - (int) ((t - start) / 10_000);
    send(liveFrame(level < 20 ? 1 : 0));
  }

  byte[] liveFrame(int batteryLow) {
    byte[] f = new byte[35];
    f[0] = (byte) 0xAA;
    f[1] = (byte) 0xBB;
    f[2] = (byte) (f.length - 3);
    f[3] = 0x01;
    f[4] = (byte) mode;
    f[5] = (byte) unit;
    f[6] = (byte) function;
    field(f, 7, now);
    field(f, 13, max);
    field(f, 19, min);
    field(f, 25, count == 0 ? 0 : sum / count);
    f[31] = (byte) status;
    f[32] = (byte) batteryLow;
    int s = 0;
    for (int i = 0; i < f.length - 2; i++) {
      s += f[i] & 0xFF;
    }
    f[33] = (byte) (s >> 8);
    f[34] = (byte) s;
    return f;
  }

  /** One display field: overflow flag, decimals shown (five digits), value x 100 as int32 high byte first. */
  static void field(byte[] f, int at, double value) {
    boolean over = Math.abs(value) > 99999;
    double a = Math.abs(value);
    f[at] = (byte) (over ? 1 : 0);
    f[at + 1] = (byte) (a >= 10000 ? 0 : a >= 1000 ? 1 : 2);
    int x = (int) Math.round((over ? Math.signum(value) * 99999 : value) * 100);
    f[at + 2] = (byte) (x >> 24);
    f[at + 3] = (byte) (x >> 16);
    f[at + 4] = (byte) (x >> 8);
    f[at + 5] = (byte) x;
  }

  // ---------------------------------------------------------------- for tests

  public synchronized int mode() {
    return mode;
  }

  public synchronized int unit() {
    return unit;
  }

  public synchronized int status() {
    return status;
  }

  /** The frame types the app has sent, in order. */
  public synchronized List<Integer> received() {
    return new ArrayList<>(received);
  }

  /** Meter side: the battery charge in percent now (the low flag shows below 20). */
  public synchronized void setBattery(int percent) {
    battery = percent + (int) ((System.currentTimeMillis() - start) / 10_000);
  }
}
