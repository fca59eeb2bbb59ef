/*
 * Shows a progress bar that fills over a fixed time, not from real work, then closes itself and
 * calls onSuccess. initData runs a timing loop on the io executor and posts each percentage to the
 * main thread about every 200 ms. After the loop it posts 100, waits 100 ms and posts the
 * dismissal.
 */
package com.mitezo.lib.base.dialog

import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mitezo.lib.base.R
import com.mitezo.lib.base.base.BaseDialogFragment
import com.mitezo.lib.base.databinding.BaseDialogFakeProgressBinding
import com.mitezo.lib.base.utils.AppExecutors
import com.mitezo.lib.base.utils.LogUtils

class FakeProgressDialog(private val durationTime: Long = 0, private val listener: OnProgressListener? = null) :
    BaseDialogFragment<BaseDialogFakeProgressBinding>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.let {
            it.setCancelable(false)
            it.setCanceledOnTouchOutside(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system (rotation, process restore), it has lost what it was given: it closes.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun viewBinding(inflater: LayoutInflater, container: ViewGroup?): BaseDialogFakeProgressBinding {
        return BaseDialogFakeProgressBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.tvTitle.text = getString(R.string.base_data_deleteing)
    }

    override fun initData() {
        AppExecutors.io.execute {
            val startTime = System.currentTimeMillis()
            // The test is <=, so a pass can land exactly at durationTime; the computed progress
            // never exceeds 100 inside the loop.
            while (System.currentTimeMillis() - startTime <= durationTime) {
                // Elapsed time as a share of durationTime, e.g. 400 ms of 1000 gives 40. With
                // durationTime 0 the loop can only run at 0 ms elapsed, where 0f / 0 is NaN and
                // toInt() yields 0.
                val progress = ((System.currentTimeMillis() - startTime) * 100f / durationTime).toInt()
                LogUtils.d(
                    TAG,
                    "current: ${System.currentTimeMillis()}, startTime: ${startTime}, duration: ${durationTime}, progress: ${progress}"
                )
                // The loop runs off the main thread, so each seek bar write is posted to main.
                AppExecutors.main.post {
                    binding.seekbar.progress = progress
                }
                SystemClock.sleep(200)
            }
            // The last loop pass usually stops short of 100, so the full value is set explicitly.
            AppExecutors.main.post {
                binding.seekbar.progress = 100
            }
            // The short pause gives the full bar a moment on screen before the dialog closes.
            SystemClock.sleep(100)
            AppExecutors.main.post {
                // By now the host may have saved its state (the app was left) or be gone (turned).
                if (!isAdded) return@post
                dismissAllowingStateLoss()
                // onSuccess is called after dismissal and only when the fragment was still added.
                listener?.onSuccess()
            }
        }
    }

    override fun initListener() {

    }

    override fun initObserver() {

    }

    interface OnProgressListener {
        fun onSuccess()
    }
}
