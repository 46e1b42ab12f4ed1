/*
 * Decodes device information: a 16-byte model and 12-byte id kept as raw bytes, then version
 * values and a release day, month and year, read in declared order through one ByteReader cursor.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.other;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

public class XLinkDeviceInfoResult implements BufferDeserializable {

    public byte[] DeviceModel;
    public byte[] DeviceId;
    public long HardwareVersion;
    public int ReleaseDay;
    public int ReleaseMonth;
    public int ReleaseYear;
    public long SoftwareVersion;
    public long DownloadState;
    public long NewVersion;
    public long ModuleRadioVersion;
    public long ModuleXfdtVersion;

    @Override
    public void setBuffer(byte[] bytes) {
        if (bytes == null) {
            return;
        }
        // Null or under 80 bytes leaves every field unchanged.
        if (bytes.length < 80) {
            return;
        }
        ByteReader reader = new ByteReader(bytes);
        // Model and id are kept as raw byte arrays, not converted to text.
        DeviceModel = reader.readBytes(16);
        DeviceId = reader.readBytes(12);
        HardwareVersion = reader.readUnsignedInt();
        ReleaseDay = reader.readInt();
        ReleaseMonth = reader.readInt();
        // The year is read unsigned, unlike day and month.
        ReleaseYear = reader.readUnsignedShort();
        SoftwareVersion = reader.readUnsignedInt();
        DownloadState = reader.readUnsignedInt();
        NewVersion = reader.readUnsignedInt();
        ModuleRadioVersion = reader.readUnsignedInt();
        ModuleXfdtVersion = reader.readUnsignedInt();
    }

}
