/*
 * Receives a tapped device whose type the row does not open by itself.
 */
package com.mitezo.ienv.home;

import com.mitezo.tu381pv.bluetooth.BluetoothDeviceExt;

public interface DevItemListener {
    void onClick(BluetoothDeviceExt dev);
}
