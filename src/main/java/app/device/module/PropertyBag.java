/*
 * Keeps string-keyed objects in a public HashMap; put rejects null keys and values, so a null from
 * get means the key is absent unless values was written directly.
 */
package app.device.module;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class PropertyBag {
    public final HashMap<String, Object> values = new HashMap();

    public final Object get(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return this.values.get(key);
    }

    public final void put(String key, Object value) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        this.values.put(key, value);
    }
}
