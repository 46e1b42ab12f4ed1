/*
 * Speed unit registry with meters per second and kilometers per hour. init registers both, checks
 * them with find, and selects the id stored under "SPEED", defaulting to meters per second because
 * it is registered first.
 */
package app.unit;

import android.content.Context;

import app.util.ByteConverter;

public class SpeedUnits {
    public static UnitManager manager = new UnitManager();

    public static synchronized void init(Context context) {
        manager.register(new AreaUnit(
                "mps"
                , context.getString(UnitStrings.unit_speed_mps)
                , context.getString(UnitStrings.unit_speed_mps_name)
                , 1));
        // Example: 10 m/s times 3.6 shows as 36 km/h.
        manager.register(new AreaUnit(
                "kmph"
                , context.getString(UnitStrings.unit_speed_kmph)
                , context.getString(UnitStrings.unit_speed_kmph_name)
                , 3.6));
        manager.find("mps");
        manager.find("kmph");
        String unitId = ByteConverter.getString(context, "SPEED", manager.selected.id);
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
