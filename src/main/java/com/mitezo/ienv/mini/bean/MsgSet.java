/*
 * Outgoing set command with a one-byte payload and type 0x30; getSentByte sends it as a 7-byte
 * frame.
 */
package com.mitezo.ienv.mini.bean;

public class MsgSet extends BaseMsg {

    public MsgSet() {
        super();
        bytes_payload = new byte[1];
        bytes_length[0] = (byte) (bytes_payload.length + 3);//type，length,+payload
        bytes_type[0] = ORDER_TYPE_TO.TYPE_SET;
    }

    @Override
    public void setData(byte[] datas) {

    }

    /**
     * Copies only payload[0]; an empty array throws ArrayIndexOutOfBoundsException.
     */
    public void setPayload(byte[] payload) {
        int index = 0;
        bytes_payload[index++] = payload[0];
    }
}
