/*
 * Builds a 37-byte calibration request that carries only the low byte of Channel at offset 0.
 * Every other byte stays zero.
 */
package com.ralranix.agri.operation.session.protocol.fc.carspread.model;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public class CarSpreadCalibrationConfig implements BufferSerializable {

    public int Channel;//校准端口

    public int[] Reserved = new int[3];

    @Override
    public byte[] getBuffer() {
        byte[] arr = new byte[37];
        arr[0] = (byte) Channel;
        return arr;
    }
}
