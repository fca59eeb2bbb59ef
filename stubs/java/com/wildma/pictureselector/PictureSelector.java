// Stand-in for wildma PictureSelector: only the members this app calls. selectPicture starts
// PictureSelectActivity, which lets the user pick an image through the system's content picker and
// returns it to the caller's onActivityResult as a PictureBean under PICTURE_RESULT. Cropping is not
// offered (every caller passes false).
package com.wildma.pictureselector;

import android.app.Activity;
import android.content.Intent;

public class PictureSelector {
    public static final String PICTURE_RESULT = "picture_result";

    private final Activity activity;
    private final int requestCode;

    private PictureSelector(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    public static PictureSelector create(Activity activity, int requestCode) {
        return new PictureSelector(activity, requestCode);
    }

    public void selectPicture(boolean cropEnabled) {
        if (cropEnabled) {
            throw new UnsupportedOperationException("this picture selector does not crop");
        }
        activity.startActivityForResult(new Intent(activity, PictureSelectActivity.class), requestCode);
    }
}
