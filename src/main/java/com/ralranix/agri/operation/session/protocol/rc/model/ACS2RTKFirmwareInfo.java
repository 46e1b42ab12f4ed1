/*
 * Builds and parses the firmware-info frame for command 0xf1. getBuffer wraps the payload from
 * getRTKBuffer, which carries size and totalPackage, in a 10-byte header with a checksum.
 * setBuffer checks the header, stores the command and payload in cmd and data, then hands data to
 * setRTKBuffer, which sets only result. So size and totalPackage only go out in a frame, and
 * result is only read from one.
 */
package com.ralranix.agri.operation.session.protocol.rc.model;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;
import com.ralranix.agri.operation.session.protocol.BufferSerializable;

/**
 * 固件信息(@Command 241)
 *
 */
public final class ACS2RTKFirmwareInfo implements BufferSerializable, BufferDeserializable {
    private boolean result;
    /**
     * 固件大小
     */
    private int size;
    /**
     * 总包数
     */
    private int totalPackage;

    private int cmd = 0xf1;
    private byte[] data = new byte[0];

    /**
     * Sums the command byte and each payload byte as unsigned values, keeping the low 8 bits. For
     * size 1000 and totalPackage 2 the payload starts E8 03 00 00 02 00, so -15 + 232 + 3 + 2 =
     * 222, giving a checksum of 0xDE.
     */
    private byte checksumPayload(byte cmd, byte[] payload) {
        int sum = cmd;
        if (payload == null){
            return (byte) sum;
        }

        for (byte b : payload) {
            sum += (b & 0x00FF);
        }

        return (byte) (sum & 0xFF);
    }

    @Override
    public byte[] getBuffer() {
        byte[] buffer = getRTKBuffer();
        // The frame is the payload plus 10 header bytes, so the 48-byte payload gives 58 bytes,
        // and the length field below holds 48 as 0x30, 0x00, low byte first.
        byte[] buf = new byte[buffer.length + 10];
        int index = 0;

        byte checksum = checksumPayload((byte) (cmd & 0x000000FF), buffer);

        // 帧头：0x5b、校验和、负载长度(2字节)、5个零字节、命令字，之后为负载
        buf[index++] = (byte) (0x5b);
        buf[index++] = (byte) checksum;
        buf[index++] = (byte) (buffer.length >> 0);
        buf[index++] = (byte) (buffer.length >> 8);
        buf[index++] = (byte) (0L >> 0);
        buf[index++] = (byte) (0L >> 8);
        buf[index++] = (byte) (0L >> 16);
        buf[index++] = (byte) (0L >> 24);
        buf[index++] = (byte) (0L);
        buf[index++] = (byte) (cmd);
        for (byte payloadByte : buffer)
            buf[index++] = payloadByte;
        return buf;
    }

    public final int getCmd() {
        return cmd;
    }

    public final byte[] getData() {
        return data;
    }

    public final byte[] getRTKBuffer() {
        // Fixed 48-byte payload: size in four little-endian bytes, totalPackage in two, and zeros
        // after that.
        byte[] bc = new byte[48];
        int index = 0;
        bc[index++] = (byte) (size >> 0);
        bc[index++] = (byte) (size >> 8);
        bc[index++] = (byte) (size >> 16);
        bc[index++] = (byte) (size >> 24);
        bc[index++] = (byte) (totalPackage >> 0);
        bc[index++] = (byte) (totalPackage >> 8);
        return bc;
    }

    public final boolean getResult() {
        return result;
    }

    /**
     * 固件大小
     */
    public final int getSize() {
        return size;
    }

    /**
     * 固件总数据包数
     */
    public final int getTotalPackage() {
        return totalPackage;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        if (!(buffer.length >= 10)) {
            throw new IllegalArgumentException(new StringBuilder().append("invalid buffer size=").append(buffer.length).toString().toString());
        }

        ByteReader br = new ByteReader(buffer);
        if (br.readUnsignedByte() != 0x5b) {
            throw new RuntimeException("包类型错误");
        }

        br.readUnsignedByte();//校验位
        int dataLength = (int) br.readUnsignedShort();
        br.readUnsignedInt();
        br.readUnsignedByte();
        cmd = (int)br.readUnsignedByte();
        // With a length of 0, data keeps its earlier value, so on a fresh object setRTKBuffer gets
        // an empty array and throws. arraycopy throws if the buffer is shorter than 10 plus the
        // length.
        if(dataLength > 0){
            data = new byte[dataLength];
            System.arraycopy(buffer, 10, data, 0, dataLength);
        }

        setRTKBuffer(data);
    }

    public final void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public final void setData(byte[] data) {
        this.data = data;
    }

    public final void setRTKBuffer(byte[] buffer) {
        if(buffer.length == 0){
            throw new RuntimeException("empty pack");
        }
        // True only when the first payload byte is exactly 1.
        result = buffer[0] == 1;
    }

    public final void setResult(boolean result) {
        this.result = result;
    }

    public final void setSize(int size) {
        this.size = size;
    }

    public final void setTotalPackage(int totalPackage) {
        this.totalPackage = totalPackage;
    }

    public String toString() {
        return "FirmwareInfo{size=" + this.size + ", totalPackage=" + this.totalPackage + '}';
    }
}
