package app.device.module;

import java.util.HashMap;

import o0.i.b.f;

public final class PropertyBag {
    public final HashMap<String, Object> values = new HashMap();

    public final Object get(String str) {
        f.e(str, "key");
        return this.values.get(str);
    }

    public final void put(String str, Object obj) {
        f.e(str, "key");
        f.e(obj, "value");
        this.values.put(str, obj);
    }
}
