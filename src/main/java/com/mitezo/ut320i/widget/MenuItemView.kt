/*
 * A settings-style row that reads a title, a switch flag and an optional icon from XML attributes,
 * then inflates its layout and shows either a switch or a go arrow. The attributes are read into
 * fields before init() inflates, so the layout is filled from them once, and later setTitle and
 * setDesc calls write straight to the bound views. Switch changes go to whatever listener was last
 * set, which is looked up at the moment of each change.
 */
package com.mitezo.ut320i.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout

import com.mitezo.lib.base.utils.LogUtils
import com.mitezo.ut320i.R
import com.mitezo.ut320i.databinding.Ut320iItemMenuBinding

class MenuItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    companion object {
        private const val TAG = "MenuItemView"
    }

    private lateinit var binding: Ut320iItemMenuBinding

    private var title = ""
    private var showSwitch = false
    private var icon: Drawable? = null

    init {
        val typedValue = context.obtainStyledAttributes(attrs, R.styleable.MenuItemView)
        try {
            // A missing text attribute becomes an empty title rather than null.
            title = typedValue.getString(R.styleable.MenuItemView_text) ?: ""
            showSwitch = typedValue.getBoolean(R.styleable.MenuItemView_showSwitch, false)
            icon = typedValue.getDrawable(R.styleable.MenuItemView_icon)
            LogUtils.d(TAG, showSwitch.toString())
        } finally {
            typedValue.recycle()
        }
        init()
    }

    private fun init() {
        binding = Ut320iItemMenuBinding.inflate(LayoutInflater.from(context), this, true)

        binding.tvTitle.text = title
        // The arrow and the switch never show together: showSwitch true shows only the switch, and
        // false shows only the arrow.
        binding.ivGo.visibility = if (showSwitch) View.GONE else View.VISIBLE
        binding.sw.visibility = if (showSwitch) View.VISIBLE else View.GONE
        if (icon == null) {
            binding.ivIcon.visibility = View.GONE
        } else {
            binding.ivIcon.setImageDrawable(icon)
        }
        binding.sw.setOnCheckedChangeListener { buttonView, isChecked ->
            onCheckChangeListener?.onCheckedChanged(buttonView, isChecked)
        }
    }

    /**
     * Setting isChecked from code also fires the forwarded listener when the state actually
     * changes.
     */
    fun isCheck(isCheck: Boolean) {
        binding.sw.isChecked = isCheck
    }

    private var onCheckChangeListener: CompoundButton.OnCheckedChangeListener? = null

    fun setTitle(title: String) {
        this.title = title
        binding.tvTitle.text = title
    }

    fun setDesc(desc: String) {
        binding.tvDesc.text = desc
    }

    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener) {
        onCheckChangeListener = listener
    }
}
