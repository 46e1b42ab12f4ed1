/*
 * Builds and parses the firmware data-packet frame for command 0xf2, carrying one chunk of
 * firmware per frame. getBuffer puts packNum, size and packData behind the shared 10-byte header
 * with an additive checksum. setBuffer replaces packData with the whole received payload,
 * including its leading number and size bytes, and setRTKBuffer then reads packNum from the first
 * two of them. Parsing never sets size, so it keeps its earlier value.
 */
package com.ralranix.agri.operation.session.protocol.rc.model;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;
import com.ralranix.agri.operation.session.protocol.BufferSerializable;

import java.util.Arrays;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 固件数据包(@Command 242)
 *
 */
public final class ACS2RTKUpdatePackage implements BufferSerializable, BufferDeserializable {
    /**
     * Integer			2
     * 数据包序号	第几个数据包
     * Integer			2
     * 本包大小	数据包的实际大小
     * Define			800
     * 数据	数据包内容
     */
    public static final int PACK_SIZE = 800;
    public static final Companion Companion = new Companion(null);
    private int cmd = 0xf2;
    /**
     * 包序号
     */
    private int packNum = 1;
    /**
     * 实际大小
     */
    private int size;
    /**
     * 数据
     */
    private byte[] packData = new byte[800];

    /**
     * Adds the command byte and every payload byte as unsigned values and keeps the low 8 bits, so
     * the result depends only on their sum modulo 256.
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

    public final byte[] getPackData() {
        return packData;
    }

    public final int getPackNum() {
        return packNum;
    }

    public final byte[] getRTKBuffer() {
        // The payload is packNum and then size, two little-endian bytes each, followed by all of
        // packData, which must not be null because its length is read first. The default 800-byte
        // packData gives 804 bytes, written in the header as 0x24, 0x03.
        byte[] bc = new byte[packData.length + 4];
        int index = 0;
        bc[index++] = (byte) (packNum >> 0);
        bc[index++] = (byte) (packNum >> 8);
        bc[index++] = (byte) (size >> 0);
        bc[index++] = (byte) (size >> 8);
        if (packData != null) {
            for (byte b : packData) {
                bc[index++] = b;
            }
        }

        return bc;
    }

    public final int getSize() {
        return size;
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
        // With a length of 0, packData is left as it was; for the default all-zero array,
        // setRTKBuffer then reads 0 as packNum.
        if(dataLength > 0){
            packData = new byte[dataLength];
            System.arraycopy(buffer, 10, packData, 0, dataLength);
        }

        setRTKBuffer(packData);
    }

    public final void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public final void setPackData(byte[] packData) {
        this.packData = packData;
    }

    public final void setPackNum(int packNum) {
        this.packNum = packNum;
    }

    public final void setRTKBuffer(byte[] buffer) {
        // Combines the first two bytes low byte first and casts the result to short, so 0x05 0x01
        // yields 261 while 0xFF 0xFF yields -1. The array needs at least two bytes.
        short value = (short)(((short)buffer[0] & 255) + ((((short)buffer[0 + 1] & 255) << 8) & '\uffff'));
        this.packNum = value;
    }

    public final void setSize(int size) {
        this.size = size;
    }

    public String toString() {
        return "UpdatePackage{packNum=" + this.packNum + ", size=" + this.size + ", data=" + Arrays.toString(this.packData) + '}';
    }

    /**
     * Companion declares no members; its public constructor only delegates to the private one to
     * create the static instance.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
