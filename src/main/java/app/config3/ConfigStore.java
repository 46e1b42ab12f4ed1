/*
 * Keeps one process-wide map from key to ConfigItem and reads and writes booleans through it as
 * "true"/"false" text. An entry must be registered with addEntry before getBoolean or setBoolean
 * can reach it.
 */
package app.config3;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class ConfigStore {
    public static final ConfigStore instance = new ConfigStore();
    public static final HashMap<String, ConfigItem> entries = new HashMap<>();

    // Default-argument bridge: when bit 2 of the mask is set, the default value is false.
    public static boolean getBoolean$default(ConfigStore configStore, String key, boolean defaultValue, int mask) {
        return configStore.getBoolean(key, (mask & 2) != 0 ? false : defaultValue);
    }

    public final void addEntry(ConfigItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // The item must be a ConfigEntry or the cast throws; a later entry with the same key
        // replaces the earlier one.
        entries.put(((ConfigEntry) item).key, item);
    }

    public final boolean getBoolean(String key, boolean defaultValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(key, "key");
        ConfigItem configItem = entries.get(key);
        String value = configItem != null ? configItem.getValue() : null;
        // A registered entry that was never written returns "" rather than null, so the default is
        // skipped and parseBoolean("") gives false.
        if (value != null) {
            try {
                return Boolean.parseBoolean(value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return defaultValue;
    }

    public final void setBoolean(String key, boolean value) {
        Intrinsics.checkNotNullParameter(key, "key");
        String text = String.valueOf(value);
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(text, "value");
        ConfigItem configItem = entries.get(key);
        // A key with no registered entry is ignored without error.
        if (configItem != null) {
            configItem.setValue(text);
        }
    }
}
