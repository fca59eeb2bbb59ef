/*
 * Declares an empty public class; it holds no state and defines no behavior.
 */
package com.mitezo.ut337b.home;

public class HomeActy {
}
