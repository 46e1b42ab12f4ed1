/*
 * Decodes six unsigned 16-bit little-endian parameters from a 12-byte reply, in the same order
 * that SetParamsInfoData writes them. A value from 0 to 65535 sent with that class reads back here
 * unchanged.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.xsense;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

public class ParamsInfoResult implements BufferDeserializable {
    public int damping_factor;
    public int lower_bound;
    public int point_weight;
    public int search_width;
    public int upper_bound;
    public int view_angle;

    public ParamsInfoResult() {
    }



    @Override
    public void setBuffer(byte[] bytes) {
        if (null == bytes) {
            return;
        } else if ((int)bytes.length < 12) {
            return;
        } else {
            int index=0;
            search_width=(bytes[index++]&0xff)|((bytes[index++]&0xff)<<8);
            view_angle=(bytes[index++]&0xff)|((bytes[index++]&0xff)<<8);
            upper_bound=(bytes[index++]&0xff)|((bytes[index++]&0xff)<<8);
            lower_bound=(bytes[index++]&0xff)|((bytes[index++]&0xff)<<8);
            point_weight=(bytes[index++]&0xff)|((bytes[index++]&0xff)<<8);
            damping_factor=(bytes[index++]&0xff)|((bytes[index++]&0xff)<<8);
        }
    }

}
