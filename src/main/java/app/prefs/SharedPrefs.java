/*
 * Wraps one app-private SharedPreferences file. Each method is synchronized on the instance, so
 * calls through the same wrapper run one at a time.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class SharedPrefs {

    public final SharedPreferences prefs;

    public SharedPrefs(Context context, String name) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(name, "name");
        // MODE_PRIVATE limits the file to this app. Repeated calls with the same name return the
        // same underlying preferences object.
        SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(preferences, "context.getSharedPrefere…me, Context.MODE_PRIVATE)");
        prefs = preferences;
    }

    public final synchronized boolean contains(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return prefs.contains(key);
    }

    public final synchronized boolean notContains(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return !prefs.contains(key);
    }

    public final synchronized void putTimestamp(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Stores the current time in milliseconds since the epoch. apply writes to memory at once
        // and to disk asynchronously.
        prefs.edit().putLong(key, System.currentTimeMillis()).apply();
    }
}
