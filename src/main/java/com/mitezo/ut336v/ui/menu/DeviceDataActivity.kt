/*
 * Shows a list of device data entries and lets the user export or delete each entry. The base
 * activity's hooks set it up: the binding inflates the layout, initView wires the RecyclerView and
 * its click ids, and initData asks the view model for the device data count. initObserver feeds
 * view model LiveData back into the adapter, the loading indicator and BrowserActivity. A button
 * tap reads the tapped row from the adapter and skips rows with zero records. Otherwise it opens a
 * dialog, and the dialog's success or confirm callback calls into the view model.
 */
package com.mitezo.ut336v.ui.menu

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
import com.mitezo.lib.base.widget.ActionBarView
import com.mitezo.ut336v.R
import com.mitezo.lib.base.R as BaseR
import com.mitezo.ut336v.ble.task.ExportTask
import com.mitezo.ut336v.databinding.Ut336vActivityDeviceDataBinding
import com.mitezo.ut336v.model.RecordBean
import com.mitezo.ut336v.ui.adapter.DeviceDataAdapter
import com.mitezo.ut336v.ui.report.BrowserActivity
import com.mitezo.ut336v.vm.DeviceViewModel

class DeviceDataActivity : BaseVMActivity<DeviceViewModel, Ut336vActivityDeviceDataBinding>() {

    private val adapter by lazy { DeviceDataAdapter() }

    override fun getViewBinding(): Ut336vActivityDeviceDataBinding {
        return Ut336vActivityDeviceDataBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.rv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // Only child view ids registered here reach the item child click listener set in
        // initListener.
        adapter.addChildClickViewIds(R.id.btn_export)
        adapter.addChildClickViewIds(R.id.btn_delete)
        binding.rv.adapter = adapter
    }

    override fun initData() {
        viewModel.getDeviceDataCount()
    }

    override fun initListener() {
        binding.viewActionBar.setOnActionBarClickListener(object : ActionBarView.OnActionBarClickListener {
            override fun onClickLeft() = finish()

            override fun onClickRight() {

            }
        })

        // Both branches index adapter.data by position, so the position must match the list last
        // set by the deviceList observer.
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.btn_export) {
                val device = adapter.data[position]
                // A zero total means there is nothing to export, so a toast is shown and no dialog
                // opens.
                if (device.totalCount == 0) {
                    ToastUtils.showToast(getString(BaseR.string.base_no_data))
                    return@setOnItemChildClickListener
                }
                val session = device.session
                // The progress dialog runs this task for the row's session and hands the fetched
                // records, with the device, to saveRecord on success.
                val exportTask = ExportTask(session)
                val dialog = ExportProgressDialog(exportTask, object : ExportProgressDialog.OnConfirmListener<List<RecordBean>> {
                    override fun onSuccess(dataList: List<RecordBean>) {
                        viewModel.saveRecord(device, dataList)
                    }

                    override fun onCancel() {
                    }
                })
                dialog.show(supportFragmentManager, ExportProgressDialog::class.simpleName)
            } else if (view.id == R.id.btn_delete) {
                val device = adapter.data[position]
                if (device.totalCount == 0) {
                    ToastUtils.showToast(getString(BaseR.string.base_no_data))
                    return@setOnItemChildClickListener
                }
                val title = getString(BaseR.string.base_warn)
                val msg = getString(BaseR.string.base_data_delete_warn_tip)
                val confirm = getString(BaseR.string.base_confirm)
                val cancel = getString(BaseR.string.base_cancel)
                val dialog = ConfirmDialog(title, msg, confirm, cancel, object : ConfirmDialog.OnConfirmListener {
                    override fun onConfirm() {
                        // Deletion happens only inside onConfirm. onCancel is empty, so cancelling
                        // makes no view model call.
                        viewModel.deleteData(device, 2000)
                    }

                    override fun onCancel() {
                    }
                })
                dialog.show(supportFragmentManager, ConfirmDialog::class.simpleName)
            }
        }
    }

    override fun initObserver() {
        viewModel.loading.observe(this) {
            // The loading flag from the view model drives the shared loading indicator.
            showLoading(this, it)
        }

        viewModel.deviceList.observe(this) {
            // setList replaces the adapter's whole list with each emitted value.
            adapter.setList(it)
        }

        viewModel.exportSuccess.observe(this) {
            // Each exportSuccess value is passed straight to BrowserActivity.start.
            BrowserActivity.start(this, it)
        }
    }

    companion object {
        /**
         * No extras are needed because the list is loaded through the view model in initData.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, DeviceDataActivity::class.java))
        }
    }
}
