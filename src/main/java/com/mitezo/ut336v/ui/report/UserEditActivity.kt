/*
 * Lets the user edit the contact fields of one saved report, which is named by the file name
 * passed in the launching Intent. initView reads that name, and initData asks the view model to
 * load the report. The reportInfo observer keeps the report and fills the five text fields.
 * Tapping the action bar's left button copies the fields back into the kept report and saves it.
 * The save result observer then closes the screen on success or shows a toast on failure.
 */
package com.mitezo.ut336v.ui.report

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.mitezo.lib.base.base.BaseVMActivity
import com.mitezo.lib.base.utils.ToastUtils
import com.mitezo.lib.base.widget.ActionBarView
import com.mitezo.ut336v.databinding.Ut336vActvityUserEditBinding
import com.mitezo.ut336v.model.ReportInfo
import com.mitezo.ut336v.vm.ReportViewModel

class UserEditActivity : BaseVMActivity<ReportViewModel, Ut336vActvityUserEditBinding>() {
    companion object {
        private const val KEY_FILE_NAME = "KEY_FILE_NAME"
        /**
         * Builds the Intent with fileName as an extra and starts this screen, so the extra key
         * always matches what initView reads.
         */
        fun start(context: Context, fileName: String) {
            val intent = Intent(context, UserEditActivity::class.java)
            intent.putExtra(KEY_FILE_NAME, fileName)
            context.startActivity(intent)
        }
    }
    /**
     * Null until the view model delivers the loaded report; the edits are written into this same
     * object before saving.
     */
    private var reportInfo: ReportInfo? = null
    private var fileName = ""
    override fun getViewBinding(): Ut336vActvityUserEditBinding {
       return Ut336vActvityUserEditBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // A missing extra falls back to an empty name, which is still passed on to getReportInfo.
        fileName = intent.getStringExtra(KEY_FILE_NAME) ?: ""
    }

    override fun initData() {
        viewModel.getReportInfo(fileName)
    }

    override fun initListener() {
        binding.viewActionBar.setOnActionBarClickListener(object : ActionBarView.OnActionBarClickListener{
            override fun onClickLeft() {
                val title = binding.etTitle.text.toString()
                val company = binding.etCompany.text.toString()
                val user = binding.etUser.text.toString()
                val contact = binding.etContact.text.toString()
                val remark = binding.etRemark.text.toString()
                // If the report has not loaded yet, the typed values are dropped and nothing is
                // saved.
                reportInfo?.let {
                    it.userInfo.title =title
                    it.userInfo.company =company
                    it.userInfo.user =user
                    it.userInfo.contact =contact
                    it.userInfo.remark =remark
                    viewModel.saveReportInfo(it)
                }

            }

            override fun onClickRight() {

            }

        })
    }

    override fun initObserver() {
        viewModel.saveResult.observe(this){
            if(it){
                finish()
            }else{
                val tip = getString(com.mitezo.lib.base.R.string.base_save_failt)
                ToastUtils.showToast(tip, 0)
            }

        }
        viewModel.reportInfo.observe(this){
            // Each new emission replaces the kept report and overwrites anything the user has
            // already typed into the fields.
            reportInfo =it
            binding.etTitle.setText(it.userInfo.title)
            binding.etCompany.setText(it.userInfo.company)
            binding.etUser.setText(it.userInfo.user)
            binding.etContact.setText(it.userInfo.contact)
            binding.etRemark.setText(it.userInfo.remark)
        }
    }
}
