/*
 * Accepts one value of type T and returns nothing.
 */
package app.session.core;

public interface ValueConsumer<T> {
    void accept(T value);
}
