/*
 * Common read-only view of a device: type code, serial, name, IP bytes and IP codec.
 */
package app.device.model2;

import app.session.core.Addressable;

public interface Device2 {
    int getDeviceType();

    String getSn();

    Addressable getIpCodec();

    byte[] getIp();

    String getName();
}
