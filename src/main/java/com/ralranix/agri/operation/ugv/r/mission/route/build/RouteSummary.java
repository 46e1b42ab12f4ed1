/*
 * A String-keyed HashMap that holds a built route's summary values under the key constants below
 * and reads them back through typed getters with defaults. Every Object-keyed Map override checks
 * that the key is a String and forwards to a String overload that calls HashMap directly, so
 * non-String keys never reach the map. The size, keySet, values and entrySet overrides also pass
 * through getSize, getKeys, getValues and getEntries.
 */
package com.ralranix.agri.operation.ugv.r.mission.route.build;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RouteSummary extends HashMap<String, Object> {

    public static final Companion Companion = new Companion(null);

    public static final String AREA_SIZE = "area_size";

    public static final String BUILD_STATE = "build_state";

    public static final String COLLISIONS = "collisions";

    public static final String END_INDEX = "end_index";

    public static final String ESTIMATE_DOSAGE = "estimate_dosage";

    public static final String ESTIMATE_TIME = "estimate_time";

    /**
     * The constant's name differs from its stored key "estimate_work_time", so lookups must use
     * the constant.
     */
    public static final String ESTIMATE_SPRAY_TIME = "estimate_work_time";

    public static final String LENGTH = "length";

    public static final String OUTPUT_DOSAGE = "output_dosage";

    public static final String POINTS = "points";

    public static final String SELECTED_INDEXES = "selected_indexes";

    public static final String START_INDEX = "start_index";

    public boolean containsKey(String key) {
        return super.containsKey(key);
    }

    @Override
    public final Set<Map.Entry<String, Object>> entrySet() {
        return getEntries();
    }

    public Object get(String key) {
        return super.get(key);
    }

    public final boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    /**
     * Returns defValue when the key is absent or mapped to null; any other stored value must be a
     * Boolean, or the cast throws ClassCastException.
     */
    public final boolean getBoolean(String key, boolean defValue) {
        Object obj = get((Object) key);
        if (obj != null) {
            return ((Boolean) obj).booleanValue();
        }
        return defValue;
    }

    public final double getDouble(String key) {
        return getDouble(key, 0.0d);
    }

    /**
     * A stored Integer is not widened: putting 5 under LENGTH and calling getDouble(LENGTH) throws
     * ClassCastException, but putting 5.0 returns 5.0.
     */
    public final double getDouble(String key, double defValue) {
        Object obj = get((Object) key);
        if (obj != null) {
            return ((Double) obj).doubleValue();
        }
        return defValue;
    }

    public Set<Map.Entry<String, Object>> getEntries() {
        return super.entrySet();
    }

    public final int getInt(String key) {
        return getInt(key, 0);
    }

    /**
     * An absent or null entry gives defValue, which is 0 in the one-argument form; a stored Long
     * or Double fails the Integer cast.
     */
    public final int getInt(String key, int defValue) {
        Object obj = get((Object) key);
        if (obj != null) {
            return ((Integer) obj).intValue();
        }
        return defValue;
    }

    public Set<String> getKeys() {
        return super.keySet();
    }

    public Object getOrDefault(String key, Object obj) {
        return super.getOrDefault(key, obj);
    }

    public int getSize() {
        return super.size();
    }

    public Collection<Object> getValues() {
        return super.values();
    }

    @Override
    public final Set<String> keySet() {
        return getKeys();
    }

    public Object remove(String key) {
        return super.remove(key);
    }

    @Override
    public final int size() {
        return getSize();
    }

    @Override
    public final Collection<Object> values() {
        return getValues();
    }

    @Override
    public final boolean containsKey(Object key) {
        // The cast binds the call to the String overload rather than back to this method, so it
        // does not recurse; a key such as 7 yields false.
        if (key instanceof String) {
            return containsKey((String) key);
        }
        return false;
    }

    @Override
    public final Object get(Object key) {
        if (key instanceof String) {
            return get((String) key);
        }
        return null;
    }

    @Override
    public final Object getOrDefault(Object key, Object defaultValue) {
        // Non-String keys return defaultValue without touching the map; for String keys, HashMap
        // returns a stored null as null, not as the default.
        return !(key instanceof String) ? defaultValue : getOrDefault((String) key, defaultValue);
    }

    @Override
    public final Object remove(Object key) {
        if (key instanceof String) {
            return remove((String) key);
        }
        return null;
    }

    @Override
    public final boolean remove(Object key, Object value) {
        // A null value returns false without removing anything, even when the key maps to null.
        if (key instanceof String && value != null) {
            return remove((String) key, value);
        }
        return false;
    }

    public boolean remove(String key, Object value) {
        return super.remove(key, value);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
