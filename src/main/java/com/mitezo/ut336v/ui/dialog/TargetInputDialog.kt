/*
 * Edits either the target vacuum or the maximum allowed vacuum, as chosen by type. initView loads
 * the stored value, shows it in the display unit and clamps typing to the safety limits. Confirm
 * converts the entry back to unit 1, checks that the target stays below the maximum, saves it to
 * ConfigUT336V and reports it to the listener. Cancel only closes and notifies.
 */
package com.mitezo.ut336v.ui.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import com.mitezo.lib.base.R
import com.mitezo.lib.base.base.BaseDialogFragment
import com.mitezo.lib.base.utils.FormatUtils
import com.mitezo.lib.base.utils.LogUtils
import com.mitezo.lib.base.utils.NumericInputFilter
import com.mitezo.lib.base.utils.ToastUtils
import com.mitezo.lib.base.utils.UnitVacuoUtils
import com.mitezo.lib.base.utils.ext.safeToFloat
import com.mitezo.ut336v.databinding.Ut336vDialogTargetInputBinding
import com.mitezo.ut336v.utils.ConfigUT336V

/**
 * TYPE_TARGET edits targetVacuo; any other type edits maxAllowVacuo.
 */
class TargetInputDialog(private val type: Int = TYPE_TARGET, private val listener: OnTargetInputListener? = null) : BaseDialogFragment<Ut336vDialogTargetInputBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system (rotation, process restore), it has no listener: it closes.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun viewBinding(inflater: LayoutInflater, container: ViewGroup?): Ut336vDialogTargetInputBinding {
        return Ut336vDialogTargetInputBinding.inflate(layoutInflater)
    }

    /**
     * The edited value as a unit-1 string: first the stored value, then replaced on confirm by the
     * converted entry.
     */
    private var vacuo = ""

    // 安全阈值
    private var vacuoMaxLimit = 0F
    /**
     * Filled in initView in the display unit, so typed numbers compare directly; both are 0 before
     * that.
     */
    private var vacuoMinLimit = 0F

    companion object {
        const val TYPE_TARGET = 0 // 目标真空度
        const val TYPE_MAX = 1 // 最大允许真空度
    }

    override fun initView(savedInstanceState: Bundle?) {
        // stored values use vacuum unit 1; limits and input are in the configured unit
        vacuoMaxLimit = UnitVacuoUtils.smartTransfer(ConfigUT336V.LIMIT_MAX_VACUO, 1, ConfigUT336V.vacuoUnit)
        vacuoMinLimit = UnitVacuoUtils.smartTransfer(ConfigUT336V.LIMIT_MIN_VACUO, 1, ConfigUT336V.vacuoUnit)
        if (type == TYPE_TARGET) {
            binding.tvTitle.text = getString(R.string.base_target_vacuo)
            vacuo = ConfigUT336V.targetVacuo
        } else {
            binding.tvTitle.text = getString(R.string.base_max_allow_vacuo)
            vacuo = ConfigUT336V.maxAllowVacuo
        }
        // A stored string that cannot be parsed prefills as 0, converted and rounded to the
        // display unit's decimal places.
        binding.etInput.setText(
            FormatUtils.format(
                UnitVacuoUtils.smartTransfer(vacuo.safeToFloat() ?: 0F, 1, ConfigUT336V.vacuoUnit),
                UnitVacuoUtils.getDecimalPlaces(ConfigUT336V.vacuoUnit)
            )
        )

        binding.etInput.filters = arrayOf(NumericInputFilter())
        binding.etInput.addTextChangedListener(object : TextWatcher {
            // Rewrites any parsable entry that is outside the limits to the nearest limit. The
            // rewrite fires this watcher again, which then finds the value in range and stops.
            // Empty or unparsable text stays as typed.
            override fun afterTextChanged(s: Editable) {
                LogUtils.d(TAG, "afterTextChanged: $s")
                val input = s.toString().ifEmpty {
                    return
                }
                val vacuoInput = input.safeToFloat()
                vacuoInput?.let {
                    if (it < vacuoMinLimit) {
                        binding.etInput.setText(vacuoMinLimit.toString())
                    } else if (it > vacuoMaxLimit) {
                        binding.etInput.setText(vacuoMaxLimit.toString())
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    override fun initData() {
    }

    override fun initObserver() {
    }

    override fun initListener() {
        binding.btnOpen.setOnClickListener {
            // The result is empty when the entry cannot be parsed, which the check below reports
            // as a missing value.
            vacuo = conversionVacuo(binding.etInput.text.toString())
            if (TextUtils.isEmpty(vacuo)) {
                val tips = if (type == TYPE_TARGET) {
                    getString(R.string.base_target_vacuo_must_no_empty)
                } else {
                    getString(R.string.base_max_vacuo_must_no_empty)
                }
                ToastUtils.showToast(tips, 1)
                return@setOnClickListener
            }

            // Both sides are in unit 1. Editing the target compares it with the saved maximum;
            // editing the maximum compares the saved target with it. For example, a new maximum of
            // 500 against a saved target of 600 is refused. If either side fails to parse, the
            // check is skipped.
            val vacuoTarget = if (type == TYPE_TARGET){
                vacuo.safeToFloat()
            } else {
                ConfigUT336V.targetVacuo.safeToFloat()
            }
            val vacuoMax = if (type == TYPE_TARGET){
                ConfigUT336V.maxAllowVacuo.safeToFloat()
            } else {
                vacuo.safeToFloat()
            }
            if (vacuoTarget != null && vacuoMax != null && vacuoTarget >= vacuoMax) {
                val tips = getString(R.string.base_target_vacuo_must_max_tips)
                ToastUtils.showToast(tips, 1)
                return@setOnClickListener
            }

            if (type == TYPE_TARGET) {
                ConfigUT336V.targetVacuo = vacuo
            } else {
                ConfigUT336V.maxAllowVacuo = vacuo
            }
            listener?.onOpen(vacuo)
            dismiss()
        }

        // Closes first, then notifies; nothing is saved.
        binding.btnCancel.setOnClickListener {
            dismiss()
            listener?.onCancel()
        }
    }

    /**
     * Converts a display-unit entry to unit 1, passing 1 as the decimal places.
     */
    private fun conversionVacuo(input: String): String {
        val vacuo = input.safeToFloat()
        vacuo?.let {
            return FormatUtils.format(UnitVacuoUtils.smartTransfer(it, ConfigUT336V.vacuoUnit, 1), 1)
        }
        return ""
    }


    /**
     * onOpen receives the saved unit-1 string.
     */
    interface OnTargetInputListener {
        fun onOpen(target: String)
        fun onCancel()
    }
}
