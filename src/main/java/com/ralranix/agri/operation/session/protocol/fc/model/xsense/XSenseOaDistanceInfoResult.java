/*
 * Decodes an X-Sense obstacle-avoidance distance reply into eight 16-bit distances taken from the
 * first 16 bytes. Null or shorter input leaves the previous values.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.xsense;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

import java.util.Arrays;

/**
 * X-Sense避障距离信息响应数据
 */
public class XSenseOaDistanceInfoResult implements BufferDeserializable {


    public int[] distances = new int[8];


    @Override
    public void setBuffer(byte[] buffer) {
        if (buffer == null) {
            return;
        }
        if (buffer.length < 16) {
            return;
        }
        // 每个距离为小端两字节无符号数
        for (int i = 0; i < 8; i++) {
            // Bytes 0x10 and 0x27 at positions 2i and 2i+1 give 0x2710, which is 10000.
            distances[i] = buffer[i * 2] & 0xff | (buffer[i * 2 + 1] & 0xff) << 8;
        }
    }

    @Override
    public String toString() {
        return "Result{" +
                "distances=" + Arrays.toString(distances) +
                '}';
    }
}
