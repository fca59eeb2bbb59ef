package com.mitezo.stubs.meters;

/**
 * Stand-in for a UT383 light meter (advertises as "UT383BT"): illuminance (function 3A) in LUX
 * between 270 and 570, with the range (30: up to 999, 31: up to 9999, 32: above) in the mode
 * byte. Units: LUX/FC (3B, 3C).
 */
public class Ut383Meter extends MiniMeter {
  final Channel light = new Channel(0x3A, 0x3B, s -> 420 + 150 * Math.sin(s / 9));

  @Override
  public String name() {
    return "UT383BT";
  }

  @Override
  Channel[] channels() {
    return new Channel[] {light};
  }

  @Override
  int modeByte(Channel c, double value) {
    return value < 1000 ? 0x30 : value < 10000 ? 0x31 : 0x32;
  }

  @Override
  void setUnit(int key) {
    if (key == 0x3B || key == 0x3C) {
      light.unit = key;
    }
  }
}
