/*
 * Empty class with no fields or methods; only its type carries meaning.
 */
package com.mitezo.ut336e.bean;

public class ChartEvent {
}
