/*
 * Provides the step methods a receive parser chains over one incoming frame: a size check against
 * the subclass's expected length, copies of the header, length and checksum bytes into the shared
 * base buffers, then cursor-based reads of payload fields. Each step catches its own exceptions
 * and reports failure as false, so a short or null array ends parsing instead of throwing.
 */
package com.mitezo.ut336e.request.parser;

import android.util.Log;

import com.mitezo.common.util.ByteUtil_Short;

/// <summary>
/// 接收 解析 基类
/// </summary>
public abstract class BaseReceiveParser extends BaseParser {

    /**
     * Cursor shared by successive parserPart calls; subclasses set it to the data start before
     * their first read.
     */
    int index_begin=0;//起始位置（属性初始化默认为：0）

    //接收参数基类
    public abstract boolean parserData(byte[] data);//最外部调用的，返回是否成功，如果成功，调用【参数类型】

    /////////////////////////////////////////////////////////////////////////////////
    /**
     * 解析 包头
     * @param data 接收的包数组
     * @return True，解析成功
     */
    protected boolean parserHead(byte[] data)
    {
        // Returns false only when data is null or shorter than two bytes; any two leading bytes
        // are accepted.
        try {
            //按对头解析
            bytes_Header[0]=data[0];//AA
            bytes_Header[1]=data[1];//BB

            return  true;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return  false;
    }

    /**
     * 解析 包长度
     * @param data 接收的包数组
     * @return True，解析成功
     */
    protected boolean parserPkgLength(byte[] data)
    {
        // Handles a two-byte length field at indexes 2 and 3; with the one-byte array declared in
        // BaseParser, only index 2 is read.
        try {
            //按顺序解析
            if(bytes_Length.length==2)
            {
                bytes_Length[0]=data[2];
                bytes_Length[1]=data[3];
            }
            else
            {
                bytes_Length[0]=data[2];
            }

            return  true;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return  false;
    }

    /**
     * 解析 Cmd
     * @param data 接收的包数组
     * @return True，解析成功
     */
    protected boolean parserCmd(byte[] data)
    {
        // Index 3 holds the command only while the length field is one byte.
        try {

            //按顺序解析
            bytes_Cmd[0]=data[3];

            return  true;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return  false;
    }

    /**
     * 解析 校验码 ，高低位
     * @param data 接收的包数组
     * @return True，解析成功
     */
    protected boolean parserCheckSum(byte[] data)
    {
        try {
            // Taken from the true end of the array, so a frame longer than expected still yields
            // its last two bytes, stored in reverse of their order in the frame.
            int size=data.length;

            //按顺序解析，低位在后面
            bytes_CheckSum[0]=data[size-1];
            bytes_CheckSum[1]=data[size-2];

            return  true;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return  false;
    }

    /**
     * 获取包长度
     * @return 包长字段的值
     */
    protected  int getPkgLength()
    {
        // The one-byte form is read unsigned, so 0xFD gives 253.
        if(bytes_Length.length==2)
            return ByteUtil_Short.byte2ToUnsignedShort_Big(bytes_Length);
        else
            return bytes_Length[0] & 0xff;
    }

    /**
     * 解析 子部分
     * @param data 接收的包数组
     * @param parsedBuff 指定要赋值的byte数组
     * @return  True 解析子部分数组成功
     */
    protected  boolean parserPart(byte data[],byte[] parsedBuff){
        try {
            // If fewer than parsedBuff.length bytes remain, arraycopy throws before the cursor
            // moves, so the method returns false and index_begin is unchanged.
            System.arraycopy(data,index_begin,parsedBuff ,0,parsedBuff.length);
            index_begin+=parsedBuff.length;

            return  true;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return  false;
    }

    //获取基类默认包长
    protected abstract  int getDesireLength();//sub class 实现

    /**
     * 校验包大小
     * @param data 接收的包数组
     * @return True，包长度不小于期望长度
     */
    protected  boolean checkDataSize(byte[] data)
    {
        try {

            if(data==null){
                Log.e("BaseParser_Received",">>>>>>>>>>checkDataSize Null!!!! ");
                return  false;
            }

            int desire_length=getDesireLength();//期望值

            int data_length=data.length;//数据流的长度

            // Equal lengths pass, longer frames pass with a warning and shorter ones fail: against
            // an expected 63, a 64-byte frame passes and a 62-byte frame fails.
            if(data_length!=desire_length)
            {
                if(data_length>desire_length)//接收的长度大于所需的长度，需要警告级日志打印
                {
                    Log.w("BaseParser_Received",">>>>>>>>>>>checkDataSize "+
                            desire_length+"<"+data_length);
                    return  true;//接收包比所需的长，仍然解析
                }
                else//缺字节数据
                {
                    Log.e("BaseParser_Received",">>>>>>>>>>>checkDataSize false:"+
                            desire_length+">"+data_length);
                    return  false;
                }
            }

            return true;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return  false;
    }
}
