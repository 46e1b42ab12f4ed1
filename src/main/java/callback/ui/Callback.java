/*
 * Callback with a single no-argument onDone notification.
 */
package callback.ui;

public interface Callback {
    void onDone();
}
