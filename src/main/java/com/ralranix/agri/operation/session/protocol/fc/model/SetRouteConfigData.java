/*
 * Serializes route configuration as a 20-byte buffer: the custom bytes come first, then waypoint
 * count, start point index, route mode and id as one byte each.
 */
package com.ralranix.agri.operation.session.protocol.fc.model;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public class SetRouteConfigData implements BufferSerializable {
    public byte[] custom = new byte[16];
    public int id;
    public int routeMode;
    public int startPointIndex;
    public int waypointNumber;

    public byte[] getBuffer() {
        byte[] buffer = new byte[20];
        int bufferOffset = 0;
        // With the default 16-byte custom, the four fields land at indices 16 to 19. A shorter or
        // null custom moves them earlier. A custom longer than 16 bytes pushes the last write past
        // index 19 and throws ArrayIndexOutOfBoundsException.
        if (this.custom != null && this.custom.length > 0) {
            for (byte b : this.custom) {
                buffer[bufferOffset] = b;
                bufferOffset++;
            }
        }
        buffer[bufferOffset] = (byte) this.waypointNumber;
        bufferOffset++;
        buffer[bufferOffset] = (byte) this.startPointIndex;
        bufferOffset++;
        buffer[bufferOffset] = (byte) this.routeMode;
        bufferOffset++;
        buffer[bufferOffset] = (byte) this.id;
        return buffer;
    }

    public SetRouteConfigData setCustom(byte[] custom) {
        this.custom = custom;
        return this;
    }

    public SetRouteConfigData setWaypointNumber(int waypointNumber) {
        this.waypointNumber = waypointNumber;
        return this;
    }
}
