/*
 * Parses the device time reply into six one-byte fields and formats them as text. parserData runs
 * the shared size, header, package length and checksum checks. It then fills seconds, minutes,
 * hours, day, month and year in that order, the reverse of the order TimeSetParser_Send writes
 * them.
 */
package com.mitezo.ut336e.request.parser;

public class TimeSetParser_Received extends BaseReceiveParser {
    
    byte[] bytes_ss = new byte[1];
    byte[] bytes_mm = new byte[1];
    byte[] bytes_hh = new byte[1];
    byte[] bytes_day = new byte[1];
    byte[] bytes_moth = new byte[1];
    byte[] bytes_year = new byte[1];
    
    
    public TimeSetParser_Received(){
        
        
    }
    
    @Override
    public boolean parserData(byte[] bytes_rev){
        try {
            boolean check = checkDataSize(bytes_rev);
            if(!check){
                //基本长度判定失败
                return false;
            }
            check =parserHead(bytes_rev);
            if(!check) {
                return false;
            }
            check = parserPkgLength(bytes_rev);
            if(!check) {
                return false;
            }
            check = parserCheckSum(bytes_rev);
            if(!check) {
                return false;
            }

            index_begin=getDataIndex_Start();

            // The read order fixes the wire layout; swapping these calls would put seconds into
            // another field without failing any check.
            check = parserPart(bytes_rev, bytes_ss);
            if(!check) {
                return false;
            }
            check = parserPart(bytes_rev,bytes_mm);
            if(!check) {
                return false;
            }
            check = parserPart(bytes_rev,bytes_hh);
            if(!check) {
                return false;
            }
            check = parserPart(bytes_rev,bytes_day);
            if(!check) {
                return false;
            }
            check = parserPart(bytes_rev,bytes_moth);
            if(!check) {
                return false;
            }
            check = parserPart(bytes_rev,bytes_year);
            if(!check) {
                return false;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }


        return true;
    }

    @Override
    protected int getDesireLength() {

        // The order of these additions does not matter; only the total of six bytes over the base
        // length counts.
        int len = 0;
        len += getBaseLength_Pkg();
        len += bytes_year.length;
        len += bytes_moth.length;
        len += bytes_day.length;
        len += bytes_hh.length;
        len += bytes_mm.length;
        len += bytes_ss.length;

        return len;
    }

    public String getTimeStr() {
        // Each byte is read unsigned and printed without zero padding, and the year byte is an
        // offset from 2000, so a year byte of 255 gives 2255 and minute 5 prints as 5, not 05.
        return (2000 + (bytes_year[0]&0xFF)) + "-" + (bytes_moth[0]&0xFF) + "-" + (bytes_day[0]&0xFF) + " " + (bytes_hh[0]&0xFF) + ":" + (bytes_mm[0]&0xFF) + ":" + (bytes_ss[0]&0xFF);
    }
}
