/*
 * Mutable record of a device's type, IP bytes, name, serial and online flag, with a readable
 * toString for logs; name and sn start empty rather than null, and isOnLine starts false.
 */
package com.ralranix.geo.selvemex.device.model;

import java.util.Arrays;

public final class SelveMexDevice {
    private int deviceType;
    /**
     * Defaults to four zero bytes; setIp stores the caller's array itself, so later changes to
     * that array show through getIp.
     */
    private byte[] ip = new byte[4];
    private String name = "";
    private String sn = "";
    private boolean isOnLine;

    public final int getDeviceType() {
        return this.deviceType;
    }

    public final byte[] getIp() {
        return this.ip;
    }

    public final String getName() {
        return this.name;
    }

    public final String getSn() {
        return this.sn;
    }

    public final boolean isOnLine() {
        return this.isOnLine;
    }

    public final void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public final void setIp(byte[] ip) {
        this.ip = ip;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setOnLine(boolean isOnLine) {
        this.isOnLine = isOnLine;
    }

    public final void setSn(String sn) {
        this.sn = sn;
    }

    /**
     * Arrays.toString prints bytes as signed, so address bytes 192, 168, 1, 10 appear as
     * SelveMexDevice(address=[-64, -88, 1, 10], deviceType=1, name='a', sn='b', isOnLine=true).
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("SelveMexDevice(address=");
        builder.append(Arrays.toString(this.ip));
        builder.append(", deviceType=");
        builder.append(this.deviceType);
        builder.append(", name='");
        builder.append(this.name);
        builder.append("', sn='");
        builder.append(this.sn);
        builder.append("', isOnLine=");
        builder.append(this.isOnLine);
        builder.append(')');
        return builder.toString();
    }
}
