/*
 * Holds a mutable, initially empty list of firmware entries in a public field.
 */
package app.devices.update;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 远端固件Model
 */
public class UpdateInfoHolder {
    @NotNull
    public List<FirmwareUpdateInfo> items = new ArrayList();
}
