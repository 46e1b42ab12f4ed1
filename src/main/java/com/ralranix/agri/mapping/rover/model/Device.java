/*
 * Wraps an arbitrary object as a DeviceRef and hands it back unchanged from getDevice. The nested
 * Type enum maps the three device kinds to the codes 1, 2 and 3.
 */
package com.ralranix.agri.mapping.rover.model;

import app.device.model2.DeviceRef;

public final class Device implements DeviceRef {
    public final Object device;

    public enum Type {
        RTK_BLUETOOTH(1),
        RTK_MESH(2),
        ACS2(3);
        
        private final int type;

        private Type(int type) {
            this.type = type;
        }

        public final int getType() {
            return this.type;
        }
    }

    public Device(int type, Object device) {
        this.device = device;
    }

    @Override // app.device.model2.DeviceRef
    public Object getDevice() {
        return this.device;
    }
}
