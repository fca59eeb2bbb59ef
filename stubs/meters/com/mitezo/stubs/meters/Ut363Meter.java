package com.mitezo.stubs.meters;

/**
 * Stand-in for a UT363 anemometer (advertises as "UT363BT"): wind speed (function 37) in m/s
 * between about 0.4 and 6.6, gusting, and the air temperature (function 30) around 22 ℃. Units:
 * m/s, km/h, ft/min, knots, mph (34 to 38) and ℃/℉ (30, 31).
 */
public class Ut363Meter extends MiniMeter {
  final Channel temp = new Channel(TEMP, C, s -> 22 + 1.5 * Math.sin(s / 30));
  final Channel wind = new Channel(0x37, 0x34, s -> 3.5 + 2.5 * Math.sin(s / 7) + 0.6 * Math.sin(s * 1.3));

  @Override
  public String name() {
    return "UT363BT";
  }

  @Override
  Channel[] channels() {
    return new Channel[] {temp, wind};
  }

  @Override
  void setUnit(int key) {
    if (key == C || key == F) {
      temp.unit = key;
    } else if (key >= 0x34 && key <= 0x38) {
      wind.unit = key;
    }
  }
}
