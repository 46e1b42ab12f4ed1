/*
 * Models a device of a fixed type as a Device2 with a mutable name, serial and IP. It also carries
 * work mode, fix mode, collection type, station, battery, position and online fields, which
 * toString prints. Only name, serial and IP have setters; callers write the other public fields
 * directly.
 */
package app.device.model2;

import java.util.Arrays;

import app.protocol.network.SocketConfig;
import app.session.core.Addressable;

public class RtkDevice implements Device2{
    public byte[] ip = new byte[4];
    /**
     * Created from the initial ip array when the object is built. setIp swaps the ip field but
     * leaves this codec as it was.
     */
    public Addressable ipCodec = new SocketConfig(ip);

    public int deviceType;

    /**
     * 名称
     *
     */
    public String name = "";

    /**
     * SN
     *
     */
    public String sn = "";

    /**
     * 工作模式
     *
     */
    public int workMode = 0;

    /**
     * 解算模式
     *
     */
    public int fixMode = 0;

    /**
     * 采集类型
     *
     */
    public int collectType = 0;

    /**
     * 基站ID
     *
     */
    public int stationId = 0;

    /**
     * 电池电量
     *
     */
    public int battery = 0;

    /**
     * 纬度
     *
     */
    public float latitude = 0.0f;

    /**
     * 经度
     *
     */
    public float longitude = 0.0f;

    /**
     * 高度
     *
     */
    public float altitude = 0.0f;

    /**
     * 是否在线
     *
     */
    public boolean isOnLine = false;

    /**
     * Sets the type code on every construction; callers can still overwrite the public field
     * afterwards.
     */
    public RtkDevice() {
        deviceType = 8;
    }


    @Override
    public String toString() {
        return "RTKDevice(" +
                "ip=" + Arrays.toString(ip) +
                ", deviceType=" + deviceType +

                ", name='" + name + '\'' +
                ", sn='" + sn + '\'' +
                ", workMode=" + workMode +
                ", fixMode=" + fixMode + ',' +

                " collectType=" + collectType +
                ", stationId=" + stationId +
                ", battery=" + battery +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", " +
                "altitude=" + altitude +
                ", isOnLine=" + isOnLine + ')';
    }

    /**
     * Stores the given array reference as is, so later writes by the caller show through getIp.
     */
    public void setIp(byte[] ip) {
        this.ip = ip;
    }

    public void setName( String name) {
        this.name = name;
    }

    @Override
    public int getDeviceType() {
        return deviceType;
    }



    public void setSn( String sn) {
        this.sn = sn;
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
