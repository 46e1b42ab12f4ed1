/*
 * Interface for objects that report a string through key().
 */
package app.plugin;

public interface Identifiable {
    String key();
}
