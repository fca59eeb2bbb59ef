/*
 * A three-button tab bar whose icons XML attributes may override, with exactly one button selected
 * at a time. Clicks and the currentIndex setter both store the index in currentTabIndex, redraw
 * the selected states through updateTabState and then notify the listener, while the first layout
 * pass selects tab 0 without notifying. Icons are read before inflation because initView applies
 * them right after the binding exists.
 */
package com.mitezo.ut320i.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.mitezo.ut320i.R
import com.mitezo.ut320i.databinding.Ut320iViewTabLayoutBinding

class TabLayoutView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private var currentTabIndex = 0
    private var icon1: Drawable? = null
    private var icon2: Drawable? = null
    private var icon3: Drawable? = null
    private lateinit var binding: Ut320iViewTabLayoutBinding

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TabLayoutView)
        try {
            icon1 = typedArray.getDrawable(R.styleable.TabLayoutView_icon1)
            icon2 = typedArray.getDrawable(R.styleable.TabLayoutView_icon2)
            icon3 = typedArray.getDrawable(R.styleable.TabLayoutView_icon3)
        } finally {
            typedArray.recycle()
        }
        init()
    }

    private fun init() {
        binding = Ut320iViewTabLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        initView()
        initListener()
    }

    private fun initView() {
        // A null icon leaves the layout's own drawable in place.
        icon1?.let { binding.btnDashboard.setImageDrawable(it) }
        icon2?.let { binding.btnChart.setImageDrawable(it) }
        icon3?.let { binding.btnTable.setImageDrawable(it) }
        updateTabState(currentTabIndex)
    }

    private fun initListener() {
        binding.btnDashboard.setOnClickListener {
            currentTabIndex = 0
            updateTabState(currentTabIndex)
            listener?.onClick(currentTabIndex)
        }
        binding.btnChart.setOnClickListener {
            currentTabIndex = 1
            updateTabState(currentTabIndex)
            listener?.onClick(currentTabIndex)
        }
        binding.btnTable.setOnClickListener {
            currentTabIndex = 2
            updateTabState(currentTabIndex)
            listener?.onClick(currentTabIndex)
        }
    }

    /**
     * Maps index 0, 1 and 2 to the dashboard, chart and table buttons. Any other value, such as 5
     * or -1, selects the dashboard.
     */
    private fun updateTabState(index: Int) {
        when (index) {
            0 -> {
                binding.btnDashboard.isSelected = true
                binding.btnChart.isSelected = false
                binding.btnTable.isSelected = false
            }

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
     * Setting the index always calls the listener, even when the value is unchanged. An
     * out-of-range value is stored as it is, so currentIndex = 5 highlights the dashboard, but the
     * getter returns 5 and the listener receives 5.
     */
    var currentIndex: Int
        set(value) {
            currentTabIndex = value
            updateTabState(currentTabIndex)
            listener?.onClick(currentTabIndex)
        }
        get() = currentTabIndex

    /**
     * Disabling a parent view does not stop its children from taking clicks, so each button is
     * switched as well.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.btnDashboard.isEnabled = enabled
        binding.btnChart.isEnabled = enabled
        binding.btnTable.isEnabled = enabled
    }

    interface OnTableClickListener {
        fun onClick(index: Int)
    }

    private var listener: OnTableClickListener? = null

    fun setOnTableClickListener(listener: OnTableClickListener) {
        this.listener = listener
    }
}
