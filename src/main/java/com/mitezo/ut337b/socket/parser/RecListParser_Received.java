/*
 * Decodes a received record-list frame whose payload is a run of names, each ended by a four-byte
 * split marker from SplitUtil. parserData validates the frame with the inherited checks and copies
 * everything past the base package length into bytes_recNames. getResult then scans those bytes
 * and turns each marker-terminated run into a FolderObj.
 */
package com.mitezo.ut337b.socket.parser;

import android.util.Log;

import com.mitezo.common.util.ByteUtil_String;
import com.mitezo.folder.bean.FolderObj;
import com.mitezo.ut337b.socket.SplitUtil;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class RecListParser_Received extends BaseReceivedParser {

    byte[] bytes_recNames;

    public RecListParser_Received() {
        super();
    }

    @Override
    public boolean parserData(byte[] datas) {
        try {
            if (!checkDataSize(datas)) {
                return false;
            }
            if (!parserHead(datas)) {
                return false;
            }
            if (!parserPkgLength(datas)) {
                return false;
            }
            if (!parserCheckSum(datas)) {
                return false;
            }

            // The payload has no fixed fields, so its size is whatever the frame holds beyond the
            // base package; an empty payload is accepted, as getDesireLength asks for the base
            // length only.
            int lenDatas = datas.length - getBaseLength_Pkg();

            bytes_recNames = new byte[lenDatas];
            index_begin = getDataIndex_Start();
            if (!parserPart(datas, bytes_recNames)) {
                Log.e("RecListParser_Received", ">>>>>>>>>parser bytes_recNames Error!");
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
        return getBaseLength_Pkg();
    }

    /**
     * Returns an empty list rather than null when no parse has filled bytes_recNames; an exception
     * mid-scan keeps the names found so far.
     */
    public List<FolderObj> getResult() {
        List<FolderObj> list = new ArrayList<>();
        try {
            int sizeRecord = bytes_recNames.length;
            int[] split = SplitUtil.getNameSpilt_Int();
            int index = 0;
            ByteArrayOutputStream selectedNames = new ByteArrayOutputStream();
            // names are separated by a 4-byte split marker
            while (index < sizeRecord) {
                int index_1 = index + 1;
                int index_2 = index + 2;
                int index_3 = index + 3;
                int get_1 = bytes_recNames[index] & 0xff;
                // A marker can only start where four bytes remain, so the last three bytes always
                // go into the current name. Example: A B m1 m2 m3 m4 C yields one name from A B,
                // while C has no marker after it and is not emitted.
                if (index_3 < sizeRecord) {
                    int get_2 = bytes_recNames[index_1] & 0xff;
                    int get_3 = bytes_recNames[index_2] & 0xff;
                    int get_4 = bytes_recNames[index_3] & 0xff;
                    if (get_1 == split[0] && get_2 == split[1] && get_3 == split[2] && get_4 == split[3]) {
                        String names_selected = ByteUtil_String.byteArrayToString(selectedNames.toByteArray());
                        FolderObj obj = new FolderObj();
                        obj.name = names_selected;
                        list.add(obj);
                        // Two adjacent markers, or a marker at the very start, produce a name with
                        // no bytes.
                        selectedNames.reset();
                        index = index_3 + 1;
                        continue;
                    }

                }
                selectedNames.write(get_1);
                index = index_1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

}
