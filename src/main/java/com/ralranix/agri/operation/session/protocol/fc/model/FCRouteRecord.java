/*
 * Base for versioned route records that convert to and from byte arrays.
 */
package com.ralranix.agri.operation.session.protocol.fc.model;

public abstract class FCRouteRecord {
    abstract public byte[] getBytes();

    abstract public int getVersionCode();

    abstract public void setBytes(byte[] data);

}
