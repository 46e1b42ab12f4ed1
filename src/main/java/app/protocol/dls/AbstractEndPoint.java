/*
 * Base for DLS endpoints that are also packets: subclasses supply the prefix through getPrefix and
 * setPrefix, and the class holds shared constants for control flags, device types, endpoint types,
 * message prefixes, priorities and header size.
 */
package app.protocol.dls;

import app.session.core.Packet;

public abstract class AbstractEndPoint implements Packet {
    public abstract int getPrefix();

    public abstract void setPrefix(int prefix);

    private int prefix;

    public static final class Companion {
        private Companion() {
        }
    }

    public static final int CONTROL_YES = 1;
    public static final int CONTROL_NO = 0;
    public static final int DEVICE_TYPE_ALL = 0;
    public static final int DEPRECATED_DEVICE_TYPE_P_SERIERS = 1;
    public static final int DEPRECATED_DEVICE_TYPE_M_SERIERS = 2;
    /**
     * The current device codes are the deprecated ones shifted left by eight: 1 becomes 256 and 2
     * becomes 512; DEVICE_TYPE_DISPENSER has the same value, 256.
     */
    public static final int DEVICE_TYPE_P_SERIERS = 256;
    public static final int DEVICE_TYPE_M_SERIERS = 512;
    public static final int DEVICE_TYPE_R_SERIERS = 768;
    public static final int DEVICE_TYPE_SELVEMEX = 16;
    public static final int DEVICE_TYPE_RTK = 8;
    public static final int DEVICE_TYPE_DISPENSER = 256;
    public static final int DEVICE_TYPE_WG1 = 32;
    public static final int TYPE_DLS = 1;
    public static final int TYPE_CONTROLLER = 2;
    public static final int TYPE_SMART = 3;
    public static final int TYPE_NETWORK = 16;
    public static final int TYPE_PAIRING = 32;
    /**
     * Equals TYPE_NETWORK | TYPE_PAIRING, that is 16 | 32.
     */
    public static final int TYPE_NETWORK_AND_PARING = 48;
    public static final int PREFIX_MESSAGE = 0x444C;
    public static final int PREFIX_DISCOVERY = 0x5348;
    public static final int PREFIX_UPGRADE = 0x7075;
    public static final int PREFIX_FIND = 0x5348;
    public static final int PRIORITY_APP = 4;
    public static final int PRIORITY_ACB = 11;
    public static final int PRIORITY_ACS = 20;
    public static final int PRIORITY_ARC = 32;
    public static final int HEADER_SIZE = 20;

    /**
     * The only instance, since the Companion constructor is private.
     */
    public static final AbstractEndPoint.Companion Companion = new Companion();
}
