/*
 * Loads the refrigerant definition files bundled under an assets folder and keeps the ones
 * RefrigerantParser accepts. It copies those files to a matching folder under the external files
 * directory and indexes their beans by ref_type_number. init clears and rebuilds the shared static
 * map and list and stores them, with a version string, in ModuleConfig. getRefrigerantBean and
 * getRefFileList only read that static state, so they return nothing until init has filled it.
 * getRefVersion reads the first four bytes of a version file in assets as a big-endian int.
 */
package com.mitezo.ut336p.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.mitezo.common.util.AssetsUtil;
import com.mitezo.common.util.ByteUtil_Int;
import com.mitezo.common.util.ByteUtil_String;
import com.mitezo.common.util.FileUtil;
import com.mitezo.ut336p.bean.RefrigerantBean;
import com.mitezo.ut336p.bean.RefrigerantData;
import com.mitezo.ut336p.config.ModuleConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 更新制冷剂文件 -- 工具类
 */
public class FileUtil_Refrigerant {

    public static String binDir = "bin_refrigerant_v1_3_ut336p";


    /**
     * 制冷剂编号到制冷剂文件的映射
     */
    private static Map<Integer, RefrigerantBean> refFileMap = new HashMap<>();

    /**
     * 上面文件列表对应的list
     */
    private static List<RefrigerantBean> refFileList = new ArrayList<>();

    /**
     * 初始化制冷剂列表
     */
    public static boolean init(Context context, String assestDir) {
        try {
            // Both collections are static and shared by every caller. They are cleared first so a
            // repeated init keeps no entries from an earlier run.
            refFileMap.clear();
            refFileList.clear();

            /**
             * 更新下当前制冷剂版本信息
             */
            String refVersion = getRefVersion(context);


            /**
             * 确保仪表有对应的文件目录
             */
            String srcDir = assestDir;
            // The native folder is deleted and recreated, so files left there by an earlier init
            // are gone before the fresh copies are written. If getExternalFilesDir returns null,
            // init returns false.
            String nativeDir = context.getExternalFilesDir(null).getAbsolutePath() + File.separator + srcDir;
            FileUtil.delFile(new File(nativeDir));
            FileUtil.createDir(nativeDir);

            AssetManager am = context.getAssets();
            // am.list returns the entry names directly under srcDir, and each name is joined to
            // both srcDir and nativeDir.
            String[] srcChildList = am.list(srcDir);
            for (String childPath : srcChildList) {
                String srcFilePath = srcDir + File.separator + childPath;
                InputStream inputStream = am.open(srcFilePath);
                byte[] fileBytes = InputStreamToByteArray(inputStream);
                RefrigerantParser _parser = new RefrigerantParser();
                // A file the parser rejects is neither copied nor added to the map or the list.
                boolean isParser = _parser.parserData(fileBytes);
                if (isParser) {
                    /**
                     * 复制到native目录
                     */
                    String nativeFilePath = nativeDir + File.separator + childPath;
                    AssetsUtil.copyAssertFile(context, srcFilePath, nativeFilePath);

                    RefrigerantBean refBean = _parser.genDataBean();
                    refBean.filePath = srcFilePath;
                    refBean.filePath_native = nativeFilePath;


                    int ref_type_number = refBean.ref_type_number;
                    // If two files share a ref_type_number, the map keeps the later one while the
                    // list keeps both.
                    refFileMap.put(ref_type_number, refBean);
                    refFileList.add(refBean);
                }
                inputStream.close();

                /**
                 * 放入config
                 */
                RefrigerantData _refData = new RefrigerantData();
                _refData.refVersion = refVersion;
                _refData.refFileMap.putAll(refFileMap);
                _refData.refFileList.addAll(refFileList);
                ModuleConfig.set_RefrigerantData(context, _refData);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 通过制冷剂编号获得制冷剂信息
     *
     * @param RefrigerantType
     * @return
     */
    public static RefrigerantBean getRefrigerantBean(int RefrigerantType) {
        try {
            // Returns null for a number that was not loaded, or when init has not yet filled the
            // map.
            RefrigerantBean refBean = refFileMap.get(RefrigerantType);
            return refBean;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 得到制冷剂列表
     *
     * @return
     */
    public static List<RefrigerantBean> getRefFileList() {
        return refFileList;
    }


    /**
     * InputStream转byte[]
     *
     * @param is
     * @return
     */
    private static byte[] InputStreamToByteArray(InputStream is) {
        try {
            ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
            int ch;
            byte[] data = new byte[1024];
            // Reads in 1024-byte chunks until read returns -1. On an error it returns null rather
            // than the bytes read so far.
            while ((ch = is.read(data)) != -1) {
                bytestream.write(data, 0, ch);
            }
            byte[] bytes = bytestream.toByteArray();
            bytestream.close();
            return bytes;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 从assets中读取文件
     *
     * @return
     */
    public static byte[] getReadFile_Assert(Context mContext, String assetName) {

        try {
            AssetManager assetManager = mContext.getAssets();
            InputStream inputStream = assetManager.open(assetName);
            byte[] bytes = InputStreamToByteArray(inputStream);
            inputStream.close();
            return bytes;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any error yields an empty array, not null. getRefVersion's four-byte arraycopy then
        // throws, and it returns "--".
        return new byte[]{};
    }


    /**
     * 制冷剂版本文件
     */
    public static String refVersionFilePath = "RefData_Rev20241122.bin";

    public static String getRefVersion(Context context) {
        try {
            byte[] _bytes = FileUtil_Refrigerant.getReadFile_Assert(context, refVersionFilePath);
            byte[] bytes = new byte[4];
            System.arraycopy(_bytes, 0, bytes, 0, 4);
            byte b0 = bytes[0];
            byte b1 = bytes[1];
            byte b2 = bytes[2];
            byte b3 = bytes[3];

            // The four bytes are read as a big-endian int and returned as its decimal text; the
            // hex form is logged next to it.
            String version = ByteUtil_Int.bytes2int_Big(bytes) + "";
            Log.d("getRefVersion", ">>>>>>>getRefVersion:" + ByteUtil_String.bytesToHexString(bytes) + "," + version);

            return version;
        } catch (Exception e) {
            e.printStackTrace();
            return "--";
        }
    }

}
