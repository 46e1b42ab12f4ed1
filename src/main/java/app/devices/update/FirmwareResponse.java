/*
 * Plain holder for the four text values read from a firmware description. A field stays null when
 * its line was missing, and toString prints all four.
 */
package app.devices.update;

import app.util.TextUtils2;

import org.jetbrains.annotations.NotNull;

/**
 * 固件版本响应类
 */
public final class FirmwareResponse {
    public String version;

    public String userConfig;

    public String firmware;

    public String description;

    @Override
    @NotNull
    public String toString() {
        return TextUtils2.builder("FcFirmwareResponse(version=").append(version)
                .append(", firmware=").append(firmware)
                .append(", user_config=").append(this.userConfig)
                .append(", description=").append(description).append(')').toString();
    }
}
