/*
 * Decodes a calibration status reply by reading only the first byte into Status. Reserved is never
 * filled and prints as zeros in toString.
 */
package com.ralranix.agri.operation.session.protocol.fc.carspread.model;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

import java.util.Arrays;

public class CarSpreadCalibrationStatus implements BufferDeserializable {

    public int Status;
    public int[] Reserved = new int[3];

    @Override
    public void setBuffer(byte[] bytes) {
        int offset = 0;
        // The byte is read as unsigned, so Status ranges from 0 to 255. An empty array throws.
        Status = (bytes[offset++] & 0xff) & 0x0000ffff;
    }

    @Override
    public String toString() {
        return "CarSpreadCalibrationStatus{" +
                "Status=" + Status +
                ", Reserved=" + Arrays.toString(Reserved) +
                '}';
    }
}
