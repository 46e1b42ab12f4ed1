/*
 * Serializes a list of calibration entries back to back, 44 bytes each, in list order. An empty
 * list gives an empty array.
 */
package com.ralranix.agri.operation.session.protocol.fc.carspread.model;

import android.text.TextUtils;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

import java.util.ArrayList;
import java.util.List;

public class CarSpreadCalibrationProfile implements BufferSerializable{

    public List<CalibrationItemInfo> SpreadCalibrationProfile = new ArrayList<>(8);

    @Override
    public byte[] getBuffer() {
        byte[] arr = new byte[44 * SpreadCalibrationProfile.size()];
        int offset = 0;
        for (CalibrationItemInfo info : SpreadCalibrationProfile) {
            arr[offset++] = (byte) info.Index;
            arr[offset++] = (byte) info.Type;
            // Offsets within an entry: Index 0, Type 1, reserved 2-3, Actual 4-5 low byte first,
            // reserved 6-7, motor counter 8-11 low byte first, name 12-27, reserved 28-43.
            offset += 2;
            arr[offset++] = (byte) info.Actual;
            arr[offset++] = (byte) (info.Actual >> 8);
            offset += 2;
            arr[offset++] = (byte) info.MotorCircleCounter;
            arr[offset++] = (byte) (info.MotorCircleCounter >> 8);
            arr[offset++] = (byte) (info.MotorCircleCounter >> 16);
            arr[offset++] = (byte) (info.MotorCircleCounter >> 24);
            byte[] temp = new byte[16];
            //判断字节数是否不大于目标数组的长度，若字节数大于目标数组的长度则只取一部分字节
            if (!TextUtils.isEmpty(info.Name)) {
                // getBytes() uses the platform default charset. Names longer than 16 bytes are
                // cut, and shorter ones are padded with zeros.
                byte[] values = info.Name.getBytes();
                System.arraycopy(values, 0, temp, 0, Math.min(values.length, temp.length));
            }

            for (byte a : temp) {
                arr[offset++] = a;
            }
            // Leaves the 16 reserved bytes zero, which closes the 44-byte entry.
            offset += 16;
        }
        return arr;
    }
}
