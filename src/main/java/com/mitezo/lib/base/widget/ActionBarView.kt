/*
 * Custom title bar that reads a title and optional left and right icons from XML attributes,
 * inflates its layout into itself and sets up each icon button only when its drawable is given.
 * Button clicks go to a single replaceable listener, and enabling or disabling the bar is passed
 * down to both buttons. The title can also be changed after construction.
 */
package com.mitezo.lib.base.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.mitezo.lib.base.R
import com.mitezo.lib.base.databinding.BaseViewActionBarBinding

/**
 *      功能描述: ActionBar 公用样式
 *
 */
class ActionBarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private var title = ""
    private var iconLeft: Drawable? = null
    private var iconRight: Drawable? = null

    private var currentTabIndex = 0
    private lateinit var binding: BaseViewActionBarBinding

    private var listener: OnActionBarClickListener? = null

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ActionBarView)
        try {
            title = typedArray.getString(R.styleable.ActionBarView_title) ?: ""
            iconLeft = typedArray.getDrawable(R.styleable.ActionBarView_iconLeft)
            iconRight = typedArray.getDrawable(R.styleable.ActionBarView_iconRight)
        } finally {
            // Recycled in finally so the typed array is released even if reading an attribute
            // throws.
            typedArray.recycle()
        }
        // Runs after the attributes are read because initView uses title and the icons; binding is
        // assigned only here, so other methods that use it rely on this having run.
        init()
    }

    private fun init() {
        val layoutInflater = LayoutInflater.from(context)
        binding = BaseViewActionBarBinding.inflate(layoutInflater, this, true)
        initView()
        initListener()
    }

    private fun initView() {
        //设置左边图标
        iconLeft?.let {
            binding.btnLeft.setImageDrawable(it)
            // Only a present drawable changes visibility; with no attribute the button keeps the
            // layout's own visibility.
            binding.btnLeft.visibility = View.VISIBLE
        }
        //设置右边图标
        iconRight?.let {
            binding.btnRight.setImageDrawable(it)
            binding.btnRight.visibility = View.VISIBLE
        }
        //设置标题
        binding.tvTitle.text = title
    }

    private fun initListener() {
        // Clicks before a listener is set are dropped by the safe call.
        binding.btnLeft.setOnClickListener {
            listener?.onClickLeft()
        }
        binding.btnRight.setOnClickListener {
            listener?.onClickRight()
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.btnLeft.isEnabled = enabled
        binding.btnRight.isEnabled = enabled
    }

    /**
     * 动态设置标题
     */
    fun setTitle(title: String) {
        this.title = title
        binding.tvTitle.text = title
    }

    /**
     * 设置监听器
     */
    fun setOnActionBarClickListener(listener: OnActionBarClickListener) {
        this.listener = listener
    }

    /**
     * ActionBar 点击监听事件
     */
    interface OnActionBarClickListener {
        fun onClickLeft()
        fun onClickRight()
    }

}
