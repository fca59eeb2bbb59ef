/*
 * Empty class with no fields or methods, so an instance carries no data beyond its type.
 */
package com.mitezo.ut336p.bean;

public class ChartEvent {
}
