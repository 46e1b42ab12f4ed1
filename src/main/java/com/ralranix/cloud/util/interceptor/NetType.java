package com.ralranix.cloud.util.interceptor;

/**
 * The kind of network the phone is on, as the web pages read it by its number (getNetWorkType).
 */
public enum NetType {
    UNKNOWN(0), WIFI(1), NET2G(2), NET3G(3), NET4G(4);

    private final int type;

    NetType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
