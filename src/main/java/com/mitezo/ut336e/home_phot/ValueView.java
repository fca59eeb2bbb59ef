/*
 * Declares an empty class that holds no state and defines no behavior.
 */
package com.mitezo.ut336e.home_phot;

public class ValueView {
}
