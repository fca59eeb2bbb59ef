package com.mitezo.ienv.ut381a.util;

import android.Manifest;
import android.content.Context;

/**
 * The permissions the record comment screen asks for: the camera for a photo, the microphone for
 * the voice note.
 */
public class PermissionUtil_App {

    public static String[] getAppGroup(Context context) {
        return new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO
        };
    }
}
