/*
 * Encodes an 8-byte task status subscription header and decodes a message that starts with the
 * same header followed by task fields. In both directions the header is cmd, num and len, then a
 * padding byte and a 32-bit address. setBuffer rejects a zero len and then reads the payload at
 * fixed offsets, ending with mode. Only payload fields have getters and setters, so cmd, num, len
 * and address change only through setBuffer.
 */
package com.ralranix.agri.operation.session.protocol.rover.model.subscribe;

import app.rover.buffer.ByteReader;
import app.util.TextUtils2;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;
import com.ralranix.agri.operation.session.protocol.BufferSerializable;

import java.util.Arrays;

public final class SubTaskStatus implements BufferSerializable, BufferDeserializable {

    /**
     * A fresh object sends cmd 1, len 36 and num 10 from getBuffer; after setBuffer the decoded
     * header values are sent instead.
     */
    private int cmd = 1;

    private int len = 36;

    private int num = 10;

    private int address;

    private int taskIndex;

    private int taskStatus;

    private int taskNum;

    private int workArea;

    private int transType;

    private int rowNum;

    private int taskStartWp;

    private int taskEndWp;

    private byte[] rev1 = new byte[4];

    private byte[] customData = new byte[16];

    private int mode;

    @Override
    public byte[] getBuffer() {
        // The output carries only the header, never the payload, so setters such as setTaskIndex
        // do not change the bytes produced.
        byte[] bc = new byte[8];
        int i = 0;
        // The bytes go out as cmd, num, len even though len is declared before num; setBuffer
        // reads them in the same order, so the two stay in step.
        bc[i++] = (byte) cmd;
        bc[i++] = (byte) num;
        bc[i++] = (byte) len;
        bc[i++] = (byte) 0;
        // address as 32-bit little-endian
        bc[i++] = (byte) address;
        bc[i++] = (byte) (address >> 8);
        // All four bytes of the int are kept, so address 0x01020304 becomes 04, 03, 02, 01.
        bc[i++] = (byte) (address >> 16);
        bc[i] = (byte) (address >> 24);
        return bc;
    }

    public final byte[] getCustomData() {
        return this.customData;
    }

    public final int getMode() {
        return this.mode;
    }

    public final byte[] getRev1() {
        return this.rev1;
    }

    public final int getRowNum() {
        return this.rowNum;
    }

    public final int getTaskEndWp() {
        return this.taskEndWp;
    }

    public final int getTaskIndex() {
        return this.taskIndex;
    }

    public final int getTaskNum() {
        return this.taskNum;
    }

    public final int getTaskStartWp() {
        return this.taskStartWp;
    }

    public final int getTaskStatus() {
        return this.taskStatus;
    }

    public final int getTransType() {
        return this.transType;
    }

    public final int getWorkArea() {
        return this.workArea;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        ByteReader bc = new ByteReader(buffer);
        cmd = bc.readUnsignedByte();
        num = bc.readUnsignedByte();
        len = bc.readUnsignedByte();
        bc.advance(1);
        // The address takes offsets 4 to 7, so the payload begins at offset 8.
        address = bc.readInt();

        // A zero len throws only after cmd, num, len and address have been replaced, leaving the
        // payload fields at their previous values.
        if (len == 0) {
            throw new RuntimeException("subscribe fail");
        }

        // taskIndex is at 8 and 9, the four one-byte fields at 10 to 13, and rowNum, taskStartWp
        // and taskEndWp at 14 to 19. rev1 follows at 20 to 23, customData at 24 to 39 and mode at
        // 40, so a full message is 41 bytes.
        taskIndex = bc.readUnsignedShort();
        taskStatus = bc.readUnsignedByte();
        taskNum = bc.readUnsignedByte();
        workArea = bc.readUnsignedByte();
        transType = bc.readUnsignedByte();
        rowNum = bc.readUnsignedShort();
        taskStartWp = bc.readUnsignedShort();
        taskEndWp = bc.readUnsignedShort();

        byte[] bytes = bc.readBytes(4);
        rev1 = bytes;

        bytes = bc.readBytes(16);
        customData = bytes;

        mode = bc.readUnsignedByte();
    }

    public final void setCustomData(byte[] customData) {
        this.customData = customData;
    }

    public final void setMode(int mode) {
        this.mode = mode;
    }

    public final void setRev1(byte[] rev1) {
        this.rev1 = rev1;
    }

    public final void setRowNum(int rowNum) {
        this.rowNum = rowNum;
    }

    public final void setTaskEndWp(int taskEndWp) {
        this.taskEndWp = taskEndWp;
    }

    public final void setTaskIndex(int taskIndex) {
        this.taskIndex = taskIndex;
    }

    public final void setTaskNum(int taskNum) {
        this.taskNum = taskNum;
    }

    public final void setTaskStartWp(int taskStartWp) {
        this.taskStartWp = taskStartWp;
    }

    public final void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    public final void setTransType(int transType) {
        this.transType = transType;
    }

    public final void setWorkArea(int workArea) {
        this.workArea = workArea;
    }

    @Override
    public String toString() {
        StringBuilder builder = TextUtils2.builderOf("SubTaskStatus(cmd=");
        builder.append(this.cmd);
        builder.append(", len=");
        builder.append(this.len);
        builder.append(", num=");
        builder.append(this.num);
        builder.append(", address=");
        builder.append(this.address);
        builder.append(", taskIndex=");
        builder.append(this.taskIndex);
        builder.append(", taskStatus=");
        builder.append(this.taskStatus);
        builder.append(", taskNum=");
        builder.append(this.taskNum);
        builder.append(", workArea=");
        builder.append(this.workArea);
        builder.append(", transType=");
        builder.append(this.transType);
        builder.append(", rowNum=");
        builder.append(this.rowNum);
        builder.append(", taskStartWp=");
        builder.append(this.taskStartWp);
        builder.append(", taskEndWp=");
        builder.append(this.taskEndWp);
        builder.append(", rev1=");
        builder.append(Arrays.toString(this.rev1));
        builder.append(", customData=");
        builder.append(Arrays.toString(this.customData));
        builder.append(", mode=");
        return TextUtils2.appendValue(builder, this.mode, ')');
    }
}
