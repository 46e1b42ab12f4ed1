package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import o0.i.b.f;

public final class SharedPrefs {

    public final SharedPreferences prefs;

    public SharedPrefs(Context context, String name) {
        f.e(context, "context");
        f.e(name, "name");
        SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        f.d(preferences, "context.getSharedPrefere…me, Context.MODE_PRIVATE)");
        prefs = preferences;
    }

    public final synchronized boolean contains(String key) {
        f.e(key, "key");
        return prefs.contains(key);
    }

    public final synchronized boolean notContains(String key) {
        f.e(key, "key");
        return !prefs.contains(key);
    }

    public final synchronized void putTimestamp(String key) {
        f.e(key, "key");
        prefs.edit().putLong(key, System.currentTimeMillis()).apply();
    }
}
