package app.session.core;

/**
 * Holds a result: isDone reports completion and await returns the value.
 */
public interface Outcome<T> {
    T getValue();
    boolean isDone();
    T await();
}
