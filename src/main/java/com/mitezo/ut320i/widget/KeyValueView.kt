/*
 * Shows a key/value pair in one inflated row. The key can come from the XML key attribute at
 * construction, and setKeyValue or setValue replace the texts later.
 */
package com.mitezo.ut320i.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.mitezo.ut320i.R
import com.mitezo.ut320i.databinding.Ut320iItemKeyValueBinding

class KeyValueView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    private lateinit var binding: Ut320iItemKeyValueBinding

    init {
        //读取控件上设置的变量

        val array = context.obtainStyledAttributes(attrs, R.styleable.KeyValueView)
        val key: String
        try {
            // A missing key attribute becomes an empty string through orEmpty, so the key text is
            // never null.
            key = array.getString(R.styleable.KeyValueView_key).orEmpty()
        } finally {
            // Recycling in finally frees the TypedArray even if reading the attribute throws.
            array.recycle()
        }

        // Inflation must come before the key is set, because binding is lateinit and unset until
        // this call.
        init()
        binding.tvKey.text = key
    }

    private fun init() {
        val inflater = LayoutInflater.from(context)
        binding = Ut320iItemKeyValueBinding.inflate(inflater, this, true)
    }

    fun setKeyValue(key: String, value: String) {
        binding.tvKey.text = key
        binding.tvValue.text = value
    }

    fun setValue(value: String) {
        binding.tvValue.text = value
    }
}
