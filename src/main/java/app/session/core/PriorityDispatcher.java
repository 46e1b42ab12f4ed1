/*
 * Sends to an endpoint at a given priority, with a callback that builds a result from bytes.
 */
package app.session.core;

public interface PriorityDispatcher {
    <T> void sendWithPriority(ResultCallback<T> callback, Addressable endpoint, int priority);
}
