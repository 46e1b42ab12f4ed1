/*
 * Parses the shared header and, when the buffer runs past 20 bytes, an extension of four unsigned
 * shorts, three string lengths and three fixed-size text slots. Each string is cut to its given
 * length and decoded as UTF-8. A decoding failure is printed instead of thrown, so a bad length
 * does not stop the rest of setBuffer.
 */
package com.ralranix.agri.operation.session.protocol.dls.model;

import app.rover.buffer.ByteReader;

import kotlin.text.Charsets;

public final class PSeriesDescription extends Description {
    private int edition;
    private int model;
    private int region;
    private int series;
    private String sn = "";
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
        // Under 20 bytes nothing is read, so the versions stay 0, the id keeps its initial array
        // and the strings stay empty.
        if (!(bytes.length == 0) && bytes.length >= 20) {
            ByteReader bc = new ByteReader(bytes);

            setHardwareVersion(bc.readUnsignedInt());
            setFirmwareVersion(bc.readUnsignedInt());
            byte[] deviceId = bc.readBytes(12);
            setDeviceId(deviceId);
            // Extension offsets: series at 20, model at 22, region at 24 and edition at 26. The
            // sn, product name and device name lengths sit at 28, 29 and 30, and byte 31 is
            // skipped. The 16-, 16- and 32-byte slots then start at 32, 48 and 64 and end at 96.
            if (bytes.length > 20) {
                this.series = bc.readUnsignedShort();
                this.model = bc.readUnsignedShort();
                this.region = bc.readUnsignedShort();
                this.edition = bc.readUnsignedShort();
                short snLength = bc.readUnsignedByte();
                short productNameLength = bc.readUnsignedByte();
                short deviceNameLength = bc.readUnsignedByte();
                bc.advance(1);

                byte[] snBytes = bc.readBytes(16);
                byte[] productNameBytes = bc.readBytes(16);
                byte[] deviceNameBytes = bc.readBytes(32);

                // Each length must fit inside its slot. A zero length gives an empty string.
                try {
                    this.sn = new String(snBytes, 0, snLength, Charsets.UTF_8);
                    this.productName = new String(productNameBytes, 0, productNameLength, Charsets.UTF_8);
                    this.deviceName = new String(deviceNameBytes, 0, deviceNameLength, Charsets.UTF_8);
                } catch (Exception e) {
                    e.printStackTrace();
                }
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
        sb.append(super.toString());
        sb.append("RSeriesDescription(");
        sb.append("sn='");
        sb.append(this.sn);
        sb.append("', ");
        sb.append("productName='");
        sb.append(this.productName);
        sb.append("', ");
        sb.append("deviceName='");
        sb.append(this.deviceName);
        sb.append("', ");
        sb.append("edition=");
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
