/*
 * Builds the 8-byte spray configuration payload from dosage, head speed and width, each written
 * low byte first. The setters return this, so they can be chained.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.spray.v1;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public class SetSprayConfigData implements BufferSerializable {
    private int dosage;
    private int headSpeed;
    private int sprayWidth;

    /**
     * The arguments are dosage, width, speed, which is not the buffer order of dosage, speed,
     * width.
     */
    public SetSprayConfigData(int dosage, int sprayWidth, int headSpeed) {
        this.dosage = dosage;
        this.sprayWidth = sprayWidth;
        this.headSpeed = headSpeed;
    }

    public SetSprayConfigData setDosage(int dosage) {
        this.dosage = dosage;
        return this;
    }

    public SetSprayConfigData setHeadSpeed(int headSpeed) {
        this.headSpeed = headSpeed;
        return this;
    }

    public SetSprayConfigData setSprayWidth(int width) {
        this.sprayWidth = width;
        return this;
    }

    @Override
    public byte[] getBuffer() {
        int index = 0;
        byte[] data = new byte[8];
        data[index++] = (byte) dosage;
        data[index++] = (byte) (dosage >> 8);
        // Only the low byte of headSpeed is sent, so 300 goes out as 44. Bytes 6 and 7 stay zero.
        data[index++] = (byte) headSpeed;
        // one padding byte
        index++;
        data[index++] = (byte) sprayWidth;
        data[index++] = (byte) (sprayWidth >> 8);
        return data;
    }
}
