package com.mitezo.stubs.meters;

/** The second UT336P probe of a pair (double plate): another serial and address, high side. */
public class Ut336pHpMeter extends Ut336pMeter {
  public Ut336pHpMeter() {
    super("UT336P000102", PRESS_HIGH);
  }
}
