/*
 * Provides a title bar with a title and optional left and right image buttons, read from the
 * ActionBarView styled attributes when the view is constructed. The init block reads the
 * attributes before calling init(), which inflates the binding and applies them, so the binding
 * exists before any public method can use it. Clicks on either button are forwarded to the single
 * registered OnActionBarClickListener.
 */
package com.mitezo.ut320i.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.mitezo.ut320i.R
import com.mitezo.ut320i.databinding.Ut320iViewActionBarBinding

class ActionBarView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
  defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

  private lateinit var binding: Ut320iViewActionBarBinding

  private var currentTabIndex = 0

  /**
   * Only one listener is kept: setting another replaces it, and clicks before any is set do
   * nothing.
   */
  private var listener: OnActionBarClickListener? = null

  private var title: String = ""
  private var iconLeft: Drawable? = null
  private var iconRight: Drawable? = null

  interface OnActionBarClickListener {
    fun onClickLeft()
    fun onClickRight()
  }

  private fun init() {
    binding = Ut320iViewActionBarBinding.inflate(LayoutInflater.from(context), this, true)
    initView()
    initListener()
  }

  /**
   * Enabled state is passed down to both buttons, because disabling the FrameLayout alone leaves
   * its children clickable.
   */
  override fun setEnabled(enabled: Boolean) {
    super.setEnabled(enabled)
    binding.btnLeft.isEnabled = enabled
    binding.btnRight.isEnabled = enabled
  }

  private fun initListener() {
    binding.btnLeft.setOnClickListener {
      listener?.onClickLeft()
    }

    binding.btnRight.setOnClickListener {
      listener?.onClickRight()
    }
  }

  private fun initView() {
    // A button is made visible only when its icon attribute was given; otherwise it keeps the
    // visibility set in the layout.
    iconLeft?.let {
      binding.btnLeft.setImageDrawable(it)
      binding.btnLeft.visibility = VISIBLE
    }

    iconRight?.let {
      binding.btnRight.setImageDrawable(it)
      binding.btnRight.visibility = VISIBLE
    }


    binding.tvTitle.text = title
  }

  /**
   * Keeps the field in step with the shown text, so both hold the same title.
   */
  fun setTitle(title: String) {
    this.title = title
    binding.tvTitle.text = title
  }

  init {
    val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ActionBarView)
    try {
      title = typedArray.getString(R.styleable.ActionBarView_title) ?: ""
      iconLeft = typedArray.getDrawable(R.styleable.ActionBarView_iconLeft)
      iconRight = typedArray.getDrawable(R.styleable.ActionBarView_iconRight)
    } finally {
      typedArray.recycle()
    }
    // Must run after the attributes are read, since initView applies the title and icons that were
    // just loaded.
    init()
  }

  fun setOnActionBarClickListener(listener: OnActionBarClickListener) {
    this.listener = listener
  }
}
