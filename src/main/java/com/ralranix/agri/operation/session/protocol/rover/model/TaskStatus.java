/*
 * Holds a task status record for the rover and converts it to and from bytes through ByteReader.
 * setBuffer skips a leading type byte and hands the next four bytes to the shared WPTaskHead. It
 * then reads the waypoint, task and command fields in a fixed order. getBuffer writes only the
 * type byte 9 and the head, and the constructor stores that length in the head, counted in
 * four-byte units.
 */
package com.ralranix.agri.operation.session.protocol.rover.model;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;
import com.ralranix.agri.operation.session.protocol.BufferSerializable;

import java.util.Arrays;

public final class TaskStatus implements BufferDeserializable, BufferSerializable {
    private WPTaskHead head = new WPTaskHead();
    private int WpIndex;
    private int TaskIndex;
    private int WpStatus;
    private int TaskStatus;
    private int Cmd;
    private int CmdStatus;//命令执行状态
    private int StartIndex;
    private byte[] ErrHandling = new byte[4];
    private int WorkArea;
    private int TransType;

    public TaskStatus(){
        // getBuffer yields 1 + 4 = 5 bytes here, so Len becomes 5 / 4 = 1 by integer division; the
        // field initialiser has already built head, so the call cannot meet a null head.
        head.setLen(getBuffer().length/4);
    }
    @Override
    public byte[] getBuffer() {
        ByteReader bc = new ByteReader(1+head.getBuffer().length);
        bc.writeUnsignedByte(9);
        bc.writeBytes(head.getBuffer());

        return bc.buffer();
    }

    public final int getCmd() {
        return Cmd;
    }

    public final int getCmdStatus() {
        return CmdStatus;
    }

    /**
     * Returns the stored array itself, so writing into it changes this record.
     */
    public final byte[] getErrHandling() {
        return ErrHandling;
    }

    public final WPTaskHead getHead() {
        return head;
    }

    public final int getStartIndex() {
        return StartIndex;
    }

    public final int getTaskIndex() {
        return TaskIndex;
    }

    public final int getTaskStatus() {
        return TaskStatus;
    }

    public final int getTransType() {
        return TransType;
    }

    public final int getWorkArea() {
        return WorkArea;
    }

    public final int getWpIndex() {
        return WpIndex;
    }

    public final int getWpStatus() {
        return WpStatus;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        // An empty array leaves every field as it was.
        if(buffer.length == 0){
            return ;
        }
        ByteReader bc = new ByteReader(buffer);
        // Byte 0 is the type byte; it is skipped without checking it against the 9 that getBuffer
        // writes.
        bc.advance(1);
        byte[] head = bc.readBytes(4);
        this.head.setBuffer(head);
        // Offsets after the head: WpIndex 5-6, TaskIndex 7-8, then WpStatus, TaskStatus, Cmd and
        // CmdStatus one byte each at 9 to 12.
        WpIndex = bc.readUnsignedShort();
        TaskIndex = bc.readUnsignedShort();
        WpStatus = bc.readUnsignedByte();
        TaskStatus = bc.readUnsignedByte();
        Cmd = bc.readUnsignedByte();
        CmdStatus = bc.readUnsignedByte();
        bc.advance(2);//保留
        // After the two reserved bytes at 13-14, StartIndex sits at 15-16, ErrHandling at 17-20,
        // WorkArea at 21 and TransType at 22, followed by two more reserved bytes at 23-24.
        StartIndex = bc.readUnsignedShort();
        ErrHandling = bc.readBytes(4);
        WorkArea = bc.readUnsignedByte();
        TransType = bc.readUnsignedByte();
        bc.advance(2);//保留
        // Eight more trailing bytes are skipped, so a full record runs to 1 + 4 + 28 = 33 bytes.
        bc.advance(8);
    }

    public final void setCmd(int cmd) {
        Cmd = cmd;
    }

    public final void setCmdStatus(int cmdStatus) {
        CmdStatus = cmdStatus;
    }

    public final void setErrHandling(byte[] errHandling) {
        ErrHandling = errHandling;
    }

    public final void setHead(WPTaskHead head) {
        this.head = head;
    }

    public final void setStartIndex(int startIndex) {
        StartIndex = startIndex;
    }

    public final void setTaskIndex(int taskIndex) {
        TaskIndex = taskIndex;
    }

    public final void setTaskStatus(int taskStatus) {
        TaskStatus = taskStatus;
    }

    public final void setTransType(int transType) {
        TransType = transType;
    }

    public final void setWorkArea(int workArea) {
        WorkArea = workArea;
    }

    public final void setWpIndex(int wpIndex) {
        WpIndex = wpIndex;
    }

    public final void setWpStatus(int wpStatus) {
        WpStatus = wpStatus;
    }

    @Override
    public String toString() {
        return "TaskStatus(head=" + this.head + ", WpIndex=" + this.WpIndex + ", TaskIndex=" + this.TaskIndex + ", WpStatus=" + this.WpStatus + ", TaskStatus=" + this.TaskStatus + ", Cmd=" + this.Cmd + ", CmdStatus=" + this.CmdStatus + ", StartIndex=" + this.StartIndex + ", ErrHandling=" + Arrays.toString(this.ErrHandling) + ", WorkArea=" + this.WorkArea + ", TransType=" + this.TransType + ')';
    }
}
