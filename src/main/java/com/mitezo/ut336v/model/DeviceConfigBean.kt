/*
 * Holds a device address and min/max alarm limit strings, all defaulting to empty.
 */
package com.mitezo.ut336v.model

class DeviceConfigBean {
    var address = ""
    var alarmMaxVacuoLimit = ""
    var alarmMinVacuoLimit = ""
    var alarmMaxTambLimit = ""
    var alarmMinTambLimit = ""
    var alarmMaxTh2oLimit = ""
    var alarmMinTh2oLimit = ""
}
