/*
 * Stores typed preference values as text in a PrefsStore and parses them back on read. Writes go
 * through toString, so putValue("n", 5) stores "5", which getInt later parses. If a stored value
 * is blank or cannot be parsed, the getters return the caller's default.
 */
package app.prefs;

import android.content.Context;

import app.util.PrefsStore;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class AppPreferences {

    public static final Companion Companion = new Companion(null);

    public PrefsStore store;

    public AppPreferences(Context context, String fileName) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        store = new PrefsStore(context, fileName);
    }

    public final void putValue(String key, Object value) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        store.putString(key, value.toString());
    }

    public final int getInt(String key, int defaultValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        try {
            String value = getString(key, "");
            // A missing or blank key makes getString return "", parseInt throws
            // NumberFormatException, and the catch leaves defaultValue unchanged.
            defaultValue = value != null ? Integer.parseInt(value) : 0;
        } catch (Exception e) {}
        return defaultValue;
    }

    public final boolean getBoolean(String key, boolean defaultValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        try {
            String value = getString(key, null);
            // Boolean.parseBoolean gives true only for "true" in any letter case, so any other
            // stored text returns false rather than the default.
            defaultValue = value != null ? Boolean.parseBoolean(value) : defaultValue;
        } catch (Exception e) {}
        return defaultValue;
    }

    public final double getDouble(String key, double defaultValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        try {
            String value = getString(key, "");
            // As in getInt, a missing key yields "", which Double.parseDouble rejects, so the
            // default is returned.
            defaultValue = value != null ? Double.parseDouble(value) : defaultValue;
        } catch (Exception e) {}
        return defaultValue;
    }

    public final String getString(String key, String defaultValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        String stored = store.getString(key);
        // A stored value made only of whitespace counts as absent and gives the default.
        defaultValue = StringsKt.isBlank(stored) ? defaultValue : stored;
        return defaultValue;
    }
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}
    }
}
