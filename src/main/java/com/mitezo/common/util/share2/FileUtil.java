package com.mitezo.common.util.share2;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * A file as a content:// Uri that other apps may read, through the app's FileProvider (the manifest
 * declares it with this authority and res/xml/file_provider_paths).
 */
public class FileUtil {
    public static final String AUTHORITY = "com.mitezo.ienv.fileProvider";

    /**
     * Every ShareContentType goes through the same provider; null for a null or missing file.
     */
    public static Uri getFileUri(Context context, @ShareContentType String shareContentType, File file) {
        if (context == null || file == null || !file.exists()) {
            return null;
        }
        return FileProvider.getUriForFile(context, AUTHORITY, file);
    }
}
