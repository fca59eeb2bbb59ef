/*
 * Decodes the preset-table reply. parserData checks the package and copies every byte after the
 * fixed overhead into bytes_datas, however many there are. genDataList then cuts that block into
 * 18-byte records, decodes each with a new PreSettBeanParser and adjusts the values for display.
 */
package com.mitezo.ut337b.socket.parser;

import com.mitezo.ut337b.bean.ChannelType;
import com.mitezo.ut337b.bean.PreSettBean;
import com.mitezo.ut337b.bean.SamplingMode_Preset;

import java.util.ArrayList;
import java.util.List;

public class PreSettParser_Received extends BaseReceivedParser {

    private byte[] bytes_datas               ;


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

            index_begin = getDataIndex_Start();

            // Takes all the remaining payload, so the number of presets follows the received
            // length.
            bytes_datas = new byte[datas.length - getBaseLength_Pkg()];

            if (!parserPart(datas, bytes_datas)) {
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


    public List<PreSettBean> genDataList() {
        List<PreSettBean> list = new ArrayList<>();
        try {
            int size = bytes_datas.length;
            int PartSize = PreSettBeanParser.getDesireSize();
            byte[] partBytes = new byte[PartSize] ;
            int index_begin = 0 ;

            // Integer division drops a trailing partial record: 130 bytes give seven records, and
            // the last four bytes are ignored.
            for(int m=0; m<size/PartSize; m++) {
                System.arraycopy(bytes_datas, index_begin, partBytes, 0, PartSize);

                PreSettBeanParser parser = new PreSettBeanParser();
                if (parser.parserData(partBytes)) {
                    PreSettBean preSettBean =  parser.getDataBean() ;
                    preSettBean.samplingMode = SamplingMode_Preset.toRealMode(preSettBean.samplingMode) ;
                    // IDs follow slot position, numbering from 1.
                    preSettBean.presetID = m+1 ;
                    // Undoes the times-ten scaling used on the wire, so a raw 25 becomes 2.5.
                    preSettBean.samplingArea = preSettBean.samplingArea/10f ;

                    if (preSettBean.maxChannel > ChannelType.T_50μm) {
                        preSettBean.maxChannel = ChannelType.T_50μm ;
                    } else if (preSettBean.maxChannel < ChannelType.T_03μm) {
                        preSettBean.maxChannel = ChannelType.T_03μm ;
                    }

                    list.add(preSettBean);
                }
                index_begin += PartSize ;
            }
        } catch (Exception e) {
            // With no stored data, or on a failure partway through, the list holds whatever was
            // decoded before the exception.
            e.printStackTrace();
        }
        return list ;
    }

}
