/*
 * Decodes a radio link module's configuration report into public fields, read through one
 * ByteReader cursor in the order they are declared, with four consecutive values collected into
 * UserMemory. Addresses, the enable mask and the version, release and firmware values are read
 * unsigned and held in long so they stay non-negative. toString lists every field for logging.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.other;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

import java.util.Arrays;

public class DLSXLinkConfigResult implements BufferDeserializable {

    public int NetworkId;
    public int Channel;
    public int Power;
    public int Option;
    public long LocalAddress;
    public long DestinationAddress;
    public int TransmitRetries;
    public int BridgeMode;
    public int Baudrate;
    public int ConfigOption;
    public long ConfigEnable;
    public int[] UserMemory;
    public int CwMode;
    public int EnableCalibration;
    public int FrequencyCalibration;
    public int PaCalibration;
    public int ScanMode;
    public int StartChannel;
    public int EndChannel;
    public int RssiAverage;
    public int RssiThreshold;
    public int Rssi;
    public int Reset;
    public int Update;
    public long Version;
    public long ReleaseDate;
    public long FirmwareType;

    @Override
    public void setBuffer(byte[] buffer) {
        // A buffer under 36 bytes is ignored and every field, UserMemory included, keeps its
        // previous value; a null buffer throws here, since its length is read without a check.
        if(buffer.length < 36){
            return;
        }

        // The reader advances on each call, so the statements below must stay in wire order;
        // moving or inserting one read shifts every later field.
        ByteReader reader = new ByteReader(buffer);
        // A new array is made on each decode, so an array taken from an earlier result is not
        // overwritten by a later decode.
        UserMemory = new int[4];
        NetworkId = reader.readInt();
        Channel = reader.readInt();
        Power = reader.readInt();
        Option = reader.readInt();
        // Read unsigned into a long so a value with its top bit set is kept positive instead of
        // wrapping to a negative int.
        LocalAddress = reader.readUnsignedInt();
        DestinationAddress = reader.readUnsignedInt();
        TransmitRetries = reader.readInt();
        BridgeMode = reader.readInt();
        Baudrate = reader.readInt();
        ConfigOption = reader.readInt();
        ConfigEnable = reader.readUnsignedInt();
        // The four user memory values are consecutive on the wire and land in index order 0 to 3.
        UserMemory[0] = reader.readInt();
        UserMemory[1] = reader.readInt();
        UserMemory[2] = reader.readInt();
        UserMemory[3] = reader.readInt();
        // The remaining int values follow, from CwMode through Update, each read in the order
        // shown.
        CwMode = reader.readInt();
        EnableCalibration = reader.readInt();
        FrequencyCalibration = reader.readInt();
        PaCalibration = reader.readInt();
        ScanMode = reader.readInt();
        StartChannel = reader.readInt();
        EndChannel = reader.readInt();
        RssiAverage = reader.readInt();
        RssiThreshold = reader.readInt();
        Rssi = reader.readInt();
        Reset = reader.readInt();
        Update = reader.readInt();
        // The last three values are read unsigned, like the addresses and ConfigEnable.
        Version = reader.readUnsignedInt();
        ReleaseDate = reader.readUnsignedInt();
        FirmwareType = reader.readUnsignedInt();
    }

    /**
     * UserMemory goes through Arrays.toString, which prints null if setBuffer never got past the
     * length check.
     */
    @Override
    public String toString() {
        return new StringBuilder()
                .append("DLSXLinkConfigResult{")
                .append("NetworkId=").append(NetworkId)
                .append(", Channel=").append(Channel)
                .append(", Power=").append(Power)
                .append(", Option=").append(Option)
                .append(", LocalAddress=").append(LocalAddress)
                .append(", DestinationAddress=").append(DestinationAddress)
                .append(", TransmitRetries=").append(TransmitRetries)
                .append(", BridgeMode=").append(BridgeMode)
                .append(", Baudrate=").append(Baudrate)
                .append(", ConfigOption=").append(ConfigOption)
                .append(", ConfigEnable=").append(ConfigEnable)
                .append(", UserMemory=").append(Arrays.toString(UserMemory))
                .append(", CwMode=").append(CwMode)
                .append(", EnableCalibration=").append(EnableCalibration)
                .append(", FrequencyCalibration=").append(FrequencyCalibration)
                .append(", PaCalibration=").append(PaCalibration)
                .append(", ScanMode=").append(ScanMode)
                .append(", StartChannel=").append(StartChannel)
                .append(", EndChannel=").append(EndChannel)
                .append(", RssiAverage=").append(RssiAverage)
                .append(", RssiThreshold=").append(RssiThreshold)
                .append(", Rssi=").append(Rssi)
                .append(", Reset=").append(Reset)
                .append(", Update=").append(Update)
                .append(", Version=").append(Version)
                .append(", ReleaseDate=").append(ReleaseDate)
                .append(", FirmwareType=").append(FirmwareType)
                .append('}').toString();
    }

}
