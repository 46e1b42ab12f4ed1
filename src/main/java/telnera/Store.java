/*
 * Typed key-value contract; put returns the store itself so writes can be chained.
 */
package telnera;

public interface Store {
    Store put(String key, Object value);
    int getInt(String key, Integer defaultValue);
    double getDouble(String key, double defaultValue);
    boolean getBoolean(String key, boolean defaultValue);
    long getLong(String key, long defaultValue);
    String getString(String key, String defaultValue);
}
