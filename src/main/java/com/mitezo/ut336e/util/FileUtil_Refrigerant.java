/*
 * Loads the refrigerant data bundled in assets. Each file in the given assets folder is parsed; if
 * it parses, it is copied into the same-named folder in external storage and indexed by its
 * refrigerant number. The parsed beans live in a static map and list that the getters read, so
 * init must run before getRefrigerantBean or getRefFileList return anything. A snapshot of the map
 * and list, together with the version read from a separate file, is stored through ModuleConfig.
 */
package com.mitezo.ut336e.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.mitezo.common.util.AssetsUtil;
import com.mitezo.common.util.ByteUtil_Int;
import com.mitezo.common.util.ByteUtil_String;
import com.mitezo.common.util.FileUtil;
import com.mitezo.ut336e.bean.RefrigerantBean;
import com.mitezo.ut336e.bean.RefrigerantData;
import com.mitezo.ut336e.config.ModuleConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * app内制冷剂文件相关工具，
 * 初始化时会将assets内的制冷剂文件拷贝至存储空间，
 * 制冷剂参数的读取访问基于存储空间内的制冷剂文件
 */
public class FileUtil_Refrigerant {

    //assets内制冷剂文件的文件夹名称
    public static String binDir = "bin_refrigerant_v1_3";

    //制冷剂版本Bin文件路径
    public static String refVersionFilePath = "RefData_Rev20250821.bin";

    //以制冷剂的编号为Key的Map
    private static Map<Integer, RefrigerantBean> refFileMap = new HashMap<>();

    //制冷剂列表
    private static List<RefrigerantBean> refFileList = new ArrayList<>();

    /**
     * 拷贝assets文件夹下制冷剂资源文件，
     * binFileDir：是在assets下的文件夹名称，存储空间内的名称也为该文件夹名称
     */
    public static boolean init(Context mContext, String binFileDir){
        try {

            // Clearing first lets init run again without duplicate list entries or beans left over
            // from files no longer present.
            refFileMap.clear();
            refFileList.clear();

            //解析冷媒版本
            String refVersion = getRefVersion(mContext);

            //初始化存储文件夹
            String appDir = mContext.getExternalFilesDir(null).getAbsolutePath();
            appDir = appDir + File.separator + binFileDir;
            FileUtil.delFile(new File(appDir));//清除旧的制冷剂目录
            FileUtil.createDir(appDir);

            AssetManager mAssetManager = mContext.getAssets();
            String assertPath = binFileDir;
            String[] files = mAssetManager.list(assertPath);
            for (String file : files) {
                String inPathi = assertPath + File.separator + file;
                InputStream inputReader = mAssetManager.open(inPathi);
                byte[] fileByte = InputStreamToByteArray(inputReader);

                //解析制冷剂文件
                RefrigerantParser parser = new RefrigerantParser();
                // Files that fail to parse are skipped silently: they are neither copied nor
                // registered.
                if(parser.parserData(fileByte)){
                    //将assets内制冷剂文件复制至存储空间
                    String outPathi = appDir + File.separator + file;
                    AssetsUtil.copyAssertFile(mContext, inPathi, outPathi);

                    //用于冷媒模块运行所需的数据
                    //filePath 为assets下路径，filePath_native 为存储空间路径
                    RefrigerantBean bean = parser.genDataBean();
                    bean.filePath = inPathi;
                    bean.filePath_native = outPathi;

                    //组装Map与List
                    int ref_type_number = bean.ref_type_number;
                    // If two files share a refrigerant number, the later one replaces the earlier
                    // one in the map while both stay in the list.
                    refFileMap.put(ref_type_number, bean);
                    refFileList.add(bean);
                }

                inputReader.close();

                // The snapshot is rebuilt and saved after every file, each time holding everything
                // loaded so far, so the last save holds the full set. With an empty folder nothing
                // is saved.
                RefrigerantData refrigerantData = new RefrigerantData();
                refrigerantData.refVersion = refVersion;
                refrigerantData.refFileMap.putAll(refFileMap);
                refrigerantData.refFileList.addAll(refFileList);
                ModuleConfig.set_RefrigerantData(mContext, refrigerantData);
            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    //根据Ref编号得到冷媒数据
    public static RefrigerantBean getRefrigerantBean(int ref_type_number){
        try {
            // A number that was never loaded returns null.
            return refFileMap.get(ref_type_number);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static List<RefrigerantBean> getRefFileList(){
        // Returns the static list itself, which init clears and refills.
        return refFileList;
    }

    /**
     * 工具方法——读取流转换成字节数组
     */
    private static byte[] InputStreamToByteArray(InputStream in){
        // Reads in 1024-byte chunks until read returns -1. Returns null if reading fails and
        // leaves closing the stream to the caller.
        try {
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            byte[] temp = new byte[1024];
            int count;
            while ((count=in.read(temp)) != -1) {
                data.write(temp, 0, count);
            }
            byte[] outPut =  data.toByteArray();
            data.close();
            return outPut;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 通过AssetManager获得Assets目录的文件内容
     * @return 文件内容，读取失败返回空数组
     */
    public static byte[] getReadFile_Assert(Context context, String filePath) {
        try {
            AssetManager assets = context.getAssets();
            InputStream mInputStream = assets.open(filePath);
            byte[] testFile = InputStreamToByteArray(mInputStream);
            mInputStream.close();
            return testFile;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty array, not null, signals failure here.
        return new byte[]{};
    }

    //解析制冷剂版本
    public static String getRefVersion(Context mContext){
        try {
            byte[] refVersionBin_Assert = getReadFile_Assert(mContext, refVersionFilePath);
            byte[] refVersionArrays = new byte[4];
            // Fewer than four bytes, including the empty array returned on a read failure, makes
            // arraycopy throw, and the method then returns "--".
            System.arraycopy(refVersionBin_Assert, 0, refVersionArrays, 0, refVersionArrays.length);//取冷媒参数文件前4字节制冷剂版本
            byte refVersionByte = refVersionArrays[0];
            byte refVersionByte1 = refVersionArrays[1];
            byte refVersionByte2 = refVersionArrays[2];
            byte refVersionByte3 = refVersionArrays[3];

            // The four bytes are combined by ByteUtil_Int.bytes2int_Big, and the version is that
            // integer written in decimal text.
            String refVersion = "" + ByteUtil_Int.bytes2int_Big(refVersionArrays);

            Log.d("getRefVersion", ">>>>>>>getRefVersion:" + ByteUtil_String.bytesToHexString(refVersionArrays) + "," + refVersion);
            return refVersion;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "--";
    }
}
