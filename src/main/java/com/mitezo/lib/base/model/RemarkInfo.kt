package com.mitezo.lib.base.model

/**
 *  remark info
 *
 */
data class RemarkInfo(
    var remark: String = "",
    var audioFilePath: String = "",
    var photoFilePaths: ArrayList<String>
)
