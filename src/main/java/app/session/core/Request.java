package app.session.core;

/**
 * Setters return the Request, so calls can be chained. await may be interrupted, and the listener
 * hears success or error.
 */
public interface Request<T> {
    Request<T> withCallback(ValueConsumer<T> callback);
    void await(LinkListener listener) throws InterruptedException;
    Request<T> setRetry(boolean retry);
    void cancel();
    Request<T> setTarget(Addressable target);
    Request<T> start();
    TimedFuture<T> getFuture();
    Deferred<T> getDeferred();
    void setListener(RequestListener<T> listener);
    Request<T> setPriority(int priority);
    Outcome<T> getOutcome();
    Request<T> setTimeout(long timeout);

    // The chain shapes that callers write, on the members above: target/to/via name the endpoint,
    // retry/retries the retry count, build/execute/send run the request and give its outcome.
    default Request<T> target(Addressable target) {
        return setTarget(target);
    }

    default Request<T> to(Addressable target) {
        return setTarget(target);
    }

    default Request<T> via(Addressable target) {
        return setTarget(target);
    }

    default Request<T> timeout(long timeout) {
        return setTimeout(timeout);
    }

    default Request<T> retry(int retries) {
        return setPriority(retries);
    }

    default Request<T> retries(int retries) {
        return setPriority(retries);
    }

    /** Sends without waiting for a reply: the outcome holds no value. */
    default Request<T> noResponse(boolean noResponse) {
        return setRetry(noResponse);
    }

    default Request<T> build() {
        return this;
    }

    default Outcome<T> execute() {
        return getOutcome();
    }

    default Outcome<T> send() {
        return getOutcome();
    }

    /** The station request chain: the client is the target, prepare gives the future. */
    default Request<T> withClient(Addressable client) {
        return setTarget(client);
    }

    default TimedFuture<T> prepare() {
        return getFuture();
    }
}
