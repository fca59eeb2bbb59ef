/*
 * Decodes a language-setting reply. After the size, header, length and checksum checks, parserData
 * copies the single payload byte into the public bytes_lang. genIntParam converts such a byte to
 * an unsigned value.
 */
package com.mitezo.ut337b.socket.parser;

public class LangSettParser_Received extends BaseReceivedParser {
    /**
     * Holds the language byte after a successful parserData; callers read it directly.
     */
    public byte[] bytes_lang = new byte[1];

    @Override
    public boolean parserData(byte[] datas) {
        // Any failing check or exception yields false, and bytes_lang keeps its earlier contents
        // in that case.
        try {
            //0.校验数据长度
            if (!checkDataSize(datas)) {
                return false;
            }

            //1.包头解析
            if (!parserHead(datas)) {
                return false;
            }

            //2.包长=整个包长度 - (包头+包长两部分的长度)
            if (!parserPkgLength(datas)) {
                return false;
            }

            //3.检验和
            if (!parserCheckSum(datas)) {
                return false;
            }

            //4.设置负载数据开始的位置
            index_begin = getDataIndex_Start();

            // The only payload field, read from the position set just above.
            if (!parserPart(datas, bytes_lang)) {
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
        /**
         * Payload_Length = 1_bytes
         */
        return getBaseLength_Pkg() +
                bytes_lang.length;
    }

    public static int genIntParam(byte aByte) {
        // Reads the byte as unsigned 0..255, so 0x80 gives 128 rather than -128.
        return aByte & 0xff;
    }

}
