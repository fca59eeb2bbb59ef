package com.mitezo.stubs.meters;

import com.mitezo.stubs.ble.Meter;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * The small environment meters of module com.mitezo.ienv.mini (UT333 humidity, UT353 sound, UT363
 * wind, UT383 light), one subclass per model. Frames are AA BB | length (payload + 3) | type |
 * payload | 16-bit sum of all earlier bytes, big-endian. The app asks for a reading with the
 * single byte 5E (every 500 ms while connected); the meter answers with its live frames (type 01:
 * function, 6 ASCII characters of the value, unit[4] of which the last is the unit key, mode,
 * status bits: 0 HOLD, 1 AVG, 2 MIN, 3 MAX). A two-channel meter first sends its temperature
 * (function 30), then its main channel. Set commands (AA BB 04 30 cmd) switch HOLD, MAX, MIN,
 * AVG and the units. Values go out in the meter's base unit (m/s, ℃, %RH, dB, LUX), which the app
 * converts to the unit key it is told; the sound level is weighted A or C and follows the fast or
 * slow time weighting.
 */
abstract class MiniMeter extends Meter {
  static final int REQUEST = 0x5E, TYPE_LIVE = 0x01, TYPE_SET = 0x30;
  static final int HOLD = 0x42, MAX = 0x3F, MIN = 0x40, AVG = 0x41;
  static final int TEMP = 0x30, C = 0x30, F = 0x31;
  static final int LIVE = 0;

  final long start = System.currentTimeMillis();

  /** One measured quantity: its value over time, the shown unit and the HOLD/MAX/MIN/AVG state. */
  final class Channel {
    final int function;
    int unit;
    final java.util.function.DoubleUnaryOperator curve;
    double held, max, min, sum;
    int count;

    Channel(int function, int unit, java.util.function.DoubleUnaryOperator curve) {
      this.function = function;
      this.unit = unit;
      this.curve = curve;
    }

    /** The value the meter shows now: the live reading, or the held/extreme/average one. */
    double shown(double seconds) {
      double v = curve.applyAsDouble(seconds);
      if (mode != LIVE) {
        if (count == 0) {
          max = min = v;
        }
        max = Math.max(max, v);
        min = Math.min(min, v);
        sum += v;
        count++;
        v = mode == MAX ? max : mode == MIN ? min : sum / count;
      }
      if (hold) {
        return held;
      }
      held = v;
      return v;
    }

    void restart() {
      count = 0;
      sum = 0;
    }
  }

  boolean hold;
  int mode = LIVE;

  /** The channels in the order the meter sends them (temperature first). */
  abstract Channel[] channels();

  /** The mode byte of a live frame (range, or fast/slow for sound). */
  int modeByte(Channel c, double value) {
    return 0x30;
  }

  /** A unit command this model knows: sets the unit of the channel it belongs to. */
  abstract void setUnit(int key);

  @Override
  protected void onWrite(byte[] value) {
    if (value.length == 1 && (value[0] & 0xFF) == REQUEST) {
      double s = (System.currentTimeMillis() - start) / 1000.0;
      for (Channel c : channels()) {
        send(liveFrame(c, c.shown(s)));
      }
      return;
    }
    if (value.length != 7 || (value[0] & 0xFF) != 0xAA || (value[1] & 0xFF) != 0xBB
        || (value[3] & 0xFF) != TYPE_SET || sum(value, 5) != ((value[5] & 0xFF) << 8 | (value[6] & 0xFF))) {
      return; // not a set command of this protocol
    }
    int cmd = value[4] & 0xFF;
    if (cmd == HOLD) {
      hold = !hold;
    } else if (cmd == MAX || cmd == MIN || cmd == AVG) {
      mode = mode == cmd ? LIVE : cmd;
      for (Channel c : channels()) {
        c.restart();
      }
    } else {
      setUnit(cmd);
    }
  }

  @Override
  protected void onConnect() {
    hold = false;
    mode = LIVE;
  }

  static int sum(byte[] b, int n) {
    int s = 0;
    for (int i = 0; i < n; i++) {
      s += b[i] & 0xFF;
    }
    return s & 0xFFFF;
  }

  byte[] liveFrame(Channel c, double value) {
    byte[] f = new byte[19];
    f[0] = (byte) 0xAA;
    f[1] = (byte) 0xBB;
    f[2] = 13 + 3;
    f[3] = TYPE_LIVE;
    f[4] = (byte) c.function;
    byte[] text = display(value).getBytes(StandardCharsets.US_ASCII);
    System.arraycopy(text, 0, f, 5, 6);
    f[11] = f[12] = f[13] = 0x20;
    f[14] = (byte) c.unit;
    f[15] = (byte) modeByte(c, value);
    f[16] = (byte) ((hold ? 0x01 : 0) | (mode == AVG ? 0x02 : 0) | (mode == MIN ? 0x04 : 0) | (mode == MAX ? 0x08 : 0));
    int s = sum(f, 17);
    f[17] = (byte) (s >> 8);
    f[18] = (byte) s;
    return f;
  }

  /** The value as the meter's 6-character display shows it, right-aligned. */
  static String display(double v) {
    double a = Math.abs(v);
    String s = String.format(Locale.US, a < 1000 ? "%.2f" : a < 10000 ? "%.1f" : "%.0f", v);
    if (s.length() > 6) {
      s = String.format(Locale.US, "%.1f", v);
    }
    return String.format(Locale.US, "%6s", s.length() > 6 ? s.substring(0, 6) : s);
  }
}
