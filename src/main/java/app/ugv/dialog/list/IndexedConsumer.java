/*
 * Callback receiving an element together with its integer position.
 */
package app.ugv.dialog.list;

public interface IndexedConsumer<T> {
    void accept(int index, T value);
}
