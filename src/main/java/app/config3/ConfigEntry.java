/*
 * Backs one named setting with a string stored in the "app_config" preferences file, read and
 * written through a PrefsStore opened in the constructor.
 */
package app.config3;

import android.content.Context;

import app.util.PrefsStore;

import kotlin.jvm.internal.Intrinsics;

public final class ConfigEntry implements ConfigItem {
    public final String key;
    public final PrefsStore prefs;

    public ConfigEntry(Context context, String key) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(key, "key");
        this.key = key;
        this.prefs = new PrefsStore(context, "app_config");
    }

    @Override // app.config3.ConfigItem
    public String getValue() {
        // A key that was never written reads as the empty string, not null.
        return this.prefs.getStringWithDefault(this.key, "");
    }

    @Override // app.config3.ConfigItem
    public void setValue(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.prefs.putString(this.key, value);
    }
}
