/*
 * Mutable holder for three strings, g_addr, channel and network_id, each with a getter and setter.
 * All three start null, unlike the beans in this package that default their strings to empty.
 */
package com.ralranix.cloud.agri.model;

public final class GroundStationBean {

    private String g_addr;
    private String channel;
    private String network_id;

    public final String getG_addr() {
        return this.g_addr;
    }

    public final void setG_addr(String g_addr) {
        this.g_addr = g_addr;
    }

    public final String getChannel() {
        return this.channel;
    }

    public final void setChannel(String channel) {
        this.channel = channel;
    }

    public final String getNetwork_id() {
        return this.network_id;
    }

    public final void setNetwork_id(String network_id) {
        this.network_id = network_id;
    }
}
