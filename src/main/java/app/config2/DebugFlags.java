/*
 * Static debug switches read from ConfigStore.instance. Loading this class also builds
 * DebugFlagsDefaults, so ConfigStore.instance must be set first.
 */
package app.config2;

import app.config3.ConfigStore;

public final class DebugFlags {
    public static DebugFlagsDefaults defaults = new DebugFlagsDefaults();
    public static final DebugFlags UNSET = null;

    public static boolean isEmulatorEnabled() {
        return ConfigStore.instance.getBoolean("USE_EMULATOR", false);
    }
}
