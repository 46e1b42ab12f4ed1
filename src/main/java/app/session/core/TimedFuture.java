/*
 * A future whose get throws TimeoutException, with its timeout, deadline or no limit set by
 * chained calls.
 */
package app.session.core;

import java.util.concurrent.TimeoutException;

public interface TimedFuture<T> {
    T get() throws TimeoutException;
    TimedFuture<T> noTimeout();
    TimedFuture<T> withDeadline(long deadline);
    TimedFuture<T> withTimeout(long timeout);
}
