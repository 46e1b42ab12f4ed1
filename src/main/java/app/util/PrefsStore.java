/*
 * Wraps one private SharedPreferences file, named shared_user unless given, with typed getters and
 * setters; each setter applies its own edit.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsStore {

    public String fileName;
    public SharedPreferences preferences;

    public PrefsStore(Context context, String fileName) {
        // this(context) first opens the default file, then the next lines replace the name and
        // preferences with the requested file.
        this(context);
        this.fileName = fileName;
        preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public PrefsStore(Context context) {
        this.fileName = "shared_user";
        preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public final void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a following get
        // sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    public final void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public final long getLong(String key) {
        // Missing keys give 0 here and an empty string from getString, so a stored 0 or empty
        // value looks the same as none.
        return preferences.getLong(key, 0L);
    }

    public final String getString(String key) {
        String result = preferences.getString(key, "");
        return result;
    }

    public final String getStringWithDefault(String key, String defaultValue) {
        String result = preferences.getString(key, defaultValue);
        return result;
    }

    public final void remove2(String key) {
        preferences.edit().remove(key).apply();
    }

    public final void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
