/*
 * Shows a key label beside a value label. The key comes from the layout attribute key or from
 * code, and the value is set only from code.
 */
package com.mitezo.lib.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.mitezo.lib.base.R
import com.mitezo.lib.base.databinding.BaseItemKeyValueBinding

/**
 * 双[TextView]联动控件，例如：
 * ”结束时间:-- -- -- -- -- --“
 */
class KeyValueView : FrameLayout {
    private lateinit var binding: BaseItemKeyValueBinding

    /**
     * 仅用于代码创建时
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(
        context,
        attrs,
        defStyleAttr,
        0
    )

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.KeyValueView)
        // The try block yields the key string, while finally still recycles the typed array, so
        // the array is released before inflation.
        val key = try {
            typedArray.getString(R.styleable.KeyValueView_key) ?: ""
        } finally {
            typedArray.recycle()
        }
        // binding is lateinit and exists only after init() inflates the layout, so the key can be
        // applied only after this call.
        init()
        binding.tvKey.text = key
    }

    private fun init() {
        binding = BaseItemKeyValueBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Replaces both labels together, overriding any key that came from the layout attribute.
     */
    fun setKeyValue(key: String, value: String) {
        binding.tvKey.text = key
        binding.tvValue.text = value
    }

    fun setValue(value: String) {
        binding.tvValue.text = value
    }
}
