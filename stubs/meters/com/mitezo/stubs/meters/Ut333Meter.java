package com.mitezo.stubs.meters;

/**
 * Stand-in for a UT333 hygrometer (advertises as "UT333BT"): relative humidity (function 34) in
 * %RH between 45 and 65, and the temperature (function 30) around 24 ℃. Units: %RH/% (32, 33)
 * and ℃/℉ (30, 31).
 */
public class Ut333Meter extends MiniMeter {
  final Channel temp = new Channel(TEMP, C, s -> 24 + Math.sin(s / 25));
  final Channel humidity = new Channel(0x34, 0x32, s -> 55 + 10 * Math.sin(s / 20));

  @Override
  public String name() {
    return "UT333BT";
  }

  @Override
  Channel[] channels() {
    return new Channel[] {temp, humidity};
  }

  @Override
  void setUnit(int key) {
    if (key == C || key == F) {
      temp.unit = key;
    } else if (key == 0x32 || key == 0x33) {
      humidity.unit = key;
    }
  }
}
