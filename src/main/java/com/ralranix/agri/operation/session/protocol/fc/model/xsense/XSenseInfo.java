/*
 * Holds the X-Sense status reply. getBuffer only produces a 4-byte query frame, and setBuffer
 * decodes a reply of at least 12 bytes into the status fields.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.xsense;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;
import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public class XSenseInfo implements BufferSerializable, BufferDeserializable {
    public int OaOpenStatus;
    public int Light_PWM;
    public int FanOpenStatus;
    public int SensitivityMode;
    public int ErrorCode;
    public long BootVersion;

    @Override
    public byte[] getBuffer() {
        // Only byte 0 is set, to 0x02, and bytes 1 to 3 remain zero.
        byte[] head = new byte[4];
        head[0] = 0x02;
        return head;
    }

    @Override
    public void setBuffer(byte[] b) {
        if (b == null) {
            return;
        }
        if (b.length < 12) {
            return;
        }
        ByteReader byteReader = new ByteReader(b);
        // Byte 0 is skipped and bytes 1 to 5 fill the five status fields in order. Bytes 6 and 7
        // are skipped, and bytes 8 to 11 give BootVersion, which is why 12 bytes are required.
        byteReader.skipBytes(1);
        OaOpenStatus = byteReader.readUnsignedByte();
        Light_PWM = byteReader.readUnsignedByte();
        FanOpenStatus = byteReader.readUnsignedByte();
        SensitivityMode = byteReader.readUnsignedByte();
        ErrorCode = byteReader.readUnsignedByte();
        byteReader.skipBytes(2);
        BootVersion = byteReader.readUnsignedInt();
    }
}
