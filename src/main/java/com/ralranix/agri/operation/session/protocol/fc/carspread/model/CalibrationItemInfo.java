/*
 * Holds one spreader calibration entry. CarSpreadCalibrationInfo.setBuffer fills it, and
 * CarSpreadCalibrationProfile.getBuffer writes it out at 44 bytes per entry.
 */
package com.ralranix.agri.operation.session.protocol.fc.carspread.model;

import java.util.Arrays;

public class CalibrationItemInfo {

    public int Index;//序号
    public int Type;//类型
    /**
     * The shown readers and writers never fill the Reserved arrays. They skip those bytes, so the
     * arrays keep their zero defaults.
     */
    public int[] Reserved0 = new int[2];
    public int Actual; //测试
    public int Reserved1;
    public long MotorCircleCounter;//电机转数
    /**
     * Starts as an empty string, so toString prints nothing instead of null until a name is set.
     */
    public String Name = "";//名称
    public int[] Reserved2 = new int[16];
    /**
     * CarSpreadCalibrationInfo reads both scope values, but CarSpreadCalibrationProfile does not
     * write them, because its entries end at the reserved block.
     */
    public int TransportCalibrationScopeMax;//输送电机校准范围;
    public int TransportCalibrationScopeMin;//输送电机校准范围;

    @Override
    public String toString() {
        return "Profile{" +
                "Index=" + Index +
                ",Type=" + Type +
                ", Reserved0=" + Arrays.toString(Reserved0) +
                ", Actual=" + Actual +
                ", Reserved1=" + Reserved1 +
                ", MotorCircleCounter=" + MotorCircleCounter +
                ", Name=" + Name +
                ", Reserved2=" + Arrays.toString(Reserved2) +
                ", TransportCalibrationScopeMax=" + TransportCalibrationScopeMax +
                ", TransportCalibrationScopeMin=" + TransportCalibrationScopeMin +
                '}';
    }
}
