/*
 * Encodes a subscription message made of a header and three tables, and decodes a message that
 * shares the header but carries task status fields. getBuffer writes cmd, num, len, a zero byte, a
 * 16-bit id and two zeros, then the offsets, lens and nums tables that the instance initializer
 * fills. setBuffer reads the same header back, rejects a zero len and then reads task and route
 * fields at fixed offsets. It never reads the tables back.
 */
package com.ralranix.agri.operation.session.protocol.rover.model.subscribe;

import app.rover.buffer.ByteReader;
import app.util.TextUtils2;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;
import com.ralranix.agri.operation.session.protocol.BufferSerializable;

import java.util.Arrays;

public final class MSubTaskStatus implements BufferSerializable, BufferDeserializable {

    private int cmd = 2;

    private int num = 2;

    private int len;

    private int id;

    /**
     * offsets holds 20 two-byte slots, matching the 20 one-byte slots of lens and nums; any slot
     * the initializer does not fill stays zero.
     */
    private byte[] offsets = new byte[40];

    private byte[] lens = new byte[20];

    private byte[] nums = new byte[20];

    private int taskIndex;

    private int taskStatus;

    private int taskNum;

    private int workArea;

    private int transType;

    private int rowNum;

    private int taskStartWp;

    private int taskEndWp;

    /**
     * rev1 and customData start as zeroed arrays of 4 and 16 bytes; setBuffer replaces them with
     * the arrays returned by readBytes.
     */
    private byte[] rev1 = new byte[4];

    private byte[] customData = new byte[16];

    private int mode;

    private int wpStatus;

    private int startIndex;

    private int state;

    private int wpIndex;

    private int routeId;

    {
        // each entry: count in nums, 16-bit little-endian offset in offsets, size in lens
        int numIndex = 0;
        int offsetIndex = 0;
        int lenIndex = 0;

        // Four entries are filled in slot order, and each index then points at the next free slot;
        // the last entry writes without advancing. Offset 24 is stored as the bytes 24, 0.
        nums[numIndex++] = 10;
        offsets[offsetIndex++] = 0;
        offsets[offsetIndex++] = (byte) (0x0 >> 8);
        lens[lenIndex++] = 33;

        nums[numIndex++] = 7;
        offsets[offsetIndex++] = 0;
        offsets[offsetIndex++] = (byte) (0x0 >> 8);
        lens[lenIndex++] = 4;

        nums[numIndex++] = 7;
        offsets[offsetIndex++] = 24;
        offsets[offsetIndex++] = (byte) (24 >> 8);
        lens[lenIndex++] = 4;

        nums[numIndex] = 7;
        offsets[offsetIndex++] = 7;
        offsets[offsetIndex] = (byte) (7 >> 8);
        lens[lenIndex] = 1;
    }

    @Override
    public byte[] getBuffer() {
        // 8 header bytes plus 40 + 20 + 20 table bytes add up to exactly 88, so the writes fill
        // the whole array.
        ByteReader bc = new ByteReader(88);
        bc.writeUnsignedByte(cmd);
        bc.writeUnsignedByte(num);
        // len stays 0 on a fresh object because it has no setter. cmd and num keep their defaults
        // of 2, and id stays 0, until setBuffer replaces them.
        bc.writeUnsignedByte(len);
        bc.writeUnsignedByte(0);
        bc.writeUnsignedShortValue(id);
        bc.writeUnsignedShortValue(0);
        bc.writeBytes(offsets);
        bc.writeBytes(lens);
        bc.writeBytes(nums);
        return bc.buffer;
    }

    /**
     * Returns the stored array itself, so changes the caller makes to it show up in this object
     * and in toString.
     */
    public final byte[] getCustomData() {
        return this.customData;
    }

    public final int getMode() {
        return this.mode;
    }

    public final byte[] getRev1() {
        return this.rev1;
    }

    public final int getRouteId() {
        return this.routeId;
    }

    public final int getRowNum() {
        return this.rowNum;
    }

    public final int getStartIndex() {
        return this.startIndex;
    }

    public final int getState() {
        return this.state;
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

    public final int getWpIndex() {
        return this.wpIndex;
    }

    public final int getWpStatus() {
        return this.wpStatus;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        ByteReader bc = new ByteReader(buffer);
        // The header is read in the order getBuffer writes it: cmd at 0, num at 1, len at 2, id at
        // 4 and 5, with bytes 3, 6 and 7 skipped.
        cmd = bc.readUnsignedByte();
        num = bc.readUnsignedByte();
        len = bc.readUnsignedByte();
        bc.advance(1);

        id = bc.readUnsignedShort();
        bc.advance(2);

        // The check comes after the header reads, so a zero len throws only after cmd, num, len
        // and id have been overwritten; the payload fields keep their previous values.
        if (len == 0) {
            throw new RuntimeException("subscribe fail");
        }

        // The payload starts at offset 8. Twelve bytes of task fields end at 19, then rev1 covers
        // 20 to 23 and customData 24 to 39.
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

        // mode is at offset 40 and wpStatus at 41. Offsets 42 to 44 are skipped, then startIndex,
        // state, wpIndex and routeId fill 45 to 48, so a full message is 49 bytes.
        mode = bc.readUnsignedByte();
        wpStatus = bc.readUnsignedByte();
        bc.advance(3);
        startIndex = bc.readUnsignedByte();
        state = bc.readUnsignedByte();
        wpIndex = bc.readUnsignedByte();
        routeId = bc.readUnsignedByte();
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

    public final void setRouteId(int routeId) {
        this.routeId = routeId;
    }

    public final void setRowNum(int rowNum) {
        this.rowNum = rowNum;
    }

    public final void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public final void setState(int state) {
        this.state = state;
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

    public final void setWpIndex(int wpIndex) {
        this.wpIndex = wpIndex;
    }

    public final void setWpStatus(int wpStatus) {
        this.wpStatus = wpStatus;
    }

    @Override
    public String toString() {
        // The text covers fields up to mode and state; wpStatus, startIndex, wpIndex and routeId
        // are not printed.
        StringBuilder builder = TextUtils2.builderOf("MSubTaskStatus(cmd=");
        builder.append(this.cmd);
        builder.append(", num=");
        builder.append(this.num);
        builder.append(", len=");
        builder.append(this.len);
        builder.append(", id=");
        builder.append(this.id);
        builder.append(", offsets=");
        builder.append(Arrays.toString(this.offsets));
        builder.append(", lens=");
        builder.append(Arrays.toString(this.lens));
        builder.append(", nums=");
        builder.append(Arrays.toString(this.nums));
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
        builder.append(this.mode);
        builder.append(", state=");
        return TextUtils2.appendValue(builder, this.state, ')');
    }
}
