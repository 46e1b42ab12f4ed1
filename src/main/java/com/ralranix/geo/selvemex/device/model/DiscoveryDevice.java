/*
 * Turns a raw discovery reply into a model: Companion.from hands the bytes to DLSFindPack, then
 * copies its IP, device type and, when present, a Description built by DescriptionFactory for that
 * type. The fields are plain mutable state with setters, so callers may also fill one in by hand.
 */
package com.ralranix.geo.selvemex.device.model;

import com.ralranix.agri.operation.session.protocol.dls.DLSFindPack;
import com.ralranix.agri.operation.session.protocol.dls.model.Description;
import com.ralranix.agri.operation.session.protocol.dls.model.DescriptionFactory;

public final class DiscoveryDevice {
    private Description description;
    private int deviceType;
    /**
     * Starts as four zero bytes; from() replaces it with whatever array the pack returns.
     */
    private byte[] ip  = new byte[4];
    public final Description getDescription() {
        return this.description;
    }
    public final int getDeviceType() {
        return this.deviceType;
    }
    public final byte[] getIp() {
        return this.ip;
    }
    public final void setDescription(Description description) {
        this.description = description;
    }
    public final void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }
    public final void setIp(byte[] ip) {
        this.ip = ip;
    }
    public static final Companion Companion = new Companion();
    public static final class Companion {

        private Companion() {
        }

        public final DiscoveryDevice from(byte[] buffer) {
            DLSFindPack pack = new DLSFindPack();
            pack.setBuffer(buffer);
            DiscoveryDevice device = new DiscoveryDevice();
            device.setIp(pack.getIpAddress());
            device.setDeviceType(pack.getDeviceType());
            // With no description bytes the factory is skipped and description stays null, so
            // readers must allow for null.
            if (pack.getDescription() != null) {
                DescriptionFactory.Companion companion = DescriptionFactory.Companion;
                int deviceType = pack.getDeviceType();
                byte[] description = pack.getDescription();
                device.setDescription(companion.create(deviceType, description));
            }

            return device;

        }
    }
}
