/*
 * A value obtained later through get, with a chainable timeout setting.
 */
package app.session.core;

public interface Deferred<T> {
    T get();
    Deferred<T> withTimeout(long timeout);
}
