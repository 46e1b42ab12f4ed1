/*
 * Keeps one static, process-wide HashMap from string keys to CacheEntry records, each holding a
 * label and a list of strings. The map is mutable and has no synchronization.
 */
package app.map.overlay.cache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class EntryRegistry {
    public static final EntryRegistry instance = null;
    public static HashMap<String, EntryRegistry.CacheEntry> entries = new HashMap();

    public static final class CacheEntry {
        public String label = "";
        public List<String> items = new ArrayList();

        public CacheEntry() {
        }
    }
}
