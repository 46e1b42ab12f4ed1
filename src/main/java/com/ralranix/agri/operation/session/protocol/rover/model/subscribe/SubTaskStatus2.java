/*
 * Builds an 8-byte request header and decodes a reply that repeats that header followed by eight
 * bytes of task state. getBuffer writes cmd, num, len, a zero pad byte and the address. setBuffer
 * reads the same header back, overwriting the defaults, then rejects a reply whose len is zero
 * before it reads the status fields. Because both methods share the header fields, calling
 * getBuffer after setBuffer sends the reply's header values rather than the initial ones. The A_
 * and B_ field groups and the mode fields change only through their setters, since neither buffer
 * method touches them.
 */
package com.ralranix.agri.operation.session.protocol.rover.model.subscribe;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;
import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public final class SubTaskStatus2 implements BufferSerializable, BufferDeserializable {

    /**
     * These are the header defaults that getBuffer sends until setBuffer replaces them with a
     * reply's values; lowercase cmd and num are header bytes, separate from the payload fields CMD
     * and Num below.
     */
    private int cmd = 0x01;
    private int len = 0x09;
    private int num = 0x07;
    /**
     * Has no setter, so it stays 0, sent as four zero bytes, until setBuffer stores the address
     * read from a reply.
     */
    private int address;
    private int Status;
    private int Mode;
    private int IndexOld;
    private int StartIndex;
    private int Num;
    private int CMD;
    private int Action;
    private int TrackStatus;
    private int TapandgoStatus;
    private int ContinueMode;
    private int AccelMode;
    private int CurversMode;
    private int DsmMode;
    private int HijackUnderControl;
    private int OaMode;
    private int MinTfHeight;
    private int ErrHandling;
    private int Rev;
    /**
     * Fixed-size arrays like this one and A_Rev and B_Rev are handed out as the same objects by
     * their getters and replaced by reference in their setters, so callers share them with this
     * instance.
     */
    private int[] Rev2 = new int[3];
    private int ID;
    private int IDOld;
    private int Index;
    private int LinkStatus;
    private int SafeMode;
    private int SetStartFalg;
    private int HeightMode;
    private int A_Type;
    private int A_HoldTime;
    private double A_Height;
    private double A_Latitude;
    private double A_Longitude;
    private int A_HeadingType;
    private int A_Speed;
    private int[] A_Rev = new int[2];
    private int B_Type;
    private int B_HoldTime;
    private double B_Height;
    private double B_Latitude;
    private double B_Longitude;
    private int B_HeadingType;
    private int B_Speed;
    private int[] B_Rev = new int[2];


    /**
     * Produces only the header: byte 0 is cmd, byte 1 num, byte 2 len, byte 3 zero and bytes 4 to
     * 7 the address; with the defaults and address 0 this gives 01 07 09 00 00 00 00 00, with num
     * placed before len on the wire.
     */
    @Override
    public byte[] getBuffer() {

        byte[] bc = new byte[8];
        bc[0] = (byte) cmd;
        bc[1] = (byte) num;
        bc[2] = (byte) len;
        bc[3] = (byte) 0x00;

        // address, little endian
        bc[4] = (byte) address;
        // Each shift brings the next higher byte down and the (byte) cast keeps its low 8 bits, so
        // address 0x12345678 becomes 78 56 34 12 in bytes 4 to 7.
        bc[5] = (byte) (address >> 8);
        bc[6] = (byte) (address >> 16);
        bc[7] = (byte) (address >> 24);

        return bc;
    }

    /**
     * Reads the header in the order getBuffer writes it; a successful decode consumes 16 bytes,
     * which are 4 header bytes, 4 address bytes and 8 payload bytes.
     */
    @Override
    public void setBuffer(byte[] buffer) {

        ByteReader bc = new ByteReader(buffer);
        // cmd,num,len
        cmd = bc.readUnsignedByte();
        num = bc.readUnsignedByte();
        len = bc.readUnsignedByte();

        // Skips the pad byte at offset 3 so that the address starts at offset 4, matching
        // getBuffer.
        bc.advance(1);

        address = bc.readInt();

        // The check runs after the header is stored, so on failure cmd, num, len and address
        // already hold the reply's values while the status fields keep their earlier ones; the
        // caller gets an unchecked RuntimeException.
        if (len == 0) {
            throw new RuntimeException("subscribe fail");
        }

        // Payload layout from offset 8: Status, Mode, a two-byte IndexOld at offsets 10 and 11,
        // StartIndex at 12, Num at 13, then CMD and Action at 14 and 15.
        Status = bc.readUnsignedByte();
        Mode = bc.readUnsignedByte();
        IndexOld = bc.readUnsignedShort();
        StartIndex = bc.readUnsignedByte();
        Num = bc.readUnsignedByte();

        CMD = bc.readUnsignedByte();
        Action = bc.readUnsignedByte();


    }

    @Override
    public String toString() {
        // Lists the header fields and only those payload fields that setBuffer fills; the A_, B_
        // and mode fields are left out.
        return "SubTaskStatus2(cmd=" + cmd + ", len=" + len + ", num=" + num
                + ", address=" + address + ", Status=" + Status + ", Mode="
                + Mode + ", IndexOld=" + IndexOld + ", StartIndex=" + StartIndex
                + ", Num=" + Num + ", CMD=" + CMD + ", Action=" + Action + ')';
    }

    /**
     * The accessors below neither copy nor validate; values decoded by setBuffer are unsigned, so
     * single-byte fields range from 0 to 255 and IndexOld from 0 to 65535.
     */
    public final int getCMD() {
        return CMD;
    }

    public final int getA_Type() {
        return A_Type;
    }

    public final int getA_HoldTime() {
        return A_HoldTime;
    }

    public final double getA_Height() {
        return A_Height;
    }

    public final double getA_Longitude() {
        return A_Longitude;
    }

    public final double getA_Latitude() {
        return A_Latitude;
    }

    public final double getB_Height() {
        return B_Height;
    }

    public final double getB_Latitude() {
        return B_Latitude;
    }

    public final double getB_Longitude() {
        return B_Longitude;
    }

    public final int getAction() {
        return Action;
    }

    public final int getIndex() {
        return Index;
    }

    public final int getB_Type() {
        return B_Type;
    }

    public final int getB_HoldTime() {
        return B_HoldTime;
    }

    public final int getStatus() {
        return Status;
    }

    public final int getMode() {
        return Mode;
    }

    public final int getIndexOld() {
        return IndexOld;
    }

    public final int getNum() {
        return Num;
    }

    public final int getStartIndex() {
        return StartIndex;
    }

    public final int getSetStartFalg() {
        return SetStartFalg;
    }

    public final int getB_HeadingType() {
        return B_HeadingType;
    }

    public final int getB_Speed() {
        return B_Speed;
    }

    public final int getA_HeadingType() {
        return A_HeadingType;
    }

    /**
     * Returns the live array, so changes the caller makes show up in this object.
     */
    public final int[] getA_Rev() {
        return A_Rev;
    }

    public final int getA_Speed() {
        return A_Speed;
    }

    public final int getAccelMode() {
        return AccelMode;
    }

    public final int[] getB_Rev() {
        return B_Rev;
    }

    public final int getContinueMode() {
        return ContinueMode;
    }

    public final int getCurversMode() {
        return CurversMode;
    }

    public final int getDsmMode() {
        return DsmMode;
    }

    public final int getErrHandling() {
        return ErrHandling;
    }

    public final int getHeightMode() {
        return HeightMode;
    }

    public final int getHijackUnderControl() {
        return HijackUnderControl;
    }

    public final int getID() {
        return ID;
    }

    public final int getIDOld() {
        return IDOld;
    }

    public final int getLinkStatus() {
        return LinkStatus;
    }

    public final int getMinTfHeight() {
        return MinTfHeight;
    }

    public final int getOaMode() {
        return OaMode;
    }

    public final int getRev() {
        return Rev;
    }

    public final int[] getRev2() {
        return Rev2;
    }

    public final int getSafeMode() {
        return SafeMode;
    }

    public final int getTapandgoStatus() {
        return TapandgoStatus;
    }

    public final int getTrackStatus() {
        return TrackStatus;
    }

    /**
     * Setters store values unchecked, and none of them affects getBuffer, which sends only the
     * header fields and the address.
     */
    public final void setA_HeadingType(int i) {
        A_HeadingType = i;
    }

    public final void setA_Height(double d) {
        A_Height = d;
    }

    public final void setA_HoldTime(int i) {
        A_HoldTime = i;
    }

    public final void setA_Latitude(double d) {
        A_Latitude = d;
    }

    public final void setA_Longitude(double d) {
        A_Longitude = d;
    }

    /**
     * Keeps the caller's array itself, so a later change to it is seen here; its length is not
     * checked against the initial two.
     */
    public final void setA_Rev(int[] is) {
        A_Rev = is;
    }

    public final void setA_Speed(int i) {
        A_Speed = i;
    }

    public final void setA_Type(int i) {
        A_Type = i;
    }

    public final void setAccelMode(int i) {
        AccelMode = i;
    }

    public final void setAction(int i) {
        Action = i;
    }

    public final void setB_HeadingType(int i) {
        B_HeadingType = i;
    }

    public final void setB_Height(double d) {
        B_Height = d;
    }

    public final void setB_HoldTime(int i) {
        B_HoldTime = i;
    }

    public final void setB_Latitude(double d) {
        B_Latitude = d;
    }

    public final void setB_Longitude(double d) {
        B_Longitude = d;
    }

    public final void setB_Rev(int[] is) {
        B_Rev = is;
    }

    public final void setB_Speed(int i) {
        B_Speed = i;
    }

    public final void setB_Type(int i) {
        B_Type = i;
    }

    /**
     * Sets the payload CMD, not the header cmd byte that getBuffer sends at byte 0.
     */
    public final void setCMD(int i) {
        CMD = i;
    }

    public final void setContinueMode(int i) {
        ContinueMode = i;
    }

    public final void setCurversMode(int i) {
        CurversMode = i;
    }

    public final void setDsmMode(int i) {
        DsmMode = i;
    }

    public final void setErrHandling(int i) {
        ErrHandling = i;
    }

    public final void setHeightMode(int i) {
        HeightMode = i;
    }

    public final void setHijackUnderControl(int i) {
        HijackUnderControl = i;
    }

    public final void setID(int i) {
        ID = i;
    }

    public final void setIDOld(int i) {
        IDOld = i;
    }

    public final void setIndex(int i) {
        Index = i;
    }

    public final void setIndexOld(int i) {
        IndexOld = i;
    }

    public final void setLinkStatus(int i) {
        LinkStatus = i;
    }

    public final void setMinTfHeight(int i) {
        MinTfHeight = i;
    }

    public final void setMode(int i) {
        Mode = i;
    }

    /**
     * Sets the payload Num, which is distinct from the header num written at byte 1 by getBuffer.
     */
    public final void setNum(int i) {
        Num = i;
    }

    public final void setOaMode(int i) {
        OaMode = i;
    }

    public final void setRev(int i) {
        Rev = i;
    }

    public final void setRev2(int[] is) {
        Rev2 = is;
    }

    public final void setSafeMode(int i) {
        SafeMode = i;
    }

    public final void setSetStartFalg(int i) {
        SetStartFalg = i;
    }

    public final void setStartIndex(int i) {
        StartIndex = i;
    }

    public final void setStatus(int i) {
        Status = i;
    }

    public final void setTapandgoStatus(int i) {
        TapandgoStatus = i;
    }

    public final void setTrackStatus(int i) {
        TrackStatus = i;
    }

}
