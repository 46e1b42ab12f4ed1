/*
 * Frames one chunk of update data as a 16-bit little-endian packet number and size followed by the
 * data array; setBuffer decodes only the packet number.
 */
package com.ralranix.agri.operation.session.protocol.xrtk.model;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;
import com.ralranix.agri.operation.session.protocol.BufferSerializable;

import java.util.Arrays;

public class UpdatePackage implements BufferSerializable, BufferDeserializable {

    public static final int PACK_SIZE = 800;

    public int packNum = 1;
    public int size = 0;
    public byte[] data = new byte[PACK_SIZE];

    @Override
    public byte[] getBuffer() {
        // The whole data array is copied whatever size says, so the default 800-byte array gives
        // an 804-byte frame. For example, packNum 3 and size 500 give 03 00 F4 01, then all 800
        // data bytes.
        byte[] buf = new byte[4 + data.length];
        int i = 0;
        buf[i++] = (byte) (packNum >> 0);
        buf[i++] = (byte) (packNum >> 8);
        buf[i++] = (byte) (size >> 0);
        buf[i++] = (byte) (size >> 8);
        if (data != null) {
            for (byte item : data) {
                buf[i++] = item;
            }
        }
        return buf;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        int i = 0;
        // The cast to short makes the number signed, so bytes FF FF decode to -1.
        this.packNum = (short) (((buffer[i++] & 0xFF)) | ((short) (buffer[i++] & 0xFF) << 8));
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("UpdatePackage{");
        sb.append("packNum=").append(packNum);
        sb.append(", size=").append(size);
        sb.append(", data=").append(Arrays.toString(data));
        sb.append('}');
        return sb.toString();
    }
}
