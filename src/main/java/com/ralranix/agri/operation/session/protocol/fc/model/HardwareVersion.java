/*
 * Holds two spread version strings; its private constructor leaves INSTANCE as the only object.
 */
package com.ralranix.agri.operation.session.protocol.fc.model;

public final class HardwareVersion {
    public static final HardwareVersion INSTANCE = new HardwareVersion();

    public static final String SPREAD_V1 = "1.8.0";
    public static final String SPREAD_V2 = "2.2.0";

    private HardwareVersion() {
    }
}
