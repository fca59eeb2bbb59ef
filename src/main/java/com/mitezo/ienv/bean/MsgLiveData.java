/*
 * Parses a live-reading frame into its function, display, unit, mode and status fields at fixed
 * offsets, and returns the single-byte fields as unsigned ints.
 */
package com.mitezo.ienv.bean;

import android.util.Log;

public class MsgLiveData extends BaseMsg {


    public byte[] bytes_Funtion = new byte[1]; //当前功能
    public byte[] bytes_Display = new byte[6]; //当前数值
    public byte[] bytes_Unit = new byte[4];
    public byte[] bytes_Mode = new byte[1];
    public byte[] bytes_Status = new byte[1];



    public MsgLiveData() {
        super();
        // 1 + 6 + 4 + 1 + 1 = 13 payload bytes, so the length byte is 13 + 6 - 3 = 16 and a full
        // frame is 19 bytes.
        bytes_payload = new byte[0 + bytes_Funtion.length + bytes_Display.length + bytes_Unit.length + bytes_Mode.length + bytes_Status.length];
        bytes_length[0] = (byte) (super.bytes_payload.length + BaseMsg.leng_static - 3);
        bytes_type[0] = BaseMsg.ORDER_TYPE_FROM.TYPE_LiveData;
    }

    public int getFunction(){
        int r= bytes_Funtion[0]&0xff;
        Log.d("bytes_Funtion", ">>>>>>>>>>>>bytes_Funtion:"+r);
        return r;
    }

    public int getUnit(){
        // Only the last of the four unit bytes is returned, as a value from 0 to 255.
        int r= bytes_Unit[3]&0xff;
        return r;
    }

    public int getMode(){
        int r= bytes_Mode[0]&0xff;
        Log.d("getMode", ">>>>>>>>>>>>getMode:"+r);
        return r;
    }
    public int[] getStatus(){
        // Returns the 8 status bits most significant first, padding the binary string with leading
        // zeros: 0x05 gives "101" and a = {0,0,0,0,0,1,0,1}.
        String binaryString = Integer.toBinaryString(bytes_Status[0] & 0xff);

        int a[] = new int[8];
        int i=8;

        char array[] = binaryString.toCharArray();
        String ss = "";
        for(int x=0;x<i;x++){
            int ii = x-(i-array.length);
            if(ii>=0){
                a[x] = Integer.valueOf(""+array[ii]);
            }else{
                a[x] = 0;
            }
            ss=a[x]+ss;
        }
        return a;
    }

    /**
     * A null frame or one shorter than 19 bytes is logged and ignored; a longer frame is parsed,
     * and its extra bytes are ignored.
     */
    @Override
    public void setData(byte[] datas) {
        //验证 数据 长度是否满足
        if ((datas == null || datas.length != getStaticLength())) {
            if (datas == null) {
                Log.e("setDatas", "datas is Null!!!! ");
                return;
            }
            if (datas.length <= getStaticLength()) {
                Log.e("setDatas", "getStaticLength " + getStaticLength() + ">" + datas.length);
                return;
            }
        }

        // Offsets are function 4, display 5..10, unit 11..14, mode 15, status 16 and check bytes
        // 17..18; the check bytes are copied but not compared with a sum.
        int index = getIndex_payload_start();

        setSectionByIndex(datas, bytes_Funtion, index);
        index += bytes_Funtion.length;
        setSectionByIndex(datas, bytes_Display, index); // 前面index 始终指向下一个起点
        index += bytes_Display.length;
        setSectionByIndex(datas, bytes_Unit, index);
        index += bytes_Unit.length;
        setSectionByIndex(datas, bytes_Mode, index);
        index += bytes_Mode.length;
        setSectionByIndex(datas, bytes_Status, index);
        index += bytes_Status.length;
        setSectionByIndex(datas, bytes_check, index);
    }

}
