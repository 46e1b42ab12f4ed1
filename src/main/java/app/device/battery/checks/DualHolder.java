/*
 * Holds two public mutable values of one type, and both start as the single constructor argument.
 */
package app.device.battery.checks;

public final class DualHolder<T> {
    public T first;
    public T second;

    public DualHolder(T refer) {
        first = refer;
        second = refer;
    }
}
