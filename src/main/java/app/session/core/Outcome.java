package app.session.core;

/**
 * Holds a result: isDone reports completion and await returns the value.
 */
public interface Outcome<T> {
    T getValue();
    boolean isDone();
    T await();

    // What callers read the result as: the value, or null when there is none.
    default T getResult() {
        return await();
    }

    default T get() {
        return await();
    }

    default T result() {
        return await();
    }

    default T getResultOrNull() {
        return await();
    }
}
