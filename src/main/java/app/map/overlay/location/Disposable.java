/*
 * Declares a single destroy hook for objects holding registrations that must be released.
 */
package app.map.overlay.location;

public interface Disposable {
    void destroy();
}
