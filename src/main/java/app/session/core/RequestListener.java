/*
 * Receives a request's outcome on success or its error on failure.
 */
package app.session.core;

public interface RequestListener<T> {
    void onSuccess(Request<T> request, Outcome<T> outcome);
    void onError(Request<T> request, Throwable error);
}
