/*
 * Listener with a single no-argument onDismiss notification.
 */
package callback.ui;

public interface OnDismissListener {
    void onDismiss();
}
