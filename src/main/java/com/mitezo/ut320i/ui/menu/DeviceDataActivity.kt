/*
 * Shows a vertical list of devices and lets the user export or delete each device's stored
 * records. initData calls getDeviceDataCount, and initObserver puts the resulting deviceList into
 * the adapter, shows or hides a loading indicator, and opens BrowserActivity with each value
 * exportSuccess emits. Clicks on both row buttons go through one child-click listener, so their
 * ids must be registered in initView. Both actions stop with a "no data" toast when the row's
 * totalCount is 0, so no dialog opens for empty devices.
 */
package com.mitezo.ut320i.ui.menu

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mitezo.lib.base.base.BaseVMActivity
import com.mitezo.lib.base.dialog.ConfirmDialog
import com.mitezo.lib.base.dialog.ExportProgressDialog
import com.mitezo.lib.base.utils.ToastUtils
import com.mitezo.lib.base.utils.ext.showLoading
import com.mitezo.ut320i.R
import com.mitezo.ut320i.ble.task.ExportTask
import com.mitezo.ut320i.databinding.Ut320iActivityDeviceDataBinding
import com.mitezo.ut320i.model.RecordBean
import com.mitezo.ut320i.ui.adapter.DeviceDataAdapter
import com.mitezo.ut320i.ui.report.BrowserActivity
import com.mitezo.ut320i.vm.DeviceViewModel
import com.mitezo.ut320i.widget.ActionBarView
import com.mitezo.lib.base.R as BaseR

class DeviceDataActivity : BaseVMActivity<DeviceViewModel, Ut320iActivityDeviceDataBinding>() {

    /**
     * Built on first use in initView. The same instance is then used by the click listener and the
     * deviceList observer.
     */
    private val adapter: DeviceDataAdapter by lazy {
        DeviceDataAdapter()
    }

    companion object {
        /**
         * Starts the screen with no extras, because it loads its own list in initData.
         */
        fun start(context: Context) {
            val starter = Intent(context, DeviceDataActivity::class.java)
            context.startActivity(starter)
        }
    }

    override fun getViewBinding(): Ut320iActivityDeviceDataBinding {
        return Ut320iActivityDeviceDataBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.rv.layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // Clicks reach setOnItemChildClickListener only from views whose ids are registered here.
        // An id added to the row layout but not to this call gets no handling.
        adapter.addChildClickViewIds(R.id.btn_export, R.id.btn_delete)
        binding.rv.adapter = adapter
    }

    override fun initData() {
        viewModel.getDeviceDataCount()
    }

    override fun initListener() {
        binding.viewActionBar.setOnActionBarClickListener(object :
            ActionBarView.OnActionBarClickListener {
            override fun onClickLeft() {
                finish()
            }

            override fun onClickRight() {

            }
        })
        // position indexes adapter.data, which setList replaces whenever deviceList emits, so a
        // row maps to the most recent list.
        adapter.setOnItemChildClickListener { _, view, position ->
            when(view.id) {
                R.id.btn_export -> {
                    val device = adapter.data[position]
                    if (device.totalCount == 0) {
                        ToastUtils.showToast(getString(BaseR.string.base_no_data))
                        return@setOnItemChildClickListener
                    }
                    // The export runs over the device's own session.
                    val task = ExportTask(device.session)
                    // On success, the exported RecordBean list is handed to saveRecord together
                    // with the device it came from. Cancelling does nothing.
                    val progressDialog = ExportProgressDialog(task, object : ExportProgressDialog.OnConfirmListener<List<RecordBean>> {
                        override fun onSuccess(list: List<RecordBean>) {
                            viewModel.saveRecord(device, list)
                        }

                        override fun onCancel() {}

                    })
                    progressDialog.show(supportFragmentManager, ExportProgressDialog::class.simpleName)
                }

                R.id.btn_delete -> {
                    val device = adapter.data[position]
                    if (device.totalCount == 0) {
                        ToastUtils.showToast(getString(BaseR.string.base_no_data))
                        return@setOnItemChildClickListener
                    }
                    // The arguments are the title, message, confirm label and cancel label.
                    // Nothing is deleted until onConfirm runs.
                    val cancelDialog = ConfirmDialog(getString(BaseR.string.base_warn), getString(BaseR.string.base_data_delete_warn_tip), getString(BaseR.string.base_confirm), getString(BaseR.string.base_cancel), object : ConfirmDialog.OnConfirmListener{
                        override fun onConfirm() {
                            // The device checked above is used when the user confirms,
                            // not looked up again by position.
                            viewModel.deleteData(device, 2000)
                        }

                        override fun onCancel() {}
                    })
                    cancelDialog.show(supportFragmentManager, ConfirmDialog::class.simpleName)
                }
            }
        }
    }

    override fun initObserver() {
        viewModel.loading.observe(this) {
            showLoading(this, it)
        }
        viewModel.deviceList.observe(this) {
            // setList replaces the whole list rather than appending to it.
            adapter.setList(it)
        }
        viewModel.exportSuccess.observe(this) {
            BrowserActivity.start(this, it)
        }
    }
}
