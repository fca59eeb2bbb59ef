/*
 * Keeps the firmware image found under an assets folder, along with the version read from its file
 * name, and compares local and remote version strings. loadLocalUpdateFile must run before
 * canUpdate. Until it runs, localVersion is empty, and empty parses to -1. canUpdate336V does not
 * read the loaded file: it compares a fixed version constant instead.
 */
package com.mitezo.lib.base.utils

import android.util.Log
import com.mitezo.lib.base.utils.ext.safeToFloat
import com.mitezo.lib.base.utils.ext.safeToInt
import java.io.ByteArrayOutputStream
import java.io.InputStream

object UpdateUtils {

    private const val TAG= "UpdateUtils"
    private const val LOCALVERSION336V = "1.9"
    var localVersion = ""
    private set
    var fwFileData: ByteArray? = null
    private set

    fun canUpdate(remoteVersion: String): Boolean {
        // Both strings are parsed with safeToInt, so an unparsable string counts as -1. For
        // example, local "12" against remote "x" gives 12 > -1, which is true.
        return localVersion.safeToInt() > remoteVersion.safeToInt()
    }
    fun canUpdate336V(remoteVersion: String): Boolean {
        val local = LOCALVERSION336V.safeToFloat()
        val remote = remoteVersion.safeToFloat()

        Log.d("", "canUpdate 升级的版本匹配 local: $local remote: $remote")
        // Compares as Float, so "1.9" against "1.8" is true. A remote string that does not parse
        // leaves remote null, and the !! then throws.
        return local!! > remote!!
    }

    fun loadLocalUpdateFile(assertPath: String){
        // Loads only once. If the earlier read failed, fwFileData stayed null, so a later call
        // tries again.
        if (fwFileData != null) return
        val assetManager = Res.context.assets
        val fileList = assetManager.list(assertPath)
        if (fileList ==null){
            LogUtils.e(TAG,"assets没有升级固件!")
            return
        }

        for (file in fileList) {
            // Uses only the first asset whose name contains "system". The version is the part
            // between the first and second "_" of the name before its first ".". For example,
            // "system_12_a.bin" gives "12".
            if (file.contains("system")) {
                val firmwareName = file.split(".")
                if (firmwareName.isNotEmpty()) {
                    val versionInfo = firmwareName[0].split("_")
                    if (versionInfo.size >= 2) {
                        localVersion = versionInfo[1]
                    }
                }

                // The path is joined without a separator, so assertPath needs its trailing "/".
                val firmwareStream = assetManager.open(assertPath + file)
                fwFileData = inputStreamToByteArray(firmwareStream)
                firmwareStream.close()
                break
            }
        }

        LogUtils.d(TAG,"loadLocalUpdateFile version: $localVersion")
    }



    /**
     * Copies the stream in 1024-byte chunks until read returns -1. Any exception prints its trace
     * and yields null. The caller closes the input stream.
     */
    private fun inputStreamToByteArray(inputStream: InputStream): ByteArray? {
        return try {
            val buffer = ByteArrayOutputStream()
            val data = ByteArray(1024)
            var nRead: Int
            while (inputStream.read(data).also { nRead = it } != -1) {
                buffer.write(data, 0, nRead)
            }
            val result = buffer.toByteArray()
            buffer.close()
            result
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

}
