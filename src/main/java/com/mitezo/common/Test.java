/*
 * Declares an empty public class with no fields or methods.
 */
package com.mitezo.common;

public class Test {
}
