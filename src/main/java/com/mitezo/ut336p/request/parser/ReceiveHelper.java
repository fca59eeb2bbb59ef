/*
 * Reassembles whole frames from chunks that arrive in pieces. Received appends each chunk to a
 * byte buffer. Once enough bytes are present, checkOneFrameOK validates the header and declared
 * length, then reports whether the whole frame has arrived. getOneFrame then removes that frame
 * and keeps any surplus bytes for the next one. Callers should follow that order and read getCmd
 * before getOneFrame, because getOneFrame clears the parsed header, length and command.
 */
package com.mitezo.ut336p.request.parser;

import android.util.Log;

import com.mitezo.common.util.ByteUtil;

import java.io.ByteArrayOutputStream;

public class ReceiveHelper extends BaseReceiveParser{
    /**
     * These overrides are stubs: this class never parses a payload and only reuses the inherited
     * header, length and command parsing.
     */
    @Override
    public boolean parserData(byte[] datas) {
        return false;}
    @Override
    protected int getDesireLength() {
        return 0;}


    /**
     * This is the minimum number of buffered bytes before checkBase tries to read the header,
     * length and command.
     */
    int BaseLen=BaseParser.getBaseLength_Pkg()-2;
    int Head_1=0xAA;
    int Head_2=0x55;
    /**
     * Holds every byte received but not yet returned as a frame. The fields below describe the
     * first frame in it.
     */
    ByteArrayOutputStream buffer_array= new ByteArrayOutputStream();
    /**
     * The full byte count of the current frame, set by checkBase to the declared length plus 4;
     * zero means it is not known yet.
     */
    int length_Total=0;
    int length_Received=0;
    boolean hasCheckBase=false;


    public boolean Received(byte[] datas) {
        try {
            buffer_array.write(datas,0,datas.length);
            length_Received =buffer_array.size();

            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    public byte[] getOneFrame()
    {
        try
        {
            // For example, with length_Total 14 and 20 bytes buffered, the first 14 bytes are
            // returned and the last 6 are written back into the emptied buffer.
            byte[] datas=buffer_array.toByteArray();
            int len=datas.length;
            if(len>length_Total)
            {
                // keep the bytes past the current frame for the next one
                int tmpLen=len-length_Total;
                byte[] bs_temp = new byte[tmpLen];
                byte[] bs_output = new byte[length_Total];
                System.arraycopy(datas,0,bs_output,0,length_Total);
                System.arraycopy(datas,len-tmpLen,bs_temp,0,tmpLen);
                reSet();
                buffer_array.write(bs_temp);
                length_Received =buffer_array.size();
                return bs_output;
            }
            else
            {
                // When the buffer holds no more than length_Total bytes, all of it is returned and
                // the buffer is emptied.
                reSet();
                return datas;
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    public boolean checkOneFrameOK() {
        try {

            // The header is validated once per frame; hasCheckBase stops it from being re-checked
            // as more chunks arrive.
            if(hasCheckBase==false&&buffer_array.size()>=BaseLen)
            {
                if(checkBase())
                {
                    hasCheckBase=true;

                }
                else
                {
                    // An invalid header or length drops the entire buffer, so the next chunk
                    // starts a fresh search.
                    CleanDirtyData();
                    return false;
                }
            }
            // This is true only once all length_Total bytes are buffered.
            if(hasCheckBase&&checkTotalSize())
                return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    private boolean checkTotalSize()
    {
        if(length_Total>buffer_array.size()||length_Total==0)
        {
            Log.e("xx",">>>>>>>>>>!checkTotalSize:"+length_Total+"?="+length_Received);
            return false;
        }
        return true;
    }

    private boolean checkBase()
    {

        try {
            byte[] datas=buffer_array.toByteArray();
            // These calls fill the inherited header, length and command arrays from the start of
            // the buffer, and the checks below judge the parsed values.
            parserHead(datas);
            parserPkgLength(datas);
            parserCmd(datas);
            if(checkHeader()==false)
            {
                Log.e("xx",">>>>>>>>>>!checkHeader:"+ ByteUtil.bytesToHexString(datas));
                return false;
            }
            int length=getPkgLength();
            if(checkPkgLength(length)==false)
            {
                Log.e("xx",">>>>>>>>>>!checkLength:"+ ByteUtil.bytesToHexString(datas)+"_"+length);
                return false;
            }
            // The declared length leaves out 4 bytes of the frame, so they are added here; a
            // declared 10 gives a 14-byte frame.
            length_Total=length+4;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
    private boolean checkPkgLength(int length)
    {
        // Only declared lengths from 1 to 999 are accepted.
        if(length<=0)
            return false;
        if(length>=1000)
            return false;
        return true;
    }
    private void reSet() {
        buffer_array.reset();
        length_Total=0;
        cleanBytes(bytes_Header);
        cleanBytes(bytes_Length);
        cleanBytes(bytes_Cmd);
        hasCheckBase=false;
    }

    private void CleanDirtyData()
    {
        buffer_array.reset();
        length_Total=0;
        cleanBytes(bytes_Header);
        cleanBytes(bytes_Length);
        cleanBytes(bytes_Cmd);
        hasCheckBase=false;
    }
    private boolean checkHeader() {
        try {
            if(Head_1!=(bytes_Header[0]&0XFF))
                return false;
            if(Head_2!=(bytes_Header[1]&0XFF))
                return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
    private void cleanBytes(byte[] bs) {
        try {
            for(int i=0;i<bs.length;i++)
            {
                bs[i]=0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The value is valid only between a successful checkOneFrameOK and the next getOneFrame, which
     * clears bytes_Cmd.
     */
    public int getCmd()
    {
        return bytes_Cmd[0] & 0xFF;
    }
}
