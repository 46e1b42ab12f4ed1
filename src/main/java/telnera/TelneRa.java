/*
 * Hands out one Store per name, creating a SQLiteStore backed by the database file "es_" + name on
 * the first request and caching it in a static map for later calls with the same name.
 */
package telnera;

import android.content.Context;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class TelneRa {
    public static final TelneRa instance;
    public static HashMap<String, Store> cache;

    static  {
        instance = null;

    };

    static {
        cache = new HashMap<>();
    };

    public static final Store open(Context context, String name) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(name, "name");
        String filePath = "es_" + name;
        Store store = cache.get(name);
        if(store == null) {
            store = new SQLiteStore(context, name, filePath);
            cache.put(name, store);
        }
        return store;
    }

    public static final Store getDefault(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // open is static, so calling it through the instance field binds at compile time and opens
        // the "__default" store.
        return instance.open(context, "__default");
    }
}
