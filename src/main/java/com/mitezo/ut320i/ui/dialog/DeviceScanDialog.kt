/*
 * Shows a dialog that runs a Bluetooth LE scan while it is open and lists nearby devices whose
 * advertised name contains UT320i. initData starts the scan with callback. Each result is parsed
 * into a ScanBean, added to deviceList and pushed to the adapter, and a timeout restarts the same
 * scan. Tapping an item's connect button hands the device to the global view model and dismisses
 * the dialog, and onDismiss then stops the scan and the spinner animation.
 */
package com.mitezo.ut320i.ui.dialog

import android.bluetooth.BluetoothDevice
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.mitezo.lib.base.base.BaseVMDialogFragment
import com.mitezo.lib.base.utils.LogUtils
import com.mitezo.link.ble.utils.scan.PeriodScanCallback
import com.mitezo.link.ble.utils.scan.ScanUtils
import com.mitezo.ut320i.AppUT320I
import com.mitezo.ut320i.R
import com.mitezo.ut320i.databinding.Ut320iDialogDeviceScanBinding
import com.mitezo.ut320i.model.ScanBean
import com.mitezo.ut320i.ui.adapter.DeviceScanAdapter
import com.mitezo.ut320i.utils.BroadcastPackUtils
import com.mitezo.ut320i.vm.MainViewModel

class DeviceScanDialog : BaseVMDialogFragment<MainViewModel, Ut320iDialogDeviceScanBinding>() {

    private val adapter by lazy { DeviceScanAdapter() }
    /**
     * Collects every distinct result for the dialog's lifetime. Nothing is removed, so a device
     * that goes out of range stays listed.
     */
    private val deviceList = arrayListOf<ScanBean>()
    private var callback = object : PeriodScanCallback() {

        override fun onLeScan(device: BluetoothDevice, rssi: Int, scanRecord: ByteArray) {
            // Devices that advertise no name are ignored.
            val name = device.name ?: return
            if (!name.contains("UT320i")) return

            LogUtils.d(TAG, "onLeScan device: ${device.name}, rssi: $rssi")

            // Example: the name "UT320i SN:1234" splits into deviceName "UT320i" and sn "1234". A
            // name without " SN:" yields one part, so both become empty strings.
            val split = name.split(" SN:")
            val deviceName = if (split.size >= 2) split[0] else ""
            val sn = if (split.size >= 2) split[1] else ""
            val broadcastPack = BroadcastPackUtils.parse(scanRecord)

            ScanBean(device, deviceName, sn, broadcastPack).run {
                // Duplicates are filtered by ScanBean equality, so repeated advertisements that
                // produce equal beans do not add rows.
                if (!deviceList.contains(this)) {
                    deviceList.add(this)
                }
            }
            adapter.setList(deviceList)

            // The empty hint hides once the first matching device is listed.
            binding.tvEmpty.isVisible = deviceList.isEmpty()
        }

        override fun onScanCancel() {
            LogUtils.d(TAG, "onScanCancel")
        }

        override fun onScanTimeout() {
            LogUtils.d(TAG, "onScanTimeout")
            // Restarts scanning with this same callback object, so scanning continues across
            // timeouts until onDismiss stops it with that instance.
            ScanUtils.startLeScan(this)
        }
    }

    override fun viewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = Ut320iDialogDeviceScanBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        binding.rv.run {
            layoutManager = LinearLayoutManager(this@DeviceScanDialog.context)

            // Registers the connect button so that taps on it reach the item-child listener set in
            // initListener.
            this@DeviceScanDialog.adapter.addChildClickViewIds(R.id.btn_connect)
            adapter = this@DeviceScanDialog.adapter
        }

        val rotateAnim =
            AnimationUtils.loadAnimation(context, com.mitezo.lib.base.R.anim.base_rotate)
        binding.btnScan.startAnimation(rotateAnim)
    }

    override fun initData() {
        ScanUtils.startLeScan(callback)
    }

    override fun initListener() {
        binding.btnClose.setOnClickListener { dismiss() }

        adapter.setOnItemChildClickListener { _, _, position ->
            val scanBean = adapter.getItem(position)
            // The connection goes through the app-wide view model, with the parsed name and
            // serial, rather than through this dialog. The dismiss that follows stops the scan
            // through onDismiss.
            AppUT320I.globalViewModel.connect(scanBean.device, scanBean.name, scanBean.sn)
            dismiss()
        }
    }

    override fun initObserver() {

    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        binding.btnScan.clearAnimation()
        // Must be the same callback object that started the scan in initData and restarted it on
        // timeout.
        ScanUtils.stopLeScan(callback)
    }
}
