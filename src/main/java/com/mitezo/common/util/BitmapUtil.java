package com.mitezo.common.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * Pictures of reports and remarks: read from a file, saved as PNG, shrunk, or drawn from a view.
 */
public class BitmapUtil {

    /**
     * The picture at path; null when there is none.
     */
    public static Bitmap getBitmapByPath(String path) {
        if (path == null || !new File(path).exists()) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Writes bitmap to file as PNG, making its folder when missing.
     */
    public static boolean saveBitmapAsPng(Bitmap bitmap, File file) {
        try {
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Encodes bitmap in format and decodes it again sampled down (by a power of two) to about
     * targetWidth x targetHeight, so a photo takes less memory and space.
     */
    public static Bitmap compressbySample(Bitmap bitmap, Bitmap.CompressFormat format, int targetWidth, int targetHeight) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(format, 90, out);
        byte[] data = out.toByteArray();
        int sample = 1;
        while (targetWidth > 0 && targetHeight > 0
                && bitmap.getWidth() / (sample * 2) >= targetWidth && bitmap.getHeight() / (sample * 2) >= targetHeight) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    /**
     * What view shows, at its laid-out size.
     */
    public static Bitmap getBitmapFromView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }
}
