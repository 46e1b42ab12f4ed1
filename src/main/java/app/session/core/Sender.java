/*
 * Dispatches to a destination under a named role, with a result-building callback.
 */
package app.session.core;

public interface Sender {
    <T> void dispatch(ResultCallback<T> callback, Addressable dest, String role);
}
