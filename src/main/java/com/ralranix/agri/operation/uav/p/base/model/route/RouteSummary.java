/*
 * A string-keyed map of route properties whose values are untyped objects, with the public
 * constants serving as the keys. The Object-keyed overrides of containsKey, get, getOrDefault and
 * remove pass String keys on to String overloads that call HashMap, and answer any other key as
 * absent. The view methods entrySet, keySet, size and values go through getEntries, getKeys,
 * getSize and getValues. The typed readers getBoolean, getDouble and getInt cast whatever is
 * stored under a key, and return a default when the key is missing.
 */
package com.ralranix.agri.operation.uav.p.base.model.route;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RouteSummary extends HashMap<String, Object> {

    public static final Companion Companion = new Companion(null);

    public static final String AREA_SIZE = "area_size";

    public static final String BUILD_STATE = "build_state";

    public static final String COLLISIONS = "collisions";

    public static final String END_INDEX = "end_index";

    public static final String ESTIMATE_DOSAGE = "estimate_dosage";

    public static final String ESTIMATE_TIME = "estimate_time";

    public static final String LEG_INDEXES = "leg_indexes";

    public static final String LENGTH = "cloumns";

    public static final String OUTPUT_DOSAGE = "output_dosage";

    public static final String POINTS = "points";

    public static final String SELECTED_INDEXES = "selected_indexes";

    public static final String SPIRAL_POINT_COUNT = "spiral_point_count";

    public static final String SPIRAL_POINT_INDEXES = "spiral_point_indexes";

    public static final String START_INDEX = "start_index";

    @Override
    public final boolean containsKey(Object key) {
        // A key that is not a String returns false without a lookup. Null is not a String either,
        // so containsKey(null) is false even though HashMap itself allows a null key.
        if (key instanceof String) {
            return containsKey((String) key);
        }
        return false;
    }

    public boolean containsKey(String key) {
        return super.containsKey((Object) key);
    }

    @Override
    public final Object get(Object key) {
        // Non-String and null keys return null without touching the map, so they read the same as
        // a missing key.
        if (key instanceof String) {
            return get((String) key);
        }
        return null;
    }

    /**
     * This overload defaults to false, so a missing key and a stored false look the same to the
     * caller.
     */
    public final boolean getBoolean(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return getBoolean(key, false);
    }

    public final double getDouble(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return getDouble(key, 0.0d);
    }

    public Set getEntries() {
        return super.entrySet();
    }

    public final int getInt(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return getInt(key, 0);
    }

    public Set getKeys() {
        return super.keySet();
    }

    @Override
    public final Object getOrDefault(Object key, Object defaultValue) {
        // Any key that is not a String, including null, returns the caller's defaultValue
        // unchanged.
        if (key instanceof String) {
            return getOrDefault((String) key, defaultValue);
        }
        return defaultValue;
    }

    public int getSize() {
        return super.size();
    }

    public Collection getValues() {
        return super.values();
    }

    @Override
    public final Object remove(Object key) {
        // Non-String keys return null and leave the map unchanged.
        if (key instanceof String) {
            return remove((String) key);
        }
        return null;
    }

    @Override
    public final boolean remove(Object key, Object value) {
        // A null value is also refused here, so this method cannot remove an entry whose stored
        // value is null; it returns false instead.
        if ((key instanceof String) && value != null) {
            return remove((String) key, value);
        }
        return false;
    }

    public Object get(String key) {
        return super.get((Object) key);
    }

    /**
     * A missing key and a key mapped to null both give defValue. Any other value is cast to
     * Boolean, so a value of another type throws ClassCastException.
     */
    public final boolean getBoolean(String key, boolean defValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        Object value = get((Object) key);
        if (value == null) {
            return defValue;
        }
        Intrinsics.checkNotNullExpressionValue(value, "get(key) ?: return defValue");
        return ((Boolean) value).booleanValue();
    }

    /**
     * Only a stored Double passes the cast. For example, an Integer 5 stored under the key throws
     * ClassCastException rather than being read as 5.0.
     */
    public final double getDouble(String key, double defValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        Object value = get((Object) key);
        if (value == null) {
            return defValue;
        }
        Intrinsics.checkNotNullExpressionValue(value, "get(key) ?: return defValue");
        return ((Double) value).doubleValue();
    }

    /**
     * Only a stored Integer passes the cast. A Long or Double under the key throws
     * ClassCastException, and a null value falls back to defValue.
     */
    public final int getInt(String key, int defValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        Object value = get((Object) key);
        if (value == null) {
            return defValue;
        }
        Intrinsics.checkNotNullExpressionValue(value, "get(key) ?: return defValue");
        return ((Integer) value).intValue();
    }

    public Object getOrDefault(String key, Object defaultValue) {
        return super.getOrDefault((Object) key, defaultValue);
    }

    public Object remove(String key) {
        return super.remove((Object) key);
    }

    public boolean remove(String key, Object value) {
        return super.remove((Object) key, value);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Each of these final view methods forwards to its get-prefixed counterpart, which returns the
     * live HashMap view, so changes made through the view change the map.
     */
    @Override
    public final Set<Map.Entry<String, Object>> entrySet() {
        return getEntries();
    }

    @Override
    public final Set<String> keySet() {
        return getKeys();
    }

    @Override
    public final int size() {
        return getSize();
    }

    @Override
    public final Collection<Object> values() {
        return getValues();
    }
}
