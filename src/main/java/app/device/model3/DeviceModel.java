/*
 * Describes one device type for display: its numeric type code, a display name and drawable
 * resource ids for the enabled and disabled icon, set once by the constructor.
 */
package app.device.model3;

///////////////////////////////////////////////////////////////////////////////////////////////////

public final class DeviceModel {

    public DeviceModel(
            int type,
            String name,
            int iconResId,
            int disabledIconResId,
            int smallIconResId,
            int disabledSmallResId
    ) {
        this.type = type;
        this.name = name;
        this.iconResId = iconResId;
        this.disabledIconResId = disabledIconResId;
    }

    /**
     * Numeric type code, one of the codes DeviceModelFactory switches on or any other int.
     */
    public int type;

    // not null
    public String name;

    public int iconResId;
    public int disabledIconResId;
}
