/*
 * Shows one alarm setting row with a title, a description and two numeric fields, one for a
 * maximum and one for a minimum, for either a temperature or a vacuum reading. Callers first pick
 * the alarm type and unit, then set limits that are converted from the base unit into the chosen
 * unit, then fill the fields and later read them back. Text watchers and focus listeners on both
 * fields clamp typed values to the stored limits. Reading the values converts them back into the
 * base unit as strings.
 */
package com.mitezo.lib.base.widget

import android.content.Context
import android.content.res.TypedArray
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton
import android.widget.FrameLayout
import com.mitezo.lib.base.R
import com.mitezo.lib.base.databinding.BaseViewAlarmItemBinding
import com.mitezo.lib.base.utils.FormatUtils
import com.mitezo.lib.base.utils.NumericInputFilter
import com.mitezo.lib.base.utils.UnitTempUtils
import com.mitezo.lib.base.utils.UnitVacuoUtils
import com.mitezo.lib.base.utils.ext.getTempStr
import com.mitezo.lib.base.utils.ext.getVacuoStr
import com.mitezo.lib.base.utils.ext.safeToFloat
import kotlin.Pair

/**
 * 告警设置项
 */
class AlarmItemView : FrameLayout {
    private lateinit var binding: BaseViewAlarmItemBinding
    private var title: String = ""
    private var titleDesc: String = ""

    /**
     * 此UI所展示的告警设置项的类型
     */
    enum class AlarmType {
        TEMP, VACUO
    }

    /**
     * Set only by setUnitAndAlarmType. setDesc(Float, Float), setLimit, setCurrentValue and
     * getCurrentValue all read it and throw if that call has not happened yet.
     */
    private lateinit var alarmType: AlarmType
    /**
     * Limits are held in the view's current unit and filled by setLimit. While a limit is null, no
     * clamping happens on that side.
     */
    private var maxLimit: Float? = null
    private var minLimit: Float? = null

    /**
     * Unit code handed to UnitTempUtils or UnitVacuoUtils, depending on alarmType. It selects both
     * the unit label and the conversion target.
     */
    private var unit: Int = 0
    private var onCheckChangeListener: CompoundButton.OnCheckedChangeListener? = null

    constructor(context: Context) : this(context, null)
    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : this(context, attrs, defStyleAttr, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        // The styled attributes are read before init() so the title and description are already
        // set when the layout is inflated and filled. recycle runs in finally even if reading
        // fails.
        val typedArray: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.AlarmItemView)
        try {
            title = typedArray.getString(R.styleable.AlarmItemView_title) ?: ""
            titleDesc = typedArray.getString(R.styleable.AlarmItemView_titleDesc) ?: ""
        } finally {
            typedArray.recycle()
        }
        init()
    }

    private fun init() {
        binding = BaseViewAlarmItemBinding.inflate(LayoutInflater.from(context), this, true)
        binding.tvTitle.text = title
        binding.tvTitleDesc.text = titleDesc

        //侦听器
        binding.etMax.filters = arrayOf(NumericInputFilter())
        binding.etMax.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(pS: Editable) {
                val etStr = pS.toString()
                // An empty field is left alone, so the user can clear it without a limit being
                // written back.
                if (etStr.isEmpty()) {
                    return
                }
                etStr.safeToFloat()?.let { hotEt ->
                    minLimit?.let {
                        // A value below the minimum is corrected only when the field is not
                        // focused, so partial input survives typing. With minLimit 10, typing 1 on
                        // the way to 15 is kept, and the focus listener below corrects it if
                        // editing stops there.
                        if (hotEt < it && !binding.etMax.hasFocus()) {
                            binding.etMax.setText(it.toString())
                        }
                    }
                    maxLimit?.let {
                        if (hotEt > it) {
                            // A value above the maximum is replaced at once: with maxLimit 50,
                            // typing 60 becomes 50.0. setText runs this watcher again, but the new
                            // value equals the limit, so nothing more is replaced.
                            binding.etMax.setText(it.toString())
                        }
                    }
                }
            }
        })

        // Applies the minimum check that the watcher skips while the field has focus, once focus
        // leaves the field.
        binding.etMax.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                binding.etMax.text.toString().safeToFloat()?.let { hotEt ->
                    minLimit?.let {
                        if (hotEt < it) {
                            binding.etMax.setText(it.toString())
                        }
                    }
                }
            }
        }

        binding.etMin.filters = arrayOf(NumericInputFilter())
        binding.etMin.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(pS: Editable) {
                val etStr = pS.toString()
                if (etStr.isEmpty()) {
                    return
                }
                // This is the same clamping as the maximum field, except that the minimum is
                // applied once the field loses focus while typing. Each field is checked only
                // against the stored limits, never against the other field.
                etStr.safeToFloat()?.let { coldEt ->
                    minLimit?.let {
                        if (coldEt < it && !binding.etMin.hasFocus()) {
                            binding.etMin.setText(it.toString())
                        }
                    }
                    maxLimit?.let {
                        if (coldEt > it) {
                            binding.etMin.setText(it.toString())
                        }
                    }
                }
            }
        })
        binding.etMin.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                binding.etMin.text.toString().safeToFloat()?.let { coldEt ->
                    minLimit?.let {
                        if (coldEt < it) {
                            binding.etMin.setText(it.toString())
                        }
                    }
                }
            }
        }
    }

    /**
     *  设置单位和当前告警设置的类型
     */
    fun setUnitAndAlarmType(alarmType: AlarmType, unit: Int) {
        // Call this before any limit or value method. It does not reconvert limits already stored,
        // so limits set under an earlier unit stay in that unit.
        this.alarmType = alarmType
        this.unit = unit
        val unitStr = when (alarmType) {
            AlarmType.TEMP -> UnitTempUtils.getUnitStr(unit)
            AlarmType.VACUO -> UnitVacuoUtils.getUnitStr(unit)
        }
        binding.tvMaxUnit.text = unitStr
        binding.tvMinUnit.text = unitStr
    }

    fun setTitle(title: String) {
        this.title = title
        binding.tvTitle.text = title
    }

    fun setDesc(desc: String) {
        titleDesc = desc
        binding.tvTitleDesc.text = titleDesc
    }

    fun setDesc(minLimit: Float, maxLimit: Float) {
        // The limits are stored first, so the clamping range and the bracketed description come
        // from the same pair of base-unit values.
        setLimit(minLimit, maxLimit)
        titleDesc = when (alarmType) {
            AlarmType.TEMP -> "（${getTempStr(minLimit, unit, false)}~${getTempStr(maxLimit, unit, true)}）"
            AlarmType.VACUO -> "（${getVacuoStr(minLimit, unit, false)}~${
                getVacuoStr(
                    maxLimit,
                    unit, true
                )
            }）"
        }
        binding.tvTitleDesc.text = titleDesc
    }

    /**
     * 设置限值，头文件都是基于摄氏度和mbar
     */
    fun setLimit(minLimit: Float, maxLimit: Float) {
        // The inputs are in the base unit, UNIT_C for temperature and UNIT_PA for vacuum. They are
        // converted into the current unit before storing, so the unit must already be set.
        when (alarmType) {
            AlarmType.TEMP -> {
                this.maxLimit = UnitTempUtils.smartTransfer(maxLimit, UnitTempUtils.UNIT_C, unit)
                this.minLimit = UnitTempUtils.smartTransfer(minLimit, UnitTempUtils.UNIT_C, unit)
            }
            AlarmType.VACUO -> {
                this.maxLimit = UnitVacuoUtils.smartTransfer(maxLimit, UnitVacuoUtils.UNIT_PA, unit)
                this.minLimit = UnitVacuoUtils.smartTransfer(minLimit, UnitVacuoUtils.UNIT_PA, unit)
            }
        }
    }

    /**
     * 传入的值，都是基于当前单位的字符串原始值
     * @param minValue
     * @param maxValue
     */
    fun setCurrentValue(minValue: String, maxValue: String) {
        // The strings are written into the fields without unit conversion. Each setText fires that
        // field's watcher, so a value above maxLimit is replaced right away, while one below
        // minLimit is replaced only if that field lacks focus.
        when (alarmType) {
            AlarmType.TEMP -> {
                binding.etMin.setText(getTempStr(minValue.safeToFloat(), unit, false, ""))
                binding.etMax.setText(getTempStr(maxValue.safeToFloat(), unit, false, ""))
            }
            AlarmType.VACUO -> {
                binding.etMin.setText(getVacuoStr(minValue.safeToFloat(), unit, false, ""))
                binding.etMax.setText(getVacuoStr(maxValue.safeToFloat(), unit, false, ""))
            }
        }
    }

    /**
     * 返回当前的最小值与最大值字符串，已从当前单位换算为基准单位（温度为0，真空度为1）并保留一位小数，无法解析时为空字符串
     */
    fun getCurrentValue(): Pair<String, String> {
        // Reverses setLimit: field text in the current unit is converted back into UNIT_C or
        // UNIT_PA.
        return when (alarmType) {
            AlarmType.TEMP -> {
                val min = conversionTemp(binding.etMin.text.toString())
                val max = conversionTemp(binding.etMax.text.toString())
                Pair(min, max)
            }
            AlarmType.VACUO -> {
                val min = conversionVacuo(binding.etMin.text.toString())
                val max = conversionVacuo(binding.etMax.text.toString())
                Pair(min, max)
            }
        }
    }

    private fun conversionVacuo(str: String): String {
        // Text that does not parse as a number yields an empty string rather than an error.
        return str.safeToFloat()?.let {
            FormatUtils.format(UnitVacuoUtils.smartTransfer(it, unit, UnitVacuoUtils.UNIT_PA), 1)
        } ?: ""
    }

    private fun conversionTemp(str: String): String {
        return str.safeToFloat()?.let {
            FormatUtils.format(UnitTempUtils.smartTransfer(it, unit, UnitTempUtils.UNIT_C), 1)
        } ?: ""
    }

    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener) {
        onCheckChangeListener = listener
    }
}
