/*
 * Packs an emulator frame into a byte array: a start value and, optionally, a DataSet of sensor,
 * navigation, GPS and status values. Callers build the object with the constructor and may replace
 * the start value or data set through the chainable start and dataSet methods. Then getBuffer
 * reads the fields as they are at that moment. With no data set the result is a 4-byte array.
 * Otherwise a 132-byte ByteReader buffer is filled field by field, and the order of the write
 * calls is the frame layout.
 */
package com.ralranix.agri.operation.session.protocol.fc.model;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

/**
 * Both fields are public, so any code holding a reference can change what the next getBuffer call
 * emits.
 */
public class SetEmulatorData implements BufferSerializable {

    /**
     * Written first in both layouts. In the short form only its low 8 bits survive the (byte)
     * cast, so 0x1FF is sent as 0xFF.
     */
    public int Start;
    /**
     * May be null, and null selects the 4-byte form of getBuffer.
     */
    public DataSet dataSet;

    public SetEmulatorData(int start, DataSet dataSet) {
        this.Start = start;
        this.dataSet = dataSet;
    }

    /**
     * Returns this so calls can be chained, as in new SetEmulatorData(1, null).dataSet(ds).
     * Passing null switches back to the short form.
     */
    public SetEmulatorData dataSet(DataSet dataSet) {
        this.dataSet = dataSet;
        return this;
    }

    @Override
    public byte[] getBuffer() {
        // Without a data set only the start flag is sent, padded to 4 bytes
        if (this.dataSet == null) {
            // A new Java array is zero-filled, so bytes 1 to 3 are 0.
            byte[] bytes = new byte[4];
            bytes[0] = (byte) this.Start;
            return bytes;
        }
        // A new ByteReader is built on every call. Taking shorts as 2 bytes and ints as 4, the
        // writes below add up to exactly 132: a 4-byte header, 30 shorts (60), 11 ints (44) and 24
        // single bytes.
        ByteReader byteWritter = new ByteReader(132);
        byteWritter.writeUnsignedByte(this.Start);
        // Keeps the same 4-byte header as the short form, so the data set starts at offset 4.
        // Dropping the skip would shift every later field.
        byteWritter.skipBytes(3);
        byteWritter.writeShort(this.dataSet.XGyro);
        byteWritter.writeShort(this.dataSet.YGyro);
        byteWritter.writeShort(this.dataSet.ZGyro);
        byteWritter.writeShort(this.dataSet.XAccel);
        byteWritter.writeShort(this.dataSet.YAccel);
        byteWritter.writeShort(this.dataSet.ZAccel);
        byteWritter.writeShort(this.dataSet.RollAngle);
        byteWritter.writeShort(this.dataSet.PitchAngle);
        byteWritter.writeShort(this.dataSet.YawAngle);
        byteWritter.writeShort(this.dataSet.RollRate);
        byteWritter.writeShort(this.dataSet.PitchRate);
        byteWritter.writeShort(this.dataSet.YawRate);
        // The positions switch to 4-byte writes, starting at offset 28 after the header and twelve
        // shorts.
        byteWritter.writeInt(this.dataSet.XPosition);
        byteWritter.writeInt(this.dataSet.YPosition);
        byteWritter.writeInt(this.dataSet.ZPosition);
        byteWritter.writeShort(this.dataSet.XEerthAccel);
        byteWritter.writeShort(this.dataSet.YEerthAccel);
        byteWritter.writeShort(this.dataSet.ZEerthAccel);
        byteWritter.writeShort(this.dataSet.XV);
        byteWritter.writeShort(this.dataSet.YV);
        byteWritter.writeShort(this.dataSet.ZV);
        byteWritter.writeInt(this.dataSet.Lo);
        byteWritter.writeInt(this.dataSet.La);
        byteWritter.writeInt(this.dataSet.Al);
        byteWritter.writeShort(this.dataSet.XINSV);
        byteWritter.writeShort(this.dataSet.YINSV);
        byteWritter.writeShort(this.dataSet.ZINSV);
        // The temperatures use writeByte rather than writeUnsignedByte, unlike the status bytes
        // that follow. They sit at offsets 70 to 72.
        byteWritter.writeByte(this.dataSet.XTemp);
        byteWritter.writeByte(this.dataSet.YTemp);
        byteWritter.writeByte(this.dataSet.ZTemp);
        // Eleven status and flag bytes follow in a row, at offsets 73 to 83.
        byteWritter.writeUnsignedByte(this.dataSet.UseGPSState);
        byteWritter.writeUnsignedByte(this.dataSet.ConrolHeadErr);
        byteWritter.writeUnsignedByte(this.dataSet.UseFlowState);
        byteWritter.writeUnsignedByte(this.dataSet.BaroCorrectState);
        byteWritter.writeUnsignedByte(this.dataSet.HeadErrBadFlag);
        byteWritter.writeUnsignedByte(this.dataSet.MagState);
        byteWritter.writeUnsignedByte(this.dataSet.GyroTestState);
        byteWritter.writeUnsignedByte(this.dataSet.AccelTestState);
        byteWritter.writeUnsignedByte(this.dataSet.RTKHeightErr);
        byteWritter.writeUnsignedByte(this.dataSet.RTKPositionErr);
        byteWritter.writeUnsignedByte(this.dataSet.UseEstimateHeadingState);
        byteWritter.writeShort(this.dataSet.BaroV);
        byteWritter.writeShort(this.dataSet.BaroPosition);
        byteWritter.writeInt(this.dataSet.LoHome);
        byteWritter.writeInt(this.dataSet.LaHome);
        byteWritter.writeInt(this.dataSet.AlHome);
        byteWritter.writeUnsignedByte(this.dataSet.Status);
        byteWritter.writeUnsignedByte(this.dataSet.DiffAge);
        byteWritter.writeUnsignedByte(this.dataSet.NSV);
        byteWritter.writeUnsignedByte(this.dataSet.FixMode);
        // ITOW and Week go through writeUnsignedInt at offsets 104 to 111, although both are held
        // in Java ints.
        byteWritter.writeUnsignedInt(this.dataSet.ITOW);
        byteWritter.writeUnsignedInt(this.dataSet.Week);
        byteWritter.writeShort(this.dataSet.XGpsV);
        byteWritter.writeShort(this.dataSet.YGpsV);
        byteWritter.writeShort(this.dataSet.ZGpsV);
        byteWritter.writeShort(this.dataSet.GPSHead);
        byteWritter.writeUnsignedByte(this.dataSet.Latency);
        byteWritter.writeUnsignedByte(this.dataSet.VelocityLatency);
        byteWritter.writeUnsignedByte(this.dataSet.GPSHeadFlag);
        byteWritter.writeUnsignedByte(this.dataSet.RawNSV);
        byteWritter.writeShort(this.dataSet.GPSHeadAccuracy);
        byteWritter.writeShort(this.dataSet.PositioningAccuracy);
        byteWritter.writeShort(this.dataSet.VelocityAccuracy);
        // Mode and Restart close the frame at offsets 130 and 131, the last two of the 132 bytes.
        byteWritter.writeUnsignedByte(this.dataSet.Mode);
        byteWritter.writeUnsignedByte(this.dataSet.Restart);
        return byteWritter.buffer;
    }

    /**
     * Chainable setter. The value is read only when getBuffer runs.
     */
    public SetEmulatorData start(int start) {
        this.Start = start;
        return this;
    }

    /**
     * A plain value bag whose fields are declared alphabetically. That order has no bearing on the
     * frame, which follows the write order in getBuffer. Every field is an int, so the writer call
     * chosen for each field decides its width.
     */
    public static class DataSet {
        public int AccelTestState;
        public int Al;
        public int AlHome;
        public int BaroCorrectState;
        public int BaroPosition;
        public int BaroV;
        public int ConrolHeadErr;
        public int DiffAge;
        public int FixMode;
        public int GPSHead;
        public int GPSHeadAccuracy;
        public int GPSHeadFlag;
        public int GyroTestState;
        public int HeadErrBadFlag;
        public int ITOW;
        public int La;
        public int LaHome;
        public int Latency;
        public int Lo;
        public int LoHome;
        public int MagState;
        public int Mode;
        public int NSV;
        public int PitchAngle;
        public int PitchRate;
        public int PositioningAccuracy;
        public int RTKHeightErr;
        public int RTKPositionErr;
        public int RawNSV;
        public int Restart;
        public int RollAngle;
        public int RollRate;
        public int Status;
        public int UseEstimateHeadingState;
        public int UseFlowState;
        public int UseGPSState;
        public int VelocityAccuracy;
        public int VelocityLatency;
        public int Week;
        public int XAccel;
        public int XEerthAccel;
        public int XGpsV;
        public int XGyro;
        public int XINSV;
        public int XPosition;
        public int XTemp;
        public int XV;
        public int YAccel;
        public int YEerthAccel;
        public int YGpsV;
        public int YGyro;
        public int YINSV;
        public int YPosition;
        public int YTemp;
        public int YV;
        public int YawAngle;
        public int YawRate;
        public int ZAccel;
        public int ZEerthAccel;
        public int ZGpsV;
        public int ZGyro;
        public int ZINSV;
        public int ZPosition;
        public int ZTemp;
        public int ZV;
    }
}
