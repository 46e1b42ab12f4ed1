/*
 * Length unit registry. init registers meter, centimeter, decimeter, kilometer, foot and yard with
 * factors per meter, keeps meter and kilometer in static fields, and selects the id stored under
 * "LENGTH". init must run before find or getDefault.
 */
package app.unit;

import android.content.Context;

import app.util.ByteConverter;

public class LengthUnits {
    public static AreaUnit meter;
    public static AreaUnit kilometer;
    public static UnitManager manager = new UnitManager();

    public static AreaUnit find(String name) {
        return manager.find(name);
    }

    public static synchronized void init(Context context) {
        manager.register(new AreaUnit(
                "m"
                , context.getString(UnitStrings.unit_length_m)
                , context.getString(UnitStrings.unit_length_m_name)
                , 1));
        // Example: 2.5 m becomes 250 cm with factor 100, and with foot's 3.2808399 it shows as
        // 8.2.
        manager.register(new AreaUnit(
                "cm"
                , context.getString(UnitStrings.unit_length_cm)
                , context.getString(UnitStrings.unit_length_cm_name)
                , 100));
        manager.register(new AreaUnit(
                "dm"
                , context.getString(UnitStrings.unit_length_dm)
                , context.getString(UnitStrings.unit_length_dm_name)
                , 10));
        manager.register(new AreaUnit(
                "km"
                , context.getString(UnitStrings.unit_length_km)
                , context.getString(UnitStrings.unit_length_km_name)
                , 1e-3));
        manager.register(new AreaUnit(
                "ft"
                , context.getString(UnitStrings.unit_length_ft)
                , context.getString(UnitStrings.unit_length_ft_name)
                , 3.2808399));
        manager.register(new AreaUnit(
                "yd"
                , context.getString(UnitStrings.unit_length_yd)
                , context.getString(UnitStrings.unit_length_yd_name)
                , 1.0936133));

        // These lookups only check that each id exists, throwing UnitNotExistException otherwise;
        // the cm, dm, ft and yd results are not kept.
        find("cm");
        find("dm");
        meter = find("m");
        kilometer = find("km");
        find("ft");
        find("yd");
        // On a first init, manager.selected is meter, the first registered unit, so with nothing
        // stored the select below keeps meter.
        String unitId = ByteConverter.getString(context, "LENGTH", manager.selected.id);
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
