/*
 * Area unit registry. init registers eight units with factors per square meter, caches each in a
 * static field, then selects the id stored under "AREA" through ByteConverter, falling back to a
 * locale-based default. getDefault reports the current choice, and load re-reads the stored id
 * after it changes. init must run before find, getDefault or load, because the fields are null and
 * nothing is selected until then.
 */
package app.unit;

import android.content.Context;

import java.util.Locale;

import app.util.ByteConverter;

public class AreaUnits {
    public static AreaUnit squareMeter;  // 平方米
    public static AreaUnit mu;  // 亩
    public static AreaUnit squareKilometer;  // 平方千米
    public static AreaUnit hectare;  // 公顷
    public static AreaUnit are;  // 公亩
    public static AreaUnit squareFoot;  // 平方英尺
    public static AreaUnit squareMile;  // 平方英里
    public static AreaUnit acre;  // 英亩
    public static UnitManager manager = new UnitManager();

    public static AreaUnit find(String name) {
        return manager.find(name);
    }
    /** 根据语言环境返回默认的单位选项。 */
    public static String defaultUnitId() {
        // Locale rules: zh with CN gives mu, and ja, ko or en give ha. Every other locale,
        // including zh outside CN, keeps manager.selected's id. That selection is null until a
        // unit is registered, so this needs registration first.
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        String country = locale.getCountry();
        if (language.equals("zh")) {
            if (country.equals("CN")) {
                return "mu";
            }
        }
        else if (language.equals("ja")) {
            return "ha";
        }
        else if (language.equals("ko")) {
            return "ha";
        }
        else if (language.equals("en")) {
            return "ha";
        }
        return manager.selected.id;
    }
    /**
     * Calling again registers new objects under the same ids. The map keeps its order, but first
     * keeps the earlier m2 instance.
     */
    public static synchronized void init(Context context) {
        // m2 is registered first, so it becomes the manager's first and initially selected unit.
        manager.register(new AreaUnit(
                "m2"
                , context.getString(UnitStrings.unit_area_m2)
                , context.getString(UnitStrings.unit_area_m2_name)
                , 1));
        manager.register(new AreaUnit(
                "mu"
                , context.getString(UnitStrings.unit_area_mu)
                , context.getString(UnitStrings.unit_area_mu_name)
                , 0.0015));
        manager.register(new AreaUnit(
                "km2"
                , context.getString(UnitStrings.unit_area_km2)
                , context.getString(UnitStrings.unit_area_km2_name)
                , 1e-6));
        manager.register(new AreaUnit(
                "ha"
                , context.getString(UnitStrings.unit_area_ha)
                , context.getString(UnitStrings.unit_area_ha_name)
                , 1e-4));
        manager.register(new AreaUnit(
                "are"
                , context.getString(UnitStrings.unit_area_are)
                , context.getString(UnitStrings.unit_area_are_name)
                , 1e-2));
        manager.register(new AreaUnit(
                "ft2"
                , context.getString(UnitStrings.unit_area_ft2)
                , context.getString(UnitStrings.unit_area_ft2_name)
                , 10.7639104));
        manager.register(new AreaUnit(
                "mi2"
                , context.getString(UnitStrings.unit_area_mi2)
                , context.getString(UnitStrings.unit_area_mi2_name)
                , 3.861e-7));
        manager.register(new AreaUnit(
                "acre"
                , context.getString(UnitStrings.unit_area_acre)
                , context.getString(UnitStrings.unit_area_acre_name)
                , 0.0002471));

        // find throws UnitNotExistException for a missing id, so these lookups also confirm every
        // registration above.
        squareMeter = find("m2");
        mu = find("mu");
        squareKilometer = find("km2");
        hectare = find("ha");
        are = find("are");
        squareFoot = find("ft2");
        squareMile = find("mi2");
        acre = find("acre");
        // A stored id wins over the locale default; select throws UnitNotExistException if the id
        // names no registered unit.
        String unitId = ByteConverter.getString(context, "AREA", defaultUnitId());
        if (unitId == null) {
            throw new IllegalArgumentException("unitId");
        }
        manager.select(unitId);
    }

    /** Selects the unit stored under "pref_unit_AREA" again, after the user picked one. */
    public static void load(Context context) {
        manager.select(ByteConverter.getString(context, "AREA", defaultUnitId()));
    }

    /** The unit the user chose (or the first registered one): what values show in. */
    public static AreaUnit getDefault() {
        return manager.selected;
    }
}
