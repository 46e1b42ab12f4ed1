package com.ralranix.agri.operation.session.protocol.xrtk.model;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public class FirmwareInfo implements BufferSerializable {
    public int size;
    public int totalPackage;

    /**
     * Always 48 bytes. Only the first 6 are set and the rest stay zero.
     */
    @Override
    public byte[] getBuffer() {
        // little-endian 32-bit size followed by 16-bit package count
        byte[] buffer = new byte[48];
        buffer[0] = (byte) size;
        buffer[1] = (byte) (size >> 8);
        buffer[2] = (byte) (size >> 16);
        buffer[3] = (byte) (size >> 24);
        // Only the low 16 bits of totalPackage are kept. Example: size 1000 is sent as E8 03 00
        // 00.
        buffer[4] = (byte) totalPackage;
        buffer[5] = (byte) (totalPackage >> 8);
        return buffer;
    }

    @Override
    public String toString() {
        return "FirmwareInfo{size=" + size + ", totalPackage=" + totalPackage + '}';
    }
}
