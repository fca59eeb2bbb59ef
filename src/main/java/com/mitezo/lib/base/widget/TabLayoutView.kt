/*
 * A row of up to three icon tabs whose drawables come from the icon1 to icon3 attributes; a tab
 * with no drawable is hidden. currentTabIndex holds the chosen tab, and updateTabState turns it
 * into exactly one selected button. Taps and writes to currentIndex both go through that same step
 * and then notify the listener. The binding must exist before initView and initListener run, which
 * the order in init() ensures.
 */
package com.mitezo.lib.base.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.mitezo.lib.base.R
import com.mitezo.lib.base.databinding.BaseViewTabLayoutBinding

class TabLayoutView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    
    private var icon1: Drawable? = null
    private var icon2: Drawable? = null
    private var icon3: Drawable? = null
    
    /**
     * 0 is the dashboard button, 1 the chart button and 2 the table button; it starts at 0, so the
     * first tab is drawn selected.
     */
    private var currentTabIndex = 0
    
    private lateinit var binding: BaseViewTabLayoutBinding
    private var listener: OnTableClickListener? = null
    
    init {
        context.obtainStyledAttributes(attrs, R.styleable.TabLayoutView).apply {
            try {
                icon1 = getDrawable(R.styleable.TabLayoutView_icon1)
                icon2 = getDrawable(R.styleable.TabLayoutView_icon2)
                icon3 = getDrawable(R.styleable.TabLayoutView_icon3)
            } finally {
                recycle()
            }
        }
        init()
    }
    
    private fun init() {
        binding = BaseViewTabLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        initView()
        initListener()
    }
    
    private fun initView() {
        if (icon1 != null) {
            binding.btnDashboard.visibility = VISIBLE
            binding.btnDashboard.setImageDrawable(icon1)
        } else {
            binding.btnDashboard.visibility = GONE
        }
        
        if (icon2 != null) {
            binding.btnChart.visibility = VISIBLE
            binding.btnChart.setImageDrawable(icon2)
        } else {
            binding.btnChart.visibility = GONE
        }
        
        if (icon3 != null) {
            binding.btnTable.visibility = VISIBLE
            binding.btnTable.setImageDrawable(icon3)
        } else {
            binding.btnTable.visibility = GONE
        }
        
        // Marks the starting tab; if icon1 is absent, the selected button is hidden, but the index
        // still stays 0.
        updateTabState(currentTabIndex)
    }
    
    private fun initListener() {
        binding.btnDashboard.setOnClickListener {
            currentTabIndex = 0
            updateTabState(0)
            listener?.onClick(currentTabIndex)
        }
        
        binding.btnChart.setOnClickListener {
            currentTabIndex = 1
            updateTabState(1)
            listener?.onClick(currentTabIndex)
        }
        
        binding.btnTable.setOnClickListener {
            currentTabIndex = 2
            updateTabState(2)
            listener?.onClick(currentTabIndex)
        }
    }
    
    private fun updateTabState(index: Int) {
        // Any index other than 1 or 2 falls to the else branch, so for example 5 or -1 highlights
        // the dashboard button while currentTabIndex keeps the raw value.
        when (index) {
            1 -> {
                binding.btnDashboard.isSelected = false
                binding.btnChart.isSelected = true
                binding.btnTable.isSelected = false
            }
            
            2 -> {
                binding.btnDashboard.isSelected = false
                binding.btnChart.isSelected = false
                binding.btnTable.isSelected = true
            }
            
            else -> {
                binding.btnDashboard.isSelected = true
                binding.btnChart.isSelected = false
                binding.btnTable.isSelected = false
            }
        }
    }
    
    /**
     * Setting this fires the listener just as a tap does, even when the index equals the current
     * one; reading it returns the last tapped or set index.
     */
    var currentIndex: Int
        get() = currentTabIndex
        set(index) {
            currentTabIndex = index
            updateTabState(index)
            listener?.onClick(currentTabIndex)
        }
    
    /**
     * The buttons are disabled as well, because clicks are handled on them rather than on this
     * container.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.btnDashboard.isEnabled = enabled
        binding.btnChart.isEnabled = enabled
        binding.btnTable.isEnabled = enabled
    }
    
    fun setOnTableClickListener(listener: OnTableClickListener) {
        this.listener = listener
    }
    
    interface OnTableClickListener {
        fun onClick(index: Int)
    }
}
