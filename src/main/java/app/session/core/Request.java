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
}
