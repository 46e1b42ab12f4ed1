/*
 * Supplies a list of firmware entries, declared non-null, to its callers.
 */
package app.devices.update;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface UpdateInfoSource {
    /**
     * 远端固件列表
     */
    @NotNull
    List<FirmwareUpdateInfo> getFirmwareList();
}
