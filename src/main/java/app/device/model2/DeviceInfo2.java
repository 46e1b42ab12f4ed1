/*
 * Mutable record pairing a device description and type code with a four-byte IP.
 */
package app.device.model2;

import com.ralranix.agri.operation.session.protocol.dls.model.Description;

public final class DeviceInfo2 {
    public Description description;
    public int deviceType;
    public byte[] ip = new byte[4];
}
