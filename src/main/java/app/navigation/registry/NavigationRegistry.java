/*
 * Process-wide store of navigation items keyed by string, which NavigationFragment copies when it
 * builds its menu. The maps are LinkedHashMaps, so buttons follow insertion order. Putting an
 * existing key replaces its item but keeps its first position.
 */
package app.navigation.registry;

import app.navigation.item.NavigationItem;

import java.util.HashMap;
import java.util.LinkedHashMap;

public final class NavigationRegistry {
    public static final NavigationRegistry INSTANCE;
    public static final HashMap<String, NavigationItem> primaryItems;
    public static final HashMap<String, NavigationItem> secondaryItems;

    static {
        INSTANCE = null;
        primaryItems = new LinkedHashMap<>();
        secondaryItems = new LinkedHashMap<>();
    }

    public static final HashMap<String, NavigationItem> getPrimaryItems() {
        return primaryItems;
    }

    public static final HashMap<String, NavigationItem> getSecondaryItems() {
        return secondaryItems;
    }

}
