package app.prefs;

import android.content.Context;

import app.util.PrefsStore;

import o0.i.b.e;
import o0.i.b.f;
import o0.o.h;

public final class AppPreferences {

    public static final Companion Companion = new Companion(null);

    public PrefsStore store;

    public AppPreferences(Context context, String fileName) {
        f.e(context, "context");
        f.e(fileName, "fileName");
        store = new PrefsStore(context, fileName);
    }

    public final void putValue(String key, Object value) {
        f.e(key, "key");
        f.e(value, "value");
        store.putString(key, value.toString());
    }

    public final int getInt(String key, int defaultValue) {
        f.e(key, "key");
        try {
            String value = getString(key, "");
            defaultValue = value != null ? Integer.parseInt(value) : 0;
        } catch (Exception e) {}
        return defaultValue;
    }

    public final boolean getBoolean(String key, boolean defaultValue) {
        f.e(key, "key");
        try {
            String value = getString(key, "");
            defaultValue = value != null ? Boolean.parseBoolean(value) : defaultValue;
        } catch (Exception e) {}
        return defaultValue;
    }

    public final double getDouble(String key, double defaultValue) {
        f.e(key, "key");
        try {
            String value = getString(key, "");
            defaultValue = value != null ? Double.parseDouble(value) : defaultValue;
        } catch (Exception e) {}
        return defaultValue;
    }

    public final String getString(String key, String defaultValue) {
        f.e(key, "key");
        String stored = store.getString(key);
        defaultValue = h.m(stored) ? defaultValue : stored;
        return defaultValue;
    }
    public static final class Companion {
        public Companion(e marker) {}
    }
}
