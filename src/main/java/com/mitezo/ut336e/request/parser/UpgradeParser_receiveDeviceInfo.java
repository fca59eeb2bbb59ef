/*
 * Parses the device info reply. After the shared size, header, package length and checksum checks,
 * it reads one message-type byte and then nine UUID bytes, in that order. Any failed check or
 * exception makes parserData return false.
 */
package com.mitezo.ut336e.request.parser;

public class UpgradeParser_receiveDeviceInfo extends BaseReceiveParser {

    byte[] bytes_msgType = new byte[1];
    /**
     * Nine bytes, package-private like bytes_msgType, so only code in this package can read the
     * parsed values.
     */
    byte[] bytes_uuid = new byte[9];

    public UpgradeParser_receiveDeviceInfo(){
        
        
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

            check = parserPart(bytes_rev, bytes_msgType);
            if(!check) {
                return false;
            }
            check = parserPart(bytes_rev, bytes_uuid);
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

        int len = 0;
        // Expected size is the base package length plus ten payload bytes.
        len += getBaseLength_Pkg();
        len += bytes_msgType.length;
        len += bytes_uuid.length;


        return len;
    }
}
