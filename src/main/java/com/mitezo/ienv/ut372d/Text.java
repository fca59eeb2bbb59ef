/*
 * Declares an empty class Text with no fields or methods.
 */
package com.mitezo.ienv.ut372d;

public class Text {
}
