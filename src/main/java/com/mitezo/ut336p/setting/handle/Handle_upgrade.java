/*
 * Reads a firmware binary from the app's assets and works out how many frames of MaxFrameSize
 * bytes it splits into. getVersion_Local loads the whole file into fileData through
 * InputStreamToByteArray, and doAction uses fileData's length to get the frame count.
 */
package com.mitezo.ut336p.setting.handle;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

public class Handle_upgrade {
    int clientId=0;
    Context context;
    /**
     * Frame size in bytes; doAction's frame count rounds up by this value.
     */
    int MaxFrameSize=512;
    String FileDir="firmware";
    String FileName="ut336P_app_V_1_03.bin";
    byte[] fileData;
    public void  doRequest(){
        new Thread(new Runnable() {
            @Override
            public void run() {
            }
        }).start();
    }
    private boolean doAction(){
        try {
            if(!getVersion_Local())
                return false;
            // If the read failed inside InputStreamToByteArray, fileData is null here; the
            // resulting exception is caught below, so doAction returns false.
            int Len=fileData.length;
            int FrameCount=Len/MaxFrameSize;
            int mod=Len%MaxFrameSize;
            // Ceiling division: 1025 bytes give 1025/512 = 2 with remainder 1, so 3 frames, while
            // 1024 bytes give exactly 2.
            if(mod>0){
                FrameCount++;
            }
            for(int i=0;i<FrameCount;i++){
            }

        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
        return true;

    }

    //利用InputStream获取资产目录下的文件
    private boolean getVersion_Local(){
        InputStream inputStream = null;
        try {
            // The asset path is the firmware folder plus the file name, joined with the platform
            // separator.
            inputStream = context.getAssets().open(FileDir+File.separator+FileName);
            fileData=InputStreamToByteArray(inputStream);
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;

    }

    /**
     * 利用 ByteArrayOutputStream
     */
    private static byte[] InputStreamToByteArray(InputStream inputStream){
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            int b;
            byte[] buffer = new byte[1024];
            // Copies in 1024-byte chunks until read returns -1 at end of stream; any exception
            // returns null rather than partial data.
            while ((b = inputStream.read(buffer)) != -1) {
                bos.write(buffer, 0, b);
            }
            byte[] data = bos.toByteArray();
            bos.close();
            return data;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;



    }

    private void getVersion_Remote(){


    }

    private void gotoBootLoader(){


    }
    private void sendFrameData(){


    }
    private void hand_Version(){


    }
    private void sendFileInfo(){


    }
    private void hand_DeviceInfo(){


    }
    private void hand_UUID(){

    }
}
