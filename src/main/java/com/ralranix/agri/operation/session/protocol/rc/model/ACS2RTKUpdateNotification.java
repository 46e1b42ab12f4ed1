/*
 * Builds and parses the update-notification frame for command 0xf0 with the same 10-byte header as
 * the other RTK frames. Its outgoing payload is always empty, so getBuffer returns only the
 * header. An incoming frame must carry at least one payload byte; setBuffer copies the payload
 * into data, and result reflects its first byte.
 */
package com.ralranix.agri.operation.session.protocol.rc.model;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;
import com.ralranix.agri.operation.session.protocol.BufferSerializable;

/**
 * 升级事件通知
 *
 */
public final class ACS2RTKUpdateNotification implements BufferSerializable, BufferDeserializable {

    private boolean result;
    private int cmd = 0xf0;
    private byte[] data = new byte[0];

    /**
     * Counts the command byte and each payload byte as unsigned values and keeps the low 8 bits;
     * with no payload the sum is just the command byte.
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
        // With the empty payload the frame is exactly 10 bytes, 5B F0 00 00 00 00 00 00 00 F0: the
        // checksum equals the command byte and the length is zero.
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
        byte[] bc = new byte[0];
        return bc;
    }

    public final boolean getResult() {
        return result;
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
        // A length of 0 leaves data as it was, so a fresh object passes an empty array on and
        // setRTKBuffer throws. Otherwise the buffer needs at least 10 plus the length bytes.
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
        // Only a first byte of exactly 1 counts as true.
        result = buffer[0] == 1;
    }

    public final void setResult(boolean result) {
        this.result = result;
    }
}
