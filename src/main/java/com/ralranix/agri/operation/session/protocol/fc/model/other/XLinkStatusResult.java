/*
 * Decodes a fixed binary status record into 28 counters and states. setBuffer reads the fields in
 * declaration order from one ByteReader, so the order of its assignments is the wire layout.
 * toString then prints part of the decoded state. An input that is null or too short leaves every
 * field as it was, so a fresh object keeps its zeros.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.other;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

/**
 * Fields are long so that unsigned 32-bit values keep their full range. They are public and are
 * set by setBuffer.
 */
public class XLinkStatusResult implements BufferDeserializable {
    public long EepromReadError;
    public long EepromWriteError;
    public long RadioGetConfigError;
    public long RadioSetConfigError;
    public long RadioUpdateState;
    public long RadioInitState;
    public long RadioPairingInfoError;
    public long RadioPairingState;
    public long RadioReceivedCount;
    public long RadioSourceError;
    public long RadioSendError;
    public long RadioRssiValue;
    public long FcGetDataError;
    public long FcPairingState;
    public long MutexWaitError;
    public long XlinkGetDataError;
    public long XfdtInitState;
    public long XfdtGetNetTimeError;
    public long XfdtCmpNetTimeError;
    public long XfdtGetGatewayInfoError;
    public long XfdtMessageReceivedCount;
    public long XfdtMessageSendError;
    public long XfdtMessageReceivedError;
    public long XfdtUpdateLocationError;
    public long XfdtDataPointSendError;
    public long XfdtNetworkState;
    public long XfdtRssiValue;
    public long XfdtSubscribeTableError;
    @Override
    public void setBuffer(byte[] data) {
        if (data == null) return;
        // 28 fields at four bytes each need at least 112 bytes. Bytes beyond that are ignored, and
        // a shorter array is dropped rather than partly decoded.
        if (data.length < 28 * 4) return;
        // Each read advances the reader, so inserting, removing or reordering any line shifts
        // every later field.
        ByteReader reader = new ByteReader(data);
        EepromReadError = reader.readUnsignedInt();//1
        EepromWriteError = reader.readUnsignedInt();//2
        RadioGetConfigError = reader.readUnsignedInt();//3
        RadioSetConfigError = reader.readUnsignedInt();//4
        RadioUpdateState = reader.readUnsignedInt();//5
        RadioInitState = reader.readUnsignedInt();//6
        RadioPairingInfoError = reader.readUnsignedInt();//7
        RadioPairingState = reader.readUnsignedInt();//8
        RadioReceivedCount = reader.readUnsignedInt();//9
        RadioSourceError = reader.readUnsignedInt(); //10
        RadioSendError = reader.readUnsignedInt(); //11
        // Read signed, unlike its neighbours, so a negative reading stays negative instead of
        // becoming a large unsigned count.
        RadioRssiValue = reader.readInt(); //12
        FcGetDataError = reader.readUnsignedInt(); //13
        FcPairingState = reader.readUnsignedInt(); //14
        MutexWaitError = reader.readUnsignedInt(); //15
        XlinkGetDataError = reader.readUnsignedInt(); //16
        XfdtInitState = reader.readUnsignedInt(); //17
        XfdtGetNetTimeError = reader.readUnsignedInt();//18
        XfdtCmpNetTimeError = reader.readUnsignedInt();//19
        XfdtGetGatewayInfoError = reader.readUnsignedInt();//20
        XfdtMessageReceivedCount = reader.readUnsignedInt();//21
        XfdtMessageSendError = reader.readUnsignedInt();//22
        XfdtMessageReceivedError = reader.readUnsignedInt();//23
        XfdtUpdateLocationError = reader.readUnsignedInt();//24
        XfdtDataPointSendError = reader.readUnsignedInt();//25
        XfdtNetworkState = reader.readUnsignedInt();//26
        // Signed read, like the other RSSI field at position 12.
        XfdtRssiValue = reader.readInt();//27
        XfdtSubscribeTableError = reader.readUnsignedInt();//28
    }

    @Override
    public String toString() {
        // Only 19 of the 28 fields are printed. The EEPROM, config, pairing-info, radio send,
        // get-data and mutex counters are left out.
        final StringBuilder sb = new StringBuilder("Result{");
        sb.append(", RadioUpdateState=").append(RadioUpdateState);
        sb.append(", RadioInitState=").append(RadioInitState);
        sb.append(", RadioPairingState=").append(RadioPairingState);
        sb.append(", RadioReceivedCount=").append(RadioReceivedCount);
        sb.append(", RadioSourceError=").append(RadioSourceError);
        sb.append(", RadioRssiValue=").append(RadioRssiValue);
        sb.append(", FcPairingState=").append(FcPairingState);
        sb.append(", XfdtInitState=").append(XfdtInitState);
        sb.append(", XfdtGetNetTimeError=").append(XfdtGetNetTimeError);
        sb.append(", XfdtCmpNetTimeError=").append(XfdtCmpNetTimeError);
        sb.append(", XfdtGetGatewayInfoError=").append(XfdtGetGatewayInfoError);
        sb.append(", XfdtMessageReceivedCount=").append(XfdtMessageReceivedCount);
        sb.append(", XfdtMessageSendError=").append(XfdtMessageSendError);
        sb.append(", XfdtMessageReceivedError=").append(XfdtMessageReceivedError);
        sb.append(", XfdtUpdateLocationError=").append(XfdtUpdateLocationError);
        sb.append(", XfdtDataPointSendError=").append(XfdtDataPointSendError);
        sb.append(", XfdtNetworkState=").append(XfdtNetworkState);
        sb.append(", XfdtRssiValue=").append(XfdtRssiValue);
        sb.append(", XfdtSubscribeTableError=").append(XfdtSubscribeTableError);
        sb.append('}');
        return sb.toString();
    }
}
