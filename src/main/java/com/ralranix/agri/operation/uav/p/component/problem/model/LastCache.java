/*
 * Holds a current value and the one it replaced. set moves the current value into last, and the
 * constructor starts both equal.
 */
package com.ralranix.agri.operation.uav.p.component.problem.model;

public final class LastCache<T> {
    private T value;
    private T last;

    public LastCache(T value) {
        this.value = value;
        this.last = value;
    }

    public final T getLast() {
        return this.last;
    }

    public final T get() {
        return this.value;
    }

    public final void set(T value) {
        this.last = this.value;
        this.value = value;
    }
}
