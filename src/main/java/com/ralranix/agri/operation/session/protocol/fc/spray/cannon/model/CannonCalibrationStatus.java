/*
 * Decodes a cannon calibration status reply from its first four bytes: a signed status, then
 * unsigned pump factor, flow and count.
 */
package com.ralranix.agri.operation.session.protocol.fc.spray.cannon.model;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

public class CannonCalibrationStatus implements BufferDeserializable {

    //执行状态
    public short Status;
    //泵参数
    public int PumpFactor;
    //泵流量率
    public int PumpFlow;
    //标定泵数量
    public int PumpCount;

    @Override
    public void setBuffer(byte[] b) {
        // 状态按有符号字节读取
        this.Status = b[0];
        // The input must be non-null with at least 4 bytes, or the array access throws. Here 0xFF
        // reads as 255, while at Status it reads as -1.
        this.PumpFactor = b[1] & 0xff;
        this.PumpFlow = b[2] & 0xff;
        this.PumpCount = b[3] & 0xff;
    }

    @Override
    public String toString() {
        return "CannonCalibrationStatus{" +
                "Status=" + Status +
                ", PumpFactor=" + PumpFactor +
                ", PumpFlow=" + PumpFlow +
                ", PumpCount=" + PumpCount +
                '}';
    }
}
