/*
 * Parses the shared header and, for a buffer of 96 bytes or more, the same extension layout that
 * PSeriesDescription reads: four unsigned shorts, three string lengths, a skipped byte and three
 * fixed-size slots. The three strings are cut from their slots to the stated lengths. toString
 * prints the base description's text first, then these fields.
 */
package com.ralranix.agri.operation.session.protocol.dls.model;

import app.rover.buffer.ByteReader;

import kotlin.text.Charsets;

public final class RSeriesDescription extends Description {
    private int edition;
    private int model;
    private int region;
    private String sn = "";
    private int series;
    private String productName = "";
    private String deviceName = "";

    public final String getDeviceName() {
        return this.deviceName;
    }

    public final int getEdition() {
        return this.edition;
    }

    public final int getModel() {
        return this.model;
    }

    public final String getProductName() {
        return this.productName;
    }

    public final int getRegion() {
        return this.region;
    }

    public final int getSeries() {
        return this.series;
    }

    public final String getSn() {
        return this.sn;
    }

    @Override
    public void setBuffer(byte[] bytes) {
        // A buffer under 20 bytes changes nothing. From 20 to 95 bytes only the header is read, so
        // sn, productName and deviceName stay empty and the four shorts stay 0.
        if (!(bytes.length == 0) && bytes.length >= 20) {
            ByteReader bc = new ByteReader(bytes);
            setHardwareVersion(bc.readUnsignedInt());
            setFirmwareVersion(bc.readUnsignedInt());
            byte[] deviceId = bc.readBytes(12);
            setDeviceId(deviceId);
            // The extension is read only when the buffer holds the full 96-byte layout.
            if (bytes.length >= 96) {
                // Offsets: series at 20, model at 22, region at 24 and edition at 26. The lengths
                // sit at 28, 29 and 30, in sn, productName, deviceName order.
                this.series = bc.readUnsignedShort();
                this.model = bc.readUnsignedShort();
                this.region = bc.readUnsignedShort();
                this.edition = bc.readUnsignedShort();
                short snLength = bc.readUnsignedByte();
                short productNameLength = bc.readUnsignedByte();
                short deviceNameLength = bc.readUnsignedByte();
                // Skipping byte 31 puts the slots at 32, 48 and 64, and the last one ends at byte
                // 95: 20 + 8 + 4 + 16 + 16 + 32 = 96.
                bc.advance(1);
                byte[] snBytes = bc.readBytes(16);
                byte[] productNameBytes = bc.readBytes(16);
                byte[] deviceNameBytes = bc.readBytes(32);
                // Decode errors are not caught here. A length byte past its slot, for example
                // snLength 20 for the 16-byte slot, throws out of setBuffer and out of
                // DescriptionFactory.create. sn and productName use Charsets.US_ASCII, while deviceName uses
                // Charsets.UTF_8.
                this.sn = new String(snBytes, 0, snLength, Charsets.US_ASCII);
                // A non-ASCII byte in these two slots decodes to the replacement character instead
                // of throwing. A zero length gives an empty string.
                this.productName = new String(productNameBytes, 0, productNameLength, Charsets.US_ASCII);
                this.deviceName = new String(deviceNameBytes, 0, deviceNameLength, Charsets.UTF_8);
            }
        }
    }

    public final void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public final void setEdition(int edition) {
        this.edition = edition;
    }

    public final void setModel(int model) {
        this.model = model;
    }

    public final void setProductName(String productName) {
        this.productName = productName;
    }

    public final void setRegion(int region) {
        this.region = region;
    }

    public final void setSeries(int series) {
        this.series = series;
    }

    public final void setSn(String sn) {
        this.sn = sn;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The base text (firmwareVersion, hardwareVersion, deviceId) comes first, so the header
        // appears before the extension fields.
        sb.append(super.toString());
        sb.append("RSeriesDescription(");
        sb.append("sn='");
        sb.append(this.sn);
        sb.append("', ");
        sb.append("productName='");
        sb.append(this.productName);
        sb.append("',");
        sb.append(" deviceName='");
        sb.append(this.deviceName);
        sb.append("',");
        sb.append(" edition=");
        sb.append(this.edition);
        sb.append(", ");
        sb.append("region=");
        sb.append(this.region);
        sb.append(", ");
        sb.append("model=");
        sb.append(this.model);
        sb.append(", ");
        sb.append("series=");
        sb.append(this.series);
        sb.append(')');
        return sb.toString();
    }
}
