/*
 * Copies files from the app's assets to storage and decodes an asset image into a Bitmap. Both
 * copy methods stream bytes through a 1 KB buffer and never overwrite a target that already
 * exists. They print any exception and return false instead of throwing it.
 */
package com.mitezo.common.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetsUtil {

    /**
     * 把Assets里的文件夹拷贝到指定路径下(如果存在则不会覆盖)
     */
    public static boolean copyAssertFolder(Context context, String assetFilePath, String savePath) {

        // All copy work runs inside one try, so the first failure anywhere stops the loop and
        // returns false, and files copied before it stay on disk.
        try {
            AssetManager assetManager = context.getAssets();
            InputStream is = null;
            FileOutputStream fos = null;
            //判断保存文件夹是否存在，不存在则创建
            File saveDirFile = new File(savePath);
            // mkdir creates only the last path level; if a parent is missing the directory is not
            // made, the first FileOutputStream below throws, and the method returns false.
            if (!saveDirFile.exists()) {
                saveDirFile.mkdir();
            }
            //获取assets下要拷贝的文件夹列表
            String fileNames[] = assetManager.list(assetFilePath);

            //循环拷贝列表中的文件
            for (String fileName : fileNames) {
                //拷贝指定路径下的文件
                String assetSubFilePath = assetFilePath + File.separator + fileName;

                //拷贝到指定路径
                String saveSubFilePath = savePath + File.separator + fileName;
                // Only entries directly under the asset folder are visited; there is no descent
                // into subfolders.
                File file = new File(saveSubFilePath);
                if (file.exists()) {//如果已存在，则不覆盖
                } else {
                    is = assetManager.open(assetSubFilePath);
                    // The nested finally blocks close the output and then the input even when a
                    // read or write throws, before the exception reaches the outer catch.
                    try {
                        fos = new FileOutputStream(file);
                        try {
                            //拷贝文件内容
                            int read = 0;
                            byte[] buffer = new byte[1024];
                            // read returns -1 at the end of the stream, which ends the loop; each
                            // pass writes only the bytes actually read.
                            while (( read = is.read(buffer)) > 0) {
                                fos.write(buffer, 0, read);
                            }
                        } finally {
                            fos.close();
                        }
                    } finally {
                        is.close();
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }
    /**
     * 把Assets里的文件拷贝到指定路径下(如果存在则不会覆盖)
     */
    public static boolean copyAssertFile(Context context, String assetFilePath, String savePath) {
        try {
            AssetManager assetManager = context.getAssets();
            InputStream is = null;
            FileOutputStream fos = null;
            //拷贝到指定路径
            String saveSubFilePath = savePath;
            File file = new File(saveSubFilePath);

            // An existing target counts as success without opening the asset, so true does not
            // prove that the asset exists.
            if (file.exists()) {//如果已存在，则不覆盖
                return true;
            }
            is = assetManager.open(assetFilePath);
            try {
                fos = new FileOutputStream(file);
                try {
                    //拷贝文件内容
                    int read = 0;
                    byte[] buffer = new byte[1024];
                    while (( read = is.read(buffer)) > 0) {
                        fos.write(buffer, 0, read);
                    }
                } finally {
                    fos.close();
                }
            } finally {
                is.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }
    /**
     * Returns null when the asset cannot be opened or BitmapFactory cannot decode it; a failure to
     * open is logged.
     */
    public static Bitmap getImageFromAssetsFile(Context context, String fileName) {
        Bitmap image = null;
        AssetManager am = context.getAssets();
        try {
            InputStream is = am.open(fileName);
            image = BitmapFactory.decodeStream(is, null, new
                    BitmapFactory.Options());
            is.close();
        } catch (IOException e) {
            Log.e("TAG", "getImageFromAssetsFile: Could not get assets ", e);
        }
        return image;
    }
}
