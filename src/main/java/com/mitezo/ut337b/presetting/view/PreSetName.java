/*
 * Declares an empty class PreSetName with no fields or methods.
 */
package com.mitezo.ut337b.presetting.view;

public class PreSetName {
}
