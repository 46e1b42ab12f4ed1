/*
 * Models one device of a fixed type as a Device2. It holds a four-byte IP array, a codec built
 * from that array, a name and a serial number, and its getters return those fields. toString
 * prints the same fields in the same order as RtkDevice's, filling the ones this class lacks with
 * zeros and false.
 */
package app.device.model2;

import java.util.Arrays;

import app.protocol.network.SocketConfig;
import app.session.core.Addressable;

public class Acs2Device implements Device2 {
    public byte[] ip = new byte[4];

    /**
     * Built once, at field initialisation, from the ip array above; nothing in this class rebuilds
     * it.
     */
    public Addressable ipCodec = new SocketConfig(ip);

    public int deviceType;

    /**
     * 名称
     */
    public String name = "";

    /**
     * SN
     */
    public String sn = "";

    public Acs2Device() {
        deviceType = 4102;
    }

    @Override
    public String toString() {
        return "ACS2Device(" +
                "ip=" + Arrays.toString(ip) +
                ", deviceType=" + deviceType +

                ", name='" + name + '\'' +
                ", sn='" + sn + '\'' +
                ", workMode=" + 0 +
                ", fixMode=" + 0 + ',' +

                " collectType=" + 0 +
                ", stationId=" + 0 +
                ", battery=" + 0 +
                ", latitude=" + 0.0f +
                ", longitude=" + 0.0f +
                ", " +
                "altitude=" + 0.0f +
                ", isOnLine=" + false + ')';
    }


    @Override
    public int getDeviceType() {
        return deviceType;
    }

    @Override
    public String getSn() {
        return sn;
    }

    @Override
    public Addressable getIpCodec() {
        return ipCodec;
    }

    @Override
    public byte[] getIp() {
        return ip;
    }

    @Override
    public String getName() {
        return name;
    }
}
