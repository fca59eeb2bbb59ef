/*
 * Holds a remark's text, an audio file path and photo file paths.
 */
package com.mitezo.ut320i.model

data class RemarkInfo(
    var remark: String = "",
    var audioFilePath: String = "",
    var photoFilePaths: ArrayList<String>
)
