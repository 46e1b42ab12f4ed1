/*
 * Carries an X-Sense inspection exchange that uses two different layouts. getBuffer sends the
 * private request fields need_test_epipolar and test_accuracy, while setBuffer fills the public
 * result fields from a reply. Both directions use 8 bytes and keep a 16-bit value at offsets 2 and
 * 3.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.xsense;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;
import com.ralranix.agri.operation.session.protocol.BufferSerializable;

/**
 * X-Sense巡检信息数据
 */
public class XSenseInspectionData implements BufferSerializable, BufferDeserializable {

    private int need_test_epipolar;//是否巡检对极线
    public int test_result;//巡检结果
    public int image_num;//巡检图片数量
    private int test_accuracy;//巡检阈值
    public int un_epipolar_probability;//出现没对极线概率

    @Override
    public byte[] getBuffer() {
        byte[] buffer = new byte[8];
        buffer[0] = (byte) need_test_epipolar;
        // 第二个字节保留为0，巡检阈值按小端写入
        buffer[2] = (byte) test_accuracy;
        buffer[3] = (byte) (test_accuracy >> 8);
        return buffer;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        if (buffer == null) {
            return;
        }
        if (buffer.length < 8) {
            return;
        }
        test_result = buffer[0] & 0xff;
        image_num = buffer[1] & 0xff;
        // Reply bytes 0x2C and 0x01 at offsets 2 and 3 give 300. Null or short input leaves the
        // result fields unchanged.
        un_epipolar_probability = (buffer[3] & 0xff) << 8 | (buffer[2] & 0xff);
    }

    public int getNeed_test_epipolar() {
        return need_test_epipolar;
    }

    public XSenseInspectionData setNeed_test_epipolar(int need_test_epipolar) {
        this.need_test_epipolar = need_test_epipolar;
        return this;
    }

    public int getTest_accuracy() {
        return test_accuracy;
    }

    public XSenseInspectionData setTest_accuracy(int test_accuracy) {
        this.test_accuracy = test_accuracy;
        return this;
    }
}
