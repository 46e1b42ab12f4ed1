/*
 * Holds one shared, process-wide map from string keys to lists of CacheItem, plus an empty
 * constant.
 */
package app.cache;

import app.cache.model.CacheItem;

import java.util.HashMap;
import java.util.List;

public final class CacheHolder {
  public static final CacheHolder empty = null;
  public static final HashMap<String, List<CacheItem>> cache = new HashMap<>();
}
