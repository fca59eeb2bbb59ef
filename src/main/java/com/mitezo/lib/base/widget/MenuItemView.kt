/*
 * A settings-style row that reads a title, a showSwitch flag and an optional icon from XML
 * attributes, inflates its layout into itself and shows either the switch or ivGo, never both.
 * Switch changes, from a tap or from setChecked, pass through one internal listener to whichever
 * listener was registered last, so a listener set after construction still receives them.
 */
package com.mitezo.lib.base.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton
import android.widget.FrameLayout
import com.mitezo.lib.base.R
import com.mitezo.lib.base.databinding.BaseItemMenuBinding
import com.mitezo.lib.base.utils.LogUtils

class MenuItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    
    private var title = ""
    
    private var showSwitch = false
    
    private var icon: Drawable? = null
    
    private var onCheckChangeListener: CompoundButton.OnCheckedChangeListener? = null
    
    private lateinit var binding: BaseItemMenuBinding
    
    init {
        // The typed array is recycled in finally, so it is released even if reading an attribute
        // throws; a missing text attribute becomes an empty title.
        context.obtainStyledAttributes(attrs, R.styleable.MenuItemView).apply {
            try {
                title = getString(R.styleable.MenuItemView_text) ?: ""
                showSwitch = getBoolean(R.styleable.MenuItemView_showSwitch, false)
                icon = getDrawable(R.styleable.MenuItemView_icon)
                LogUtils.d(TAG, showSwitch.toString())
            } finally {
                recycle()
            }
        }
        // Runs after the attributes are read, because it builds the views from those fields.
        init()
    }
    
    private fun init() {
        binding = BaseItemMenuBinding.inflate(LayoutInflater.from(context), this, true)
        
        binding.tvTitle.text = title
        binding.ivGo.visibility = if (showSwitch) GONE else VISIBLE
        binding.sw.visibility = if (showSwitch) VISIBLE else GONE
        if (icon == null) {
            binding.ivIcon.visibility = GONE
        } else {
            binding.ivIcon.setImageDrawable(icon)
        }
        
        // Installed only once, this lambda reads onCheckChangeListener at call time and drops the
        // event while no listener is set.
        binding.sw.setOnCheckedChangeListener { buttonView, isChecked ->
            onCheckChangeListener?.onCheckedChanged(buttonView, isChecked)
        }
    }
    
    fun setTitle(title: String) {
        this.title = title
        binding.tvTitle.text = title
    }
    
    fun setDesc(desc: String) {
        binding.tvDesc.text = desc
    }
    
    /**
     * The JvmName accessors keep this property from clashing on the JVM with the explicit
     * isChecked() and setChecked() functions below.
     */
    var isChecked: Boolean
        @JvmName("checked") get() = binding.sw.isChecked
        @JvmName("putChecked") set(value) {
            binding.sw.isChecked = value
        }
    
    /** isChecked, in the callers' accessor form. */
    fun isChecked(): Boolean = isChecked

    fun setChecked(checked: Boolean) {
        isChecked = checked
    }

    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener) {
        this.onCheckChangeListener = listener
    }
    
    companion object {
        private const val TAG = "MenuItemView"
    }
}
