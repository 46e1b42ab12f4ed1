/*
 * Tracks subscriptions by numeric id and registers callbacks, with start and stop for its
 * lifecycle.
 */
package app.session.core;

public interface RequestPool {
    Subscription<?> find(long id);
    <T> Subscription<T> register(long where, ResultCallback<T> callback);
    void start();
    void stop();
}
