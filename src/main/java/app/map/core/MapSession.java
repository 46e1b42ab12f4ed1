package app.map.core;

import app.map.prefs.MapPreferences;

public final class MapSession {
    /**
     * Always null.
     */
    public final static MapSession EMPTY = null;
    /**
     * Shared mutable session that ToolDialog hands to every tool.
     */
    public static MapSession instance = new MapSession();
    public String userId = "";
    public MapPreferences settings = new MapPreferences();
    /** The map's tile cache, set up by the operation home on resume. */
    public OfflineCache offlineCache = new OfflineCache();

    /** The settings, as the map tools name them. */
    public MapPreferences getConfigure() {
        return settings;
    }

}
