package app.device.module;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class PropertyBag {
    public final HashMap<String, Object> values = new HashMap();

    public final Object get(String str) {
        Intrinsics.checkNotNullParameter(str, "key");
        return this.values.get(str);
    }

    public final void put(String str, Object obj) {
        Intrinsics.checkNotNullParameter(str, "key");
        Intrinsics.checkNotNullParameter(obj, "value");
        this.values.put(str, obj);
    }
}
