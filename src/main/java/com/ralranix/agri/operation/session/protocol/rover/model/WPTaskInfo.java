/*
 * Builds and parses the task information message with type byte 1. After the four-byte WPTaskHead
 * come the waypoint and task counts with their per-item sizes, 16 bytes of custom data, loop and
 * mode bytes, a spray width and a direction byte. The constructor fills the head length, and it
 * takes WpLen and TaskLen from the buffer sizes of a fresh WP and Task. setBuffer overwrites all
 * of these, including both sizes, from the incoming bytes.
 */
package com.ralranix.agri.operation.session.protocol.rover.model;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;
import com.ralranix.agri.operation.session.protocol.BufferSerializable;

import java.util.Arrays;

public final class WPTaskInfo implements BufferDeserializable, BufferSerializable {
    private WPTaskHead head = new WPTaskHead();
    private int WpNum;//航点个数
    private int WpLen;
    private int TaskNum;
    private int TaskLen;
    /**
     * LoopMode, sprayWidth and diretion start at 1, 3 and 1, so a freshly built message carries
     * those values until they are set.
     */
    private int LoopMode = 1;
    private int ModeType1;
    private int ModeType2;
    private int ModeType3;
    private byte[] customData = new byte[16];
    private double sprayWidth = 3;
    private int diretion = 1;

    public WPTaskInfo() {
        // head.setLen runs before WpLen and TaskLen are filled; this order does no harm, because
        // getBuffer's length does not depend on their values.
        head.setLen(getBuffer().length / 4);
        // WP's buffer is 24 bytes, so WpLen starts at 24.
        WpLen = new WP().getBuffer().length;
        TaskLen = new Task().getBuffer().length;
    }

    @Override
    public byte[] getBuffer() {
        // Capacity is 4 + 29 + 16 = 49 bytes. The writes below add up to 36: the type byte 1, the
        // head 4, four shorts 8, custom data 16, four mode bytes, a two-byte width and one
        // direction byte.
        ByteReader bc = new ByteReader(head.getBuffer().length + 29 + 16);
        bc.writeUnsignedByte(1);
        bc.writeBytes(head.getBuffer());

        bc.writeUnsignedShortValue(WpNum);
        bc.writeUnsignedShortValue(WpLen);
        bc.writeUnsignedShortValue(TaskNum);
        bc.writeUnsignedShortValue(TaskLen);
        // customData is written at its current length, while setBuffer reads exactly 16 bytes, so
        // it must stay 16 bytes long to keep the later fields at their offsets.
        bc.writeBytes(customData);
        bc.writeUnsignedByte(LoopMode);
        bc.writeUnsignedByte(ModeType1);
        bc.writeUnsignedByte(ModeType2);
        bc.writeUnsignedByte(ModeType3);
        // The int cast drops the fraction, so a width of 3.7 is sent as 3.
        bc.writeUnsignedShortValue((int) sprayWidth);
        bc.writeUnsignedByte(diretion);
        return bc.buffer();
    }

    public final byte[] getCustomData() {
        return customData;
    }

    public final int getDiretion() {
        return diretion;
    }

    public final WPTaskHead getHead() {
        return head;
    }

    public final int getLoopMode() {
        return LoopMode;
    }

    public final int getModeType1() {
        return ModeType1;
    }

    public final int getModeType2() {
        return ModeType2;
    }

    public final int getModeType3() {
        return ModeType3;
    }

    public final double getSprayWidth() {
        return sprayWidth;
    }

    public final int getTaskLen() {
        return TaskLen;
    }

    public final int getTaskNum() {
        return TaskNum;
    }

    public final int getWpLen() {
        return WpLen;
    }

    public final int getWpNum() {
        return WpNum;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        // An empty array leaves every field unchanged, including the defaults.
        if(buffer.length == 0){
            return ;
        }
        ByteReader bc = new ByteReader(buffer);
        bc.advance(1);
        byte[] bytes = bc.readBytes(4);
        head.setBuffer(bytes);
        // Offsets after the head: WpNum 5-6, WpLen 7-8, TaskNum 9-10, TaskLen 11-12 and customData
        // 13-28.
        WpNum = bc.readUnsignedShort();
        WpLen = bc.readUnsignedShort();
        TaskNum = bc.readUnsignedShort();
        TaskLen = bc.readUnsignedShort();
        customData = bc.readBytes(16);
        // LoopMode sits at 29, ModeType1 to ModeType3 at 30-32, sprayWidth at 33-34 and diretion
        // at 35.
        LoopMode = bc.readUnsignedByte();
        ModeType1 = bc.readUnsignedByte();
        ModeType2 = bc.readUnsignedByte();
        ModeType3 = bc.readUnsignedByte();
        // The width comes back as a whole number held in the double.
        sprayWidth = bc.readUnsignedShort();
        diretion = bc.readUnsignedByte();
    }

    public final void setCustomData(byte[] customData) {
        this.customData = customData;
    }

    public final void setDiretion(int diretion) {
        this.diretion = diretion;
    }

    public final void setHead(WPTaskHead head) {
        this.head = head;
    }

    public final void setLoopMode(int loopMode) {
        LoopMode = loopMode;
    }

    public final void setModeType1(int modeType1) {
        ModeType1 = modeType1;
    }

    public final void setModeType2(int modeType2) {
        ModeType2 = modeType2;
    }

    public final void setModeType3(int modeType3) {
        ModeType3 = modeType3;
    }

    public final void setSprayWidth(double sprayWidth) {
        this.sprayWidth = sprayWidth;
    }

    public final void setTaskLen(int taskLen) {
        TaskLen = taskLen;
    }

    public final void setTaskNum(int taskNum) {
        TaskNum = taskNum;
    }

    public final void setWpLen(int wpLen) {
        WpLen = wpLen;
    }

    public final void setWpNum(int wpNum) {
        WpNum = wpNum;
    }

    @Override
    public String toString() {
        return "WPTaskInfo(head=" + this.head + ", WpNum=" + this.WpNum + ", WpLen=" + this.WpLen + ", TaskNum=" + this.TaskNum + ", TaskLen=" + this.TaskLen + ", LoopMode=" + this.LoopMode + ", ModeType1=" + this.ModeType1 + ", ModeType2=" + this.ModeType2 + ", ModeType3=" + this.ModeType3 + ", customData=" + Arrays.toString(this.customData) + ", sprayWidth=" + this.sprayWidth + ", diretion=" + this.diretion + ')';
    }
}
