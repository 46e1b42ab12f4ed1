/*
 * CacheItem is an empty value type with only a no-argument constructor.
 */
package app.cache.model;

public final class CacheItem {

  public CacheItem() {
  }
}
