/*
 * Declares an empty class with no fields or methods.
 */
package com.mitezo.ut337b.socket;

public class Test {
}
