/*
 * Decodes the device's date-and-time reply. After the base size, header, length and checksum
 * checks, six one-byte fields are read in the order bytes_ss, bytes_mm, bytes_hh, bytes_day,
 * bytes_moth, bytes_year. getTimeStr prints them in the reverse order as one text line, and it is
 * meaningful only after parserData returns true.
 */
package com.mitezo.ut336p.request.parser;

public class TimeSetParser_Received extends BaseReceiveParser {
    byte[] bytes_ss=new byte[1];
    byte[]  bytes_mm=new byte[1];
    byte[]  bytes_hh=new byte[1];
    byte[]  bytes_day=new byte[1];
    byte[]  bytes_moth=new byte[1];
    byte[]  bytes_year=new byte[1];
    @Override
    public boolean parserData(byte[] datas) {
        try {

                if (checkDataSize(datas) == false)
                    return false;
                if (parserHead(datas) == false)
                    return false;
                if (parserPkgLength(datas) == false)
                    return false;
                if (parserCheckSum(datas) == false)
                    return false;
                // The field order below is the wire order and must stay in step with
                // getDesireLength.
                index_begin=getDataIndex_Start() ;

                if (parserPart(datas, bytes_ss) == false)
                    return false;
                if (parserPart(datas, bytes_mm) == false)
                    return false;
                if (parserPart(datas, bytes_hh) == false)
                    return false;
                if (parserPart(datas, bytes_day) == false)
                    return false;
                if (parserPart(datas, bytes_moth) == false)
                    return false;
                if (parserPart(datas, bytes_year) == false)
                    return false;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    @Override
    protected int getDesireLength() {
        // The expected length is the base plus six one-byte fields; the order of this sum does not
        // matter.
        return getBaseLength_Pkg()
                + bytes_year.length
                + bytes_moth.length
                + bytes_day.length
                + bytes_hh.length
                + bytes_mm.length
                + bytes_ss.length;
    }
    public String getTimeStr()
    {
        // Each byte is read unsigned and the year byte is offset by 2000. No field is zero-padded,
        // so a minute byte of 5 prints as 5 rather than 05.
        String s=((bytes_year[0] & 0xFF) + 2000)+"-"+(bytes_moth[0] & 0xFF)+"-"+(bytes_day[0] & 0xFF)+" "+(bytes_hh[0] & 0xFF)+":"+(bytes_mm[0] & 0xFF)+":"+(bytes_ss[0] & 0xFF);
        return s;

    }


}
