/*
 * Shows connected devices in a two-column grid, followed by an add tile while fewer than six are
 * connected. The tile is an empty string mixed into the same list, so the click handlers tell
 * entries apart by item type. Tapping the string opens the scan dialog when no recording is
 * running. Tapping a device's disconnect button asks for confirmation before disconnecting that
 * device by its address.
 */
package com.mitezo.ut320i.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import com.mitezo.lib.base.base.BaseVMFragment
import com.mitezo.lib.base.dialog.ConfirmDialog
import com.mitezo.lib.base.utils.ToastUtils
import com.mitezo.ut320i.AppUT320I
import com.mitezo.ut320i.R
import com.mitezo.ut320i.databinding.Ut320iFragmentMultiDashboardBinding
import com.mitezo.ut320i.device.UT320iDevice
import com.mitezo.ut320i.model.RecordStatus
import com.mitezo.ut320i.ui.adapter.DeviceAdapter
import com.mitezo.ut320i.ui.dialog.DeviceScanDialog
import com.mitezo.ut320i.vm.MainViewModel
import com.mitezo.lib.base.R as BaseR

/**
 * 首页仪表盘界面
 */
class DashboardFragment : BaseVMFragment<MainViewModel, Ut320iFragmentMultiDashboardBinding>() {
    private val adapter: DeviceAdapter by lazy { DeviceAdapter() }

    /**
     * Holds the devices plus the optional add placeholder; it is cleared and rebuilt on every
     * device update rather than replaced.
     */
    private val deviceList = arrayListOf<Any>()

    override fun viewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): Ut320iFragmentMultiDashboardBinding {
        return Ut320iFragmentMultiDashboardBinding.inflate(layoutInflater)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        binding.rv.layoutManager = GridLayoutManager(context, 2)
        //添加内部view点击事件
        adapter.addChildClickViewIds(R.id.btn_disconnect)
        binding.rv.adapter = adapter
    }

    override fun initListener() {
        adapter.setOnItemClickListener { _, _, position ->
            //只有添加按钮可点击
            if (adapter.getItem(position) is String) {
                // Adding devices is refused with a long toast unless the recording status is idle.
                if (AppUT320I.globalViewModel.recordStatus.value == RecordStatus.IDLE) {
                    DeviceScanDialog().show(childFragmentManager, DeviceScanDialog::class.java.simpleName)
                } else {
                    ToastUtils.showToast(getString(BaseR.string.base_add_not_allow_in_recording), Toast.LENGTH_LONG)
                }
            }
        }

        // Taps on other child views, or on the add tile, fall through without action.
        adapter.setOnItemChildClickListener { _, view, position ->
            //实际数据
            val item = adapter.getItem(position)
            //只有断开连接按钮可点击
            if (view.id == R.id.btn_disconnect && item is UT320iDevice) {
                // The dialog is titled with the device serial number, and cancelling does nothing.
                val confirmDialog = ConfirmDialog(
                    item.sn,
                    content = getString(BaseR.string.base_disconnect),
                    yes = getString(BaseR.string.base_confirm),
                    no = getString(BaseR.string.base_cancel),
                    listener = object : ConfirmDialog.OnConfirmListener {
                        override fun onConfirm() {
                            AppUT320I.globalViewModel.disconnect(item.address)
                        }

                        override fun onCancel() {

                        }
                    }
                )
                confirmDialog.show(childFragmentManager, ConfirmDialog::class.java.simpleName)
            }
        }
    }

    override fun initData() {

    }

    override fun initObserver() {
        AppUT320I.globalViewModel.run {
            deviceData.observe(this@DashboardFragment) { datas ->
                deviceList.clear()
                deviceList.addAll(datas)

                // For example, five devices give six tiles with the add tile last, while six or
                // more devices give no add tile.
                if (datas.size < 6) {
                    deviceList.add("")
                }
                adapter.setList(deviceList)
            }
        }
    }
}
