package com.mitezo.stubs.meters;

/**
 * The second UT336P probe of a pair (double plate): another serial and address, high side, and
 * another refrigerant list from the factory (R1234YF and R744 where the first has R290 and R600A).
 */
public class Ut336pHpMeter extends Ut336pMeter {
  public Ut336pHpMeter() {
    super("UT336P000102", PRESS_HIGH, new int[]{0, 1, 2, 3, 4, 5, 6, 7, 10, 11});
  }
}
