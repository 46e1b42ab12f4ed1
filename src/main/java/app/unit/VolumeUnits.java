/*
 * Volume unit registry with milliliter as the base and liter at 1e-3 per milliliter. init
 * registers both, keeps milliliter in a static field, and selects the id stored under "VOLUME",
 * defaulting to milliliter because it is registered first.
 */
package app.unit;

import android.content.Context;

import app.util.ByteConverter;

public class VolumeUnits {
    public static AreaUnit milliliter;
    public static UnitManager manager = new UnitManager();

    public static synchronized void init(Context context) {
        manager.register(new AreaUnit(
                "ml"
                , context.getString(UnitStrings.unit_volume_ml)
                , context.getString(UnitStrings.unit_volume_ml_name)
                , 1));
        // Example: 1500 ml times 1e-3 shows as 1.5 liters.
        manager.register(new AreaUnit(
                "l"
                , context.getString(UnitStrings.unit_volume_l)
                , context.getString(UnitStrings.unit_volume_l_name)
                , 1e-3));

        milliliter = manager.find("ml");
        manager.find("l");
        String unitId = ByteConverter.getString(context, "VOLUME", manager.selected.id);
        if (unitId == null) {
            throw new IllegalArgumentException("unitId");
        }
        manager.select(unitId);
    }

    /** The unit the user chose (or the first registered one): what values show in. */
    public static AreaUnit getDefault() {
        return manager.selected;
    }
}
