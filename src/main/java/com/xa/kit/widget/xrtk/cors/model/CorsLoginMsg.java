/*
 * Mutable holder for connection settings (protocol name, server, port, mount point, username and
 * password) plus a longitude/latitude pair, with plain accessors and a toString that lists every
 * field. Unlike CorsUser, the protocol here is a free string, not a CrossProtocol value.
 */
package com.xa.kit.widget.xrtk.cors.model;

public class CorsLoginMsg {
    /**
     * String fields start as empty strings rather than null, so getters return null only after a
     * setter was passed null.
     */
    private String nProtocol = "";
    private String nServer = "";
    /**
     * Same default port as CorsUser.port.
     */
    private int nPort = 10000;
    private String nMountPoint = "";
    private String nUsername = "";
    private String nPassword = "";
    /**
     * Longitude and latitude stay 0.0 until their setters are called.
     */
    private double mLng;

    private double mLat;

    public double getLat() {
        return mLat;
    }

    public double getLng() {
        return mLng;
    }

    public String getnMountPoint() {
        return nMountPoint;
    }

    public String getnPassword() {
        return nPassword;
    }

    public int getnPort() {
        return nPort;
    }

    public String getnProtocol() {
        return nProtocol;
    }

    public String getnServer() {
        return nServer;
    }

    public String getnUsername() {
        return nUsername;
    }

    public void setLat(double lat) {
        mLat = lat;
    }

    public void setLng(double lng) {
        mLng = lng;
    }

    public void setnMountPoint(String nMountPoint) {
        this.nMountPoint = nMountPoint;
    }

    public void setnPassword(String nPassword) {
        this.nPassword = nPassword;
    }

    public void setnPort(int nPort) {
        this.nPort = nPort;
    }

    public void setnProtocol(String nProtocol) {
        this.nProtocol = nProtocol;
    }

    public void setnServer(String nServer) {
        this.nServer = nServer;
    }

    public void setnUsername(String nUsername) {
        this.nUsername = nUsername;
    }

    @Override
    public String toString() {
        // Prints the fields in declaration order with strings in single quotes, e.g. nPort=10000
        // and mLng=0.0 for a fresh instance.
        return "CorsLoginMsg{" +
                "nProtocol='" + nProtocol + '\'' +
                ", nServer='" + nServer + '\'' +
                ", nPort=" + nPort +
                ", nMountPoint='" + nMountPoint + '\'' +
                ", nUsername='" + nUsername + '\'' +
                ", nPassword='" + nPassword + '\'' +
                ", mLng=" + mLng +
                ", mLat=" + mLat +
                '}';
    }
}
