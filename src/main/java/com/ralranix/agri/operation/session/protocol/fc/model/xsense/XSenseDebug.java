/*
 * Builds and parses the 8-byte X-Sense debug frame. getBuffer packs the four switch values after a
 * fixed 0x01 first byte, and setBuffer reads them back from the same offsets 1 to 4. The chained
 * setters let a caller fill the fields and call getBuffer in one expression.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.xsense;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;
import com.ralranix.agri.operation.session.protocol.BufferSerializable;

/**
 * X-Sense调试指令
 */
public class XSenseDebug implements BufferSerializable, BufferDeserializable {

    public int OASwitch;//避障开关
    public int LightSwitch;//补光灯开关
    public int FanSwitch;//风扇开关
    public int SensitivityMode;//敏感度模式

    @Override
    public byte[] getBuffer() {
        // Bytes 5 to 7 stay zero, and each (byte) cast keeps only the low 8 bits, so a value of
        // 257 is sent as 1.
        byte[] buffer = new byte[8];
        buffer[0] = (byte) 0x01;
        buffer[1] = (byte) OASwitch;
        buffer[2] = (byte) LightSwitch;
        buffer[3] = (byte) FanSwitch;
        buffer[4] = (byte) SensitivityMode;
        return buffer;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        if (buffer == null) {
            return;
        }
        // Null or short input leaves all four fields at their previous values.
        if (buffer.length < 8) {
            return;
        }
        // 第一个字节为指令字节，从第二个字节开始读取
        OASwitch = buffer[1] & 0xff;
        // The mask makes a byte of 0xFF read as 255 rather than -1.
        LightSwitch = buffer[2] & 0xff;
        FanSwitch = buffer[3] & 0xff;
        SensitivityMode = buffer[4] & 0xff;
    }

    public int getFanSwitch() {
        return FanSwitch;
    }

    public int getLightSwitch() {
        return LightSwitch;
    }

    public int getOASwitch() {
        return OASwitch;
    }

    public int getSensitivityMode() {
        return SensitivityMode;
    }

    public XSenseDebug setFanSwitch(int fanSwitch) {
        FanSwitch = fanSwitch;
        return this;
    }

    public XSenseDebug setLightSwitch(int lightSwitch) {
        LightSwitch = lightSwitch;
        return this;
    }

    public XSenseDebug setOASwitch(int OASwitch) {
        this.OASwitch = OASwitch;
        return this;
    }

    public XSenseDebug setSensitivityMode(int sensitivityMode) {
        SensitivityMode = sensitivityMode;
        return this;
    }
}
