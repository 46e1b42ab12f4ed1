/*
 * Decodes a status frame of at least 8 bytes into four unsigned byte fields and a 16-bit distance.
 * Null or shorter input is ignored, and the fields keep their previous values.
 */
package com.ralranix.agri.operation.session.protocol.fc.model;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

public class SlamDataResult implements BufferDeserializable {

    public int OAVersion;
    public int ObstacleFlag;
    public int DeviceStatus;
    public int Temperature;
    public int ObstacleDistance;

    @Override
    public void setBuffer(byte[] buf) {
        if (buf == null) {
            return;
        }

        if (buf.length < 8) {
            return;
        }

        int bufferOffset = 0;

        OAVersion = ((short)buf[bufferOffset++] & 0xff);
        ObstacleFlag = ((short)buf[bufferOffset++] & 0xff);
        DeviceStatus = ((short)buf[bufferOffset++] & 0xff);
        Temperature = ((short)buf[bufferOffset++] & 0xff);
        // The distance is read low byte first: bytes 0x10, 0x02 give 0x0210 = 528. Bytes 6 and 7
        // are not read.
        ObstacleDistance = ((short)buf[bufferOffset++] & 0xff) | (((short)buf[bufferOffset++] & 0xff) << 8);
    }
}
