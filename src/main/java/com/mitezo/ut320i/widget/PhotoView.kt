/*
 * A full-screen photo preview that inflates its layout on construction and shows the bitmap passed
 * to setBitmap. Taps on its back and delete buttons become calls on one registered listener.
 */
package com.mitezo.ut320i.widget

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.mitezo.ut320i.databinding.Ut320iItemPhotoPreviewBinding

class PhotoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    interface OnPhotoViewListener {
        fun onBack()
        fun onDelete()
    }

    private lateinit var binding: Ut320iItemPhotoPreviewBinding

    init {
        init()
    }

    private fun init() {
        binding = Ut320iItemPhotoPreviewBinding.inflate(LayoutInflater.from(context), this, true)
        // Taps before a listener is set are ignored. The listener is read on each click, so a
        // later setOnPhotoViewListener takes effect at once.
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

    private var listener: OnPhotoViewListener? = null
    fun setOnPhotoViewListener(listener: OnPhotoViewListener) {
        this.listener = listener
    }
}
