/*
 * Renames files by URL-decoding their names as UTF-8 and keeping each file in its own parent
 * folder. When align is true, decCode walks the folder tree recursively and decodes files at every
 * depth. When align is false, only the plain files directly inside the folder are decoded. Folder
 * names are never decoded on either path. Both paths run the same decode-then-rename steps, and a
 * name that fails to decode is logged and skipped.
 */
package com.mitezo.ienv.ut382a.file_management;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public class DecodeFileNames {
    public static void decCode(String Path,boolean align){
        if(align){
            File directory = new File(Path);
            scanFolder(directory);
        }else {
            File directory = new File(Path);
            File[] files = directory.listFiles();
            // Only plain files are renamed here. Subfolders and everything inside them are left
            // untouched in this mode.
            for (File file : files) {
                if (file.isFile()) {
                    decodeAndRenameFile(file);
                }
            }
        }
    }

    /**
     * 递归扫描子文件夹中的文件
     *
     * @param folder 文件夹
     */
    private static void scanFolder(File folder) {
        File[] files = folder.listFiles();
        for (File file : files) {
            // Directories are descended into but not renamed themselves. A folder named "a%20b"
            // keeps its name while the files inside it are decoded.
            if (file.isDirectory()) {
                scanFolder(file);
            } else {
                decodeFileName(file);
            }
        }
    }

    /**
     * 解码文件名并重命名文件
     *
     * @param file 文件
     */
    private static void decodeFileName(File file) {
        String encodedFileName = file.getName();
        try {
            // Percent escapes and '+' become characters, so "my%20data+1.csv" becomes "my data
            // 1.csv". UTF-8 is always present; a name with a malformed escape is left as it is.
            String decodedFileName = URLDecoder.decode(encodedFileName, StandardCharsets.UTF_8.toString());
            File newFile = new File(file.getParent(), decodedFileName);
            file.renameTo(newFile);
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
    private static void decodeAndRenameFile(File file) {
        String encodedFileName = file.getName();
        try {
            // A "%2B" escape becomes '+', while a literal '+' becomes a space, so "x%2By+z.txt"
            // turns into "x+y z.txt". The new File uses the same parent, so only the name changes.
            String decodedFileName = URLDecoder.decode(encodedFileName, StandardCharsets.UTF_8.toString());
            File newFile = new File(file.getParent(), decodedFileName);
            file.renameTo(newFile);
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}
