/*
 * Lets the user edit a report's remark, made up of text, up to four photos and an audio file path,
 * loaded and saved through ReportViewModel. start() passes the report file name, initView reads
 * it, and initData asks the view model for the ReportInfo. The reportInfo observer then fills the
 * text box, the photo strip and the audio player. Picked photos come back in onActivityResult, are
 * saved as PNGs in the report folder and added to the shared reportInfo list. The left action-bar
 * button writes the text back and saves, and the saveResult observer closes the screen or shows a
 * toast.
 */
package com.mitezo.ut320i.ui.report

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import com.mitezo.common.util.BitmapUtil
import com.mitezo.common.util.DeviceUtil
import com.mitezo.common.util.FileUtil
import com.mitezo.common.widget.AudioPlayView
import com.mitezo.common.widget.ComClickListener
import com.mitezo.folder.ReportTable
import com.mitezo.lib.base.R
import com.mitezo.lib.base.base.BaseVMActivity
import com.mitezo.lib.base.utils.ToastUtils
import com.mitezo.ut320i.databinding.Ut320iActvityRemarkEditBinding
import com.mitezo.ut320i.model.ReportInfo
import com.mitezo.ut320i.utils.FileUt320iUtils
import com.mitezo.ut320i.vm.ReportViewModel
import com.mitezo.ut320i.widget.ActionBarView
import com.mitezo.ut320i.widget.PhotoView
import com.wildma.pictureselector.PictureBean
import com.wildma.pictureselector.PictureSelector
import java.io.File

class RemarkEditActivity :
    BaseVMActivity<ReportViewModel, Ut320iActvityRemarkEditBinding>() {
    private var fileName = ""
    /**
     * Null until the view model emits, so saving does nothing and the photo count reads zero until
     * then.
     */
    private var reportInfo: ReportInfo? = null
    /**
     * Created in initView; onDestroy reads it, so it throws if initView has not run.
     */
    private lateinit var audioPlayView: AudioPlayView

    companion object {
        private const val KEY_FILE_NAME = "KEY_FILE_NAME"
        /**
         * Passes the file name of the report whose remark is edited here.
         */
        fun start(context: Context, fileName: String) {
            val intent = Intent(context, RemarkEditActivity::class.java)
            intent.putExtra(KEY_FILE_NAME, fileName)
            context.startActivity(intent)
        }
    }

    override fun getViewBinding(): Ut320iActvityRemarkEditBinding {
        return Ut320iActvityRemarkEditBinding.inflate(layoutInflater);
    }

    override fun initView(savedInstanceState: Bundle?) {
        // orEmpty turns a missing extra into an empty name.
        fileName = intent.getStringExtra(KEY_FILE_NAME).orEmpty()
        audioPlayView = AudioPlayView(this)
        binding.layCommentVoicePlay.addView(
            audioPlayView.root,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun initData() {
        viewModel.getReportInfo(fileName)
    }

    override fun initListener() {
        binding.viewActionBar.setOnActionBarClickListener(object :
            ActionBarView.OnActionBarClickListener {
            override fun onClickLeft() {
                val comment = binding.etRemark.text.toString()
                // Without a loaded reportInfo nothing is saved, and the screen stays open.
                reportInfo?.let {
                    it.remarkInfo.remark = comment
                    viewModel.saveReportInfo(it)
                }
            }

            override fun onClickRight() {
            }

        })
        binding.btnAddPhoto.setOnClickListener {
            // A null report or list counts as zero. With 3 photos, 3 < 4 opens the picker; with 4,
            // only the toast appears. Request code 21 must match the one checked in
            // onActivityResult.
            val photocount = reportInfo?.remarkInfo?.photoFilePaths?.size ?: 0
            if (photocount < 4) {
                PictureSelector.create(
                    this@RemarkEditActivity,
                    21
                ).selectPicture(false)
            } else {
                val msg = getString(R.string.base_only_add_4_photo)
                ToastUtils.showToast(msg)
            }
        }
    }

    override fun initObserver() {
        // True closes the screen; false keeps it open with a failure toast.
        viewModel.saveResult.observe(this) {
            if (it) {
                finish()
            } else {
                val msg = getString(R.string.base_save_failt)
                ToastUtils.showToast(msg, 0)
            }
        }
        viewModel.reportInfo.observe(this) {
            reportInfo = it
            binding.etRemark.setText(it.remarkInfo.remark)
            updatePhotoView()
            // When the stored audio file is missing, a new path is set to <report folder>/<current
            // millis>.m4a. It is held only in memory until the remark is saved.
            if (!FileUtil.checkFileExit(it.remarkInfo.audioFilePath)) {
                val reportTable = ReportTable(this, FileUt320iUtils.getModuleDir(this))
                val filePath =
                    "${reportTable.getReportPath(it.fileName)}${File.separator}${
                        System.currentTimeMillis()
                    }.m4a"
                it.remarkInfo.audioFilePath = filePath
            }
            audioPlayView.setAudioPath(it.remarkInfo.audioFilePath)

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Only request 21 is handled, and a null result is ignored.
            21 -> if (data != null) {
                val pictureBean =
                    data.getParcelableExtra<PictureBean>("picture_result")
                try {
                    var bitmap =
                        when {
                            // Cropped pictures are read from their file path, and others from the
                            // content URI. A null pictureBean throws here and ends in the catch
                            // toast.
                            pictureBean!!.isCut -> {
                                BitmapFactory.decodeFile(pictureBean.path)
                            }
                            else -> {
                                contentResolver.openInputStream(pictureBean.uri).use { BitmapFactory.decodeStream(it) }
                            }
                        }
                    // Halve large images before saving
                    if (bitmap.width > 1000
                        || bitmap.height > 1000
                    ) {
                        // The image is halved once. For example, 3000x2000 becomes 1500x1000,
                        // while 4000x1000 becomes 2000x500, which is still over the limit.
                        bitmap = BitmapUtil.compressbySample(
                            bitmap,
                            Bitmap.CompressFormat.JPEG, bitmap.width / 2, bitmap.height / 2
                        )
                    }
                    val reportTable = ReportTable(this, FileUt320iUtils.getModuleDir(this))
                    // Named by current millis, so two picks in the same millisecond would share a
                    // name.
                    val filePath =
                        "${reportTable.getReportPath(fileName)}${File.separator}${
                            System.currentTimeMillis()
                        }.png"
                    // check throws IllegalStateException on a failed save, which leads to the
                    // failure toast.
                    check(BitmapUtil.saveBitmapAsPng(bitmap, File(filePath)))
                    // Added only in memory; the save button persists it.
                    reportInfo?.remarkInfo?.photoFilePaths?.add(filePath)
                    updatePhotoView()
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastUtils.showToast(getString(R.string.base_save_failt))
                }
            }
        }
    }

    private fun updatePhotoView() {
        // Rebuilt from scratch on each call, so additions and deletions always match the list.
        binding.layPhotoContainer.removeAllViews()
        reportInfo.let {
            // Throws if reportInfo is null. When that happens from onActivityResult, the exception
            // is caught there.
            var photoFilePaths = it!!.remarkInfo.photoFilePaths
            photoFilePaths.forEach { path ->
                if (FileUtil.checkFileExit(path)) {
                    val imgView = ImageView(this)
                    // Each thumbnail is an 80dp square with a 10dp left gap.
                    val layoutParam = LinearLayout.LayoutParams(
                        DeviceUtil.dip2px(this, 80f),
                        DeviceUtil.dip2px(this, 80f)
                    )
                    layoutParam.leftMargin = DeviceUtil.dip2px(this, 10f)
                    binding.layPhotoContainer.addView(imgView, layoutParam)
                    imgView.setImageBitmap(BitmapUtil.getBitmapByPath(path))
                    imgView.setOnClickListener(object : ComClickListener() {
                        override fun onSingleClick(view: View) {
                            // Decodes the full-size file on each tap for the preview.
                            var bitmap = BitmapFactory.decodeFile(path)
                            val photoView = PhotoView(this@RemarkEditActivity)
                            // The last argument makes the popup focusable, so it takes touches and
                            // back presses.
                            val window = PopupWindow(
                                photoView,
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                true
                            )
                            window.showAsDropDown(
                                binding.viewActionBar,
                                view.width,
                                view.height
                            )
                            photoView.setBitmap(bitmap)
                            photoView.setOnPhotoViewListener(object :
                                PhotoView.OnPhotoViewListener {
                                override fun onBack() {
                                    window.dismiss()
                                }

                                override fun onDelete() {
                                    if (!TextUtils.isEmpty(path)) {
                                        FileUtil.delFile(File(path))
                                        // Removes the path from the same list held by reportInfo,
                                        // so the next save drops it.
                                        photoFilePaths.remove(path)
                                        updatePhotoView()
                                    }
                                    window.dismiss()
                                }

                            })
                        }

                        // Repeated fast taps are ignored.
                        override fun onFastClick(view: View) {

                        }

                    })
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player after the base class cleanup.
        audioPlayView.onDestroy()
    }
}
