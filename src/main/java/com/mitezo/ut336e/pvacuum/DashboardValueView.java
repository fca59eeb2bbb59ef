/*
 * An empty public class with no fields, methods or behaviour.
 */
package com.mitezo.ut336e.pvacuum;

public class DashboardValueView {}
