/*
 * A full photo preview that inflates its layout into itself and shows a bitmap passed to
 * setBitmap. It turns taps on the back and delete buttons into calls on the single registered
 * OnPhotoViewListener.
 */
package com.mitezo.lib.base.widget

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.mitezo.lib.base.databinding.BaseItemPhotoPreviewBinding

class PhotoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    
    private lateinit var binding: BaseItemPhotoPreviewBinding
    private var listener: OnPhotoViewListener? = null
    
    init {
        init()
    }
    
    private fun init() {
        binding = BaseItemPhotoPreviewBinding.inflate(LayoutInflater.from(context), this, true)
        // Both click handlers read listener at tap time, so taps before setOnPhotoViewListener do
        // nothing, and a later registration replaces the earlier listener.
        binding.btnBack.setOnClickListener {
            listener?.onBack()
        }
        binding.btnDelete.setOnClickListener {
            listener?.onDelete()
        }
    }
    
    fun setBitmap(bitmap: Bitmap) {
        binding.ivPhoto.setImageBitmap(bitmap)
    }
    
    fun setOnPhotoViewListener(listener: OnPhotoViewListener) {
        this.listener = listener
    }
    
    /**
     * 定义回调接口
     */
    interface OnPhotoViewListener {
        fun onBack()
        
        fun onDelete()
    }
}
