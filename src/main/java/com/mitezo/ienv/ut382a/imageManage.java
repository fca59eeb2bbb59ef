package com.mitezo.ienv.ut382a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The note's photos, kept as PNG files image_0.png, image_1.png ... in the app's external
 * "iENV_Image" folder, where setting_note saves them and the PDF report reads them.
 */
public class imageManage {

    private static File imageDir(Context context) {
        return context.getExternalFilesDir("iENV_Image");
    }

    /** The stored photos in the order they were saved; an empty list when there are none. */
    public static List<Bitmap> readImages(Context context) {
        List<Bitmap> bitmaps = new ArrayList<>();
        File[] files = imageDir(context).listFiles((dir, name) -> name.startsWith("image_") && name.endsWith(".png"));
        if (files == null) {
            return bitmaps;
        }
        Arrays.sort(files, (a, b) -> Integer.compare(index(a), index(b)));
        for (File file : files) {
            try (InputStream in = new FileInputStream(file)) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) {
                    bitmaps.add(bitmap);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmaps;
    }

    private static int index(File file) {
        String name = file.getName();
        return Integer.parseInt(name.substring("image_".length(), name.length() - ".png".length()));
    }

    /** The picture a picker returned, or null when it cannot be read. */
    public static Bitmap convertUriToBitmap(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Deletes every stored photo. */
    public static void deleteAllFiles(Context context) {
        File[] files = imageDir(context).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    /** Writes the photos as image_0.png, image_1.png ... */
    public static void saveImages(Context context, List<Bitmap> bitmaps) {
        File dir = imageDir(context);
        for (int i = 0; i < bitmaps.size(); i++) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, "image_" + i + ".png"))) {
                bitmaps.get(i).compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
