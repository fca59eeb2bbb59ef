/*
 * Edits the remark attached to one report: a text note, up to four photos and an audio recording,
 * all held in the ReportInfo that the view model loads by file name. The screen is launched
 * through start with the report's file name, and initData asks the view model for that report. The
 * reportInfo observer fills the text field, redraws the photo strip and gives the audio view a
 * path, generating a new timestamped .m4a path when the stored file does not exist. Photos
 * returned for request code 21 are scaled, saved as PNG beside the report and appended to the
 * list. The action bar's left button writes the text back and saves, and a true save result closes
 * the screen.
 */
package com.mitezo.ut336v.ui.report

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import android.view.View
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
import com.mitezo.lib.base.widget.ActionBarView
import com.mitezo.lib.base.widget.PhotoView
import com.mitezo.ut336v.databinding.Ut336vActvityRemarkEditBinding
import com.mitezo.ut336v.model.ReportInfo
import com.mitezo.ut336v.utils.FileUt336vUtils
import com.mitezo.ut336v.vm.ReportViewModel
import com.wildma.pictureselector.PictureBean
import com.wildma.pictureselector.PictureSelector
import java.io.File

class RemarkEditActivity : BaseVMActivity<ReportViewModel, Ut336vActvityRemarkEditBinding>() {

    /**
     * Report file name taken from the launch extra, empty if the extra is absent; it is used both
     * to load the report and to build the folder for new photos.
     */
    private var fileName: String = ""
    private lateinit var audioPlayView: AudioPlayView

    /**
     * Null until the view model delivers the report; until then the left button saves nothing and
     * the add-photo button counts zero photos.
     */
    private var reportInfo: ReportInfo? = null

    companion object {

        private const val KEY_FILE_NAME = "KEY_FILE_NAME"

        /**
         * The file name reaches this screen only through this extra; without it initView falls
         * back to an empty name.
         */
        fun start(context: Context, fileName: String) {
            val starter = Intent(context, RemarkEditActivity::class.java)
            starter.putExtra(KEY_FILE_NAME, fileName)
            context.startActivity(starter)
        }
    }

    override fun getViewBinding(): Ut336vActvityRemarkEditBinding {
        return Ut336vActvityRemarkEditBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        fileName = intent.getStringExtra(KEY_FILE_NAME).orEmpty()
        audioPlayView = AudioPlayView(this)
        // -1 is MATCH_PARENT, so the audio view fills its container in both directions.
        binding.layCommentVoicePlay.addView(audioPlayView.root, -1, -1)
    }

    override fun initData() {
        viewModel.getReportInfo(fileName)
    }

    override fun initListener() {
        binding.viewActionBar.setOnActionBarClickListener(object : ActionBarView.OnActionBarClickListener {
            override fun onClickLeft() {
                val remark = binding.etRemark.text.toString()
                // While reportInfo is still null nothing is saved and the screen stays open;
                // otherwise it closes only once saveResult emits true.
                reportInfo?.apply {
                    this.remarkInfo.remark = remark
                    viewModel.saveReportInfo(this)
                }
            }

            override fun onClickRight() {
            }
        })
        binding.btnAddPhoto.setOnClickListener {
            val picCount = reportInfo?.remarkInfo?.photoFilePaths?.size ?: 0
            // Photos are capped at four: with 3 stored the picker opens, and with 4 a toast is
            // shown instead. Request code 21 must match the check in onActivityResult.
            if (picCount < 4) {
                PictureSelector.create(this, 21)
                    .selectPicture(false)
            } else {
                ToastUtils.showToast(getString(R.string.base_only_add_4_photo))
            }
        }
    }

    override fun initObserver() {
        viewModel.run {
            saveResult.observe(this@RemarkEditActivity){
                // A false result keeps the screen open and shows the save-failed toast.
                if(it) finish() else ToastUtils.showToast(getString(R.string.base_save_failt), 0)
            }
            reportInfo.observe(this@RemarkEditActivity) { reportInfo ->
                this@RemarkEditActivity.reportInfo = reportInfo
                with(binding) {
                    etRemark.setText(reportInfo.remarkInfo.remark)
                    updatePhotoView()
                    // Only a path is chosen here; no file is created. The new path is written into
                    // reportInfo and is kept only if the report is saved later.
                    if (!FileUtil.checkFileExit(reportInfo.remarkInfo.audioFilePath)) {
                        val parseDir = FileUt336vUtils.getModuleDir(this@RemarkEditActivity)
                        val reportTable = ReportTable(this@RemarkEditActivity, parseDir)
                        // Gives a path of the form "<report dir>/<current millis>.m4a", so each
                        // missing recording gets a distinct name.
                        val tempPath = reportTable.getReportPath(reportInfo.fileName) + File.separator + System.currentTimeMillis() + ".m4a"
                        reportInfo.remarkInfo.audioFilePath = tempPath
                    }
                    audioPlayView.setAudioPath(reportInfo.remarkInfo.audioFilePath)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 21) {
            data?.getParcelableExtra<PictureBean>("picture_result")?.apply {
                try {
                    // A cropped result is read from its file path; otherwise the image is streamed
                    // from its content URI.
                    val bitmap = if (isCut) {
                        BitmapFactory.decodeFile(path)
                    } else {
                        contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it) }
                    }
                    // A side over 1000 px triggers halving. For example, 1600x900 is asked for at
                    // 800x450, while 900x900 is kept as is.
                    val realBitmap = if (bitmap.width > 1000 || bitmap.height > 1000) {
                        BitmapUtil.compressbySample(
                            bitmap,
                            Bitmap.CompressFormat.JPEG,
                            bitmap.width / 2,
                            bitmap.height / 2
                        )
                    } else {
                        bitmap
                    }
                    val parseDir = FileUt336vUtils.getModuleDir(this@RemarkEditActivity)
                    val reportTable = ReportTable(this@RemarkEditActivity, parseDir)
                    val tempPath = reportTable.getReportPath(fileName) + File.separator + System.currentTimeMillis() + ".png"
                    // check throws when saving fails, so the catch shows the failure toast and the
                    // path is never added to the list.
                    check(BitmapUtil.saveBitmapAsPng(realBitmap, File(tempPath)))
                    // The path is added only in memory; it is persisted when the left button saves
                    // the report.
                    reportInfo?.remarkInfo?.photoFilePaths?.add(tempPath)
                    updatePhotoView()
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastUtils.showToast(getString(R.string.base_save_failt))
                }
            }
        }
    }

    /**
     * Rebuilds the photo strip from scratch, and needs reportInfo to be non-null because the !!
     * throws otherwise. A path whose file is missing is skipped but stays in the list.
     */
    fun updatePhotoView() {
        binding.layPhotoContainer.removeAllViews()
        val photoFilePaths = reportInfo!!.remarkInfo.photoFilePaths
        photoFilePaths.forEach { filePath ->
            if (!FileUtil.checkFileExit(filePath)) return@forEach
            val imageView = ImageView(this).apply {
                // Thumbnails are 80dp squares, each with a 10dp left margin.
                val smallSize = DeviceUtil.dip2px(this@RemarkEditActivity, 80f)
                val layoutParams = LinearLayout.LayoutParams(smallSize, smallSize).apply {
                    leftMargin = DeviceUtil.dip2px(this@RemarkEditActivity, 10f)
                }
                binding.layPhotoContainer.addView(this, layoutParams)
                setImageBitmap(BitmapUtil.getBitmapByPath(filePath))
                setOnClickListener(object : ComClickListener() {
                    override fun onFastClick(v: View) {
                    }

                    override fun onSingleClick(v: View) {
                        // The full image is decoded again on each tap; the !! below throws if the
                        // file cannot be decoded.
                        val bitmap = BitmapFactory.decodeFile(filePath)
                        val photoView = PhotoView(this@RemarkEditActivity)
                        val popWindow = PopupWindow(photoView, -1, -1, true).apply {
                            // The popup is full-size and focusable, so it takes input until it is
                            // dismissed.
                            showAsDropDown(binding.viewActionBar, v.width, v.height)
                        }
                        photoView.setBitmap(bitmap!!)
                        photoView.setOnPhotoViewListener(object : PhotoView.OnPhotoViewListener {
                            override fun onBack() {
                                popWindow.dismiss()
                            }

                            override fun onDelete() {
                                // Deleting removes both the file and its list entry, then rebuilds
                                // the strip, which drops this thumbnail because the container is
                                // cleared first.
                                if (!TextUtils.isEmpty(filePath)) {
                                    FileUtil.delFile(File(filePath))
                                    photoFilePaths.remove(filePath)
                                    updatePhotoView()
                                }
                                popWindow.dismiss()
                            }
                        })
                    }
                })
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Lets the audio view release its resources when the screen goes away.
        audioPlayView.onDestroy()
    }
}
