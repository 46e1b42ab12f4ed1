/*
 * Callback with one run method that takes and returns nothing.
 */
package callback.ui;

public interface Action {
    void run();
}
