/*
 * Mutable holder of four strings from a firmware upgrade response, with plain getters and setters
 * and a toString for logging. The fields start null and nothing checks them.
 */
package com.ralranix.agri.operation.uav.p.base.network.model.upgrade;

import app.util.TextUtils2;

public final class FcFirmwareResponse {
    private String description;
    private String firmware;
    /**
     * The underscored name carries into the accessors, getUser_config and setUser_config.
     */
    private String user_config;
    private String version;

    public final String getDescription() {
        return this.description;
    }

    public final String getFirmware() {
        return this.firmware;
    }

    public final String getUser_config() {
        return this.user_config;
    }

    public final String getVersion() {
        return this.version;
    }

    public final void setDescription(String s) {
        this.description = s;
    }

    public final void setFirmware(String s) {
        this.firmware = s;
    }

    public final void setUser_config(String s) {
        this.user_config = s;
    }

    public final void setVersion(String s) {
        this.version = s;
    }

    @Override
    public String toString() {
        // Prints the fields as version, firmware, user_config, description, which is not their
        // declaration order. A null field is appended as the text null.
        StringBuilder sb = TextUtils2.newBuilder("FcFirmwareResponse(version=");
        sb.append(this.version);
        sb.append(", firmware=");
        sb.append(this.firmware);
        sb.append(", user_config=");
        sb.append(this.user_config);
        sb.append(", description=");
        sb.append(this.description);
        sb.append(')');
        return sb.toString();
    }
}
