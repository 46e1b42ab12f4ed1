/*
 * Static holder of one shared HashMap from string keys to Identifiable objects.
 */
package app.plugin;

import java.util.HashMap;

public final class PluginRegistry {
    public static final PluginRegistry instance = null;
    public static final HashMap<String, Identifiable> plugins = new HashMap<>();
}
