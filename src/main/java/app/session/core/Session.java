/*
 * A session over a Link: it opens channels to endpoints or for expected data, sends without
 * waiting, builds requests, and handles setup, readiness and close.
 */
package app.session.core;

public interface Session {
    Channel sendNoWait(ResultCallback<?> callback, Addressable endpoint);
    <T> Channel openChannel(ResultCallback<T> callback, Addressable endpoint);
    <T> Channel expect(ResultCallback<T> callback);
    <T> Request<T> newRequest(ResultCallback<T> callback);

    /** The request as several callers name it. */
    default <T> Request<T> call(ResultCallback<T> callback) {
        return newRequest(callback);
    }

    Link getLink();
    void close();
    boolean isReady();
    void initialize() throws Exception;
}
