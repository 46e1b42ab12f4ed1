/*
 * Describes a device whose setBuffer reads only the shared header. Its name and sn come only from
 * the setters.
 */
package com.ralranix.agri.operation.session.protocol.dls.model;

import app.rover.buffer.ByteReader;

public final class DispenserDescription extends Description {
    private String name;
    private String sn;

    public final String getName() {
        return this.name;
    }

    public final String getSn() {
        return this.sn;
    }

    @Override
    public void setBuffer(byte[] bytes) {
        // A buffer under 20 bytes (two 4-byte versions plus the 12-byte id) leaves every field as
        // it was. A longer buffer has only its first 20 bytes read.
        if (!(bytes.length == 0) && bytes.length >= 20) {
            ByteReader bc = new ByteReader(bytes);

            setHardwareVersion(bc.readUnsignedInt());
            setFirmwareVersion(bc.readUnsignedInt());
            byte[] deviceId = bc.readBytes(12);
            setDeviceId(deviceId);
        }
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setSn(String sn) {
        this.sn = sn;
    }

    /**
     * Prints only name and sn, which show as null until their setters run.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("(name=");
        sb.append(this.name);
        sb.append(", sn=");
        sb.append(this.sn);
        sb.append(')');
        return sb.toString();
    }
}
