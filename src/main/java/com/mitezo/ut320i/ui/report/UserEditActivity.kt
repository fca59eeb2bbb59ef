/*
 * Edits the title, company, user, contact and remark of a saved report. It loads the report named
 * in the intent through ReportViewModel, copies its userInfo into the text fields, and the left
 * action-bar button writes the fields back and saves. The screen closes only when saveResult is
 * true; a false result leaves it open and shows a toast.
 */
package com.mitezo.ut320i.ui.report

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.mitezo.lib.base.R
import com.mitezo.lib.base.base.BaseVMActivity
import com.mitezo.lib.base.utils.ToastUtils
import com.mitezo.ut320i.databinding.Ut320iActvityUserEditBinding
import com.mitezo.ut320i.model.ReportInfo
import com.mitezo.ut320i.vm.ReportViewModel
import com.mitezo.ut320i.widget.ActionBarView

class UserEditActivity : BaseVMActivity<ReportViewModel, Ut320iActvityUserEditBinding>() {
    companion object {
        private const val KEY_FILE_NAME = "KEY_FILE_NAME"
        fun start(context: Context, fileName: String) {
            val intent = Intent(context, UserEditActivity::class.java)
            intent.putExtra(KEY_FILE_NAME, fileName)
            context.startActivity(intent)
        }
    }

    /**
     * Null until the first reportInfo emission; it is the object the view model emitted, and its
     * userInfo is edited in place.
     */
    private var reportInfo: ReportInfo? = null
    private var fileName = ""

    override fun getViewBinding() = Ut320iActvityUserEditBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        fileName = intent.getStringExtra(KEY_FILE_NAME) ?: ""
    }

    override fun initData() {
        viewModel.getReportInfo(fileName)
    }

    override fun initListener() {
        binding.viewActionBar.setOnActionBarClickListener(object : ActionBarView.OnActionBarClickListener {
            override fun onClickLeft() {
                // The left button saves instead of just going back; the screen closes only through
                // a successful save.
                val title = binding.etTitle.text.toString()
                val company = binding.etCompany.text.toString()
                val user = binding.etUser.text.toString()
                val contact = binding.etContact.text.toString()
                val remark = binding.etRemark.text.toString()

                // If the report has not loaded yet, the tap does nothing: nothing is saved and the
                // screen stays open.
                reportInfo?.let {
                    //设置信息
                    it.userInfo.title = title
                    it.userInfo.company = company
                    it.userInfo.user = user
                    it.userInfo.contact = contact
                    it.userInfo.remark = remark

                    viewModel.saveReportInfo(it)
                }
            }

            // Left empty, so the right button has no action here.
            override fun onClickRight() {
            }
        })
    }

    override fun initObserver() {
        viewModel.saveResult.observe(this) {
            if (it) {
                finish()
            } else {
                ToastUtils.showToast(getString(R.string.base_save_failt), 0)
            }
        }


        viewModel.reportInfo.observe(this) {
            // A later emission would overwrite whatever the user has already typed.
            reportInfo = it

            binding.etTitle.setText(it.userInfo.title)
            binding.etCompany.setText(it.userInfo.company)
            binding.etUser.setText(it.userInfo.user)
            binding.etContact.setText(it.userInfo.contact)
            binding.etRemark.setText(it.userInfo.remark)
        }
    }
}
