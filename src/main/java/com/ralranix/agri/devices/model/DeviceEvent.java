/*
 * Wraps an int flag as an event, meant to be one of the three constants for adding, removing or
 * updating a device, though the constructor accepts any int. getMessage always returns the empty
 * string.
 */
package com.ralranix.agri.devices.model;

import com.ralranix.agri.event.IEvent;

public final class DeviceEvent implements IEvent {
    private final String message = "";
    private final int flag;

    public static final int FLAG_ADD_DEVICE = 1;
    public static final int FLAG_REMOVE_DEVICE = 2;
    public static final int FLAG_UPDATE_DEVICE = 3;

    /**
     * Companion has only a private constructor and no other members.
     */
    public static final Companion Companion = new Companion();

    public DeviceEvent(int flag) {
        this.flag = flag;
    }

    public final int getFlag() {
        return this.flag;
    }

    @Override
    public String getMessage() {
        return this.message;
    }

    public static final class Companion {

        private Companion() {}
    }
}
