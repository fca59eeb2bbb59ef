/*
 * Holds one device's serial, an optional temperature and its unit.
 */
package com.mitezo.ut320i.model

data class BrowserChartDeviceInfo (var deviceSn: String = "", var temp: Float?, var unit: Int)
