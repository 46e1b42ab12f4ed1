/*
 * Builds a Device header, for example APP=1.2;OS=11 from versions 1.2 and 11.
 */
package app.net.header;

public final class DeviceHeader extends Header {
    public DeviceHeader(String appVersion, String osVersion) {
        super("Device", "APP=" + appVersion + ";OS=" + osVersion);
    }
}
