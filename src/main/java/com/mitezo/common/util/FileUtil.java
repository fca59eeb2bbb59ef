/*
 * Static helpers that list, delete, write, copy and check files through java.io, plus one that
 * saves an Android Bitmap as JPEG. Most methods catch their own exceptions, print the stack trace
 * and report failure as false or null. AppendFile and copyFile report nothing. copyFile depends on
 * checkFileExit and delFile: it returns quietly unless the source is an existing regular file,
 * then removes whatever is at the destination, even a whole directory tree, before writing.
 * Writers never create missing parent directories, so createDir has to run first when they may be
 * absent.
 */
package com.mitezo.common.util;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

public class FileUtil {
    /**
     * Lists only the direct children of the directory, as absolute paths, in the order listFiles
     * gives. It returns null for a missing path, a plain file or a failed listing, and an empty
     * array for an empty directory.
     */
    public static String[] getFiles(String path)
    {
        File temp=new File(path);
        if(!temp.exists()){
            return null;
        }else {
            if(temp.isDirectory())
            {
                File[] files= temp.listFiles();
                // listFiles yields null when the directory cannot be read.
                if(files==null)
                    return null;
                String[] paths=new String[files.length];
                for(int i=0;i<files.length;i++)
                {
                    paths[i]=files[i].getAbsolutePath();
                }
                return paths;
            }
             return null;
        }
    }

    /**
     * Deletes depth-first: the children go before their directory, because File.delete fails on a
     * directory that is not empty. True means only that the path existed. Results of the
     * individual delete calls are never checked.
     */
    public static boolean delFile(File temp) {
        if(!temp.exists()) return false;
        if(temp.isDirectory()){
            File[] files = temp.listFiles();
            if(files != null)
            for(File file:files){
                delFile(file);
            }
        }
        temp.delete();
        return true;
    }


    /**
     * Opens in append mode, which creates the file if it is absent. It writes in the platform
     * default charset and adds no line break. Failures are only printed, so the caller cannot
     * detect them.
     */
    public static void AppendFile(String filePath, String content) {
        BufferedWriter bw = null;
        try {
            bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(filePath, true)));
            bw.write(content);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bw != null) {
                try {
                    bw.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Replaces the file with the string's bytes in the platform default charset. It returns true
     * once write and flush succeed, even if the later close fails. A null content throws inside
     * the try, which gives false.
     */
    public static boolean SaveFile(String filePath, String content) {
        FileOutputStream os=null;
        try {
            File file=new File(filePath);
            if(file.exists())
                file.delete();
            os = new FileOutputStream(filePath);
            byte[] bytes=content.getBytes();
            os.write(bytes);
            os.flush();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }catch (Exception e1) {
            e1.printStackTrace();
            return false;
        } finally {
            try{
                if(os!=null)
                    os.close();
            }catch (IOException e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Same replace-then-write sequence as the String overload, but with the raw bytes.
     */
    public static boolean SaveFile(String filePath, byte[] content) {
        FileOutputStream os=null;
        try {
            File file=new File(filePath);
            if(file.exists())
                file.delete();
            os = new FileOutputStream(filePath);
            os.write(content);
            os.flush();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }catch (Exception e1) {
            e1.printStackTrace();
            return false;
        } finally {
            try{
                if(os!=null)
                    os.close();
            }catch (IOException e){
                e.printStackTrace();
            }
        }
    }

    /**
     * mkdirs also creates missing parents. Its result is not checked, so true means only that no
     * exception was thrown.
     */
    public static boolean createDir(String path) {
        try{
            File file=new File(path);
            if(!file.exists())
                file.mkdirs();

            return true;
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Deleting first means a successful call always leaves a new empty file. A missing parent
     * directory makes createNewFile throw, which gives false.
     */
    public static boolean createFile(String path) {
        try{
            File file=new File(path);
            if(file.exists())
                file.delete();
            return file.createNewFile();
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    /** 复制文件
     * @param from
     * @param to
     * @param bufferSize */
    public  static void copyFile(String from,String to,int bufferSize) {

        // bufferSize sets how much is read per call. A negative size throws, and the exception is
        // logged. A size of zero makes read return 0, so the loop stops at once and leaves an
        // empty destination.
        InputStream inSteam = null;
        OutputStream outStream = null;
        try{
            if(!checkFileExit(from))
                return;
            delFile(new File(to));
            inSteam = new FileInputStream(new File(from));
            File file=new File(to);
            outStream = new FileOutputStream(file);
            byte[] buffer = new byte[bufferSize];
            int len = 0 ;
            // read returns -1 at end of file, and only len bytes of each pass are written. For
            // example, a 10-byte file with a 4-byte buffer is written as 4, 4 and 2 bytes.
            while((len = inSteam.read(buffer)) > 0){
                outStream.write(buffer,0,len);
            }
        }catch(Exception e){
            Log.w("Constraints:copy", "error occur while copy", e);
            e.printStackTrace();
        }finally{
            if(inSteam != null){
                try {
                    inSteam.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if(outStream != null){
                try {
                    outStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Always JPEG at quality 90, whatever the path's extension. The boolean from compress is
     * ignored, so true means no exception. The inner finally closes the stream even when compress
     * throws.
     */
    public static boolean saveBitmap(Bitmap bitmap,String path){
        File file=new File(path);
        if(file.exists())
            file.delete();
        try {
            file=new File(path);
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.flush();
            } finally {
                out.close();
            }
            return true;
        }
        catch(Exception e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * readLine drops line terminators and lines are joined with nothing between them, so "a\nb"
     * comes back as "ab". A missing file or a read error gives null, and an empty file gives "".
     * FileReader decodes with the platform default charset.
     */
    public static String readFileContend(String file) {

        System.out.println(">>>>>>>>>readFileContend>>>>>>>>>>");
        BufferedReader reader = null;
        try {
            File f = new File(file);
            if(!f.exists()){
                System.out.println(">>>>>>>>>!file.exists() >>>>>>>>>>");
                return null;
            }
            reader = new BufferedReader(new FileReader(f));
            String tempString = null;
            StringBuilder strBulder = new StringBuilder();
            while ((tempString = reader.readLine()) != null) {
                strBulder.append(tempString);
            }
            reader.close();
            return strBulder.toString();

        } catch (Exception e) {
            e.printStackTrace();
            return  null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e1) {
                }
            }
        }
    }

    /**
     * True only for an existing path that is not a directory. A null or empty path gives false
     * without touching the file system.
     */
    public  static boolean checkFileExit(String filePath){
        try {
            if (TextUtils.isEmpty(filePath)) {
                Log.d("checkFileExit", "文件不存在：" + filePath);
                return false;
            }

            File f = new File(filePath);
            if (!f.exists()) {
                Log.d("checkFileExit", "文件不存在：" + filePath);
                return false;
            }

            if (f.isDirectory()) {
                Log.d("checkFileExit", "文件是目录：" + filePath);
                return false;
            }

            return true;
        }catch (Exception e){
            e.printStackTrace();
            return  false;
        }
    }

    /**
     * Mirror of checkFileExit: true only for an existing directory.
     */
    public  static boolean checkFolderExit(String filePath){
        try {
            if (TextUtils.isEmpty(filePath)) {
                Log.d("checkFileExit", "文件不存在：" + filePath);
                return false;
            }

            File f = new File(filePath);
            if (!f.exists()) {
                Log.d("checkFileExit", "文件不存在：" + filePath);
                return false;
            }

            if (!f.isDirectory()) {
                Log.d("checkFileExit", "文件不是目录：" + filePath);
                return false;
            }

            return true;
        }catch (Exception e){
            e.printStackTrace();
            return  false;
        }
    }


    /**
     * Each extension includes its leading dot. The text one is upper case and the others are lower
     * case.
     */
    public static final String END_FIX_TXT = ".TXT";
    public static final String END_FIX_PDF = ".pdf";
    public static final String END_FIX_PNG = ".png";
    public static final String END_FIX_XLS = ".xls";


}
