/*
 * Records the latest spray exception report for the device whose identifier is passed as fcID:
 * route identifier, per-slot pump and atomizer status bytes, system status, waypoint index,
 * position and height. update copies a SprayExceptionDataResult into the existing fields and
 * stamps the local time, and toString renders every field on one line. Position and height are
 * kept as the raw integers from the result, with no scaling.
 */
package com.ralranix.agri.operation.uav.p.base.model.uav;

import app.util.TextUtils2;

import com.ralranix.agri.operation.session.protocol.fc.model.spray.v5.SprayExceptionDataResult;

import app.util.ByteConverter;

public final class SprayExceptionData {
    /**
     * Null until update or setFcID runs; toString then prints the text null.
     */
    private String fcID;
    private int height;
    private int latitude;
    private int longitude;
    /**
     * Both status arrays keep 4 bytes, and update fills these same arrays in place instead of
     * replacing them.
     */
    private byte[] pumpStatus = new byte[4];
    /**
     * Stays empty until a result carries CustomData.
     */
    private String routeGuid = "";
    private short systemStatus;
    private long updateTime;
    private byte[] atomizerStatus = new byte[4];
    private int waypointIndex;

    public final byte[] getAtomizerStatus() {
        return this.atomizerStatus;
    }

    public final String getFcID() {
        return this.fcID;
    }

    public final int getHeight() {
        return this.height;
    }

    public final int getLatitude() {
        return this.latitude;
    }

    public final int getLongitude() {
        return this.longitude;
    }

    public final byte[] getPumpStatus() {
        return this.pumpStatus;
    }

    public final String getRouteGuid() {
        return this.routeGuid;
    }

    public final short getSystemStatus() {
        return this.systemStatus;
    }

    public final long getUpdateTime() {
        return this.updateTime;
    }

    public final int getWaypointIndex() {
        return this.waypointIndex;
    }

    public final void setAtomizerStatus(byte[] atomizerStatus) {
        this.atomizerStatus = atomizerStatus;
    }

    public final void setFcID(String fcID) {
        this.fcID = fcID;
    }

    public final void setHeight(int height) {
        this.height = height;
    }

    public final void setLatitude(int latitude) {
        this.latitude = latitude;
    }

    public final void setLongitude(int longitude) {
        this.longitude = longitude;
    }

    public final void setPumpStatus(byte[] pumpStatus) {
        this.pumpStatus = pumpStatus;
    }

    public final void setRouteGuid(String routeGuid) {
        this.routeGuid = routeGuid;
    }

    public final void setSystemStatus(short systemStatus) {
        this.systemStatus = systemStatus;
    }

    public final void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public final void setWaypointIndex(int waypointIndex) {
        this.waypointIndex = waypointIndex;
    }

    @Override
    public String toString() {
        StringBuilder builder = TextUtils2.newBuilder("SprayExceptionData(routeGuid='");
        builder.append(this.routeGuid);
        builder.append("', fcID=");
        builder.append(this.fcID);
        builder.append(", pumpStatus=");
        // Arrays.toString prints bytes as signed numbers, so a status byte of 0xFF shows as -1.
        builder.append(java.util.Arrays.toString(this.pumpStatus)).append(", atomizerStatus=");
        builder.append(java.util.Arrays.toString(this.atomizerStatus)).append(", systemStatus=");
        builder.append(this.systemStatus);
        builder.append(", waypointIndex=");
        builder.append(this.waypointIndex);
        builder.append(", longitude=");
        builder.append(this.longitude);
        builder.append(", latitude=");
        builder.append(this.latitude);
        builder.append(", height=");
        builder.append(this.height);
        builder.append(", updateTime=");
        return TextUtils2.appendAndFinish(builder, this.updateTime, ')');
    }

    public final void update(String fcID, SprayExceptionDataResult result) {
        // fcID is written first, so it changes even if a later step in this method throws.
        this.fcID = fcID;
        byte[] customData = result.CustomData;
        // A null CustomData leaves the previous routeGuid in place rather than clearing it.
        if (customData != null) {
            String hex = ByteConverter.toHexString(customData, "");
            // Lower-casing makes the stored identifier the lower-case form of the hex text,
            // whatever case the converter produced.
            String lowerCase = hex.toLowerCase();
            this.routeGuid = lowerCase;
        }
        byte[] resultPumpStatus = result.PumpStatus;
        byte[] pumpStatus = this.pumpStatus;
        // Exactly 4 bytes are copied into the existing array and any extra source bytes are
        // ignored. A null source or one shorter than 4 throws, after fcID and routeGuid have
        // already been updated.
        System.arraycopy(resultPumpStatus, 0, pumpStatus, 0, pumpStatus.length);
        byte[] resultAtomizerStatus = result.AtomizerStatus;
        byte[] atomizerStatus = this.atomizerStatus;
        System.arraycopy(resultAtomizerStatus, 0, atomizerStatus, 0, atomizerStatus.length);
        this.systemStatus = result.SystemStatus;
        this.waypointIndex = result.WaypointIndex;
        this.longitude = result.Longitude;
        this.latitude = result.Latitude;
        this.height = result.Height;
        // updateTime is this device's clock at the moment of the copy, not a time carried in the
        // result.
        this.updateTime = System.currentTimeMillis();
    }
}
