/*
 * Single-method contract for anything that reports an integer count.
 */
package app.field;

public interface Countable {
    int count();
}
